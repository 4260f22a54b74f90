/*
 * Feeds a fixed array of strings into a list view, one text row per element; the item is the
 * string itself and its id is its index.
 */
package com.roger.rogersesiment.mrsun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.roger.rogersesiment.activity.R;

public class PopupListViewAdapter extends BaseAdapter {
    private String[] arrays;
    private Context mContext;

    public PopupListViewAdapter(String[] arrays, Context mContext) {
        this.arrays = arrays;
        this.mContext = mContext;
    }


    @Override
    public int getCount() {
        return arrays.length;
    }

    @Override
    public Object getItem(int position) {
        return arrays[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new row on every call without using convertView, so rows are not reused. The
        // array must be non-null, since getCount reads its length.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_popup_asign_listview, null);
        TextView mTextView = (TextView) view.findViewById(R.id.tv_popup_asign_item);
        mTextView.setText(arrays[position]);

        return view;
    }
}
