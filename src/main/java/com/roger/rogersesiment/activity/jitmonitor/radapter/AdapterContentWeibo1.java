/*
 * Binds weibo entries of type ResJitTopicNewsEntity1.Data into the shared adapter_common_recycler1
 * row. It shows the author line in addition to the title, page time and site name. The title is
 * passed through KeywordsUtil.highlightRed with the ROGER_TAG_KEYWORDS tag pair and rendered as
 * HTML. It is greyed when the item's id text appears in the "ReadyorNo" cache string. Grouped
 * items with a total above one get a "more" area that calls OnMoreListenter, while both operation
 * areas report to OnItemOpClick. setOnMoreListenter must be called before a grouped row is
 * clicked, since that call has no null check.
 */
package com.roger.rogersesiment.activity.jitmonitor.radapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.jitmonitor.entity.ResJitTopicNewsEntity1;
import com.roger.rogersesiment.base.BaseRecyclerAdapter;
import com.roger.rogersesiment.listener.OnItemOpClick;
import com.roger.rogersesiment.listener.OnMoreListenter;
import com.roger.rogersesiment.mrsun.util.KeywordsUtil;
import com.roger.rogersesiment.mrsun.util.MrsunAppCacheUtils;

public class AdapterContentWeibo1 extends BaseRecyclerAdapter<ResJitTopicNewsEntity1.Data> {
    private OnItemOpClick listener;
    /**
     * Called from the "more" area of grouped rows and assigned through setOnMoreListenter.
     */
    OnMoreListenter onMoreListenter;

    public AdapterContentWeibo1(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new MViewHolder(mInflater.inflate(R.layout.adapter_common_recycler1, null));
    }

    @Override
    protected void onBindDefaultViewHolder(final RecyclerView.ViewHolder holder, final ResJitTopicNewsEntity1.Data bean, final int position) {
        MViewHolder mHolder = (MViewHolder) holder;
        // The author view is made visible on every bind, so this adapter always shows it
        // regardless of the holder's previous state.
        mHolder.adacommonblogname.setVisibility(View.VISIBLE);
        String tTitle = bean.getTitle();
        // The colour is reset to black first, so a reused holder does not keep grey from an
        // earlier read item when the cache entry is missing.
        mHolder.adaFocusTitle.setTextColor(Color.rgb(0, 0, 0));
        if (MrsunAppCacheUtils.get(mContext).getAsString("ReadyorNo") != null) {
            // The id's decimal text is searched directly in the cached string.
            if (MrsunAppCacheUtils.get(mContext).getAsString("ReadyorNo").contains(bean.getId() + "")) {
                mHolder.adaFocusTitle.setTextColor(Color.rgb(98, 113, 114));
            } else {
                mHolder.adaFocusTitle.setTextColor(Color.rgb(0, 0, 0));

            }
        }
        // If keyword highlighting or HTML parsing throws, the plain title is shown instead.
        try {
            String text = KeywordsUtil.highlightRed(tTitle,
                    new String[]{"<ROGER_TAG_KEYWORDS>","</ROGER_TAG_KEYWORDS>"});
            Spanned txt = Html.fromHtml(text);
            mHolder.adaFocusTitle.setText(txt);
        } catch (Exception e) {
            mHolder.adaFocusTitle.setText(tTitle);
        }
        mHolder.adacommonblogname.setText(bean.getAuthor());
        mHolder.adaFocusWarnImage.setVisibility(View.GONE);
        // The page time is shown exactly as the item holds it, with no DateHelper formatting.
        String sdate = bean.getPageTime();
        mHolder.adaFocusDate.setText(sdate);
        mHolder.adaFocusWebName.setText(bean.getWebsiteName());
        final long jitNum = bean.getTotal();
        // Example: a total of 5 hides the first operation area, shows the second, and shows the
        // "more" area with "5". A total of 1 or less hides the "more" area and the second
        // operation area.
        if (jitNum > 1) {
            mHolder.adaFocusOpImage.setVisibility(View.GONE);
            mHolder.adaFocusOpImage1.setVisibility(View.VISIBLE);
            mHolder.morelayout.setVisibility(View.VISIBLE);
            mHolder.moretextnum.setText(jitNum + "");
            mHolder.morelayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the bean and the position captured at bind time. It runs with no null
                    // check, so the more listener must already be set.
                    onMoreListenter.onLoadMore(bean, position);
                }
            });
            // The holder is attached as the tag so the handler reports the adapter position at
            // click time.
            mHolder.adaFocusOpImage1.setTag(mHolder);
            mHolder.adaFocusOpImage1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MViewHolder holder = (MViewHolder) v.getTag();
                    if (listener != null) {
                        listener.onClick(v, holder.getAdapterPosition(), holder.getItemId());
                    }
                }
            });
        } else {
            // Visibilities are set in both branches, so a recycled row never keeps the grouped
            // layout of its previous item.
            mHolder.morelayout.setVisibility(View.GONE);
            mHolder.adaFocusOpImage.setVisibility(View.VISIBLE);
            mHolder.adaFocusOpImage1.setVisibility(View.GONE);
        }

        // This listener is attached on every bind, even when the area is hidden for grouped items.
        mHolder.adaFocusOpImage.setTag(mHolder);
        mHolder.adaFocusOpImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MViewHolder holder = (MViewHolder) v.getTag();
                if (listener != null) {
                    listener.onClick(v, holder.getAdapterPosition(), holder.getItemId());
                }
            }
        });
    }

    public void setOnItemImageViewClick(OnItemOpClick listener) {
        this.listener = listener;
    }
    public void setOnMoreListenter(OnMoreListenter onMoreListenter) {
        this.onMoreListenter = onMoreListenter;
    }

    /**
     * Holds the same views as the news row plus the author line from ada_common_blogname.
     */
    private class MViewHolder extends RecyclerView.ViewHolder {
        TextView adaFocusTitle;
        TextView adaFocusWarnImage;
        TextView adaFocusDate;
        TextView adaFocusWebName;
        RelativeLayout adaFocusOpImage;
        RelativeLayout adaFocusOpImage1;
        LinearLayout morelayout;
        TextView moretextnum;
        TextView adacommonblogname;

        MViewHolder(View itemView) {
            super(itemView);
            adaFocusTitle = itemView.findViewById(R.id.ada_common_title);
            adaFocusWarnImage = itemView.findViewById(R.id.ada_common_text_tip);
            adaFocusDate = itemView.findViewById(R.id.ada_common_date);
            adaFocusWebName = itemView.findViewById(R.id.ada_common_webName);
            adaFocusOpImage = itemView.findViewById(R.id.ada_focus_opImage);
            adaFocusOpImage1 = itemView.findViewById(R.id.ada_focus_opImage1);
            morelayout = itemView.findViewById(R.id.morelayout);
            moretextnum = itemView.findViewById(R.id.moretextnum);
            adacommonblogname = itemView.findViewById(R.id.ada_common_blogname);
        }
    }
}
