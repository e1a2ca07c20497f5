/*
 * Raises the shared phoneLength by one per click, shows it in lengthEdit and persists it with
 * saveLength.
 */
package com.zalnoto.hidemynumber;

import android.view.View;

// Settings dialog length controls:
class IncreaseDigitsListener implements View.OnClickListener {
	final HideMyNbr activity;
	IncreaseDigitsListener(final HideMyNbr activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// Caps at 18: above 17, nothing changes or is saved.
		if (activity.phoneLength <= 17) {
			activity.phoneLength = activity.phoneLength + 1;
			activity.lengthEdit.setText(String.valueOf(activity.phoneLength));
			activity.saveLength(activity.phoneLength);
		}
	}
}
