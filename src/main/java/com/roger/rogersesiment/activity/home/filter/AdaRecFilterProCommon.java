/*
 * Single-choice RecyclerView adapter for ItemFilterEntity rows, built on
 * BaseFilterRecycler1Adapter. It signals the checked state with title colour alone and leaves the
 * row background as the layout sets it.
 */
package com.roger.rogersesiment.activity.home.filter;

import android.content.Context;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.home.entitiy.ItemFilterEntity;

/**
 * 优先关注通用筛选  （单选 基础的rec）
 */
public class AdaRecFilterProCommon extends BaseFilterRecycler1Adapter<ItemFilterEntity> {

    private static final String TAG = "筛选通用ada";


    public AdaRecFilterProCommon(Context context) {
        super(context, false);
    }


    @Override
    protected void onBindDefaultViewHolder(MFilterViewHolder holder, ItemFilterEntity item, int position) {
        // Only the title colour changes with the check flag. No background drawable is swapped
        // here.
        if (item.isCheck()) {
            holder.title.setTextColor(getColorCheck());
        } else {
            holder.title.setTextColor(mContext.getResources().getColor(R.color.text_default_color));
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
        // getDatas is the base adapter's ArrayList, so a pos outside 0..size-1 throws
        // IndexOutOfBoundsException. Entries checked earlier are not cleared here.
        ItemFilterEntity checkEntity = getDatas().get(pos);
        checkEntity.setCheck(true);
        setCheckEntity(checkEntity);
        notifyDataSetChanged();
    }

}
