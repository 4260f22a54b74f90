/*
 * Supplies a RecyclerView list of filter options built from a generic data list, leaving row
 * binding and marking the checked position to subclasses. Every row uses one shared layout, and
 * MFilterViewHolder looks up its views once. onBindViewHolder passes the element at the row's
 * position to onBindDefaultViewHolder. Clicks reach the registered listener through the holder
 * stored as the row view's tag. addAll, cleanDates and setHaveExpand change state and notify the
 * RecyclerView so it redraws.
 */
package com.roger.rogersesiment.activity.home.filter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.roger.rogersesiment.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 公用筛选RecyclerAdapter
 */

public abstract class BaseFilterRecyclerAdapter<T> extends RecyclerView.Adapter<BaseFilterRecyclerAdapter.MFilterViewHolder> {
    private static final String TAG = "公用筛选RecyclerAdapter";
    private int lastSize = 0;
    public Context mContext;
    protected LayoutInflater mInflater;
    /**
     * addAll and cleanDates change this list and send the matching notifications; code that edits
     * it directly must notify the adapter itself.
     */
    public List<T> datas;
    /**
     * Set only through setCheckEntity and returned by getLastCheckEntity; nothing in this class
     * reads it while binding.
     */
    private T checkEntity;
    private boolean haveExpand;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int pos, long id);
    }

    public BaseFilterRecyclerAdapter(Context context, boolean haveExpand) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        datas = new ArrayList<T>();
        this.haveExpand = haveExpand;
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public MFilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MFilterViewHolder holder = new MFilterViewHolder(mInflater.inflate(R.layout.item_rec_filter, null));
        // The holder is kept as the row's tag so the single click listener below can find which
        // row was tapped.
        holder.itemView.setTag(holder);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) v.getTag();
                    // The position is read at click time rather than captured at creation, because
                    // a holder is reused for different rows; the id is whatever getItemId returns,
                    // which this class does not override.
                    onItemClickListener.onItemClick(holder.getAdapterPosition(), holder.getItemId());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(MFilterViewHolder holder, int position) {
        // position is always below getItemCount, so under the six-row cap only the first six
        // elements of datas are ever bound.
        onBindDefaultViewHolder(holder, getDatas().get(position), position);
    }

    @Override
    public int getItemCount() {
        // With haveExpand true at most 6 items are shown, as in BaseFilterAdapter.
        return haveExpand && datas.size() > 6 ? 6 : datas.size();
    }

    /**
     * 子类实现
     *
     * @param holder
     * @param bean
     * @param position
     */
    protected abstract void onBindDefaultViewHolder(MFilterViewHolder holder, T bean, final int position);

    /**
     * 子类实现
     *
     * @param pos
     */

    public abstract void setCheckPos(int pos);

    public final List<T> getDatas() {
        return datas;
    }

    public T getLastCheckEntity() {
        return checkEntity;
    }

    public void setCheckEntity(T checkEntity) {
        this.checkEntity = checkEntity;
    }

    public int getColorCheck() {
        return mContext.getResources().getColor(R.color.green_5abb54);
    }

    public int getColorUnCheck() {
        return mContext.getResources().getColor(R.color.text_title_color);
    }

    public void setHaveExpand(boolean haveExpand) {
        this.haveExpand = haveExpand;
        // True caps the count at 6 and false shows all; the list redraws at once.
        notifyDataSetChanged();
    }

    static class MFilterViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        LinearLayout ll_all;

        MFilterViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.item_filter_name);
            ll_all = (LinearLayout) itemView.findViewById(R.id.ll_all);
        }
    }

    public void addAll(List<T> list) {
        if (list != null) {
            datas.addAll(list);
            // The start index is the old size: with 4 items and a 3-item list, datas grows to 7
            // and rows 4 to 6 are reported as inserted. A null list changes nothing and sends no
            // notification.
            notifyItemRangeInserted(datas.size() - list.size(), list.size());
        }
    }

    public void cleanDates() {
        // Removes every element and redraws the whole list; checkEntity keeps its value.
        datas.clear();
        notifyDataSetChanged();
    }
}
