/*
 * Shows search history strings as item views and reports taps on a whole item, with its position,
 * to one listener. Divider visibility depends on position: odd positions hide the left line unless
 * they are last, and positions above 1 hide the top line.
 */
package com.roger.rogersesiment.vesion_2.search.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.roger.rogersesiment.activity.R;

import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.SearchHistoryViewHolder> {
    private List<String> list;
    private Context context;

    /**
     * Set through setOnItemImageViewClick; it receives taps on the whole item view.
     */
    private OnItemOpClick listener;

    public void setOnItemImageViewClick(OnItemOpClick listener) {
        this.listener = listener;
    }

    public interface OnItemOpClick {
        void onClick(View v, int position);
    }

    public SearchHistoryAdapter(List<String> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public SearchHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SearchHistoryViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SearchHistoryViewHolder holder, int position) {
        //搜索监听
        final int mPosition = position;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v, mPosition);
            }
        });
        // Even positions show the left line and odd positions hide it.
        if (position % 2 != 0) {
            holder.mItemVLeftLine.setVisibility(View.GONE);
        } else {
            holder.mItemVLeftLine.setVisibility(View.VISIBLE);
        }
        // With 4 items, index 3 is odd and last, so its left line is shown again; with 5 items,
        // the last index is 4, which is even and already shows it.
        if (position == list.size() - 1 && position % 2 != 0) {
            holder.mItemVLeftLine.setVisibility(View.VISIBLE);
        }
        // Positions 0 and 1 are not touched here and keep the top line's current visibility.
        if (position > 1) {
            holder.mItemVTopLine.setVisibility(View.GONE);
        }
        holder.mItemTvContent.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class SearchHistoryViewHolder extends RecyclerView.ViewHolder {

        private View item_vRightLine;
        private View mItemVTopLine;
        private View mItemVLeftLine;
        private TextView mItemTvContent;
        private View mItemVBottomLine;

        public SearchHistoryViewHolder(View itemView) {
            super(itemView);
            item_vRightLine = itemView.findViewById(R.id.item_vRightLine);
            mItemVTopLine = itemView.findViewById(R.id.item_vTopLine);
            mItemVLeftLine = itemView.findViewById(R.id.item_vLeftLine);
            mItemTvContent = itemView.findViewById(R.id.item_tvContent);
            mItemVBottomLine = itemView.findViewById(R.id.item_vBottomLine);
        }
    }
}
