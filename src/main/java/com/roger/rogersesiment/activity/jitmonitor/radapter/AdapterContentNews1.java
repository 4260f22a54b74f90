/*
 * Binds keyword-tagged news items into RecyclerView rows and also handles grouped items. Each
 * title is passed through KeywordsUtil.highlightRed with the ROGER_TAG_KEYWORDS tag pair and
 * rendered as HTML. Items whose id is in the "ReadyorNo" cache string are greyed. When an item's
 * total is above one, the row shows a "more" area with the count and swaps in a second operation
 * area. Clicking "more" calls the OnMoreListenter, and either operation area calls the
 * OnItemOpClick listener. The more listener is called with no null check, so setOnMoreListenter
 * must run before a grouped row is clicked.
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
import com.roger.rogersesiment.common.DateHelper;
import com.roger.rogersesiment.listener.OnItemOpClick;
import com.roger.rogersesiment.listener.OnMoreListenter;
import com.roger.rogersesiment.mrsun.util.KeywordsUtil;
import com.roger.rogersesiment.mrsun.util.MrsunAppCacheUtils;

public class AdapterContentNews1 extends BaseRecyclerAdapter<ResJitTopicNewsEntity1.Data> {
    private OnItemOpClick listener;
    /**
     * Called from the "more" area of grouped rows. It is package-private and assigned through
     * setOnMoreListenter.
     */
    OnMoreListenter onMoreListenter;

    public AdapterContentNews1(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new MViewHolder(mInflater.inflate(R.layout.adapter_common_recycler1, null));
    }

    @Override
    protected void onBindDefaultViewHolder(final RecyclerView.ViewHolder holder, final ResJitTopicNewsEntity1.Data bean, final int position) {
        MViewHolder mHolder = (MViewHolder) holder;
        String tTitle = bean.getTitle();
        // The colour is reset to black because holders are reused. Otherwise a recycled row could
        // keep the grey of a previously read item.
        mHolder.adaFocusTitle.setTextColor(Color.rgb(0, 0, 0));
        if (MrsunAppCacheUtils.get(mContext).getAsString("ReadyorNo") != null) {
            // The trailing comma lets the last stored id match. Example: ",3,42" becomes ",3,42,",
            // which contains ",42," but not ",4,".
            if ((MrsunAppCacheUtils.get(mContext).getAsString("ReadyorNo") + ",").contains("," + bean.getId() + ",")) {
                mHolder.adaFocusTitle.setTextColor(Color.rgb(98, 113, 114));
            } else {
                mHolder.adaFocusTitle.setTextColor(Color.rgb(0, 0, 0));

            }
        }
        // If highlighting or HTML parsing throws, the plain title is shown instead.
        try {
            String text = KeywordsUtil.highlightRed(tTitle,
                    new String[]{"<ROGER_TAG_KEYWORDS>","</ROGER_TAG_KEYWORDS>"});
            Spanned txt = Html.fromHtml(text);
            mHolder.adaFocusTitle.setText(txt);
        } catch (Exception e) {
            mHolder.adaFocusTitle.setText(tTitle);
        }
        mHolder.adaFocusWarnImage.setVisibility(View.GONE);
        // The date comes from the item's page time and is formatted by DateHelper.timestamp2str,
        // not by the day format that AdapterContentNews uses.
        String sdate = DateHelper.timestamp2str(bean.getPageTime());
        mHolder.adaFocusDate.setText(sdate);
        mHolder.adaFocusWebName.setText(bean.getWebsiteName());
        final long jitNum = bean.getTotal();
        // The total counts the items grouped under this one. Example: a total of 3 hides the first
        // operation area, shows the second, and shows the "more" area labelled "3". A total of 1
        // or 0 goes to the else branch and hides both extras.
        if (jitNum > 1) {
            mHolder.adaFocusOpImage.setVisibility(View.GONE);
            mHolder.adaFocusOpImage1.setVisibility(View.VISIBLE);
            mHolder.morelayout.setVisibility(View.VISIBLE);
            mHolder.moretextnum.setText(jitNum+"");
            mHolder.morelayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the bean and the position captured at bind time, so the position can
                    // be stale if rows have moved since binding.
                    onMoreListenter.onLoadMore(bean,position);
                }
            });
            // The holder is attached as the tag so the handler can read the adapter position when
            // the click happens.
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
            // Each of the three visibilities is set in both branches, so a recycled row does not
            // keep the layout of its previous item.
            mHolder.morelayout.setVisibility(View.GONE);
            mHolder.adaFocusOpImage.setVisibility(View.VISIBLE);
            mHolder.adaFocusOpImage1.setVisibility(View.GONE);
        }

        // This listener is attached on every bind, including binds where the area is hidden
        // because the item is grouped.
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

    private class MViewHolder extends RecyclerView.ViewHolder {
        TextView adaFocusTitle;
        TextView adaFocusWarnImage;
        TextView adaFocusDate;
        TextView adaFocusWebName;
        RelativeLayout adaFocusOpImage;
        RelativeLayout adaFocusOpImage1;
        LinearLayout morelayout;
        TextView moretextnum;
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
        }
    }
}
