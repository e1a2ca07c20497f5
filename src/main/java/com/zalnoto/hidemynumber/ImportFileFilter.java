/*
 * Shows every folder in the import browser, plus files whose suffix from the last dot is listed in
 * ExplorerImport.extensions.
 */
package com.zalnoto.hidemynumber;

import java.io.File;
import java.io.FileFilter;

class ImportFileFilter implements FileFilter {
	final ExplorerImport owner;

	ImportFileFilter(ExplorerImport impo) {
		owner = impo;
	}

	@Override
	public boolean accept(File file) {
		if (file.isDirectory())
			return true;

		return (file.getName().contains(".")) && (owner.extensions.contains(file.getName().substring(file.getName().lastIndexOf("."))));
	}

}
