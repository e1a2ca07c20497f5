/*
 * Opens a chooser of email apps for sending feedback with a fixed subject and an empty body.
 */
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
        // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email addresses.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "support@mail.example", null));
        intent.putExtra(Intent.EXTRA_SUBJECT, "HideMyNbr:");
        intent.putExtra(Intent.EXTRA_TEXT, "");
        owner.startActivity(Intent.createChooser(intent, "Send email..."));
    }
}
