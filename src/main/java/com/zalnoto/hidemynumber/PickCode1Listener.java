/*
 * Applies code 1. It highlights codeOneText, closes codeDialog, makes code1 the codeSummary shown
 * in codeSummaryText, and rewrites phoneEdit as code plus shortNumber only while hiddenFlag is
 * "true".
 */
package com.zalnoto.hidemynumber;

import android.view.View;

class PickCode1Listener implements android.view.View.OnClickListener
{
    final HideMyNbr owner;

    PickCode1Listener(HideMyNbr hideMyNbr)
    {
        owner = hideMyNbr;
    }

    @Override
    public void onClick(View v)
    {
        owner.codeOneText.setTextColor(-16711936);
        owner.codeDialog.dismiss();
        owner.codeSummary = owner.code1;
        owner.codeSummaryText.setText(owner.codeSummary);
        if (owner.hiddenFlag.equals("true"))
            owner.phoneEdit.setText(owner.codeSummary + owner.shortNumber);
    }
}
