package com.zalnoto.hidemynumber;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import phone.ContactsProvider;

/** The phone with four contacts, and the steps a user takes on the app. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    ContactsProvider contacts;
    ActivityController<HideMyNbr> controller;

    @Before
    public void setUpPhone() throws Exception {
        // The language index is static and outlives an activity within the test JVM.
        HideMyNbr.langIndex = 0;
        contacts = Host.setUp(Arrays.asList("Alice Martin,+33 6 12 34 56 78", "Bob Stone,0698765432",
                "Carla Ruiz,112", "Dan Noone,"));
    }

    HideMyNbr launch() {
        controller = Robolectric.buildActivity(HideMyNbr.class).setup();
        return controller.get();
    }

    /** Launches, presses Start on the first-run dialog and lets the polling timer finish. */
    HideMyNbr launchAndStart() throws InterruptedException {
        HideMyNbr app = launch();
        click(app.waitDialog, R.id.Button01);
        waitForTicks(app);
        return app;
    }

    static void waitForTicks(HideMyNbr app) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (app.waitDialog.isShowing() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("the first-run dialog stays open", !app.waitDialog.isShowing());
    }

    static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }
}
