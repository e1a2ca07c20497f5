/*
 * Raises the shared phoneLength by one per click and shows it in waitEdit, without saving it.
 */
package com.zalnoto.hidemynumber;

import android.view.View;

// Alternate listeners for waiting dialog length controls:
class IncreaseDigitsAltListener implements View.OnClickListener {
	final HideMyNbr activity;
	IncreaseDigitsAltListener(final HideMyNbr activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// From 17 it reaches 18, the highest value a click sets.
		if (activity.phoneLength <= 17) {
			activity.phoneLength = activity.phoneLength + 1;
			activity.waitEdit.setText(String.valueOf(activity.phoneLength));
		}
	}
}
