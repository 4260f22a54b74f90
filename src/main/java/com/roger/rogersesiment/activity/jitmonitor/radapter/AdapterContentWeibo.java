/*
 * Binds microblog posts into RecyclerView rows built from adapter_topic_weibo. Each row shows the
 * blogger name, content and publish day, and for a repost also the original author and text.
 * onBindDefaultViewHolder greys the content when the post's id text appears in the "ReadyorNo"
 * cache string. It passes the content through ReplaceUtil.replaceAll before display, and it
 * forwards clicks on the operation area to the listener set by setOnItemImageViewClick.
 * MViewHolder caches the views that the bind step fills.
 */
package com.roger.rogersesiment.activity.jitmonitor.radapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.jitmonitor.entity.ResJitTopicWeiBoEntity;
import com.roger.rogersesiment.base.BaseRecyclerAdapter;
import com.roger.rogersesiment.common.DateHelper;
import com.roger.rogersesiment.common.ReplaceUtil;
import com.roger.rogersesiment.common.StringUtil;
import com.roger.rogersesiment.listener.OnItemOpClick;
import com.roger.rogersesiment.mrsun.util.MrsunAppCacheUtils;

public class AdapterContentWeibo extends BaseRecyclerAdapter<ResJitTopicWeiBoEntity> {
    /**
     * Stays null until setOnItemImageViewClick is called, and clicks are ignored while it is null.
     */
    private OnItemOpClick listener;

    public AdapterContentWeibo(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new MViewHolder(mInflater.inflate(R.layout.adapter_topic_weibo, null));
    }

    @Override
    protected void onBindDefaultViewHolder(final RecyclerView.ViewHolder holder, final ResJitTopicWeiBoEntity bean, final int position) {
        MViewHolder mHolder = (MViewHolder) holder;
        // The colour is reset because holders are reused; a recycled row must not keep the grey of
        // an earlier read post.
        mHolder.content.setTextColor(Color.rgb(0, 0, 0));
        if (MrsunAppCacheUtils.get(mContext).getAsString("ReadyorNo") != null) {
            // The id's decimal text is searched directly in the cached string.
            if (MrsunAppCacheUtils.get(mContext).getAsString("ReadyorNo").contains(bean.getId() + "")) {
                mHolder.content.setTextColor(Color.rgb(98, 113, 114));
            } else {
                mHolder.content.setTextColor(Color.rgb(0, 0, 0));

            }
        }
        mHolder.bloggerName.setText(bean.getBlogerName());
        mHolder.content.setText(ReplaceUtil.replaceAll(bean.getContent()));
        mHolder.date.setText(DateHelper.timestamp2strDay(bean.getPublishTime()));
        // Storing the holder lets the handler read the adapter position when the click happens
        // rather than when the row was bound.
        mHolder.adaWeiboOpImage.setTag(mHolder);
        mHolder.adaWeiboOpImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MViewHolder holder = (MViewHolder) v.getTag();
                if (listener != null) {
                    listener.onClick(v, holder.getAdapterPosition(), holder.getItemId());
                }
            }
        });
        // The repost block is hidden first, so a recycled row that showed a repost does not keep
        // it for a post without one.
        mHolder.originalLayout.setVisibility(View.GONE);
        if (!StringUtil.isNull(bean.getOriginalBlogerName())) {
            mHolder.originalLayout.setVisibility(View.VISIBLE);
            // The original author is wrapped in a font tag coloured #b69e63 and followed by " : "
            // and the original content. The whole string is parsed as HTML, so markup in the
            // original content is rendered too. Example: author "A" and content "hi" give "<font
            // color='#b69e63'>A</font> : hi".
            String w1OriName = "<font color='#b69e63'>" +  bean.getOriginalBlogerName() + "</font>";
            mHolder.originalContent.setText(Html.fromHtml(w1OriName + " : " + bean.getOriginalContent()));
        }
    }

    public void setOnItemImageViewClick(OnItemOpClick listener) {
        this.listener = listener;
    }

    /**
     * Caches the six child views of adapter_topic_weibo once per holder, so binding does not
     * repeat the lookups.
     */
    private class MViewHolder extends RecyclerView.ViewHolder {
        TextView bloggerName;
        RelativeLayout adaWeiboOpImage;
        TextView date;
        TextView content;
        LinearLayout originalLayout;
        TextView originalContent;

        MViewHolder(View itemView) {
            super(itemView);
            bloggerName = itemView.findViewById(R.id.adapter_topic_weibo_user);
            adaWeiboOpImage = itemView.findViewById(R.id.ada_jit_weibo_opImage);
            date = itemView.findViewById(R.id.adapter_topic_weibo_date);
            content = itemView.findViewById(R.id.adapter_topic_weibo_content);
            originalLayout = itemView.findViewById(R.id.adapter_topic_weibo_original_layout);
            originalContent = itemView.findViewById(R.id.adapter_topic_weibo_original_content);
        }
    }
}
