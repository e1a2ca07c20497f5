/*
 * Lowers the shared phoneLength by one per click, shows it in lengthEdit and persists it with
 * saveLength.
 */
package com.zalnoto.hidemynumber;

import android.view.View;

// Settings dialog length controls:
class DecreaseDigitsListener implements View.OnClickListener {
	final HideMyNbr activity;
	DecreaseDigitsListener(final HideMyNbr activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// At 5 or below, nothing changes or is saved.
		if (activity.phoneLength >= 6) {
			activity.phoneLength = activity.phoneLength - 1;
			activity.lengthEdit.setText(String.valueOf(activity.phoneLength));
			activity.saveLength(activity.phoneLength);
		}
	}
}
