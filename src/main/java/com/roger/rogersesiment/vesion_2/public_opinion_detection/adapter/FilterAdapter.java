/*
 * Renders a list of strings as selectable filter rows. The row whose index equals thisPosition
 * gets the selected background and dark blue text, and every other row gets the plain background
 * and grey text. A click passes the row's bind-time index to the OnItemClickListener. The adapter
 * never changes thisPosition itself, so the caller sets it and then notifies the adapter to move
 * the highlight.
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

/**
 * 描述：筛选标题
 */

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {
    private List<String> list;
    private Context context;
    /**
     * Index of the highlighted row. As an int field it starts at 0, so row 0 is highlighted until
     * a value is set.
     */
    private int thisPosition;
    /**
     * Must be set before any row is clicked, because the row's click handler calls it directly.
     */
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public FilterAdapter(List<String> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public int getthisPosition() {
        return thisPosition;
    }

    /**
     * Only stores the index and triggers no redraw, so rows show the new highlight only after the
     * adapter is notified and rebinds them.
     */
    public void setThisPosition(int thisPosition) {
        this.thisPosition = thisPosition;
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new FilterViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_public_opinion_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(FilterViewHolder holder, final int position) {
        holder.item_tvName.setText(list.get(position));
        // For example, with thisPosition 2, row 2 gets the select shape and dark_blue while rows
        // 0, 1 and 3 get the plain shape and grey. Both branches set the background and the
        // colour, so a recycled holder does not keep another row's highlight.
        if (position == getthisPosition()) {
            holder.item_llLayout.setBackgroundResource(R.drawable.shape_filter_bg_select);
            holder.item_tvName.setTextColor(context.getResources().getColor(R.color.dark_blue));

        } else {
            holder.item_llLayout.setBackgroundResource(R.drawable.shape_filter_bg);
            holder.item_tvName.setTextColor(context.getResources().getColor(R.color.color_777777));

        }
        // The listener receives the position captured at bind time.
        holder.item_llLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class FilterViewHolder extends RecyclerView.ViewHolder {
        LinearLayout item_llLayout;
        TextView item_tvName;

        public FilterViewHolder(View itemView) {
            super(itemView);
            item_llLayout = (LinearLayout) itemView.findViewById(R.id.item_llLayout);
            item_tvName = (TextView) itemView.findViewById(R.id.item_tvName);

        }
    }
}
