package com.zalnoto.hidemynumber;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import java.util.HashMap;

// Shows the selected contact's number according to its stored hidden state
class NumberItemClickListener implements AdapterView.OnItemClickListener {
	final HideMyNbr activity;
	NumberItemClickListener(final HideMyNbr activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView av, View v, int pos, long id) {
		// Read the selected item at the given position
		activity.contactMap = (HashMap<String, String>) activity.contactsList.getItemAtPosition(pos);
		// Extract and store the contact name and assign it to the header
		activity.contactName = activity.contactMap.get("Name:");
		activity.headerText.setText(activity.contactName);
		// Extract the currently selected phone number
		activity.contactPhone = activity.contactMap.get("Phone:");
		// Get the same length from the end to initialize the hidden number
		if (activity.contactPhone.length() == activity.phoneLength) {
			activity.shortNumber = activity.contactPhone; 
		} else {
			if (activity.contactPhone.length() > activity.phoneLength) {
				activity.shortNumber = activity.contactPhone.substring(activity.contactPhone.length() - activity.phoneLength);
			} else {
				// Shorter number: the hidden number is the entire thing.
				activity.shortNumber = activity.contactPhone;
			}
		}
		// Open the database
		activity.contactDao.open();
		// Extract the stored record id by searching just for the name 
		activity.contactId = activity.contactDao.findByName(activity.contactName).getId();
		// Extract the associated icon if already hidden
		activity.stateIcon = activity.contactDao.findByName(activity.contactName).getIcon();
		// Read and update the flags
		activity.hiddenFlag = activity.contactDao.findByName(activity.contactName).getHidden();
		
		// parseBoolean yields true only for "true" in any case; null or any other text takes the
		// visible branch.
		if (Boolean.parseBoolean(activity.hiddenFlag) == false) {
			// Initial state: still revealed
			activity.headerText.setTextColor(Color.parseColor("#EEEEEE")); //White
			activity.stateImage.setImageResource(R.drawable.visible);
			activity.phoneEdit.setText(activity.shortNumber);
			activity.phoneEdit.setTextColor(Color.parseColor("#EEEEEE"));
			activity.titleText.setTextColor(Color.parseColor("#EEEEEE"));
			activity.codeButton.setEnabled(true);
			// Help toasts show only when showTipsFlag is set.
			if (activity.showTipsFlag) {
				Toast.makeText(HideMyNbr.appContext, activity.help1Text, Toast.LENGTH_SHORT).show();
			}
		} else {
			// Hidden state: black text, with the current code prefixed to shortNumber.
			activity.headerText.setTextColor(Color.parseColor("#000000")); //Black
			activity.stateImage.setImageResource(R.drawable.hiden); 
			activity.phoneEdit.setText(activity.codeSummary + activity.shortNumber);
			activity.phoneEdit.setTextColor(Color.parseColor("#000000"));
			activity.titleText.setTextColor(Color.parseColor("#000000"));
			activity.codeButton.setEnabled(true);
			if (activity.showTipsFlag) {
				Toast.makeText(HideMyNbr.appContext, activity.help2Text, Toast.LENGTH_SHORT).show();
			}
		} // end if check on the checkbox
		// Turn on the call button
		activity.callButton.setEnabled(true);

	} // end called when an item in the contacts list is touched
}
