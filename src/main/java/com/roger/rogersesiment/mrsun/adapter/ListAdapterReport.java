package com.roger.rogersesiment.mrsun.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.roger.rogersesiment.mrsun.model.JblistReport;

import java.util.List;

/**
 * 简报的审核意见列表：每行"审核人：意见"
 */
public class ListAdapterReport extends BaseAdapter {

    private Context context;
    private List<JblistReport.Result> list;

    public ListAdapterReport(Context context, List<JblistReport.Result> list) {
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
            int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
            textView.setPadding(pad, pad, pad, pad);
        }
        JblistReport.Result result = list.get(position);
        textView.setText(result.getUserName() + "：" + result.getReply());
        return textView;
    }
}
