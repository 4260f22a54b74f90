package com.roger.rogersesiment.mrsun.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.roger.rogersesiment.mrsun.model.LabelListBean;

import java.util.List;

/**
 * 舆情标签列表：每项显示专题名 taskName
 */
public class LabelListAdapter extends BaseAdapter {

    private Context context;
    private List<LabelListBean.Label> list;

    public LabelListAdapter(Context context, List<LabelListBean.Label> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(context);
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            textView.setPadding(pad, pad, pad, pad);
        }
        textView.setText(list.get(position).getTaskName());
        return textView;
    }
}
