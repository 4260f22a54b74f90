/*
 * RecyclerView adapter that lists ResPublicTopicEntity topics for filtering and shows each topic's
 * task name as the row title. Binding sets the title colour and background drawable from the
 * entity's check flag. setCheckPos marks one topic as checked, records it as the last checked
 * entity and refreshes the list.
 */
package com.roger.rogersesiment.activity.home.filter;

import android.content.Context;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.publicsubmit.entity.ResPublicTopicEntity;

/**
 * 舆情报送 专题id 筛选   单选 多层级
 */
public class AdaRecFilterPublicSubmitTopic extends BaseFilterRecyclerAdapter<ResPublicTopicEntity> {

    private static final String TAG = "筛选舆情报送ada";

    public AdaRecFilterPublicSubmitTopic(Context context) {
        super(context, false);
    }

    @Override
    protected void onBindDefaultViewHolder(MFilterViewHolder holder, ResPublicTopicEntity item, int position) {
        if (item.isCheck()) {
            holder.title.setTextColor(getColorCheck());
            holder.ll_all.setBackgroundResource(R.drawable.filtercheck);
        } else {
            holder.title.setTextColor(mContext.getResources().getColor(R.color.text_default_color));
            holder.ll_all.setBackgroundResource(R.drawable.filteruncheck);
        }
        // The title comes from getTaskName, not from a name field.
        holder.title.setText(item.getTaskName());
    }

    /**
     * 设置当前选择位置
     *
     * @param pos
     */
    @Override
    public void setCheckPos(int pos) {
        // Only the chosen topic's flag is set to true. Resetting earlier choices is left to the
        // caller.
        ResPublicTopicEntity checkEntity = getDatas().get(pos);
        checkEntity.setCheck(true);
        setCheckEntity(checkEntity);
        notifyDataSetChanged();
    }

}
