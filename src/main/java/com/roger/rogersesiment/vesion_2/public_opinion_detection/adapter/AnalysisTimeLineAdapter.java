/*
 * Shows a list of AnalysisMiediaBean entries. Each row gets the entry's title, date, site name and
 * site type in four TextViews. The holder looks up the views once, and onBindViewHolder fills them
 * from the list entry at each position. Rows are display-only and have no click handling.
 */
package com.roger.rogersesiment.vesion_2.public_opinion_detection.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.vesion_2.public_opinion_detection.bean.AnalysisMiediaBean;

import java.util.List;

public class AnalysisTimeLineAdapter extends RecyclerView.Adapter<AnalysisTimeLineAdapter.AnalysisTimeLineViewHolder> {
    private List<AnalysisMiediaBean> list;
    private Context context;

    /**
     * The list is kept by reference. If the caller changes it, the caller must notify the adapter,
     * or rows and getItemCount fall out of step.
     */
    public AnalysisTimeLineAdapter(List<AnalysisMiediaBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public AnalysisTimeLineViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AnalysisTimeLineViewHolder(LayoutInflater.from(context).inflate(R.layout.item_analysis_line, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AnalysisTimeLineViewHolder holder, int position) {
        // A null from any getter is passed to setText, which shows an empty field.
        holder.mItemTvAnalysisTitle.setText(list.get(position).getTitle());
        holder.mItemTvTime.setText(list.get(position).getDate());
        holder.mItemTvWebName.setText(list.get(position).getWebName());
        holder.mItemTvWebType.setText(list.get(position).getWebType());

    }

    @Override
    public int getItemCount() {
        // A null list throws here on the first layout pass, so the caller must pass a list.
        return list.size();
    }

    class AnalysisTimeLineViewHolder extends RecyclerView.ViewHolder {
        TextView mItemTvWebName;
        TextView mItemTvWebType;
        TextView mItemTvTime;
        TextView mItemTvAnalysisTitle;

        public AnalysisTimeLineViewHolder(View itemView) {
            super(itemView);
            mItemTvWebName = itemView.findViewById(R.id.item_tvWebName);
            mItemTvWebType = itemView.findViewById(R.id.item_tvWebType);
            mItemTvTime = itemView.findViewById(R.id.item_tvTime);
            mItemTvAnalysisTitle = itemView.findViewById(R.id.item_tvAnalysisTitle);
        }
    }
}
