/*
 * Binds order-notice entities into the rows of a RecyclerView list. The base adapter holds the
 * items and calls onCreateDefaultViewHolder and onBindDefaultViewHolder, which inflate the
 * adapter_mine_msg row and fill in its title, send time and status label. The status integer
 * chooses both the label text and its colour.
 */
package com.roger.rogersesiment.activity.mine.ordernotify;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.base.BaseRecyclerAdapter;
import com.roger.rogersesiment.common.DateHelper;
import com.roger.rogersesiment.common.StringUtil;

public class AdapterOrderNotify extends BaseRecyclerAdapter<ResOrderNotifyEntity> {

    public AdapterOrderNotify(Context mContext) {
        super(mContext);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with a null parent, so the root layout parameters written in the row
        // XML are not applied against the RecyclerView.
        return new FocusViewHolder(mInflater.inflate(R.layout.adapter_mine_msg, null));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, ResOrderNotifyEntity bean, int position) {
        FocusViewHolder mHolder = (FocusViewHolder) holder;
        mHolder.adaTitle.setText(bean.getTitle());
        // The send time is formatted through DateHelper.timestamp2str only when StringUtil.isNull
        // reports that it is present.
        if (!StringUtil.isNull(bean.getSendTime())) {
            mHolder.adaDate.setText(DateHelper.timestamp2str(bean.getSendTime()));
        }
        // Status 0 is shown in red and status 4 in black. Statuses 1, 2 and 3 share a light grey
        // with 0xDA on each of red, green and blue.
        switch (bean.getStatus()) {
            case 0:
                mHolder.tv_status.setText("未接收");
                mHolder.tv_status.setTextColor(Color.RED);
                break;
            case 1:
                mHolder.tv_status.setText("已接收");
                mHolder.tv_status.setTextColor(Color.rgb(0xda, 0xda, 0xda));
                break;
            case 2:
                mHolder.tv_status.setText("已过期");
                mHolder.tv_status.setTextColor(Color.rgb(0xda, 0xda, 0xda));
                break;
            case 3:
                mHolder.tv_status.setText("落实中");
                mHolder.tv_status.setTextColor(Color.rgb(0xda, 0xda, 0xda));
                break;
            case 4:
                mHolder.tv_status.setText("已落实");
                mHolder.tv_status.setTextColor(Color.BLACK);
                break;
        }

    }

    /**
     * Holds the three TextViews of one row, so each bind reuses them instead of repeating the
     * findViewById lookups.
     */
    private class FocusViewHolder extends RecyclerView.ViewHolder {
        TextView adaTitle;
        TextView adaDate;
        TextView tv_status;

        FocusViewHolder(View itemView) {
            super(itemView);
            adaTitle = (TextView) itemView.findViewById(R.id.ada_mine_msg_title);
            adaDate = (TextView) itemView.findViewById(R.id.ada_mine_msg_date);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
        }
    }

}
