package com.zalnoto.hidemynumber;

import android.view.View;

class PickCode1AltListener implements android.view.View.OnClickListener
{
    final HideMyNbr owner;

    PickCode1AltListener(HideMyNbr hideMyNbr)
    {
        owner = hideMyNbr;
    }

    @Override
    public void onClick(View v)
    {
        // Does the same as PickCode1Listener: picks code1, colours it green and prefixes
        // it only while the contact is hidden.
        owner.codeOneText.setTextColor(-16711936);
        owner.codeDialog.dismiss();
        owner.codeSummary = owner.code1;
        owner.codeSummaryText.setText(owner.codeSummary);
        if (owner.hiddenFlag.equals("true"))
            owner.phoneEdit.setText(owner.codeSummary + owner.shortNumber);
    }
}
