/*
 * Lists title strings and colours the item at thisPosition with the primary colour and the rest
 * with light grey. A tap reports the item's position to the OnItemClickListener. The adapter never
 * changes the selection itself. The caller must call setThisPosition and then refresh the list,
 * and only then do the colours move.
 */
package com.roger.rogersesiment.vesion_2.public_opinion_detection.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.roger.rogersesiment.activity.R;

import java.util.List;

public class AnalysisAdapter extends RecyclerView.Adapter<AnalysisAdapter.MonitorViewHolder> {
    private Context context;
    private List<String> titleList;
    private OnItemClickListener listener;
    /**
     * The default is 0, so the first title is highlighted until the caller sets another position.
     */
    private int thisPosition;


    public AnalysisAdapter(Context context, List<String> titleList) {
        this.context = context;
        this.titleList = titleList;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;

    }

    public int getthisPosition() {
        return thisPosition;
    }

    /**
     * This does not notify the adapter, so rows already shown keep their old colour until they are
     * bound again.
     */
    public void setThisPosition(int thisPosition) {
        this.thisPosition = thisPosition;
    }

    @Override
    public MonitorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MonitorViewHolder(LayoutInflater.from(context).inflate(R.layout.item_analysis_title, parent, false));

    }

    @Override
    public void onBindViewHolder(MonitorViewHolder holder, int position) {
        holder.itemTvMonitorTitle.setText(titleList.get(position));
        if (position == getthisPosition()) {
            // This colour comes from the R class of the com.lljjcoder.citypickerview package, not
            // from this app's R.
            holder.itemTvMonitorTitle.setTextColor(context.getResources().getColor(com.lljjcoder.citypickerview.R.color.colorPrimary));
        } else {
            holder.itemTvMonitorTitle.setTextColor(context.getResources().getColor(R.color.color_f3f3f3));
        }

        // The listener must be set before a tap, or the click throws a NullPointerException. A new
        // click listener replaces the old one on every bind, so a recycled row reports its current
        // position.
        holder.item_llMonitorTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(position);

            }
        });

    }

    @Override
    public int getItemCount() {
        return titleList.size();
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public class MonitorViewHolder extends RecyclerView.ViewHolder {
        TextView itemTvMonitorTitle;
        LinearLayout item_llMonitorTitle;


        public MonitorViewHolder(View itemView) {
            super(itemView);

            // Both views are looked up once per holder and reused whenever the row is recycled.
            itemTvMonitorTitle = itemView.findViewById(R.id.item_tvMonitorTitle);
            item_llMonitorTitle = itemView.findViewById(R.id.item_llMonitorTitle);
        }

    }

}
