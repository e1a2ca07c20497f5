/*
 * Filters the export browser after a delete. Folders always pass; a file passes when the text from
 * its last dot, such as ".hfnbr" in "a.b.hfnbr", is in the ExplorerExport extensions list reached
 * through ExportDeleteListener.
 */
package com.zalnoto.hidemynumber;

import java.io.File;
import java.io.FileFilter;

class DeletedFileFilter implements FileFilter
{
    final ExportDeleteListener owner;

    DeletedFileFilter(ExportDeleteListener exportdeletelistener)
    {
        super();
        owner = exportdeletelistener;
    }

    @Override
    public boolean accept(File file)
    {
        if (file.isDirectory())
            return true;
        return file.getName().contains(".") && owner.owner.extensions.contains(file.getName().substring(file.getName().lastIndexOf(".")));
    }
}
