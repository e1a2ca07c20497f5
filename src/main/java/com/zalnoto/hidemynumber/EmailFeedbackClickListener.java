package com.zalnoto.hidemynumber;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class EmailFeedbackClickListener implements android.view.View.OnClickListener
{
    final HideMyNbr owner;

    EmailFeedbackClickListener(HideMyNbr hideMyNbr)
    {
        owner = hideMyNbr;
    }

    @Override
    public void onClick(View v)
    {
        // SENDTO with a mailto URI offers only mail handlers. The subject is prefilled and the
        // body is left empty.
        Intent intent = new Intent("android.intent.action.SENDTO", Uri.fromParts("mailto", "support@mail.example", null));
        intent.putExtra("android.intent.extra.SUBJECT", "HideMyNbr:");
        intent.putExtra("android.intent.extra.TEXT", "");
        owner.startActivity(Intent.createChooser(intent, "Send email..."));
    }
}
