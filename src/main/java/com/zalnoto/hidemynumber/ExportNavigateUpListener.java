package com.zalnoto.hidemynumber;

import android.view.View;

class ExportNavigateUpListener implements android.view.View.OnClickListener
{
    final ExplorerExport owner;

    ExportNavigateUpListener(ExplorerExport exp1)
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
