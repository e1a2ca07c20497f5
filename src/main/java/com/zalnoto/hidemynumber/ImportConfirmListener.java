/*
 * Runs importDatabase on the import screen and then closes it once the user confirms.
 */
package com.zalnoto.hidemynumber;

import android.view.View;

class ImportConfirmListener implements android.view.View.OnClickListener
{
    final ExplorerImport owner;

    ImportConfirmListener(ExplorerImport impo)
    {
        super();
        owner = impo;
    }

    @Override
    public void onClick(View v)
    {
        owner.importDatabase();
        owner.finish();
    }
}
