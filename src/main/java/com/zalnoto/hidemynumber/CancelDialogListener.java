/*
 * Closes the export screen's confirmDialog and disables okButton, so a file must be tapped again
 * before OK works.
 */
package com.zalnoto.hidemynumber;

import android.view.View;

class CancelDialogListener implements android.view.View.OnClickListener
{
    final ExplorerExport owner;

    CancelDialogListener(ExplorerExport exp1)
    {
        super();
        owner = exp1;
    }

    @Override
    public void onClick(View v)
    {
        owner.confirmDialog.dismiss();
        owner.okButton.setEnabled(false);
    }
}
