/*
 * Checks the two file browsers that the settings buttons start, on files laid out under external
 * storage. browse clicks the settings button and builds the browser from the intent the app
 * started, so the .hfnbr filter arrives as in real use. Building one with no intent or an empty
 * one gives an unfiltered browser to compare with. names reads entries from the adapter, and icons
 * reads each row's icon by the drawable id it was created from.
 */
package com.zalnoto.hidemynumber;

import static com.zalnoto.hidemynumber.SettingsTest.openSettings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ExplorerTest extends AppTest {

    final File root = Environment.getExternalStorageDirectory();

    /**
     * Creates an empty file and any missing parent folders; a file that already exists is left as
     * it is.
     */
    File file(String path) throws Exception {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        file.createNewFile();
        return file;
    }

    /** Opens the browser that a settings button starts, with the intent that it starts it with. */
    <T extends Activity> T browse(HideMyNbr app, int button, Class<T> browser) {
        click(openSettings(app), button);
        return Robolectric.buildActivity(browser, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    static List<String> names(ExplorerListAdapter adapter) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) names.add(adapter.getEntry(i).getName());
        return names;
    }

    static List<Integer> icons(ListView list) {
        List<Integer> icons = new ArrayList<Integer>();
        for (int i = 0; i < list.getCount(); i++) {
            ImageView icon = (ImageView) list.getAdapter().getView(i, null, list).findViewById(android.R.id.icon);
            icons.add(shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
        return icons;
    }

    static int rows(HideMyNbr app) {
        return app.contactsList.getAdapter().getCount();
    }

    @Test
    public void browsingListsVisibleFoldersThenKeptFilesByName() throws Exception {
        file("backups/old.hfnbr");
        file("Music/song.mp3");
        file(".hidden/x.hfnbr");
        file("b.hfnbr");
        file("A.hfnbr");
        file("notes.txt");
        ExplorerImport browser = browse(launch(), R.id.Button08, ExplorerImport.class);

        // Folders come before files and each group sorts by name ignoring case, so Music follows
        // backups and A.hfnbr precedes b.hfnbr. The dot folder is skipped; the filter drops
        // notes.txt but keeps Music, though Music holds only an mp3.
        assertEquals(Arrays.asList("backups", "Music", "A.hfnbr", "b.hfnbr"), names(browser.listAdapter));
        assertEquals(Arrays.asList(R.drawable.folder, R.drawable.folder, R.drawable.db, R.drawable.db),
                icons(browser.fileList));
        // Opening backups lists a "/" parent entry with the back icon, then its .hfnbr file;
        // clicking that parent entry returns to the four root entries.
        browser.fileList.performItemClick(null, 0, 0);
        assertEquals(Arrays.asList("/", "old.hfnbr"), names(browser.listAdapter));
        assertEquals(Arrays.asList(R.drawable._back, R.drawable.db), icons(browser.fileList));
        browser.fileList.performItemClick(null, 0, 0);
        assertEquals(4, browser.listAdapter.getCount());

        // With no extension list every visible file is kept, and notes.txt shows with the other
        // icon.
        ExplorerImport unfiltered = Robolectric.buildActivity(ExplorerImport.class).setup().get();
        assertEquals(Arrays.asList("backups", "Music", "A.hfnbr", "b.hfnbr", "notes.txt"), names(unfiltered.listAdapter));
        assertEquals(R.drawable.other, (int) icons(unfiltered.fileList).get(4));
    }

    @Test
    public void exportCopiesTheDatabaseUnderTheTypedName() throws Exception {
        HideMyNbr app = launchAndStart();
        ExplorerExport browser = browse(app, R.id.Button07, ExplorerExport.class);
        // The typed name gets .hfnbr added and the copy is written into the folder being browsed,
        // here the root.
        browser.fileNameField.setText("backup");
        browser.exportButton.performClick();

        assertTrue(browser.isFinishing());
        assertEquals("List saved in\n" + root, ShadowToast.getTextOfLatestToast());
        SQLiteDatabase copy = SQLiteDatabase.openDatabase(new File(root, "backup.hfnbr").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        // The copy is the app's database: TabGsm holds the three contacts imported on the first
        // run.
        assertEquals(3, copy.rawQuery("SELECT * FROM TabGsm", null).getCount());
        copy.close();

        // Exporting with no typed name falls back to hidemynbr.hfnbr.
        browse(app, R.id.Button07, ExplorerExport.class).exportButton.performClick();
        assertTrue(new File(root, "hidemynbr.hfnbr").length() > 0);
    }

    @Test
    public void deletingAnExportAsksFirst() throws Exception {
        File old = file("old.hfnbr");
        File keep = file("sub/keep.hfnbr");
        file("notes.txt");
        ExplorerExport browser = browse(launch(), R.id.Button07, ExplorerExport.class);
        // Position 1 is old.hfnbr, after the sub folder, since notes.txt is filtered out. Picking
        // it fills the name field and enables OK.
        browser.fileList.performItemClick(null, 1, 1);
        assertEquals("old.hfnbr", browser.fileNameField.getText().toString());
        assertTrue(browser.okButton.isEnabled());

        // OK only asks; button2 cancels and the file stays.
        browser.okButton.performClick();
        assertEquals("Delete this file?", browser.messageView.getText().toString());
        click(browser.confirmDialog, R.id.button2);
        assertFalse(browser.confirmDialog.isShowing());
        assertTrue(old.exists());

        browser.fileList.performItemClick(null, 1, 1);
        browser.okButton.performClick();
        // button1 deletes the file, clears the name, relists the folder, shows a toast and
        // disables OK again; files in subfolders are not touched.
        click(browser.confirmDialog, R.id.button1);
        assertFalse(old.exists());
        assertEquals("", browser.fileNameField.getText().toString());
        assertEquals(Arrays.asList("sub"), names(browser.listAdapter));
        assertEquals("File deleted", ShadowToast.getTextOfLatestToast());
        assertFalse(browser.okButton.isEnabled());
        assertTrue(keep.exists());

        // Unfiltered, position 1 is notes.txt: the name is filled in but OK stays disabled.
        ExplorerExport unfiltered = Robolectric.buildActivity(ExplorerExport.class).setup().get();
        unfiltered.fileList.performItemClick(null, 1, 1);
        assertEquals("notes.txt", unfiltered.fileNameField.getText().toString());
        assertFalse(unfiltered.okButton.isEnabled());
    }

    @Test
    public void importReplacesTheDatabaseAndTheListShowsIt() throws Exception {
        HideMyNbr app = launchAndStart();
        File saved = new File(root, "saved.hfnbr");
        // Builds a one-row backup with the TabGsm layout and version 1, ready to be imported.
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(saved, null);
        db.execSQL("CREATE TABLE TabGsm(ID INTEGER PRIMARY KEY AUTOINCREMENT, Name TEXT, Number TEXT, Img TEXT, Hide TEXT)");
        db.execSQL("INSERT INTO TabGsm(Name, Number, Img, Hide) VALUES (?, ?, ?, ?)",
                new Object[] {"Zoe Gray", "0700000001", String.valueOf(R.drawable.visible), "false"});
        db.setVersion(1);
        db.close();
        file("notes.txt");

        ExplorerImport browser = browse(app, R.id.Button08, ExplorerImport.class);
        // Picking a file with the kept extension shows its full path in green and enables import.
        browser.fileList.performItemClick(null, 0, 0);
        assertEquals(root + "/saved.hfnbr", browser.titleView.getText().toString());
        assertEquals(Color.parseColor("#00FF66"), browser.titleView.getCurrentTextColor());
        assertTrue(browser.importButton.isEnabled());
        browser.importButton.performClick();
        assertTrue(browser.isFinishing());
        assertEquals("List imported", ShadowToast.getTextOfLatestToast());

        // The open activity still shows the old three rows; the list reloads from the imported
        // database only after a restart cycle.
        assertEquals(3, rows(app));
        controller.pause().stop().restart().resume();
        assertEquals(1, rows(app));
        assertEquals("Zoe Gray", MainScreenTest.row(app, 0).get("Name:"));

        // With an empty intent, notes.txt sorts before saved.hfnbr at position 0; picking it turns
        // the title red and leaves import disabled.
        ExplorerImport unfiltered = Robolectric.buildActivity(ExplorerImport.class, new Intent()).setup().get();
        unfiltered.fileList.performItemClick(null, 0, 0);
        assertEquals(Color.RED, unfiltered.titleView.getCurrentTextColor());
        assertFalse(unfiltered.importButton.isEnabled());
    }
}
