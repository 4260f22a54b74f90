/*
 * Shows each label as one plain text row holding its task name.
 */
package com.roger.rogersesiment.mrsun.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.roger.rogersesiment.mrsun.model.LabelListBean;

import java.util.List;

/**
 * 舆情标签列表：每项显示专题名 taskName
 */
public class LabelListAdapter extends ArrayAdapter<LabelListBean.Label> {

    public LabelListAdapter(Context context, List<LabelListBean.Label> list) {
        super(context, android.R.layout.simple_list_item_1, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The base class makes the row and fills it from toString; setting taskName next replaces
        // that text, so a null name shows an empty row.
        TextView textView = (TextView) super.getView(position, convertView, parent);
        LabelListBean.Label item = getItem(position);
        textView.setText(item.getTaskName());
        return textView;
    }
}
