package com.zalnoto.hidemynumber;

/**
 * One row of the file browser. The type is "Folder", "ParentDirectory", or the size text of a
 * file. Lists of entries sort by name.
 */
public class ExplorerEntry implements Comparable<ExplorerEntry>
{
    private String name;
    private String type;
    private String path;
    private boolean folder;
    private boolean parent;

    public ExplorerEntry(String name, String type, String path, boolean folder, boolean parent)
    {
        this.name = name;
        this.type = type;
        this.path = path;
        this.folder = folder;
        this.parent = parent;
    }

    public String getName()
    {
        return name;
    }

    public String getType()
    {
        return type;
    }

    public String getPath()
    {
        return path;
    }

    public boolean isFolder()
    {
        return folder;
    }

    public boolean isParent()
    {
        return parent;
    }

    @Override
    public int compareTo(ExplorerEntry other)
    {
        return name.compareToIgnoreCase(other.getName());
    }
}
