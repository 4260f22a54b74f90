/*
 * ListView adapter for ItemFilterEntity focus-filter options, built on BaseFilterAdapter with
 * expansion off, so all items count. Each row's text colour and background drawable follow the
 * entity's check flag. setCheckPos records the chosen entity as the last checked one and redraws
 * the list.
 */
package com.roger.rogersesiment.activity.home.filter;

import android.content.Context;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.home.entitiy.ItemFilterEntity;

import java.util.List;

/**
 * 关注筛选实时适配器
 *
 */
public class AdapterFilterPriFocus extends BaseFilterAdapter<ItemFilterEntity> {

    private final static String TAG = "关注筛选适配器";


    public AdapterFilterPriFocus(Context context, List<ItemFilterEntity> datas) {
        super(context, datas);
    }

    /**
     * Left empty because the base getView calls only the entity overload of onBindData.
     */
    @Override
    public void onBindData(int pos, MViewHolder holder) {

    }

    /**
     * 基础样式的UI绑定
     *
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
            // Unchecked text uses the text_default_color resource rather than the base
            // getColorUnCheck value.
            holder.tvName.setTextColor(mContext.getResources().getColor(R.color.text_default_color));
            holder.ll_all.setBackgroundResource(R.drawable.filteruncheck);
        }
        holder.tvName.setText(entity.getName());
    }

    /**
     * 设置当前选择位置
     * @param pos
     */
    @Override
    public void setCheckPos(int pos) {
        // Only the chosen entity is set to checked, and the list passed in is the one changed.
        // Flags on earlier picks stay as they were.
        ItemFilterEntity checkEntity = getDatas().get(pos);
        checkEntity.setCheck(true);
        setCheckEntity(checkEntity);
        notifyDataSetChanged();
    }

}
