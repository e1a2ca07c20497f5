package com.zalnoto.hidemynumber;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class WebsiteClickListener implements android.view.View.OnClickListener
{
    final HideMyNbr owner;

    WebsiteClickListener(HideMyNbr hideMyNbr)
    {
        owner = hideMyNbr;
    }

    @Override
    public void onClick(View v)
    {
        // Opens the app's web page, loaded into kidsUrl by loadStrings.
        owner.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(owner.kidsUrl)));
    }
}
