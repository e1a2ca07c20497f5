package com.zalnoto.hidemynumber;

import android.view.View;

// New listener for code2 in use (long)
class Code2ClickListener implements View.OnClickListener {
	final HideMyNbr activity;
	Code2ClickListener(final HideMyNbr activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// Show code dialog with index 1 (long code)
		activity.showLangDialog(1);
	}
}
