/*
 * Shows the day-limit options as plain text rows, adding a "within N days" suffix to each stored
 * day count.
 */
package com.roger.rogersesiment.mrsun.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 限时要求的选项列表：每项是天数，显示为"N天以内"
 */
public class DayLimitAdapter extends ArrayAdapter<String> {

    public DayLimitAdapter(Context context, List<String> list) {
        super(context, android.R.layout.simple_list_item_1, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The base class recycles or inflates the row and fills it with the raw string; the next
        // line then writes over that text, so "3" shows as "3天以内".
        TextView textView = (TextView) super.getView(position, convertView, parent);
        textView.setText(getItem(position) + "天以内");
        return textView;
    }
}
