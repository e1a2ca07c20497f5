package com.zalnoto.hidemynumber;

import android.graphics.Color;
import android.view.View;

// Polling start listener
class StartHidingListener implements View.OnClickListener {
	final HideMyNbr activity;
	StartHidingListener(final HideMyNbr activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// Info text
		activity.waitMsgText.setText(activity.waitText);
		// Start polling:
		activity.startPolling();
		// Disable all UI while polling
		activity.waitStartButton.setEnabled(false);
		activity.waitLangButton.setEnabled(false);
		activity.waitIncreaseButton.setEnabled(false);
		activity.waitDecreaseButton.setEnabled(false);
		activity.waitEdit.setEnabled(false);
		activity.waitCheckBox.setEnabled(false);
		activity.waitMsgText.setTextColor(Color.YELLOW);
		activity.waitText4.setTextColor(Color.GRAY);
		activity.waitText2.setTextColor(Color.GRAY);
		activity.waitText3.setTextColor(Color.GRAY);
		activity.waitText1.setTextColor(Color.GRAY);
		activity.waitText6.setTextColor(Color.GRAY);
		activity.waitText7.setTextColor(Color.GRAY);
		// Read the code length selected 
		// An empty or unreadable field keeps the length that the + and - buttons set, and shows it.
		try {
			activity.phoneLength = Integer.parseInt(activity.waitEdit.getText().toString());
		} catch (NumberFormatException e) {
			activity.waitEdit.setText(String.valueOf(activity.phoneLength));
		}
		// Save the phone length to disk
		activity.saveLength(activity.phoneLength);

		// Get the info on the hidden state
		if (activity.waitCheckBox.isChecked()) {
			activity.hiddenFlag = "true";
			activity.stateIcon = String.valueOf(R.drawable.hiden);
		}
	}
}
