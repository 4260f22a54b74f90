/*
 * Fills rows for assignment and notice items. Each row gets a status icon chosen from the type and
 * status pair, a receive-status label, a title prefixed with a coloured tag, the content, the
 * sender unit, the creation time and a time limit. Rows with classify 1 carry the [交办] tag and
 * show the limit fields; all others get [通报] and hide them.
 */
package com.roger.rogersesiment.mrsun.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.base.BaseRecyclerAdapter;
import com.roger.rogersesiment.mrsun.model.AssInfo;
import com.roger.rogersesiment.mrsun.util.RogerUtils;

/**
 * BaseRecyclerAdapter supplies the inflater and calls the two bind hooks below for each row.
 */
public class AsSignMainAdapter extends BaseRecyclerAdapter<AssInfo.ResultBean> {

    public AsSignMainAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        return new MViewHolder(mInflater.inflate(R.layout.item_assign, null));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, AssInfo.ResultBean info, int position) {
        MViewHolder mHolder = (MViewHolder) holder;

        // Type "1" maps statuses 2, 4 and 3 to their own icons and everything else to u637.
        if (info.getType().equals("1")) {
            if (info.getStatus() == 2) {
                mHolder.iv_status.setBackgroundResource(R.mipmap.u655);
            } else if (info.getStatus() == 4) {
                mHolder.iv_status.setBackgroundResource(R.drawable.u777);
            } else if (info.getStatus() == 3) {
                mHolder.iv_status.setBackgroundResource(R.mipmap.u646);
            } else
                mHolder.iv_status.setBackgroundResource(R.mipmap.u637);
        } else if (info.getType().equals("2")) {
            // Type "2" covers statuses 1 to 6 with no fallback. Any other status, or a type other
            // than 1 or 2, leaves whatever icon the view already had.
            if (info.getStatus() == 4) {
                mHolder.iv_status.setBackgroundResource(R.mipmap.u655);
            } else if (info.getStatus() == 3) {
                mHolder.iv_status.setBackgroundResource(R.mipmap.u637);
            } else if (info.getStatus() == 2) {
                mHolder.iv_status.setBackgroundResource(R.mipmap.ico_index_yis);
            } else if (info.getStatus() == 1) {
                mHolder.iv_status.setBackgroundResource(R.mipmap.u646);
            } else if (info.getStatus() == 5) {
                mHolder.iv_status.setBackgroundResource(R.mipmap.u647);
            } else if (info.getStatus() == 6) {
                mHolder.iv_status.setBackgroundResource(R.mipmap.u667);
            }
        }


        // The label is cleared for 未接收; any other value is shown with two spaces of padding on
        // each side.
        if (info.getCorrectStatusStr().equals("未接收"))
            mHolder.tv_shus.setText("");
        else
            mHolder.tv_shus.setText("  " + info.getCorrectStatusStr() + "  ");

        if (info.getClassify() == 1) {
            SpannableStringBuilder builder = new SpannableStringBuilder("[交办] " + info.getTitle());
            //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
            ForegroundColorSpan buleSpan = new ForegroundColorSpan(Color.parseColor("#fd8445"));
            // Span 0 to 4 colours exactly the four characters of [交办], leaving the title in the
            // default colour.
            builder.setSpan(buleSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mHolder.tv_title.setText(builder);
            // tv_right holds the limit time set below; these views are shown only for classify 1.
            mHolder.tv_right.setVisibility(View.VISIBLE);
            mHolder.tv_assign_xsyq.setVisibility(View.VISIBLE);
        } else {
            SpannableStringBuilder builder = new SpannableStringBuilder("[通报]  " + info.getTitle());
            //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
            ForegroundColorSpan buleSpan = new ForegroundColorSpan(Color.parseColor("#fd8445"));
            // The prefix here has two trailing spaces, but span 0 to 4 still covers only the tag
            // [通报].
            builder.setSpan(buleSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mHolder.tv_title.setText(builder);
            // This branch hides these two views. The classify 1 branch shows them again.
            mHolder.tv_right.setVisibility(View.GONE);
            mHolder.tv_assign_xsyq.setVisibility(View.GONE);
        }
        mHolder.tv_content.setText(info.getYqContent());
        mHolder.tv_left.setText("发送单位：" + info.getCustName());
        mHolder.tv_center.setText("时间：" + RogerUtils.longtoStringDate2(info.getCreateTime()));
        // Set for every row, even when the classify branch has hidden this view.
        mHolder.tv_right.setText("" + info.getShowLimitTime());
    }

    private class MViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title, tv_content, tv_left, tv_center, tv_right, tv_shus, tv_type, tv_assign_xsyq;
        ImageView iv_status;

        MViewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_left = (TextView) itemView.findViewById(R.id.tv_left);
            tv_center = (TextView) itemView.findViewById(R.id.tv_center);
            tv_right = (TextView) itemView.findViewById(R.id.tv_right);
            iv_status = (ImageView) itemView.findViewById(R.id.iv_status);
            tv_shus = (TextView) itemView.findViewById(R.id.tv_shus);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
            tv_assign_xsyq = (TextView) itemView.findViewById(R.id.tv_assign_xsyq);
        }
    }
}
