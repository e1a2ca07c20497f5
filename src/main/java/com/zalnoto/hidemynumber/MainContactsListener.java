package com.zalnoto.hidemynumber;

import android.view.View;

// Main screen settings button: show the settings dialog
class MainContactsListener implements View.OnClickListener {
	final HideMyNbr activity;
	MainContactsListener(final HideMyNbr activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.showCodeSetDialog();
	}
}
