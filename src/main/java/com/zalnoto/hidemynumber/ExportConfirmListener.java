/*
 * On confirm, stores the browsed folder in the static exportDirectory, runs exportDatabase and
 * closes the export screen.
 */
package com.zalnoto.hidemynumber;

import android.view.View;

import java.io.File;

class ExportConfirmListener implements android.view.View.OnClickListener
{
    final ExplorerExport owner;

    ExportConfirmListener(ExplorerExport explorerexport)
    {
        super();
        owner = explorerexport;
    }

    @Override
    public void onClick(View v)
    {
        // Assigned before exportDatabase is called. As a static field it outlives this activity
        // instance.
        ExplorerExport.exportDirectory = new File(owner.currentDirectory, "");
        owner.exportDatabase();
        owner.finish();
    }
}
