/*
 * Binds handling records to rows with a coloured status label, title, content, creator and
 * creation time. The int type fixed at construction selects the status source: 1 reads the numeric
 * status, and 2 reads the string zdStatus. Both map 1, 2 and 3 to the same three labels and
 * colours.
 */
package com.roger.rogersesiment.mrsun.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.base.BaseRecyclerAdapter;
import com.roger.rogersesiment.mrsun.model.AssInfoHandle;
import com.roger.rogersesiment.mrsun.util.RogerUtils;

public class AsSignMainHandleAdapter extends BaseRecyclerAdapter<AssInfoHandle.Result> {
    /**
     * Stays 0 with the one-argument constructor. Neither status branch then runs, so the label
     * keeps whatever the view already had.
     */
    int type;

    public AsSignMainHandleAdapter(Context context) {
        super(context);
    }

    public AsSignMainHandleAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        return new MViewHolder(mInflater.inflate(R.layout.item_assignhandle, null));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, AssInfoHandle.Result info, int position) {
        MViewHolder mHolder = (MViewHolder) holder;
        // Any exception thrown while binding is printed and swallowed. The fields after the
        // failing line are then not set for that row, for example when zdStatus is null.
        try {
            if (type == 1) {
                if (info.getStatus() == 1) {
                    mHolder.iv_status.setBackgroundColor(getResource().getColor(com.luck.picture.lib.R.color.blue));
                    mHolder.iv_status.setText("待收");
                } else if (info.getStatus() == 2) {
                    mHolder.iv_status.setBackgroundColor(getResource().getColor(com.luck.picture.lib.R.color.color_orange));
                    mHolder.iv_status.setText("未反馈");
                } else if (info.getStatus() == 3) {
                    mHolder.iv_status.setBackgroundColor(getResource().getColor(R.color.green_5abb54));
                    mHolder.iv_status.setText("已反馈");
                } else
                    mHolder.iv_status.setBackgroundResource(R.mipmap.u637);
            } else if (type == 2) {
                if (info.getZdStatus().equals("1")) {
                    mHolder.iv_status.setBackgroundColor(getResource().getColor(com.luck.picture.lib.R.color.blue));
                    mHolder.iv_status.setText("待收");
                } else if (info.getZdStatus().equals("2")) {
                    mHolder.iv_status.setBackgroundColor(getResource().getColor(com.luck.picture.lib.R.color.color_orange));
                    mHolder.iv_status.setText("未反馈");
                } else if (info.getZdStatus().equals("3")) {
                    mHolder.iv_status.setBackgroundColor(getResource().getColor(R.color.green_5abb54));
                    mHolder.iv_status.setText("已反馈");
                } else
                    mHolder.iv_status.setBackgroundResource(R.mipmap.u637);
            }

            mHolder.tv_title.setText(info.getYqTitle());
            mHolder.tv_content.setText(info.getYqContent());
            // Shows the creator's unit and user name joined by an underscore.
            mHolder.tv_left.setText(info.getCreateCustName() + "_" + info.getCreateUserName());
            mHolder.tv_center.setText(RogerUtils.longtoStringDate2(info.getCreateTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class MViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title, tv_content, tv_left, tv_center, tv_right, iv_status, tv_shus;

        MViewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_left = (TextView) itemView.findViewById(R.id.tv_left);
            tv_center = (TextView) itemView.findViewById(R.id.tv_center);
            tv_right = (TextView) itemView.findViewById(R.id.tv_right);
            // Despite its name, this view is a TextView, which is why it can take both a colour
            // and a label.
            iv_status = (TextView) itemView.findViewById(R.id.iv_status);
            tv_shus = (TextView) itemView.findViewById(R.id.tv_shus);
        }
    }
}
