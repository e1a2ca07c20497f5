package com.zalnoto.hidemynumber;

import android.view.View;

// Main screen advanced controls: show the about dialog
class RefreshClickListener implements View.OnClickListener {
	final HideMyNbr activity;
	RefreshClickListener(final HideMyNbr activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// Opens the about dialog; nothing is refreshed here.
		activity.showAboutDialog();
	}
}
