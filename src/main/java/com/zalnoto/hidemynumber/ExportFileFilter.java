/*
 * Lets the export browser show every folder, plus files whose suffix from the last dot, such as
 * ".hfnbr", appears in ExplorerExport.extensions. Names with no dot are rejected before substring
 * is reached.
 */
package com.zalnoto.hidemynumber;

import java.io.File;
import java.io.FileFilter;

class ExportFileFilter implements FileFilter
{
    final ExplorerExport owner;

    ExportFileFilter(ExplorerExport exp1)
    {
        super();
        owner = exp1;
    }

    @Override
    public boolean accept(File file)
    {
        if (file.isDirectory())
            return true;
        return file.getName().contains(".") && owner.extensions.contains(file.getName().substring(file.getName().lastIndexOf(".")));
    }
}
