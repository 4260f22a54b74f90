/*
 * Adapter that renders each ReportBean as one list row with four fields: content, website name,
 * damage type and report time. Creating and binding rows are delegated here by
 * BaseRecyclerAdapter, and the holder keeps the row's views so they are looked up once per row.
 */
package com.roger.rogersesiment.activity.Illegal;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.base.BaseRecyclerAdapter;

public class ReportListAdapter extends BaseRecyclerAdapter<ReportBean> {
    public ReportListAdapter(Context ct) {
        super(ct);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root layout params of the row layout are not applied
        // against the RecyclerView.
        return new MViewHolder(mInflater.inflate(R.layout.item_report_list, null));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, ReportBean item, int position) {
        // The cast holds because every default holder is made by onCreateDefaultViewHolder above.
        MViewHolder holder1 = (MViewHolder) holder;
        holder1.report_list_content.setText(item.getContent());
        holder1.report_list_name.setText(item.getWebsiteName());
        holder1.report_list_type.setText(item.getDamageType());
        holder1.report_list_time.setText(item.getReportTime());
    }

    public class MViewHolder extends RecyclerView.ViewHolder {
        TextView report_list_content;
        TextView report_list_name;
        TextView report_list_type;
        TextView report_list_time;

        MViewHolder(View itemView) {
            super(itemView);
            report_list_content=itemView.findViewById(R.id.report_list_content);
            report_list_name=itemView.findViewById(R.id.report_list_name);
            report_list_type=itemView.findViewById(R.id.report_list_type);
            report_list_time=itemView.findViewById(R.id.report_list_time);
        }
    }
}
