/*
 * Holds one explorer row's icon and label, so ExplorerListAdapter can reuse them from the view tag
 * without looking them up again.
 */
package com.zalnoto.hidemynumber;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder
{
    ImageView icon;
    TextView label;
    final ExplorerListAdapter adapter;

    ViewHolder(ExplorerListAdapter adapter1)
    {
        super();
        adapter = adapter1;
    }
}
