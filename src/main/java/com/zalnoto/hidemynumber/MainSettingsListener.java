package com.zalnoto.hidemynumber;

import android.view.View;

// Main screen settings button: show the settings dialog
class MainSettingsListener implements View.OnClickListener {
	final HideMyNbr activity;
	MainSettingsListener(final HideMyNbr activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.showCodeSetDialog();
	}
}
