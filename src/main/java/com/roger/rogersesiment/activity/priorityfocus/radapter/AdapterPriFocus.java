/*
 * Binds priority-focus entries into a shared list row. Each row shows a title or author, the
 * website name, the publish date and a "more" button. Clicks on that button go to the listener set
 * with setOnItemImageViewClick, which receives the holder's current position when the click
 * happens. No listener is needed; without one, clicks do nothing.
 */
package com.roger.rogersesiment.activity.priorityfocus.radapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.priorityfocus.entity.ResPriFocusEntity;
import com.roger.rogersesiment.base.BaseRecyclerAdapter;
import com.roger.rogersesiment.common.DateHelper;
import com.roger.rogersesiment.listener.OnItemOpClick;

/**
 * 重点关注条目（收藏、搜索）：标题（微博显示作者）、站点、时间和更多按钮
 */
public class AdapterPriFocus extends BaseRecyclerAdapter<ResPriFocusEntity> {
    /**
     * Optional: stays null until set, and clicks are ignored while it is null.
     */
    private OnItemOpClick listener;

    public AdapterPriFocus(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        return new MViewHolder(mInflater.inflate(R.layout.adapter_common_recycler1, null));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, ResPriFocusEntity bean, int position) {
        MViewHolder mHolder = (MViewHolder) holder;
        // A non-empty author wins, so a weibo row shows its author and a news row, with an empty
        // author, shows its title. Example: author "X" with title "Y" shows "X".
        String title = TextUtils.isEmpty(bean.getAuthor()) ? bean.getTitle() : bean.getAuthor();
        // The text is parsed as HTML so embedded markup such as highlighting renders. A null
        // value, with no author and no title, becomes an empty string.
        mHolder.adaFocusTitle.setText(title == null ? "" : Html.fromHtml(title));
        // The shared layout's tip label is always hidden for this list.
        mHolder.adaFocusWarnImage.setVisibility(View.GONE);
        mHolder.adaFocusDate.setText(DateHelper.timestamp2strDay(bean.getPublishTime()));
        mHolder.adaFocusWebName.setText(bean.getWebsiteName());
        // 点击时再取位置，避免增删后位置过期
        mHolder.adaFocusOpImage.setTag(mHolder);
        // One listener per bind. It reads the holder from the view's tag instead of capturing the
        // position, so moves or removals after binding cannot leave a stale index.
        mHolder.adaFocusOpImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MViewHolder holder = (MViewHolder) v.getTag();
                if (listener != null) {
                    // The position is whatever the adapter reports when the click happens. Right
                    // after a removal it can be RecyclerView.NO_POSITION (-1), so the listener
                    // must allow for that.
                    listener.onClick(v, holder.getAdapterPosition(), holder.getItemId());
                }
            }
        });
    }

    public void setOnItemImageViewClick(OnItemOpClick listener) {
        this.listener = listener;
    }

    /**
     * Caches the row's views once, so binding does not repeat findViewById lookups.
     */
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
