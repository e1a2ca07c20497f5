package com.zalnoto.hidemynumber;

import android.app.Dialog;
import android.view.View;

// New listener for the confirm dialog: reset init
class ConfirmResetListener implements View.OnClickListener {
	final HideMyNbr activity;
	private final Dialog dialog;
	ConfirmResetListener(final HideMyNbr activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		// Reimports and refreshes before dismissing, so the dialog closes onto the updated list.
		activity.importContacts();
		activity.refreshList(activity.contactsList);
		dialog.dismiss();
	}
}
