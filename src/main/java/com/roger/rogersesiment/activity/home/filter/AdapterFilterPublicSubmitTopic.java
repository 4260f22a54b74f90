/*
 * ListView adapter that lists ResPublicTopicEntity topics by task name. It passes true for
 * expansion, so the base getCount shows at most six topics until setHasExpand(false) is called.
 * Only the text colour reflects the check flag.
 */
package com.roger.rogersesiment.activity.home.filter;

import android.content.Context;

import com.roger.rogersesiment.activity.publicsubmit.entity.ResPublicTopicEntity;

import java.util.List;

/**
 * 舆情报送 专题  选择 适配器
 */
public class AdapterFilterPublicSubmitTopic extends BaseFilterAdapter<ResPublicTopicEntity> {

    private final static String TAG = "舆情报送 专题 筛选适配器";

    public AdapterFilterPublicSubmitTopic(Context context, List<ResPublicTopicEntity> datas) {
        super(context, datas, true);
    }

    @Override
    public void onBindData(int pos, MViewHolder holder) {

    }

    @Override
    public void onBindData(ResPublicTopicEntity entity, MViewHolder holder) {
        // Checked and unchecked rows both use the base colour getters, and the background is not
        // changed.
        if (entity.isCheck()) {
            holder.tvName.setTextColor(getColorCheck());
        } else {
            holder.tvName.setTextColor(getColorUnCheck());
        }
        holder.tvName.setText(entity.getTaskName());
    }

    /**
     * 设置当前选择位置
     *
     * @param pos
     */
    @Override
    public void setCheckPos(int pos) {
        // pos indexes the full list, not only the first six shown. An index of 6 or more still
        // works if the list is that long.
        ResPublicTopicEntity checkEntity = getDatas().get(pos);
        checkEntity.setCheck(true);
        setCheckEntity(checkEntity);
        notifyDataSetChanged();
    }

}
