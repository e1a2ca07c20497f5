/*
 * Drives the main screen as a user would, on AppTest's four-contact phone: first run, tapping,
 * long-pressing, picking a code and calling. Rows are read back as the adapter's maps, keyed
 * "Name:", "Phone:" and "img". prefs opens the preferences file the app writes, so a stored
 * length, language or code can be checked, or seeded before launch.
 */
package com.zalnoto.hidemynumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class MainScreenTest extends AppTest {

    static Map<?, ?> row(HideMyNbr app, int position) {
        return (Map<?, ?>) app.contactsList.getAdapter().getItem(position);
    }

    static int icon(android.widget.ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("com.zalnoto.hidemynumber", Context.MODE_PRIVATE);
    }

    @Test
    public void firstRunImportsContactsWithPhonesInTheChosenStateOnce() throws Exception {
        // Button02 raises the length by one, and one click on the box switches the import from
        // hidden to shown; timerRunning stays true until the polling timer has finished the
        // import.
        HideMyNbr app = launch();
        click(app.waitDialog, R.id.Button02);
        click(app.waitDialog, R.id.checkBox1);
        click(app.waitDialog, R.id.Button01);
        assertTrue(app.timerRunning);
        waitForTicks(app);

        assertFalse(app.timerRunning);
        assertEquals("Long-press a contact to hide or show its number", ShadowToast.getTextOfLatestToast());
        // There are only three rows because the contact with no number is left out. Numbers keep
        // their digits only, so "+33 6 12 34 56 78" becomes 33612345678.
        assertEquals(3, app.contactsList.getAdapter().getCount());
        assertEquals("Alice Martin", row(app, 0).get("Name:"));
        assertEquals("33612345678", row(app, 0).get("Phone:"));
        assertEquals(String.valueOf(R.drawable.visible), row(app, 0).get("img"));
        assertEquals("Carla Ruiz", row(app, 2).get("Name:"));
        // The length starts at 10, as the tap test shows, and the single Button02 press made it
        // 11.
        assertEquals(11, prefs(app).getInt("phlength", 0));

        // A second launch finds the import done, so no first-run dialog is built and the three
        // stored rows load directly.
        HideMyNbr again = launch();
        assertNull(again.waitDialog);
        assertEquals(3, again.contactsList.getAdapter().getCount());
    }

    @Test
    public void firstRunLengthStaysFrom5To18AndAnEmptyFieldKeepsIt() {
        HideMyNbr app = launch();
        TextView length = (TextView) app.waitDialog.findViewById(R.id.editText1);
        // button1 lowers the length by one and Button02 raises it, within 5 to 18: 8 presses down
        // from 10 stop at 5, and 15 presses up from 5 stop at 18.
        for (int i = 0; i < 8; i++) click(app.waitDialog, R.id.button1);
        assertEquals("5", length.getText().toString());
        for (int i = 0; i < 15; i++) click(app.waitDialog, R.id.Button02);
        assertEquals("18", length.getText().toString());

        // A field emptied before Start is filled back with the last value, 18, and that value is
        // stored.
        length.setText("");
        click(app.waitDialog, R.id.Button01);
        assertEquals("18", length.getText().toString());
        assertEquals(18, prefs(app).getInt("phlength", 0));
    }

    @Test
    public void firstRunLanguagePickRelabelsTheDialog() {
        HideMyNbr app = launch();
        // Button03 opens the language dialog; its Button01 picks French, relabels the open
        // first-run dialog and stores index 1 under "lang".
        click(app.waitDialog, R.id.Button03);
        assertTrue(app.langDialog.isShowing());
        click(app.langDialog, R.id.Button01);

        assertFalse(app.langDialog.isShowing());
        assertEquals("Appuyez sur Démarrer pour importer vos contacts",
                ((TextView) app.waitDialog.findViewById(R.id.textView4)).getText().toString());
        assertEquals("Tous masqués", app.waitCheckBox.getText().toString());
        assertEquals(1, prefs(app).getInt("lang", 0));
    }

    @Test
    public void tappingAContactShowsItsLastDigitsWithTheCodeWhenHidden() throws Exception {
        HideMyNbr app = launchAndStart();
        // With the length at 10, the 11 digits 33612345678 show as their last 10, 3612345678,
        // behind #31#, because imported rows start hidden.
        app.contactsList.performItemClick(null, 0, 0);

        assertEquals("Alice Martin", app.headerText.getText().toString());
        assertEquals("#31#3612345678", app.phoneEdit.getText().toString());
        assertEquals(R.drawable.hiden, icon(app.stateImage));
        assertTrue(app.callButton.isEnabled());
        assertTrue(app.codeButton.isEnabled());
        assertEquals("Long-press to show this number", ShadowToast.getTextOfLatestToast());

        // A number shorter than the length, such as 112, is shown whole, still behind the code.
        app.contactsList.performItemClick(null, 2, 2);
        assertEquals("#31#112", app.phoneEdit.getText().toString());
    }

    @Test
    public void longPressFlipsTheStoredStateAndShowsAShortNumberWhole() throws Exception {
        HideMyNbr app = launchAndStart();
        // A long-press flips the state both in the list row and in the database; a shown number
        // drops the code but is still cut to 10 digits.
        app.contactsList.getOnItemLongClickListener().onItemLongClick(app.contactsList, null, 0, 0);

        assertEquals("3612345678", app.phoneEdit.getText().toString());
        assertEquals(R.drawable.visible, icon(app.stateImage));
        assertEquals(String.valueOf(R.drawable.visible), row(app, 0).get("img"));
        app.contactDao.open();
        assertEquals("false", app.contactDao.findByName("Alice Martin").getHidden());

        app.contactsList.getOnItemLongClickListener().onItemLongClick(app.contactsList, null, 2, 2);
        assertEquals("Carla Ruiz", app.headerText.getText().toString());
        assertEquals("112", app.phoneEdit.getText().toString());

        app.contactsList.getOnItemLongClickListener().onItemLongClick(app.contactsList, null, 0, 0);
        assertEquals("#31#3612345678", app.phoneEdit.getText().toString());
        assertEquals(String.valueOf(R.drawable.hiden), row(app, 0).get("img"));
    }

    @Test
    public void codeButtonMakesThePickedCodeTheOneInUse() throws Exception {
        // code2 is seeded before launch, so the code dialog shows it next to code1.
        prefs(org.robolectric.RuntimeEnvironment.getApplication()).edit().putString("code2", "*67").commit();
        HideMyNbr app = launchAndStart();
        app.contactsList.performItemClick(null, 1, 1);
        app.codeButton.performClick();

        assertEquals("Operator code1: #31#", app.codeOneText.getText().toString());
        assertEquals("Operator code2: *67", app.codeTwoText.getText().toString());
        // Picking code2 closes the dialog and puts *67 in front of the 10-digit number at once,
        // since this contact is hidden.
        click(app.codeDialog, R.id.relativeLayout2);
        assertFalse(app.codeDialog.isShowing());
        assertEquals("*67", app.codeSummaryText.getText().toString());
        assertEquals("*670698765432", app.phoneEdit.getText().toString());

        app.codeButton.performClick();
        app.codeOneText.performClick();
        assertEquals("#31#0698765432", app.phoneEdit.getText().toString());
    }

    @Test
    public void callDialsTheNumberFieldWithEachHashEncoded() throws Exception {
        HideMyNbr app = launchAndStart();
        app.contactsList.performItemClick(null, 0, 0);
        ((Button) app.findViewById(R.id.Button01)).performClick();

        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // Each # becomes %23 in the tel: URI, so #31#3612345678 is dialled as %2331%233612345678.
        assertEquals("tel:%2331%233612345678", call.getDataString());

        // A field that already starts with tel: is not prefixed a second time; only its # is
        // encoded.
        app.phoneEdit.setText("tel:*31#12");
        ((Button) app.findViewById(R.id.Button01)).performClick();
        assertEquals("tel:*31%2312", shadowOf(app).getNextStartedActivity().getDataString());
    }
}
