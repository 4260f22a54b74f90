/*
 * Shows each keyword from a list of ReturnDataBean entries as a title row. The row at thisPosition
 * is drawn in the colour-primary colour and the others in the normal text colour. A tap sends the
 * row index to the OnItemClickListener. The selected index is only stored, so the caller must
 * notify the adapter after changing it.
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
import com.roger.rogersesiment.vesion_2.public_opinion_detection.response.KeyWordListResponse;

import java.util.List;

/**
 * 描述：舆情监测adapter
 */

public class MonitorAdapter extends RecyclerView.Adapter<MonitorAdapter.MonitorViewHolder> {
    private Context context;
    /**
     * Selected row index, 0 by default until setThisPosition is called.
     */
    private int thisPosition;
    private OnItemClickListener listener;
    /**
     * Kept by reference from the constructor, so changes the caller makes to this list appear
     * after a notify.
     */
    List<KeyWordListResponse.ReturnDataBean> titleList;

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public MonitorAdapter(Context context, List<KeyWordListResponse.ReturnDataBean> titleList) {
        this.context = context;
        this.titleList = titleList;
    }

    public int getthisPosition() {
        return thisPosition;
    }

    public void setThisPosition(int thisPosition) {
        this.thisPosition = thisPosition;
    }

    @Override
    public MonitorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MonitorViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_monitor_title, parent, false));
    }

    @Override
    public void onBindViewHolder(MonitorViewHolder holder, final int position) {
        // Only the keyword of each bean is shown.
        holder.itemTvMonitorTitle.setText(titleList.get(position).getKeyword());
        //这里修改 颜色
        if (position == getthisPosition()) {
            //选中
            holder.itemTvMonitorTitle.setTextColor(context.getResources()
                    .getColor(com.lljjcoder.citypickerview.R.color.colorPrimary));
        } else {
            // Resetting the colour here keeps a recycled holder that was previously bound to the
            // selected row from staying highlighted. The selected colour comes from the city
            // picker library's R class, not this app's.
            holder.itemTvMonitorTitle.setTextColor(context.getResources().getColor(R.color.text_color));
        }
        // The click handler calls listener without a check, so a listener must be set before rows
        // are tapped.
        holder.item_llMonitorTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the shared list's current size.
        return titleList.size();
    }

    public class MonitorViewHolder extends RecyclerView.ViewHolder {
        TextView itemTvMonitorTitle;
        LinearLayout item_llMonitorTitle;

        public MonitorViewHolder(View itemView) {
            super(itemView);
            itemTvMonitorTitle = itemView.findViewById(R.id.item_tvMonitorTitle);
            item_llMonitorTitle = itemView.findViewById(R.id.item_llMonitorTitle);
        }
    }
}
