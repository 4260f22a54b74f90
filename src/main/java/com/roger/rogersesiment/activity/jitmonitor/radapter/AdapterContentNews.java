/*
 * Binds news items into RecyclerView rows, filling in the title, publish day and site name, and
 * forwards clicks on each row's operation area. onCreateDefaultViewHolder inflates the shared row
 * layout and wraps it in MViewHolder, which caches the child views; onBindDefaultViewHolder then
 * fills those views for each item. A title is greyed when the item's id appears in the
 * comma-separated "ReadyorNo" string read from MrsunAppCacheUtils. The click callback comes from
 * setOnItemImageViewClick.
 */
package com.roger.rogersesiment.activity.jitmonitor.radapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.jitmonitor.entity.ResJitTopicNewsEntity;
import com.roger.rogersesiment.base.BaseRecyclerAdapter;
import com.roger.rogersesiment.common.DateHelper;
import com.roger.rogersesiment.listener.OnItemOpClick;
import com.roger.rogersesiment.mrsun.util.MrsunAppCacheUtils;

public class AdapterContentNews extends BaseRecyclerAdapter<ResJitTopicNewsEntity> {
    /**
     * Receives clicks on the operation area. It stays null until setOnItemImageViewClick is
     * called, and clicks are dropped until then.
     */
    private OnItemOpClick listener;

    public AdapterContentNews(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new MViewHolder(mInflater.inflate(R.layout.adapter_common_recycler1, null));
    }

    @Override
    protected void onBindDefaultViewHolder(final RecyclerView.ViewHolder holder, final ResJitTopicNewsEntity bean, final int position) {
        MViewHolder mHolder = (MViewHolder) holder;
        String tTitle = bean.getTitle();
        // The colour is reset to black first because holders are reused. Without the reset, a row
        // bound earlier as read would stay grey when the cache has no "ReadyorNo" entry.
        mHolder.adaFocusTitle.setTextColor(Color.rgb(0,0,0));
        if (MrsunAppCacheUtils.get(mContext).getAsString("ReadyorNo")!=null){
            // Appending a comma lets the last id match, and an id matches only when a comma
            // precedes it in the stored string. Example: ",7,15" becomes ",7,15,", which contains
            // ",15," but not ",1,".
            if ((MrsunAppCacheUtils.get(mContext).getAsString("ReadyorNo")+",").contains(","+bean.getId()+",")){
                mHolder.adaFocusTitle.setTextColor(Color.rgb(98,113,114));
            }else {
                mHolder.adaFocusTitle.setTextColor(Color.rgb(0,0,0));

            }
        }
        // The title may carry HTML markup. If parsing it or casting the result to Spannable
        // throws, the raw title text is shown instead.
        try {
            Spannable spanName = (Spannable) Html.fromHtml(tTitle);
            mHolder.adaFocusTitle.setText(spanName);
        } catch (Exception e) {
            mHolder.adaFocusTitle.setText(tTitle);
        }
        mHolder.adaFocusWarnImage.setVisibility(View.GONE);
        String sdate = DateHelper.timestamp2strDay(bean.getPublishTime());
        mHolder.adaFocusDate.setText(sdate);
        mHolder.adaFocusWebName.setText(bean.getWebsiteName());
        // The holder is stored on the view so that the click handler reports the row's adapter
        // position at click time, not the position from bind time.
        mHolder.adaFocusOpImage.setTag(mHolder);
        mHolder.adaFocusOpImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MViewHolder holder = (MViewHolder) v.getTag();
                if (listener != null){
                    listener.onClick(v , holder.getAdapterPosition() , holder.getItemId());
                }
            }
        });
    }

    public void setOnItemImageViewClick(OnItemOpClick listener){
        this.listener = listener;
    }

    private class MViewHolder extends RecyclerView.ViewHolder {
        TextView adaFocusTitle;
        TextView adaFocusWarnImage;
        TextView adaFocusDate;
        TextView adaFocusWebName;
        RelativeLayout adaFocusOpImage;

        MViewHolder(View itemView) {
            super(itemView);
            adaFocusTitle = itemView.findViewById(R.id.ada_common_title);
            adaFocusWarnImage = itemView.findViewById(R.id.ada_common_text_tip);
            adaFocusDate = itemView.findViewById(R.id.ada_common_date);
            adaFocusWebName = itemView.findViewById(R.id.ada_common_webName);
            adaFocusOpImage = itemView.findViewById(R.id.ada_focus_opImage);
        }
    }
}
