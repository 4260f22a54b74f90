/*
 * Base ListView adapter for filter options. It keeps the caller's list, inflates item_filter rows
 * and reuses them through a tag-stored MViewHolder. It hands each row to the subclass's entity
 * overload of onBindData. It also stores the last checked entity that subclasses set in
 * setCheckPos, and an expand flag that caps the visible count at six.
 */
package com.roger.rogersesiment.activity.home.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.roger.rogersesiment.activity.R;

import java.util.List;

public abstract class BaseFilterAdapter<T> extends BaseAdapter {

    private static final String TAG = "BaseFilterAdapter";


    public Context mContext;
    private LayoutInflater mInflater;

    private List<T> datas;
    //记录最后一次选中项
    private T checkEntity;
    //是否有展开功能
    private boolean hasExpand;

    /**
     * Without the flag, expansion is off and getCount reports the whole list.
     */
    public BaseFilterAdapter(Context context, List<T> datas) {
        this(context, datas, false);
    }

    public BaseFilterAdapter(Context context, List<T> datas, boolean hasExpand) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        // The caller's list is stored as a reference, so later changes to it appear after
        // notifyDataSetChanged.
        this.datas = datas;
        this.hasExpand = hasExpand;

    }


    @Override
    public int getCount() {
        int dataSize = 0;
        if (hasExpand) {
            if (datas != null) {
                // With expansion on, the count is capped at six: 10 items give 6 and 4 items give
                // 4. With it off, 10 items give 10. A null list gives 0 either way.
                dataSize = datas.size() >= 6 ? 6 : datas.size();
            }
        } else {
            dataSize = datas == null ? 0 : datas.size();
        }
        return dataSize;
    }

    @Override
    public Object getItem(int position) {
        // Returns null only when the list is null. A position past the end still throws.
        return datas == null ? null : datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item id is simply the position, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MViewHolder holder;
        if (convertView == null) {
            // A new row is inflated only when there is no recycled view. The holder is kept in the
            // view's tag so the findViewById lookups run once per row.
            convertView = mInflater.inflate(R.layout.item_filter, null);
            holder = new MViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.item_filter_name);
            holder.ll_all = (LinearLayout) convertView.findViewById(R.id.ll_all);
            convertView.setTag(holder);
        } else {
            holder = (MViewHolder) convertView.getTag();
        }

        // Only the entity overload is called here. The position overload is never invoked by this
        // class.
        onBindData(datas.get(position), holder);

        return convertView;
    }


    static class MViewHolder {
        LinearLayout ll_all;
        TextView tvName;
    }


    public List<T> getDatas() {
        return datas;
    }

    /**
     * Holds whatever setCheckEntity last received. Nothing here reads or changes the entity's
     * check flag.
     */
    public T getLastCheckEntity(){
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
     * 设置UI绑定
     * <p>
     * 自由发挥UI类
     *
     * @param pos
     * @param holder
     */
    public abstract void onBindData(int pos, MViewHolder holder);

    /**
     * 基础样式的UI绑定
     *
     * 此处统一设置了选中和未选中 , 不同处的UI不允许改变
     *
     * @param entity
     * @param holder
     */
    public abstract void onBindData(T entity, MViewHolder holder);

    /**
     * 设置当前选择位置
     * @param pos
     */
    public abstract void setCheckPos(int pos);






    /**设置最大数量显示*/
    /**是否展开中*/
    public void setHasExpand(boolean hasExpand) {
        // Refreshing right after the change makes getCount apply the new cap, for example growing
        // from 6 to all 10 rows.
        this.hasExpand = hasExpand;
        notifyDataSetChanged();
    }

}
