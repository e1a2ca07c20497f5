package com.zalnoto.hidemynumber;

import android.view.View;

// Language dialog cancel button: closes the dialog and changes nothing
class LangCancelListener implements View.OnClickListener {
	final HideMyNbr activity;
	LangCancelListener(final HideMyNbr activity, int origin) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.langDialog.dismiss();
	}
}
