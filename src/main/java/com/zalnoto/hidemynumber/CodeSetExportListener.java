package com.zalnoto.hidemynumber;

import android.app.Dialog;

// Settings dialog export button: browse for a folder to export to
class CodeSetExportListener extends CodeSetImportListener {
	CodeSetExportListener(final HideMyNbr activity, Dialog dialog) {
		super(activity, dialog, ExplorerExport.class);
	}
}
