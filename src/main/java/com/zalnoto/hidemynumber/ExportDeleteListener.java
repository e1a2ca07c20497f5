/*
 * Handles a confirmed delete in the export browser. It removes the chosen file, clears the name
 * field, sends the browser back to the root of external storage and reloads it, then reports the
 * outcome in a toast.
 */
package com.zalnoto.hidemynumber;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import java.io.File;

class ExportDeleteListener implements android.view.View.OnClickListener
{
    final ExplorerExport owner;

    ExportDeleteListener(ExplorerExport explorerexport)
    {
        super();
        owner = explorerexport;
    }

    @Override
    public void onClick(View v)
    {
        // Only names ending in ".hfnbr" are deleted. A file that could not be deleted gets the
        // memory card message instead of the deleted one.
        if (owner.chosenFile.getName().endsWith(".hfnbr"))
        {
            boolean deleted = owner.chosenFile.delete();
            owner.fileNameField.setText("");
            Bundle extras = owner.getIntent().getExtras();
            // The extension list and filter are rebuilt only when the launching intent carries an
            // EXTENSIONS list; otherwise the existing ones stay.
            if (extras != null && extras.getStringArrayList("EXTENSIONS") != null)
            {
                owner.extensions = extras.getStringArrayList("EXTENSIONS");
                owner.extensionFilter = new DeletedFileFilter(this);
            }
            // The browser returns to the storage root wherever the deleted file was.
            owner.currentDirectory = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
            owner.populateList(owner.currentDirectory);
            owner.confirmDialog.dismiss();
            Toast.makeText(ExplorerExport.appContext, deleted ? HideMyNbr.fileDeletedMsg : HideMyNbr.probCardMsg, Toast.LENGTH_LONG).show();
        } else
        {
            owner.confirmDialog.dismiss();
            Toast.makeText(ExplorerExport.appContext, HideMyNbr.notValidFileMsg, Toast.LENGTH_LONG).show();
        }
        // Runs in both branches, so after any delete attempt OK needs a fresh file tap.
        owner.okButton.setEnabled(false);
    }
}
