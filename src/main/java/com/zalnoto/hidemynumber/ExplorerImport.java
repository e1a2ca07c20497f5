package com.zalnoto.hidemynumber;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Button;
import android.widget.ImageView;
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
 * Lets the user pick a file on external storage and copy it over the app database.
 */
@SuppressWarnings("rawtypes")
public class ExplorerImport extends Activity {

	// Log tag
	public final String className = ExplorerImport.class.getName();
	// Package name
	public final String packageName = "com.zalnoto.hidemynumber";
	// Database name
	public final String databaseName = "hidemynbr.db";
	// Current context
	static Context appContext;
	// Label of the selected file to open
	TextView titleView;
	// Image
	ImageView iconView;
	// Listview: contains the files of the current directory
	ListView fileList;
	// Button: import
	Button importButton;
	// Data structure that implements ListAdapter
	ExplorerListAdapter listAdapter;
	// Current directory on SDCARD
	File currentDirectory;
	// Selected file:
	public File selectedFile;
	// Selected database file to import:
	File importFile;
	// File filter
	private FileFilter extensionFilter;
	// Allowed file extensions to display in the listview:
	ArrayList extensions;
	// Title
	public String title;
	// File name to use when importing
	public String importFileName;

	/**
	 * Same listing rules as ExplorerExport: visible folders first, then visible files, each
	 * sorted, and a "/" parent entry on top except at the storage root.
	 */
	final void populateList(File path) {
		File[] dirs;
		// Filter display list:
		if ((extensionFilter) != null) {
			// A null result from listFiles makes dirs.length throw inside the try, so no entries
			// are added.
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

		dir.addAll(fls);

		if (!path.getAbsolutePath().equalsIgnoreCase(Environment.getExternalStorageDirectory().getAbsolutePath())) {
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
	 * Copies all of source from offset 0; FileOutputStream truncates target first, so the old
	 * database content is replaced.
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

	// Copy the selected file over the application database
	protected boolean importDatabase() {
		// Stays true unless creating or copying throws IOException.
		boolean result = true;

        try {
            // Creates the database file if absent so the copy has a target; importFile must be set
            // before this runs.
            databaseFile.createNewFile();
            copyFile(importFile, databaseFile);
            Toast.makeText(appContext, HideMyNbr.dbImportMsg, Toast.LENGTH_LONG).show();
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
		setContentView(R.layout.explorerimpo);
		// Keep the dialog portrait
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Must precede populateList, which builds its adapter from appContext.
		appContext = this;
		// Initialize the button and the list
		importButton = (Button) findViewById(R.id.Button05);
		titleView = (TextView) findViewById(R.id.textView2);
		fileList = (ListView) findViewById(R.id.listView1);
		iconView = (ImageView) findViewById(R.id.imageView2);
		// Disable the select button
		importButton.setEnabled(false);

		// Check for external data
		Bundle extras = getIntent().getExtras(); 
		
		// Filter desired extensions
		if (extras != null) {
			// Without an EXTENSIONS extra no filter is set and every non-hidden entry is listed.
			if (extras.getStringArrayList("EXTENSIONS") != null) {
				extensions = extras.getStringArrayList("EXTENSIONS");
				// The filter
				extensionFilter = new ImportFileFilter(this);
			}
		}

		// Set the current directory
		currentDirectory = new File(Environment.getExternalStorageDirectory().getAbsolutePath());

		// Populate the list
		populateList(currentDirectory);

		// List-event listeners:
		// Open file button
		fileList.setOnItemClickListener(new ImportItemClickListener(this));
		// Import button:
		importButton.setOnClickListener(new ImportConfirmListener(this));
	} // on create

} // class
