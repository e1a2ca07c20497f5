/*
 * Handles taps in the export browser. Folder and parent rows move currentDirectory and reload the
 * list. A file row becomes chosenFile, is returned as FILE_SELECTED with RESULT_OK, and has its
 * name shown in fileNameField.
 */
package com.zalnoto.hidemynumber;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import java.io.File;

class ExportItemClickListener implements AdapterView.OnItemClickListener
{
    ExportItemClickListener(ExplorerExport explorerExport)
    {
        owner = explorerExport;
    }

    final ExplorerExport owner;

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        ExplorerEntry entry = owner.listAdapter.getEntry(position);
        if (!entry.isFolder() && !entry.isParent())
        {
            owner.chosenFile = new File(entry.getPath());
            Intent returnIntent = new Intent();
            returnIntent.putExtra("FILE_SELECTED", owner.chosenFile.getAbsolutePath());
            // RESULT_OK is set for any tapped file; only the OK button depends on the extension.
            owner.setResult(Activity.RESULT_OK, returnIntent);
            Log.i("hidemynbr", "result ok");
            owner.title = String.valueOf(owner.currentDirectory);
            // title and selectedFile hold the current folder. The tapped file itself is kept in
            // chosenFile.
            owner.selectedFile = owner.currentDirectory;
            owner.fileNameField.setText(owner.chosenFile.getName());
            // The test is case-sensitive, so "b.HFNBR" leaves OK disabled. A non-matching tap also
            // turns off an OK that an earlier tap had enabled.
            if (owner.chosenFile.getName().endsWith(".hfnbr"))
                owner.okButton.setEnabled(true);
            else
                owner.okButton.setEnabled(false);
        } else
        {
            owner.currentDirectory = new File(entry.getPath());
            owner.populateList(owner.currentDirectory);
            return;
        }
    }
}
