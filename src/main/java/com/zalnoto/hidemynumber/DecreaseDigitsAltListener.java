/*
 * Lowers the shared phoneLength by one per click and shows it in waitEdit, without saving it.
 */
package com.zalnoto.hidemynumber;

import android.view.View;

class DecreaseDigitsAltListener implements View.OnClickListener {
	final HideMyNbr activity;
	DecreaseDigitsAltListener(final HideMyNbr activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// From 6 it steps to 5; at 5 or less, nothing changes.
		if (activity.phoneLength >= 6) {
			activity.phoneLength = activity.phoneLength - 1;
			activity.waitEdit.setText(String.valueOf(activity.phoneLength));
		}
	}
}
