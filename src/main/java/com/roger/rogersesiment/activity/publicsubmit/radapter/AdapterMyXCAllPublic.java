/*
 * Renders patrol items as xunchaitemlayout rows on top of BaseRecyclerAdapter, using its inherited
 * inflater and resources and receiving each row's XunChaItemAllDataTemp and position in
 * onBindDefaultViewHolder. Each row shows the media name, patrol dates, last patrol time and
 * count, a claim or remove button chosen by PATROLLERID, and a pending-patrol label decided with
 * DateHelper.checkXucha. Button and row taps go to the OnItemRemove and OnItemClick callbacks set
 * through their setters.
 */
package com.roger.rogersesiment.activity.publicsubmit.radapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.publicsubmit.entity.XunChaItemAllDataTemp;
import com.roger.rogersesiment.base.BaseRecyclerAdapter;
import com.roger.rogersesiment.common.DateHelper;
import com.roger.rogersesiment.common.StringUtil;
import com.roger.rogersesiment.listener.OnItemOpClick;

public class AdapterMyXCAllPublic extends BaseRecyclerAdapter<XunChaItemAllDataTemp> {

    public interface OnItemRemove {
        void onClick(View view, int position, XunChaItemAllDataTemp bean);
    }

    public interface OnItemClick {
        void onClick(View view, int position, XunChaItemAllDataTemp bean);
    }

    Context context;
    private OnItemOpClick listener;
    OnItemRemove onItemRemove;
    OnItemClick onItemClick;

    long level;

    public void setLevel(long level) {
        this.level = level;
    }

    public AdapterMyXCAllPublic(Context context, long level) {
        super(context);
        this.context = context;
    }


    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        return new MViewHolder(mInflater.inflate(R.layout.xunchaitemlayout, null));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, final XunChaItemAllDataTemp bean, final int position) {
        // The cast relies on onCreateDefaultViewHolder returning an MViewHolder. A holder of
        // another type would throw ClassCastException before the try block is entered.
        final MViewHolder mHolder = (MViewHolder) holder;
        try {
            //认领 状态
            if (bean.getPATROLLERID() == 0) {
                mHolder.textchange.setText("认领");
                mHolder.textchange.setTextColor(Color.WHITE);
                mHolder.linearemove.setBackgroundResource(R.drawable.bg_login_submit);
            } else {
                mHolder.textchange.setText("移除");
                mHolder.textchange.setTextColor(Color.GRAY);
                mHolder.linearemove.setBackgroundResource(R.drawable.layoutgrayshape);
            }
            mHolder.medianame.setText(bean.getMEDIANAME());
            mHolder.mediatime.setText(bean.getPATROLTIMES());
            // Each of these fields is set in both branches because a recycled holder otherwise
            // keeps the previous row's text. An empty PATROLTIME shows 无; otherwise
            // DateHelper.strMyToDateLong formats it.
            if (StringUtil.isNull(bean.getPATROLTIME())) {//巡察时间
                mHolder.mediasc.setText("无");
            } else {
                mHolder.mediasc.setText(DateHelper.strMyToDateLong(bean.getPATROLTIME()));
            }
            if (StringUtil.isNull(bean.getPATROLNUM())) {//巡察次数

                mHolder.textcount.setText("无");
            } else {
                // PATROLNUM is joined with 次, so 12 displays as 12次.
                mHolder.textcount.setText(bean.getPATROLNUM() + "次");
            }
            boolean isCheck = false;
            // When PATROLTIMES is null or empty, mediastate is cleared.
            if (!StringUtil.isNull(bean.getPATROLTIMES())) {//巡查日期
                try {
                    // Each comma-separated entry of PATROLTIMES is tested with
                    // DateHelper.checkXucha, and the loop breaks on the first hit. With three
                    // entries where the first is accepted, the other two are never checked.
                    String[] datetimies = bean.getPATROLTIMES().split(",");
                    for (int i = 0; i < datetimies.length; i++) {// 巡察日期 PATROLTIMES
                        if (DateHelper.checkXucha(datetimies[i])) {
                            isCheck = true;
                            break;
                        }
                    }
                    // 待巡查 is shown only when a listed date matched and PATROLTIME is empty. A
                    // match with a recorded patrol time, or no match at all, clears the label.
                    if (isCheck && StringUtil.isNull(bean.getPATROLTIME())) {  //未巡察
                        mHolder.mediastate.setText("待巡查");
                        mHolder.mediastate.setTextColor(getResource().getColor(R.color.dark_blue));
                    } else {
                        mHolder.mediastate.setText("");
                        mHolder.mediastate.setTextColor(getResource().getColor(R.color.dark_blue));
                    }
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }

            } else {
                mHolder.mediastate.setText("");
            }


            // position and bean are captured at bind time, and both callbacks are invoked without
            // a null check. setOnItemRemove and setOnItemClick must therefore run before the user
            // can tap a row.
            mHolder.linearemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemRemove.onClick(view, position, bean);

                }
            });
            mHolder.layoutitem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClick.onClick(view, position, bean);
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void setOnItemImageViewClick(OnItemOpClick listener) {
        this.listener = listener;
    }

    public void setOnItemRemove(OnItemRemove onItemRemove) {
        this.onItemRemove = onItemRemove;

    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public class MViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.medianame)
        TextView medianame;//巡察媒体名字
        @Bind(R.id.mediastate)
        TextView mediastate;//巡察根据当前时间进行判断
        @Bind(R.id.mediatime)
        TextView mediatime;//巡察每日期限
        @Bind(R.id.mediasc)
        TextView mediasc;//本月上次巡察日期
        @Bind(R.id.todayxuncha)
        TextView todayxuncha;
        @Bind(R.id.textcount)
        TextView textcount;//本月已巡次数统计
        @Bind(R.id.linearemove)
        LinearLayout linearemove;//移除与认领按钮
        @Bind(R.id.textchange)
        TextView textchange;
        @Bind(R.id.layoutitem)
        LinearLayout layoutitem;

        MViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
