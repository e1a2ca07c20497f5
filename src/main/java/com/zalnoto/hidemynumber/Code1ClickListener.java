package com.zalnoto.hidemynumber;

import android.view.View;

// New listener for code1 in use (short)
class Code1ClickListener implements View.OnClickListener {
	/**
	 * Code2ClickListener passes index 1 for the long code instead.
	 */
	final HideMyNbr activity;
	Code1ClickListener(final HideMyNbr activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// Show code dialog with index 0 (short code)
		activity.showLangDialog(0);
	}}
