package com.zalnoto.hidemynumber;

import android.view.View;

// Settings language button
class LangButtonListener implements View.OnClickListener {
	/**
	 * LangButtonAltListener passes 1 instead.
	 */
	final HideMyNbr activity;
	LangButtonListener(final HideMyNbr activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// Language dialog from the settings
		activity.showLangDialog(0);
	}}
