/*
 * Keeps the activity and the settings dialog it came from; each click reruns importContacts,
 * refreshes contactsList, then dismisses that dialog.
 */
package com.zalnoto.hidemynumber;

import android.app.Dialog;
import android.view.View;

// Settings dialog button: import the phone's contacts again
class ReimportContactsListener implements View.OnClickListener {
	final HideMyNbr activity;
	private final Dialog dialog;
	ReimportContactsListener(final HideMyNbr activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		activity.importContacts();
		activity.refreshList(activity.contactsList);
		dialog.dismiss();
	}
}
