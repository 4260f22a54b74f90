/*
 * Shows simple-news entries in a RecyclerView through the project's BaseRecyclerAdapter, which
 * supplies mInflater and calls the two hooks here to create each row and fill it with the title,
 * creator name and formatted creation date.
 */
package com.roger.rogersesiment.activity.mine.simplenews;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.mine.simplenews.entity.SimpleNewsEntity;
import com.roger.rogersesiment.base.BaseRecyclerAdapter;
import com.roger.rogersesiment.common.DateHelper;

public class AdapterSimpleNews extends BaseRecyclerAdapter<SimpleNewsEntity> {

    public AdapterSimpleNews(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout_ attributes on the row root are not applied.
        return new MViewHolder(mInflater.inflate(R.layout.adapter_simple_news,null));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, SimpleNewsEntity bean, int position) {
        // Holders always come from onCreateDefaultViewHolder, so the cast holds.
        MViewHolder mHolder= (MViewHolder) holder;
        mHolder.title.setText(bean.getName());
        mHolder.creatorName.setText(bean.getCreatorName());
        mHolder.createTime.setText(DateHelper.timeFormatYMd(bean.getCreateTime()));
    }

    private class MViewHolder extends RecyclerView.ViewHolder{
        TextView title,creatorName,createTime,summary;
        /**
         * Looks up the three text views that the bind step fills.
         */
        MViewHolder(View itemView) {
            super(itemView);
            title= (TextView) itemView.findViewById(R.id.adapter_sn_title);
            creatorName= (TextView) itemView.findViewById(R.id.adapter_sn_creatorName);
            createTime= (TextView) itemView.findViewById(R.id.adapter_sn_createTime);
        }
    }
}
