/*
 * Adapter that shows each string in the platform's single-line list item layout, with the text
 * centred so every grid cell reads as one label.
 */
package com.roger.rogersesiment.activity.Illegal;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 举报危害类型宫格，每格一个类型名
 */
public class ProvinceAdapter extends ArrayAdapter<String> {

    public ProvinceAdapter(Context context, List<String> list) {
        super(context, android.R.layout.simple_list_item_1, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because the root view of simple_list_item_1 is a TextView, and the
        // superclass fills it with the string at this position.
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setGravity(Gravity.CENTER);
        return view;
    }
}
