package com.zalnoto.hidemynumber;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

// Settings dialog code 1 save button listener
class SaveCode1Listener implements View.OnClickListener {
	final HideMyNbr activity;
	private final Dialog dialog;
	SaveCode1Listener(final HideMyNbr activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		// Get the code from the edittext
		activity.code1 = activity.code1Edit.getText().toString();
		// Access and save the preferences
		activity.code1Prefs = HideMyNbr.appContext.getSharedPreferences("com.zalnoto.hidemynumber", Context.MODE_PRIVATE); 
		// Save the new value to disk
		activity.saveCode(0);
		// Update notification
		Toast.makeText(HideMyNbr.appContext, activity.updateText, Toast.LENGTH_SHORT).show();
		// Reload the preference to the variable and dismiss the settings dialog
		activity.code1 = activity.code1Prefs.getString("code1", "#31#");
		dialog.dismiss();
		// Update the current code in use
		activity.codeSummary = activity.code1;
		activity.codeSummaryText.setText(activity.codeSummary);
		// Check if we have a selected contact with a hidden number and update it
		if (!(activity.headerText.getText().equals("...")) && (activity.hiddenFlag.equals("true"))) {
			activity.phoneEdit.setText(activity.codeSummary + activity.shortNumber);
		}
	}	
}
