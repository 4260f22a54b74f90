/*
 * Base RecyclerView adapter that owns the item list and routes every change through the matching
 * notify call, so views animate only the rows touched. Subclasses build and bind views through the
 * two abstract hooks. onCreateViewHolder attaches one click listener per holder that reports the
 * row's current position. All changes should go through these methods; editing the list returned
 * by getItems skips notification.
 */
package com.roger.rogersesiment.base;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 适配器基类：持有数据列表，提供增删改方法和条目点击回调。
 * 子类只需创建和绑定 ViewHolder。
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    protected LayoutInflater mInflater;
    /**
     * Final and owned by the adapter; contents change only through the methods below.
     */
    private final List<T> mItems = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public BaseRecyclerAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * The type argument is whatever getItemViewType returns for the row.
     */
    protected abstract RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type);

    /**
     * Called with the item already looked up for the position.
     */
    protected abstract void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, T item, int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder holder = onCreateDefaultViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, not bind time, so the position stays correct after rows
                // above are inserted or removed.
                int position = holder.getAdapterPosition();
                // NO_POSITION appears when the row has been removed or a layout is pending; the
                // click is dropped then.
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    // The id argument is RecyclerView.NO_ID unless the adapter uses stable ids.
                    onItemClickListener.onItemClick(position, holder.getItemId());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Unchecked get; RecyclerView only binds positions below getItemCount.
        onBindDefaultViewHolder(holder, mItems.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Same value as getItemCount, under another name.
     */
    public int getCount() {
        return mItems.size();
    }

    /**
     * Returns the live list, not a copy; changes made through it are not notified.
     */
    public List<T> getItems() {
        return mItems;
    }

    /**
     * 越界时返回 null
     */
    public T getItem(int position) {
        // Range check means -1 from a failed lookup also gives null.
        if (position < 0 || position >= mItems.size()) {
            return null;
        }
        return mItems.get(position);
    }

    /**
     * 接收原始类型的 List：基类页面把解析出的实体列表直接交给 BaseRecyclerAdapter&lt;T&gt;
     */
    @SuppressWarnings("unchecked")
    public void addAll(List items) {
        // Nothing is notified for a null or empty list.
        if (items == null || items.isEmpty()) {
            return;
        }
        // The old size is the first new position, e.g. 10 items plus 5 gives inserted range 10 to
        // 14.
        int start = mItems.size();
        mItems.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    public void addItem(T item) {
        // Notifies the last index, which is where add put the item.
        mItems.add(item);
        notifyItemInserted(mItems.size() - 1);
    }

    public void addItem(int position, T item) {
        // Throws IndexOutOfBoundsException for a position outside 0..size.
        mItems.add(position, item);
        notifyItemInserted(position);
    }

    public void removeItem(int position) {
        if (position < 0 || position >= mItems.size()) {
            return;
        }
        mItems.remove(position);
        notifyItemRemoved(position);
    }

    public void removeItem(T item) {
        // indexOf uses equals; an item not found gives -1, which the range check turns into a
        // no-op. Only the first equal item is removed.
        removeItem(mItems.indexOf(item));
    }

    /**
     * 数据对象已在外部修改，重绘该位置
     */
    public void updateItem(int position) {
        // Not range-checked.
        notifyItemChanged(position);
    }

    public void clear() {
        mItems.clear();
        // Full refresh, since there is no range to report after clearing.
        notifyDataSetChanged();
    }

    /**
     * 清空并刷新（同 clear）
     */
    public void cleanDates() {
        clear();
    }

    public Resources getResource() {
        return mContext.getResources();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The type parameter is not used by the callback's method.
     */
    public interface OnItemClickListener<T> {
        void onItemClick(int position, long itemId);
    }
}
