/*
 * Shows topic tabs whose text is each ResPublicTopicEntity's task name, colored green_5abb54 when
 * the entity reports isCheck and in the view's original colors otherwise.
 */
package com.roger.rogersesiment.activity.publicsubmit.radapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.publicsubmit.entity.ResPublicTopicEntity;
import com.roger.rogersesiment.base.BaseRecyclerAdapter;

public class AdapterPublicSubmitTopic
        extends BaseRecyclerAdapter<ResPublicTopicEntity> {


    public AdapterPublicSubmitTopic(Context context) {
        super(context);
    }


    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        return new MViewHolder(mInflater.inflate(R.layout.adapter_jit_tab, null));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, ResPublicTopicEntity bean, int position) {
        MViewHolder mHodler = (MViewHolder) holder;
        String tTitle = bean.getTaskName();
        mHodler.tabName.setText(tTitle);
        // Setting a color in both branches keeps a recycled tab from keeping the green of an
        // earlier checked item.
        if (bean.isCheck()) {
            mHodler.tabName.setTextColor(getResource().getColor(R.color.green_5abb54));
        } else {
            mHodler.tabName.setTextColor(mHodler.defaultColors);
        }
    }


    private class MViewHolder extends RecyclerView.ViewHolder {

        TextView tabName;
        ColorStateList defaultColors;

        MViewHolder(View itemView) {
            super(itemView);
            tabName = (TextView) itemView.findViewById(R.id.ada_jit_tab_name);
            // Reads the TextView's text colors once when the holder is created, before any binding
            // changes them. This lets onBindDefaultViewHolder restore the layout's colors on a
            // recycled holder that was last shown as checked.
            defaultColors = tabName.getTextColors();
        }

    }


}
