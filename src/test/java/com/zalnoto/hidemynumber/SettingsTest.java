/*
 * Exercises the settings dialog opened by the main screen's settings button: saving codes,
 * stepping the length, changing language, the about dialog, reimport, show or hide all, and the
 * browser buttons. openSettings returns the newest dialog, which right after the click is the
 * settings one. Each test starts from launchAndStart, so three contacts are already imported as
 * hidden rows.
 */
package com.zalnoto.hidemynumber;

import static com.zalnoto.hidemynumber.MainScreenTest.prefs;
import static com.zalnoto.hidemynumber.MainScreenTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class SettingsTest extends AppTest {

    static Dialog openSettings(HideMyNbr app) {
        app.settingsButton.performClick();
        return latestDialog();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void savedCodesBecomeTheCodeInUseAndOutliveTheLaunch() throws Exception {
        HideMyNbr app = launchAndStart();
        app.contactsList.performItemClick(null, 0, 0);
        Dialog settings = openSettings(app);
        // Opening settings also shows a hint toast, and EditText01 holds code1.
        assertEquals("Type your operator's code that hides your number, for example #31#",
                ShadowToast.getTextOfLatestToast());
        assertEquals("#31#", text(settings, R.id.EditText01));

        ((EditText) settings.findViewById(R.id.EditText01)).setText("*31#");
        // button1 saves code1, closes the dialog and puts the code in use, so the selected contact
        // now reads *31# plus its last 10 digits.
        click(settings, R.id.button1);
        assertFalse(settings.isShowing());
        assertEquals("Code saved", ShadowToast.getTextOfLatestToast());
        assertEquals("*31#", app.codeSummaryText.getText().toString());
        assertEquals("*31#3612345678", app.phoneEdit.getText().toString());

        settings = openSettings(app);
        ((EditText) settings.findViewById(R.id.EditText03)).setText("#30#");
        // Button04 does the same for code2, which is stored under "code2".
        click(settings, R.id.Button04);
        assertEquals("#30#3612345678", app.phoneEdit.getText().toString());
        assertEquals("#30#", prefs(app).getString("code2", null));

        // A new launch shows code1 again, not the code2 that was last put in use.
        assertEquals("*31#", launch().codeSummaryText.getText().toString());
    }

    @Test
    public void lengthStepsFrom5To18AreSavedAndUsed() throws Exception {
        HideMyNbr app = launchAndStart();
        Dialog settings = openSettings(app);
        // Here Button02 lowers the length: seven presses from 10 reach 5 and stop there, and each
        // step is stored at once.
        for (int i = 0; i < 7; i++) click(settings, R.id.Button02);
        assertEquals("5", text(settings, R.id.editText1));
        assertEquals(5, prefs(app).getInt("phlength", 0));
        app.contactsList.performItemClick(null, 0, 0);
        // The new length applies at once: the last 5 digits of 33612345678 are 45678.
        assertEquals("#31#45678", app.phoneEdit.getText().toString());

        // Button05 raises the length; 15 presses from 5 stop at 18.
        for (int i = 0; i < 15; i++) click(settings, R.id.Button05);
        assertEquals("18", text(settings, R.id.editText1));
        assertEquals(18, prefs(app).getInt("phlength", 0));
    }

    @Test
    public void languagePickRelabelsEverythingAndHolds() throws Exception {
        HideMyNbr app = launchAndStart();
        Dialog settings = openSettings(app);
        click(settings, R.id.Button03);
        // button1 in the language dialog picks English and relabels the settings dialog, which
        // stays open.
        click(app.langDialog, R.id.button1);
        assertFalse(app.langDialog.isShowing());
        assertEquals("Operator code 1", text(settings, R.id.TextView01));

        click(settings, R.id.Button03);
        // Button04 picks Italian, which switches the main screen, the settings texts, the flag on
        // Button03 and the static import message.
        click(app.langDialog, R.id.Button04);
        assertFalse(app.langDialog.isShowing());
        assertEquals("Numero da chiamare", app.titleText.getText().toString());
        assertEquals("Codice operatore 1", text(settings, R.id.TextView01));
        assertEquals("Esporta la lista", text(settings, R.id.textView2));
        assertEquals(R.drawable.btnit,
                shadowOf(settings.findViewById(R.id.Button03).getBackground()).getCreatedFromResId());
        assertEquals("Lista importata", HideMyNbr.dbImportMsg);

        // Resetting the static index does not undo the choice: the next launch reads the stored
        // language and is still Italian.
        HideMyNbr.langIndex = 0;
        assertEquals("Numero da chiamare", launch().titleText.getText().toString());
    }

    @Test
    public void aboutShowsTheVersionAndOpensMailAndTheWebsite() throws Exception {
        HideMyNbr app = launchAndStart();
        click(openSettings(app), R.id.Button01);
        assertTrue(app.aboutDialog.isShowing());
        assertEquals(app.getString(R.string.kidsallright), text(app.aboutDialog, R.id.textView2));
        assertEquals("V 1.0", text(app.aboutDialog, R.id.textView3));

        // The mail button starts an intent that carries the SENDTO mail intent inside
        // EXTRA_INTENT.
        click(app.aboutDialog, R.id.Button01);
        Intent mail = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("support@mail.example", mail.getData().getSchemeSpecificPart());

        // Button03 opens the web page with an ACTION_VIEW intent.
        click(app.aboutDialog, R.id.Button03);
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://www.zalnoto.example/hidemynumber", web.getDataString());
    }

    @Test
    public void reimportAddsOnlyNewContacts() throws Exception {
        HideMyNbr app = launchAndStart();
        // A fifth contact is added after the first import, and Button06 reimports.
        Host.addContact(contacts, "Eve Blue,06-11");
        Dialog settings = openSettings(app);
        click(settings, R.id.Button06);

        assertFalse(settings.isShowing());
        // Four rows means the three existing contacts were not duplicated. The first keeps its
        // hidden state, and the new one arrives shown, with its number cut to digits: 06-11
        // becomes 0611.
        assertEquals(4, app.contactsList.getAdapter().getCount());
        assertEquals(String.valueOf(R.drawable.hiden), row(app, 0).get("img"));
        assertEquals("0611", row(app, 3).get("Phone:"));
        assertEquals(String.valueOf(R.drawable.visible), row(app, 3).get("img"));
    }

    @Test
    public void showHideAllSetsEveryContactToTheBoxState() throws Exception {
        HideMyNbr app = launchAndStart();
        // The first row is long-pressed to shown beforehand, so the untouched box hiding all three
        // rows proves that button2 rewrites every row.
        app.contactsList.getOnItemLongClickListener().onItemLongClick(app.contactsList, null, 0, 0);
        click(openSettings(app), R.id.button2);
        for (int i = 0; i < 3; i++) {
            assertEquals(String.valueOf(R.drawable.hiden), row(app, i).get("img"));
        }

        Dialog settings = openSettings(app);
        // One click unticks the box, which is relabelled "All shown"; button2 then rebuilds the
        // list with every row shown, and a tapped number appears without the code.
        click(settings, R.id.checkBox1);
        assertEquals("All shown", text(settings, R.id.checkBox1));
        click(settings, R.id.button2);

        assertFalse(settings.isShowing());
        assertEquals(3, app.contactsList.getAdapter().getCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(String.valueOf(R.drawable.visible), row(app, i).get("img"));
        }
        app.contactsList.performItemClick(null, 1, 1);
        assertEquals("0698765432", app.phoneEdit.getText().toString());
    }

    @Test
    public void importAndExportButtonsStartTheBrowsers() throws Exception {
        HideMyNbr app = launchAndStart();
        Dialog settings = openSettings(app);
        // Button08 starts the import browser and Button07 the export one, both with .hfnbr as the
        // only extension; each click also closes the settings dialog.
        click(settings, R.id.Button08);
        assertFalse(settings.isShowing());
        Intent browse = shadowOf(app).getNextStartedActivity();
        assertEquals(ExplorerImport.class.getName(), browse.getComponent().getClassName());
        assertEquals(Arrays.asList(".hfnbr"), browse.getStringArrayListExtra("EXTENSIONS"));

        click(openSettings(app), R.id.Button07);
        browse = shadowOf(app).getNextStartedActivity();
        assertEquals(ExplorerExport.class.getName(), browse.getComponent().getClassName());
        assertEquals(Arrays.asList(".hfnbr"), browse.getStringArrayListExtra("EXTENSIONS"));
    }
}
