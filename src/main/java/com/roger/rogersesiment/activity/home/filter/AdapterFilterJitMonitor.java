/*
 * ListView adapter for ItemFilterEntity filter options, built on BaseFilterAdapter. Because it
 * uses the two-argument constructor, expansion is off and every item is shown. The base getView
 * calls the entity overload of onBindData, which colours the text and swaps the background by
 * check flag. setCheckPos marks one option as checked and refreshes.
 */
package com.roger.rogersesiment.activity.home.filter;

import android.content.Context;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.home.entitiy.ItemFilterEntity;

import java.util.List;

/**
 * 监测筛选实时适配器
 */
public class AdapterFilterJitMonitor extends BaseFilterAdapter<ItemFilterEntity> {

    private final static String TAG = "监测筛选适配器";

    public AdapterFilterJitMonitor(Context context, List<ItemFilterEntity> datas) {
        super(context, datas);
    }

    /**
     * The position-based overload is left empty because the base getView calls only the entity
     * overload.
     */
    @Override
    public void onBindData(int pos, MViewHolder holder) {
    }

    /**
     * 基础样式的UI绑定
     * <p>
     * 此处统一设置了选中和未选中 , 不同处的UI不允许改变
     *
     * @param entity
     * @param holder
     */
    @Override
    public void onBindData(ItemFilterEntity entity, MViewHolder holder) {
        if (entity.isCheck()) {
            holder.tvName.setTextColor(getColorCheck());
            holder.ll_all.setBackgroundResource(R.drawable.filtercheck);
        } else {
            // Unchecked rows use getColorUnCheck, whereas the similar adapters here use
            // text_default_color directly.
            holder.tvName.setTextColor(getColorUnCheck());
            holder.ll_all.setBackgroundResource(R.drawable.filteruncheck);
        }
        holder.tvName.setText(entity.getName());
    }

    /**
     * 设置当前选择位置
     *
     * @param pos
     */
    @Override
    public void setCheckPos(int pos) {
        // getDatas returns the list passed to the constructor. A null list or an out-of-range pos
        // makes this call throw.
        ItemFilterEntity checkEntity = getDatas().get(pos);
        checkEntity.setCheck(true);
        setCheckEntity(checkEntity);
        notifyDataSetChanged();
    }

}
