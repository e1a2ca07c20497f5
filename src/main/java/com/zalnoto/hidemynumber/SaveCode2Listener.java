package com.zalnoto.hidemynumber;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

// Settings dialog code 2 save button listener
class SaveCode2Listener implements View.OnClickListener {
	final HideMyNbr activity;
	private final Dialog dialog;
	SaveCode2Listener(final HideMyNbr activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		// Get the code from the edittext
		activity.code2 = activity.code2Edit.getText().toString();
		// Access and save the preferences
		activity.code2Prefs = HideMyNbr.appContext.getSharedPreferences("com.zalnoto.hidemynumber", Context.MODE_PRIVATE); 
		// Save the new value to disk
		activity.saveCode(1); 
		// Update notification
		Toast.makeText(HideMyNbr.appContext, activity.updateText, Toast.LENGTH_SHORT).show();
		// Reload the preference to the variable and dismiss the settings dialog
		activity.code2 = activity.code2Prefs.getString("code2", "#31#");
		dialog.dismiss();
		// Update the current code in use
		activity.codeSummary = activity.code2;
		activity.codeSummaryText.setText(activity.codeSummary);
		// Check if we have a selected contact with a hidden number and update it
		if (!(activity.headerText.getText().equals("...")) && (activity.hiddenFlag.equals("true"))) {
			activity.phoneEdit.setText(activity.codeSummary + activity.shortNumber);
		}
	}	
}
