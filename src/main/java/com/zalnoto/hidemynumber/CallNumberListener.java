package com.zalnoto.hidemynumber;

import android.content.Intent;
import android.view.View;

// Main screen advanced controls: testing the current number
class CallNumberListener implements View.OnClickListener {
	final HideMyNbr activity;
	CallNumberListener(final HideMyNbr activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// Get the overall hidden number and call it.
		activity.dialNumber = activity.phoneEdit.getText().toString();
		// Dials the field text as shown, including any code prefix; ACTION_CALL needs the
		// CALL_PHONE permission.
		Intent intent = new Intent(Intent.ACTION_CALL, activity.toTelUri(activity.dialNumber));
        activity.startActivity(intent);
	}
}
