/*
 * Runs the app once for a look at its first screen. Host seeds the phone's contacts from a CSV,
 * Robolectric takes the launcher activity through setup, and the result is printed: title, header,
 * code in use, each contact row and the texts of any dialog still open.
 */
package com.zalnoto.hidemynumber;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

/**
 * Starts the launcher activity under Robolectric, with the phone's contacts read from
 * stubs/contacts.csv, and prints what the screen shows. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Host runs first so the contacts and data folder exist when setup() creates and resumes
        // the activity.
        Host.setUp(Files.readAllLines(Paths.get("stubs/contacts.csv")));
        HideMyNbr app = Robolectric.buildActivity(HideMyNbr.class).setup().get();

        System.out.println("== " + app.getString(R.string.app_name) + " ==");
        System.out.println("title:       " + app.titleText.getText());
        System.out.println("contact:     " + app.headerText.getText());
        System.out.println("code in use: " + app.codeSummaryText.getText());
        ListAdapter rows = app.contactsList.getAdapter();
        System.out.println("contacts:    " + rows.getCount());
        for (int i = 0; i < rows.getCount(); i++) {
            Map<?, ?> row = (Map<?, ?>) rows.getItem(i);
            // A row counts as hidden when its img value is the text form of the hiden drawable id,
            // which is how rows store their state icon.
            boolean hidden = String.valueOf(R.drawable.hiden).equals(row.get("img"));
            System.out.println("  " + row.get("Name:") + "  " + row.get("Phone:") + (hidden ? "  (hidden)" : ""));
        }
        // Only a dialog still showing is printed, for instance the first-run dialog before Start
        // is pressed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== open dialog ==");
            printTexts(dialog.getWindow().getDecorView());
        }
    }

    /**
     * Walks the tree depth first and prints every TextView's text; buttons are included because
     * Button extends TextView, and other leaf views print nothing.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
