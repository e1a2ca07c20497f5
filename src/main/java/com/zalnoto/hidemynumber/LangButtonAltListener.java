package com.zalnoto.hidemynumber;

import android.view.View;

// First-run language button
class LangButtonAltListener implements View.OnClickListener {
	final HideMyNbr activity;
	LangButtonAltListener(final HideMyNbr activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// Language dialog from the first-run one
		activity.showLangDialog(1);
	}
}
