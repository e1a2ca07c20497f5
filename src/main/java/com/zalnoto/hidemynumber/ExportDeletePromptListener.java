/*
 * Click handler for the export browser's delete button; it hands the click to the owning
 * ExplorerExport, which asks before deleting.
 */
package com.zalnoto.hidemynumber;

import android.view.View;

class ExportDeletePromptListener implements android.view.View.OnClickListener
{
    final ExplorerExport owner;

    ExportDeletePromptListener(ExplorerExport exp1)
    {
        super();
        owner = exp1;
    }

    @Override
    public void onClick(View v)
    {
        // Only opens confirmDialog; ExportDeleteListener and CancelDialogListener dismiss it.
        owner.showConfirmDialog();
    }
}
