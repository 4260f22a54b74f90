/*
 * RecyclerView adapter for first-page items. Each row shows the title, site name, a start/end
 * range and how long the item has lasted. The title is greyed once its id appears in the cached
 * "ReadyorNo" string. Taps on the row's operation icon go to the OnItemOpClick set through
 * setOnItemImageViewClick, which the search activity uses to open its action popup.
 */
package com.roger.rogersesiment.activity.firstpublic.radapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.firstpublic.entity.ResContentFirstPublicEntity;
import com.roger.rogersesiment.base.BaseRecyclerAdapter;
import com.roger.rogersesiment.common.DateHelper;
import com.roger.rogersesiment.common.ReplaceUtil;
import com.roger.rogersesiment.listener.OnItemOpClick;
import com.roger.rogersesiment.mrsun.util.MrsunAppCacheUtils;

/**
 * 首页舆情适配器
 */
public class AdapterContentFirstPublic extends BaseRecyclerAdapter<ResContentFirstPublicEntity> {
    private OnItemOpClick listener;

    public AdapterContentFirstPublic(Context context) {
        super(context);
    }


    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        return new MViewHolder(mInflater.inflate(R.layout.adapter_first_submiss, null));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, ResContentFirstPublicEntity bean, int position) {

        MViewHolder mHolder = (MViewHolder) holder;

        // 已阅标记
        mHolder.adaFirstSubmissTitle.setTextColor(Color.rgb(0, 0, 0));
        // The title colour is reset to black first because holders are recycled; without the
        // reset, a row could keep the grey of a previously bound read item. The check is a
        // substring test on the cached string, so id 12 also counts as read when the string holds
        // 123.
        if (MrsunAppCacheUtils.get(mContext).getAsString("ReadyorNo") != null) {
            if (MrsunAppCacheUtils.get(mContext).getAsString("ReadyorNo").contains(bean.getId() + "")) {
                mHolder.adaFirstSubmissTitle.setTextColor(Color.rgb(98, 113, 114));
            } else {
                mHolder.adaFirstSubmissTitle.setTextColor(Color.rgb(0, 0, 0));
            }
        }


        mHolder.adaFirstSubmissTitle.setText(ReplaceUtil.replaceAll(bean.getTitle()));

        mHolder.adaFirstSubmissWebName.setText(bean.getSiteName());

        String durTime = bean.getSustainedTime();
        String startTime = bean.getStartTime();
        String endTime = bean.getEndTime();
        // An empty end time means the item is still live. Its duration runs from the sustained
        // time to now, and the end column shows 现在. A start on today's date shows only hour and
        // minute, while an older start adds month and day. With an end time, the duration stops at
        // that end, and both columns show month, day, hour and minute.
        if (TextUtils.isEmpty(endTime)) {
            //表示存活
            mHolder.adaFirstSubmissDuration.setText("持续：" + DateHelper.calculationDate(DateHelper.timestamp2str(durTime), DateHelper.dateFormat(System.currentTimeMillis())));
            String tmpStart = DateHelper.timeFormatYMd(startTime);
            String curDate = DateHelper.timeFormatYMd(DateHelper.dateFormat(System.currentTimeMillis()));
            if (tmpStart.equals(curDate)) {
                mHolder.adaFirstSubmissStartDate.setText(DateHelper.timeFormatHm(startTime));
                mHolder.adaFirstSubmissEndDate.setText("现在");
            } else {
                mHolder.adaFirstSubmissStartDate.setText(DateHelper.timeFormatMdHm(startTime));
                mHolder.adaFirstSubmissEndDate.setText("现在");
            }
        } else {
            //表示已失效
            mHolder.adaFirstSubmissDuration.setText("持续：" + DateHelper.calculationDate(DateHelper.timestamp2str(durTime), DateHelper.timestamp2str(endTime)));
            mHolder.adaFirstSubmissStartDate.setText(DateHelper.timeFormatMdHm(startTime));
            mHolder.adaFirstSubmissEndDate.setText(DateHelper.timeFormatMdHm(endTime));
        }

        // The holder is stored as the tag so the shared click code reads the holder's position at
        // tap time. The position from this bind would be stale after inserts or removals.
        mHolder.adaFirstSubmissopImage.setTag(mHolder);
        mHolder.adaFirstSubmissopImage.setOnClickListener(new View.OnClickListener() {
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

    /**
     * Caches the row's views once per inflated layout. adaFirstSubmissopImage is the tappable
     * operation area.
     */
    private class MViewHolder extends RecyclerView.ViewHolder {

        TextView adaFirstSubmissTitle;
        TextView adaFirstSubmissWebName, adaFirstSubmissStartDate, adaFirstSubmissEndDate, adaFirstSubmissDuration;
        RelativeLayout adaFirstSubmissopImage;

        MViewHolder(View itemView) {
            super(itemView);
            adaFirstSubmissTitle = (TextView) itemView.findViewById(R.id.ada_first_submiss_title);
            adaFirstSubmissWebName = (TextView) itemView.findViewById(R.id.ada_first_submiss_webName);
            adaFirstSubmissStartDate = (TextView) itemView.findViewById(R.id.ada_first_submiss_start_date);
            adaFirstSubmissEndDate = (TextView) itemView.findViewById(R.id.ada_first_submiss_end__date);
            adaFirstSubmissDuration = (TextView) itemView.findViewById(R.id.ada_first_submiss_duration);
            adaFirstSubmissopImage = (RelativeLayout) itemView.findViewById(R.id.ada_first_public_opImage);

        }
    }
}
