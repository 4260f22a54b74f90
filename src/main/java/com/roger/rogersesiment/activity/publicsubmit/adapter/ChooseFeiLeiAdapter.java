/*
 * Single-line list of classification or level options. Each row shows typeName in place of
 * ArrayAdapter's default toString text.
 */
package com.roger.rogersesiment.activity.publicsubmit.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.roger.rogersesiment.activity.reportpublic.entity.ResPublicFeiLeiEntity;

import java.util.List;

/**
 * 分类、级别选择列表，每行显示 typeName
 */
public class ChooseFeiLeiAdapter extends ArrayAdapter<ResPublicFeiLeiEntity> {

    public ChooseFeiLeiAdapter(Context context, List<ResPublicFeiLeiEntity> list) {
        super(context, android.R.layout.simple_list_item_1, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // simple_list_item_1's root is a TextView, so the cast holds. Its text is overwritten
        // because the default would be the entity's toString.
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getItem(position).getTypeName());
        return view;
    }
}
