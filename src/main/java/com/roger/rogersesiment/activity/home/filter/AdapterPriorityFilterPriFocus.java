/*
 * ListView-style adapter for ItemProriFilterEntity priority-focus options, built on
 * BaseProriFilterAdapter. Its entity overload of onBindData colours the name text and sets the
 * background drawable from the check flag. setCheckPos marks one entry as checked, records it with
 * setCheckEntity and refreshes the view.
 */
package com.roger.rogersesiment.activity.home.filter;

import android.content.Context;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.home.entitiy.ItemProriFilterEntity;

import java.util.List;

/**
 * 关注专用筛选实时
 */
public class AdapterPriorityFilterPriFocus extends BaseProriFilterAdapter<ItemProriFilterEntity> {

    private final static String TAG = "关注筛选适配器";

    public AdapterPriorityFilterPriFocus(Context context, List<ItemProriFilterEntity> datas) {
        super(context, datas);
    }

    /**
     * The position-based overload is left empty, so all visible binding happens in the entity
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
    public void onBindData(ItemProriFilterEntity entity, MViewHolder holder) {
        // Both branches set the text colour and the background together, so a reused row never
        // keeps the look of a previous item.
        if (entity.isCheck()) {
            holder.tvName.setTextColor(getColorCheck());
            holder.ll_all.setBackgroundResource(R.drawable.filtercheck);
        } else {
            holder.tvName.setTextColor(mContext.getResources().getColor(R.color.text_default_color));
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
        // Only the chosen entry's flag is set. Clearing flags on previously chosen entries is up
        // to the caller.
        ItemProriFilterEntity checkEntity = getDatas().get(pos);
        checkEntity.setCheck(true);
        setCheckEntity(checkEntity);
        notifyDataSetChanged();
    }

}
