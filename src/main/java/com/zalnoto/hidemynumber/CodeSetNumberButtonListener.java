package com.zalnoto.hidemynumber;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

// Settings dialog import button: browse for a .hfnbr file to import
class CodeSetNumberButtonListener implements View.OnClickListener {
	final HideMyNbr activity;
	private final Dialog dialog;
	CodeSetNumberButtonListener(final HideMyNbr activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		ArrayList<String> extensions = new ArrayList<String>();
		extensions.add(".hfnbr");
		Intent intent = new Intent(HideMyNbr.appContext, ExplorerImport.class);
		intent.putStringArrayListExtra("EXTENSIONS", extensions);
		activity.startActivity(intent);
		dialog.dismiss();
	}
}
