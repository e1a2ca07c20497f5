package com.zalnoto.hidemynumber;

import android.view.View;

class PickCode2AltListener implements android.view.View.OnClickListener
{
    final HideMyNbr owner;

    PickCode2AltListener(HideMyNbr hideMyNbr)
    {
        owner = hideMyNbr;
    }

    @Override
    public void onClick(View v)
    {
        // Does the same as PickCode2Listener: picks code2, colours it green and prefixes
        // it only while the contact is hidden.
        owner.codeTwoText.setTextColor(-16711936);
        owner.codeDialog.dismiss();
        owner.codeSummary = owner.code2;
        owner.codeSummaryText.setText(owner.codeSummary);
        if (owner.hiddenFlag.equals("true"))
            owner.phoneEdit.setText(owner.codeSummary + owner.shortNumber);
    }
}
