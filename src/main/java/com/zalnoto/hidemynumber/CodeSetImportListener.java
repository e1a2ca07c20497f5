package com.zalnoto.hidemynumber;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

// Settings dialog import button: browse for a .hfnbr file to import
class CodeSetImportListener implements View.OnClickListener {
	final HideMyNbr activity;
	private final Dialog dialog;
	private final Class<?> explorer;
	CodeSetImportListener(final HideMyNbr activity, Dialog dialog) {
		this(activity, dialog, ExplorerImport.class);
	}
	CodeSetImportListener(final HideMyNbr activity, Dialog dialog, Class<?> explorer) {
		this.activity = activity;
		this.dialog = dialog;
		this.explorer = explorer;
	}
	@Override
	public void onClick(View v) {
		// Both browsers list only the extensions passed here.
		ArrayList<String> extensions = new ArrayList<String>();
		extensions.add(".hfnbr");
		Intent intent = new Intent(HideMyNbr.appContext, explorer);
		intent.putStringArrayListExtra("EXTENSIONS", extensions);
		activity.startActivity(intent);
		dialog.dismiss();
	}
}
