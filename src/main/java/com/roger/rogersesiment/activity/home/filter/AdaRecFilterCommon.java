/*
 * Adapter for a RecyclerView filter list of ItemFilterEntity rows. When a row is bound, its title
 * colour and background drawable follow the entity's check flag. setCheckPos marks one entry as
 * checked, stores it as the last checked entity and redraws the list.
 */
package com.roger.rogersesiment.activity.home.filter;

import android.content.Context;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.home.entitiy.ItemFilterEntity;

/**
 * 通用筛选  单选 多层级
 */
public class AdaRecFilterCommon extends BaseFilterRecyclerAdapter<ItemFilterEntity> {

    private static final String TAG = "筛选通用ada";

    public AdaRecFilterCommon(Context context) {
        super(context,false);
    }

    @Override
    protected void onBindDefaultViewHolder(MFilterViewHolder holder, ItemFilterEntity item, int position) {
        // The check-state branch sets both the text colour and the background, so a recycled row
        // never keeps the look of the row it showed before.
        if (item.isCheck()) {
            holder.title.setTextColor(getColorCheck());
            holder.ll_all.setBackgroundResource(R.drawable.filtercheck);
        } else {
            holder.title.setTextColor(mContext.getResources().getColor(R.color.text_default_color));
            holder.ll_all.setBackgroundResource(R.drawable.filteruncheck);
        }
        holder.title.setText(item.getName());
    }

    /**
     * 设置当前选择位置
     *
     * @param pos
     */
    @Override
    public void setCheckPos(int pos) {
        // Only the entry at pos is changed. Any entry checked earlier keeps its flag unless the
        // caller clears it.
        ItemFilterEntity checkEntity = getDatas().get(pos);
        checkEntity.setCheck(true);
        setCheckEntity(checkEntity);
        // A full refresh rebinds every visible row, so onBindDefaultViewHolder repaints each one
        // from its current flag.
        notifyDataSetChanged();
    }

}
