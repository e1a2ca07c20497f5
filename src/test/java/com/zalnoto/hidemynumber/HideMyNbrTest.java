/*
 * Checks the first launch: the first-run dialog is already open over the main screen, which shows
 * its English title and #31# as the code in use.
 */
package com.zalnoto.hidemynumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;

public class HideMyNbrTest extends AppTest {

    @Test
    public void firstLaunchShowsTheFirstRunDialogOverTheMainScreen() {
        HideMyNbr app = launch();
        assertTrue(app.waitDialog.isShowing());
        assertEquals("Press Start to import your contacts",
                ((TextView) app.waitDialog.findViewById(R.id.textView4)).getText().toString());
        assertEquals("Number to call", app.titleText.getText().toString());
        assertEquals("#31#", app.codeSummaryText.getText().toString());
    }
}
