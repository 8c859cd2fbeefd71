/*
 * Builds drawer rows from a label list and an icon array matched by position. It reuses
 * ArrayAdapter's stock one-TextView row and adds only the left icon.
 */
package com.valnedor.screenmirroring.mirroring;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

// The side drawer's rows: each label with the icon at the same position.
public class DrawerListAdapter extends ArrayAdapter<String>
{
    private final int[] icons;

    public DrawerListAdapter(Context context, ArrayList<String> items, int[] icons)
    {
        super(context, android.R.layout.simple_list_item_1, items);
        this.icons = icons;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        TextView row = (TextView) super.getView(position, convertView, parent);
        // The icon is set on every call because a recycled row still carries its previous icon.
        // The icons array needs an entry for every row position.
        row.setCompoundDrawablesWithIntrinsicBounds(icons[position], 0, 0, 0);
        // The padding is in pixels, not dp.
        row.setCompoundDrawablePadding(16);
        return row;
    }
}
