/*
 * When its view is clicked, calls showCodeDialog on HideMyNbr; it does nothing else.
 */
package com.zalnoto.hidemynumber;

import android.view.View;

class MainCodeClickListener implements android.view.View.OnClickListener
{
    final HideMyNbr owner;

    MainCodeClickListener(HideMyNbr hideMyNbr)
    {
        owner = hideMyNbr;
    }

    @Override
    public void onClick(View v)
    {
        owner.showCodeDialog();
    }
}
