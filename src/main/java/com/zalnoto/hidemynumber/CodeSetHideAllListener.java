package com.zalnoto.hidemynumber;

import android.app.Dialog;
import android.view.View;

// Settings dialog show/hide all button: every contact takes the state the checkbox chose
class CodeSetHideAllListener implements View.OnClickListener {
	final HideMyNbr activity;
	private final Dialog dialog;
	CodeSetHideAllListener(final HideMyNbr activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		// The list is emptied and imported again with hiddenFlag and stateIcon, which
		// MainVisibilityListener sets from the checkbox; an untouched box counts as chosen too.
		new MainVisibilityListener(activity).onCheckedChanged(activity.hideAllCheckBox, activity.hideAllCheckBox.isChecked());
		activity.contactDao.open();
		activity.contactDao.deleteAll();
		activity.importContactsKeepCode();
		activity.refreshList(activity.contactsList);
		dialog.dismiss();
	}
}
