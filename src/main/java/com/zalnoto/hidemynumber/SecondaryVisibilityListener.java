/*
 * Handles the wait dialog's checkbox. On each toggle it picks either the hidden or the visible set
 * of flag text, icon id and label.
 */
package com.zalnoto.hidemynumber;

import android.widget.CompoundButton;

class SecondaryVisibilityListener implements CompoundButton.OnCheckedChangeListener {
	final HideMyNbr activity;
	SecondaryVisibilityListener(final HideMyNbr activity) {
		this.activity = activity;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Mirrors MainVisibilityListener but relabels waitCheckBox; both write the same
		// hiddenFlag and stateIcon.
		if (isChecked) {
			activity.hiddenFlag = "true";
			// StartHidingListener sets the same flag and icon pair when the box is checked at
			// start.
			activity.stateIcon = String.valueOf(R.drawable.hiden);
			activity.waitCheckBox.setText(activity.hiddenAllText);
		} else {
			activity.hiddenFlag = "false";
			activity.stateIcon = String.valueOf(R.drawable.visible);
			activity.waitCheckBox.setText(activity.shownAllText);
		}
	}
}
