/*
 * Shows each review entry as one plain text row, joining the reviewer's name and reply text with a
 * full-width colon.
 */
package com.roger.rogersesiment.mrsun.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.roger.rogersesiment.mrsun.model.JblistReport;

import java.util.List;

/**
 * 简报的审核意见列表：每行"审核人：意见"
 */
public class ListAdapterReport extends ArrayAdapter<JblistReport.Result> {

    public ListAdapterReport(Context context, List<JblistReport.Result> list) {
        super(context, android.R.layout.simple_list_item_1, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) super.getView(position, convertView, parent);
        JblistReport.Result item = getItem(position);
        // A reviewer named "Li" who replied "ok" shows as "Li：ok"; a null part shows as "null".
        textView.setText(item.getUserName() + "：" + item.getReply());
        return textView;
    }
}
