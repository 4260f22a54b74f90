/*
 * Single-line list of ResEntity topics. Each row shows getTitle instead of the toString that
 * ArrayAdapter would show by default.
 */
package com.roger.rogersesiment.activity.publicsubmit.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.roger.rogersesiment.activity.publicsubmit.entity.ResEntity;

import java.util.List;

/**
 * 上报专题列表，每行显示专题标题
 */
public class ChooseSeminarAdapter extends ArrayAdapter<ResEntity> {

    public ChooseSeminarAdapter(Context context, List<ResEntity> list) {
        super(context, android.R.layout.simple_list_item_1, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast relies on simple_list_item_1 being a bare TextView. The title replaces the
        // default toString text on every bind, including for recycled views.
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getItem(position).getTitle());
        return view;
    }
}
