package com.zalnoto.hidemynumber;

import android.widget.CompoundButton;

// Double state for one text field and one checkbox
// Listener for the checkbox:
class MainVisibilityListener implements CompoundButton.OnCheckedChangeListener {
	final HideMyNbr activity;
	MainVisibilityListener(final HideMyNbr activity) {
		this.activity = activity;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Flags are the strings "true" and "false", compared elsewhere with equals; stateIcon
		// keeps the drawable resource id as decimal text.
		if (isChecked) {
			activity.hiddenFlag = "true";
			activity.stateIcon = String.valueOf(R.drawable.hiden);
			activity.hideAllCheckBox.setText(activity.hiddenAllText);
		} else {
			activity.hiddenFlag = "false";
			activity.stateIcon = String.valueOf(R.drawable.visible);
			activity.hideAllCheckBox.setText(activity.shownAllText);
		}
	}
}
