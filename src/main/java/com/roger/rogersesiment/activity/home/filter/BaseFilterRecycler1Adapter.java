/*
 * Base RecyclerView adapter for filter lists. It owns an ArrayList that starts empty, grows
 * through addAll and is emptied by cleanDates. Each row is inflated from item_rec_filter1, and
 * clicks are forwarded to an optional OnItemClickListener with the row's current adapter position
 * and item id. Subclasses supply onBindDefaultViewHolder for row styling and setCheckPos for
 * selection, storing the chosen item with setCheckEntity.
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
 * 筛选通用适配器（基础recycler，废了展开按钮限制）
 */
public abstract class BaseFilterRecycler1Adapter<T> extends RecyclerView.Adapter<BaseFilterRecycler1Adapter.MFilterViewHolder> {

    private static final String TAG = "公用筛选RecyclerAdapter";


    /**
     * May stay null. Clicks are then ignored, because onClick checks it before use.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    //Context
    public Context mContext;
    //布局加载类
    protected LayoutInflater mInflater;
    //数据源
    public List<T> datas;

    //记录最后一次选中项
    private T checkEntity;
    //是否有展开按钮
    private boolean haveExpand;
    //滑动监听变量
    private int lastSize = 0;

    public BaseFilterRecycler1Adapter(Context context, boolean haveExpand) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);

        // Because the list is created here, datas starts non-null, and getItemCount and addAll can
        // use it without a null check.
        datas = new ArrayList<>();
        this.haveExpand = haveExpand;
    }


    @Override
    public MFilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root layout's parameters from XML are not applied
        // against the RecyclerView.
        MFilterViewHolder holder = new MFilterViewHolder(mInflater.inflate(R.layout.item_rec_filter1, null));
        // The holder is stored in the row's tag so the one click listener per row can read the
        // row's current position when clicked, rather than a position fixed at creation.
        holder.itemView.setTag(holder);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) v.getTag();
                    // getAdapterPosition is RecyclerView.NO_POSITION (-1) if the row is being
                    // removed. The id is RecyclerView.NO_ID, because this adapter neither enables
                    // stable ids nor overrides getItemId.
                    onItemClickListener.onItemClick(holder.getAdapterPosition(), holder.getItemId());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(MFilterViewHolder holder, int position) {
        // Looks up the item in the backing list by position and delegates all styling to the
        // subclass.
        onBindDefaultViewHolder(holder, getDatas().get(position), position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Returns the live list. Editing it directly skips the notify calls that addAll and cleanDates
     * make.
     */
    public final List<T> getDatas() {
        return datas;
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

    /**
     * 基础样式的UI绑定
     * <p>
     * 此处统一设置了选中和未选中 , 不同处的UI不允许改变
     *
     * @param holder
     * @param item
     */
    protected abstract void onBindDefaultViewHolder(MFilterViewHolder holder, final T item, int position);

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


    /**
     * 设置当前选择位置
     *
     * @param pos
     */
    public abstract void setCheckPos(int pos);


    /**是否展开中*/
    public void setHaveExpand(boolean haveExpand) {
        this.haveExpand = haveExpand;
        notifyDataSetChanged();
    }

    public void addAll(List<T> items) {
        if (items != null) {
            // 新条目插入到原有数据之后
            int start = datas.size();
            datas.addAll(items);
            notifyItemRangeInserted(start, items.size());
        }
    }

    /**
     * 清除缓存数据
     */
    public void cleanDates() {
        // After clearing, a full refresh is needed because all rows disappear at once.
        datas.clear();
        notifyDataSetChanged();
    }


    /**
     * 条目点击自定义接口
     */
    public interface OnItemClickListener {
        /**
         * position is the adapter position at click time, and id is the holder's item id.
         */
        void onItemClick(int position, long id);
    }

}
