package com.zalnoto.hidemynumber;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lets the user pick a folder on external storage and copy the app database into it as a .hfnbr
 * file.
 */
@SuppressWarnings("rawtypes")
public class ExplorerExport extends Activity {

	// Log tag
	public final String className = ExplorerExport.class.getName();
	// Package name
	public final String packageName = "com.zalnoto.hidemynumber";
	// Database name
	public final String databaseName = "hidemynbr.db";
	// Current context
	static Context appContext;
	// Listview: contains the files of the current directory
	ListView fileList;
	// Buttons: export, ok, confirm, cancel
	Button exportButton, okButton, confirmButton, cancelButton;
	// Data structure that implements ListAdapter
	ExplorerListAdapter listAdapter;
	// Current directory on SDCARD
	File currentDirectory, chosenFile;
	// Directory to export to
	public static File exportDirectory;
	// Selected file:
	public File selectedFile;
	// File filter
	FileFilter extensionFilter;
	// Allowed file extensions to display in the listview:
	ArrayList extensions;
	// Title
	public String title;
    // EditText to name the export file
    EditText fileNameField;
    // TextView for messages
    TextView messageView;
    // Name to use when exporting
    public String exportFileName;
    // Confirmation dialog
	Dialog confirmDialog;

		
	/**
	 * Lists path with visible folders first, then visible files, each sorted, and a "/" parent
	 * entry on top except at the storage root.
	 */
	final void populateList(File path) {
		File[] dirs;
		// Filter display list:
		if ((extensionFilter) != null) {
			// listFiles returns null when path is not a readable directory; dirs.length then
			// throws inside the try and no entries are added.
			dirs = path.listFiles(extensionFilter);
		} else {
			dirs = path.listFiles();
		}

		// Set the dialog header text to the current dir name
		setTitle(getString(R.string.Dir) + path.getName());

		List dir = new ArrayList();
		List fls = new ArrayList();

		try {
			int i = 0;
			for (int n = dirs.length; i < n; i++) {
				File ff = dirs[i];
				// Hidden folders and hidden files are both skipped.
				if (ff.isDirectory() && !ff.isHidden()) {
					dir.add(new ExplorerEntry(ff.getName(), "Folder", ff.getAbsolutePath(), true, false));
				} else {
					if (!ff.isHidden()) {
						fls.add(new ExplorerEntry(ff.getName(), getString(R.string.Size) + ff.length(), ff.getAbsolutePath(), false, false));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		Collections.sort(dir);

		Collections.sort(fls);

		// Files are appended after the sorted folders, so folders always list first.
		dir.addAll(fls);

		// Compared by whole path, ignoring case: only the storage root itself gets no parent entry.
		if (!path.getAbsolutePath().equalsIgnoreCase(Environment.getExternalStorageDirectory().getAbsolutePath())) {
			// Inserted at index 0 after sorting so the parent entry stays first; a path without a
			// parent gets none.
			if (path.getParentFile() != null) {
				// The parent directory item set as root (a different "/" listview item)
                dir.add(0,new ExplorerEntry("/", "ParentDirectory", path.getParent(), false, true));
            }
		}

		// Inflate the list
		listAdapter = new ExplorerListAdapter(appContext, R.layout.mylist, dir);

		// Set the list adapter
		fileList.setAdapter(listAdapter);
	}

	// Copy one file to another:
	private FileInputStream sourceStream;
	private FileOutputStream targetStream;
	/**
	 * Copies all of source from offset 0; FileOutputStream truncates target first, so an existing
	 * file is overwritten.
	 */
	private void copyFile(File source, File target) throws IOException {
		sourceStream = new FileInputStream(source);
		FileChannel src = sourceStream.getChannel();
		FileChannel dst = null;
		try {
			targetStream = new FileOutputStream(target);
			dst = targetStream.getChannel();
			src.transferTo(0, src.size(), dst);
		}
		finally {
			if (src != null)
				src.close();
			if (dst != null)
				dst.close();            
		}
	}
	
	// Confirmation dialog and options
	final void showConfirmDialog() {
		// Built on appContext, which onCreate sets to this activity.
		confirmDialog = new Dialog(appContext);
		confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		confirmDialog.setContentView(R.layout.dlgconf);
		// Keep the dialog portrait
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		//Transparent background
		Drawable d = new ColorDrawable(Color.BLACK);
		// Alpha 130 of 255 makes the black about half opaque.
		d.setAlpha(130);
		confirmDialog.getWindow().setBackgroundDrawable(d);
		// Confirm or cancel buttons:
		confirmButton = (Button) confirmDialog.findViewById(R.id.button1);
		cancelButton = (Button) confirmDialog.findViewById(R.id.button2);
		messageView = (TextView) confirmDialog.findViewById(R.id.textView1);
		messageView.setText(HideMyNbr.deleteConfirmMsg);

		// Listeners
		confirmButton.setOnClickListener(new ExportDeleteListener(this));
		cancelButton.setOnClickListener(new CancelDialogListener(this));


		// This replaces the translucent black drawable set above, so the shown window background
		// is fully transparent.
		confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT)); 
		confirmDialog.show();
	}

	// Copy database contents to a new database
	protected boolean exportDatabase() {
		// Stays true unless creating or copying the file throws IOException.
		boolean result = true;
		// Typing backup gives backup.hfnbr; an empty field gives hidemynbr.hfnbr.
		if (fileNameField.getText().length() == 0) {
			exportFileName = "hidemynbr.hfnbr"; // Default name, if blank
		} else {
			exportFileName = fileNameField.getText().toString() + ".hfnbr";
		}

		File newDb = new File(exportDirectory, exportFileName);
		try {
            // Returns false when the file already exists; the copy then overwrites it anyway.
            newDb.createNewFile();
            copyFile(databaseFile, newDb);
            Toast.makeText(appContext, HideMyNbr.dbSaveMsg + "\n" + String.valueOf(currentDirectory), Toast.LENGTH_LONG).show();
        } catch(IOException e) {
            Toast.makeText(appContext, e.getMessage().toString(), Toast.LENGTH_LONG).show();
            result = false;
        }

		return result;
	}

	/**
	 * With a data directory of /data this is
	 * /data/data/com.zalnoto.hidemynumber/databases/hidemynbr.db.
	 */
	private final File databaseFile = new File(Environment.getDataDirectory() + "/data/" + packageName + "/databases/" + databaseName);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Inflate the main layout
		setContentView(R.layout.explorerexpo);
		// Keep the dialog portrait
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Must precede populateList, which builds its adapter from appContext.
		appContext = this;
		// Initialize the button and the list
		exportButton = (Button) findViewById(R.id.Button05);
		okButton = (Button) findViewById(R.id.button1);
		fileList = (ListView) findViewById(R.id.listView1);
        fileNameField = (EditText) findViewById(R.id.editText1);
		// Disable the select button
		okButton.setEnabled(false);

		// Check for external data
		Bundle extras = getIntent().getExtras(); 
		
		// Filter desired extensions
		if (extras != null) {
			// Without an EXTENSIONS extra no filter is set and every non-hidden entry is listed.
			if (extras.getStringArrayList("EXTENSIONS") != null) {
				// Stored before the filter is built from this activity.
				extensions = extras.getStringArrayList("EXTENSIONS");
				// The filter
				extensionFilter = new ExportFileFilter(this);
			}
		}

		// Set the current directory
		currentDirectory = new File(Environment.getExternalStorageDirectory().getAbsolutePath());

		// Populate the list
		populateList(currentDirectory);
		
		// List-event listeners:
		// Open file button
		fileList.setOnItemClickListener(new ExportItemClickListener(this));
		// Ok button:
		okButton.setOnClickListener(new ExportDeletePromptListener(this));
		exportButton.setOnClickListener(new ExportConfirmListener(this));
	} // on create

} // class
