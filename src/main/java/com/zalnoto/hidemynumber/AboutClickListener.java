/*
 * Forwards every click to the owning HideMyNbr's showAboutDialog; it holds only that activity
 * reference.
 */
package com.zalnoto.hidemynumber;

import android.view.View;

// Settings dialog: show the about dialog
class AboutClickListener implements View.OnClickListener {
	final HideMyNbr activity;
	AboutClickListener(final HideMyNbr activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.showAboutDialog();
	}
}
