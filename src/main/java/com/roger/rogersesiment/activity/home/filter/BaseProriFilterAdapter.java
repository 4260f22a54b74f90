/*
 * Supplies a ListView-style BaseAdapter of filter options over a caller-supplied list, with
 * subclasses binding each row and tracking the checked position. getView inflates a row once and
 * keeps its views in an MViewHolder stored as the view's tag. It then hands the element at that
 * position to the bean overload of onBindData. getCount limits the rows to six while hasExpand is
 * true, and setHasExpand switches that limit and redraws.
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

/**
 * 公共筛选适配器
 */

//<T> 是实体类
public abstract class BaseProriFilterAdapter<T> extends BaseAdapter {
    private static final String TAG = "BaseFilterAdapter";
    public Context mContext;
    //筛选栏展开状态
    private boolean hasExpand;
    //数据源
    private List<T> datas;
    //转化
    private LayoutInflater mInflater;
    //筛选条件
    private T checkEntity;

    public BaseProriFilterAdapter(Context context, List<T> list) {
        // Starts without the six-row limit.
        this(context, list, false);
    }

    public BaseProriFilterAdapter(Context context, List<T> list, boolean haveExpand) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        // The caller's list is kept by reference, so later edits to it appear after
        // notifyDataSetChanged.
        datas = list;
        this.hasExpand = haveExpand;
    }

    @Override
    public int getCount() {
        // A null list yields 0 rows; with 8 elements the result is 6 when hasExpand is true and 8
        // when it is false.
        int i = 0;
        if (hasExpand) {
            //集合不为空
            if (datas != null) {
                //判断集合里面的大小，如果大于等于6，条目就等于6
                i = datas.size() >= 6 ? 6 : datas.size();
            }

        } else {
            //集合不为空，集合的大小就等于条目的个数
            if (datas != null) {
                i = datas.size();
            }
        }
        return i;
    }

    @Override
    public Object getItem(int position) {
        return datas == null ? null : datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are simply positions, so an element's id changes when the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MViewHolder holder;
        // A recycled row already carries its holder in its tag, so findViewById runs only for
        // newly inflated rows.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_filter, null);
            holder = new MViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.item_filter_name);
            holder.ll_all = (LinearLayout) convertView.findViewById(R.id.ll_all);
            convertView.setTag(holder);
        } else {
            holder = (MViewHolder) convertView.getTag();
        }
        // datas is not null-checked here because getCount returns 0 for a null list, so no row is
        // requested then.
        onBindData(datas.get(position), holder);

        return convertView;
    }


    /**
     * 让子类实现不同的加载
     *
     * @param position
     * @param holder
     */
    public abstract void onBindData(int position, MViewHolder holder);

    /**
     * getView calls only this overload; the int overload above is never called by this class.
     */
    public abstract void onBindData(T bean, MViewHolder holder);//虚拟方法给子类实现重写的方法

    public abstract void setCheckPos(int pos);//虚拟方法给子类实现重写的方法

    public List<T> getDatas() {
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

    public void setHasExpand(boolean hasExpand) {
        this.hasExpand = hasExpand;
        notifyDataSetChanged();
    }

    static class MViewHolder {
        TextView tvName;
        LinearLayout ll_all;
    }
}
