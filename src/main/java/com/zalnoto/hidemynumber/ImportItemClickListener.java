/*
 * Handles taps in the import browser. Folder and parent rows navigate and reset the status line to
 * "..." in black with import disabled. A file row is stored as importFile, returned as
 * FILE_SELECTED with RESULT_OK, and shown as folder "/" name.
 */
package com.zalnoto.hidemynumber;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import java.io.File;

class ImportItemClickListener implements AdapterView.OnItemClickListener {
	final ExplorerImport owner;

	ImportItemClickListener(ExplorerImport impo) {
		owner = impo;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		ExplorerEntry entry = owner.listAdapter.getEntry(position);

		if (entry.isFolder() || entry.isParent()) 
		{
			owner.currentDirectory = new File(entry.getPath());
			owner.populateList(owner.currentDirectory);
			// Disabling here drops any file chosen in the folder just left.
			owner.importButton.setEnabled(false);
			owner.titleView.setText("...");
			owner.titleView.setTextColor(Color.BLACK);
		} 
		
		else
		{
			owner.importFile = new File(entry.getPath());
			Intent returnIntent = new Intent();
			returnIntent.putExtra("FILE_SELECTED",owner.importFile.getAbsolutePath());
			owner.setResult(Activity.RESULT_OK, returnIntent);
			Log.i("hidemynbr", "result ok");
			owner.title = String.valueOf(owner.currentDirectory);
			owner.selectedFile = owner.currentDirectory;
		
			owner.importFileName = String.valueOf(owner.importFile.getName());
			owner.titleView.setText(owner.title + "/" + owner.importFileName);
			// Only a name ending exactly in ".hfnbr" enables import and gets the database icon and
			// "#00FF66" text. Any other file gets the generic icon, red text and a disabled
			// button.
			if (owner.importFile.getName().endsWith(".hfnbr"))
			{
				owner.iconView.setImageResource(R.drawable.db);
				owner.importButton.setEnabled(true);
				owner.titleView.setTextColor(Color.parseColor("#00FF66"));
			} 
			
			else
			{
				owner.iconView.setImageResource(R.drawable.other);
				owner.importButton.setEnabled(false);
				owner.titleView.setTextColor(Color.RED);
			}
		}

	}
}
