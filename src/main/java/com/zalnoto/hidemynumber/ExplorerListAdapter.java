/*
 * Renders ExplorerEntry items as file browser rows, each with an icon and a name. Recycled row
 * views are reused through a ViewHolder kept in each view's tag. getView picks the icon from the
 * entry's type first and falls back to its file name.
 */
package com.zalnoto.hidemynumber;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

@SuppressLint("DefaultLocale")
public class ExplorerListAdapter extends ArrayAdapter
{
    private Context context;
    private int layoutResId;
    private List items;

    public ExplorerListAdapter(Context context1, int layoutResourceId, List items1)
    {
        super(context1, layoutResourceId, items1);
        context = context1;
        layoutResId = layoutResourceId;
        items = items1;
    }

    public ExplorerEntry getEntry(int position)
    {
        // Throws ClassCastException if the list holds anything other than ExplorerEntry. getItem
        // routes through here, so the adapter and the click listeners get the same object.
        return (ExplorerEntry)items.get(position);
    }

    @Override
    public Object getItem(int position)
    {
        return getEntry(position);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent)
    {
        ViewHolder holder;
        // A new row is inflated and its two child views are looked up once; a recycled row reuses
        // the holder from its tag.
        if (view == null)
        {
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(layoutResId, null);
            holder = new ViewHolder(this);
            holder.icon = (ImageView)view.findViewById(android.R.id.icon);
            holder.label = (TextView)view.findViewById(com.zalnoto.hidemynumber.R.id.name);
            view.setTag(holder);
        } else
        {
            holder = (ViewHolder)view.getTag();
        }
        ExplorerEntry explorerEntry = (ExplorerEntry)items.get(position);
        // A null entry leaves a recycled row showing whatever it held before.
        if (explorerEntry != null)
        {
            // Type checks come first, so a folder named "x.hfnbr" still gets the folder icon. The
            // name test lowercases first, so "Backup.HFNBR" gets the database icon and "notes.txt"
            // gets the generic one.
            if (explorerEntry.getType().equalsIgnoreCase("Folder"))
                holder.icon.setImageResource(R.drawable.folder);
            else
            if (explorerEntry.getType().equalsIgnoreCase("ParentDirectory"))
                holder.icon.setImageResource(R.drawable._back);
            else
            if (explorerEntry.getName().toLowerCase().endsWith(".hfnbr"))
                holder.icon.setImageResource(com.zalnoto.hidemynumber.R.drawable.db);
            else
                holder.icon.setImageResource(com.zalnoto.hidemynumber.R.drawable.other);
            holder.label.setText(explorerEntry.getName());
        }
        return view;
    }
}
