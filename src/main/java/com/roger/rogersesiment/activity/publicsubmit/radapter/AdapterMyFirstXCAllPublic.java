/*
 * Shows a list of patrol items in a RecyclerView, one xunchaitemlayout row per entry of the list
 * given to the constructor. onBindViewHolder fills each row from its XunChaItemAllDataTemp: the
 * claim or remove button, media name, patrol dates, last patrol time, patrol count, and a
 * pending-patrol label worked out through DateHelper.checkXucha. Taps on the button and on the row
 * go to the OnItemRemove and OnItemClick callbacks, which must be set through their setters before
 * rows are tapped.
 */
package com.roger.rogersesiment.activity.publicsubmit.radapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.publicsubmit.entity.XunChaItemAllDataTemp;
import com.roger.rogersesiment.common.DateHelper;
import com.roger.rogersesiment.common.StringUtil;
import com.roger.rogersesiment.listener.OnItemOpClick;

import java.util.List;

public class AdapterMyFirstXCAllPublic extends RecyclerView.Adapter<AdapterMyFirstXCAllPublic.MViewHolder> {

    public interface OnItemRemove {
        void onClick(View view, int position, XunChaItemAllDataTemp bean);
    }

    public interface OnItemClick {
        void onClick(View view, int position, XunChaItemAllDataTemp bean);
    }
    Context context;
    /**
     * Held by reference, not copied. getItemCount and onBindViewHolder read it directly, so
     * changes to the caller's list show once the adapter is notified.
     */
    List<XunChaItemAllDataTemp> list;
    private OnItemOpClick listener;
    OnItemRemove onItemRemove;
    OnItemClick onItemClick;

    public AdapterMyFirstXCAllPublic(Context context, List<XunChaItemAllDataTemp> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MViewHolder(LayoutInflater.from(context).inflate(R.layout.xunchaitemlayout, null));
    }

    @Override
    public void onBindViewHolder(final MViewHolder holder, final int position) {
        final MViewHolder mHolder = holder;
        final XunChaItemAllDataTemp bean = list.get(position);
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
            if (StringUtil.isNull(bean.getPATROLTIME())) {//巡察时间
                mHolder.mediasc.setText("无");
            } else {
                mHolder.mediasc.setText(DateHelper.strMyToDateLong(bean.getPATROLTIME()));
            }
            if (StringUtil.isNull(bean.getPATROLNUM())) {//巡察次数

                mHolder.textcount.setText("无");
            } else {
                // The count is shown with the 次 suffix, so a PATROLNUM of 3 reads as 3次.
                mHolder.textcount.setText(bean.getPATROLNUM() + "次");
            }
            boolean isCheck = false;
            if (!StringUtil.isNull(bean.getPATROLTIMES())) {//巡查日期
                try {
                    // PATROLTIMES is split on commas, and the loop stops at the first entry that
                    // DateHelper.checkXucha accepts. For a value with entries a,b where only b is
                    // accepted, isCheck becomes true on the second pass.
                    String[] datetimies = bean.getPATROLTIMES().split(",");
                    for (int i = 0; i < datetimies.length; i++) {// 巡察日期 PATROLTIMES
                        if (DateHelper.checkXucha(datetimies[i])) {
                            isCheck = true;
                            break;
                        }
                    }
                    // The pending-patrol label appears only when some listed date is accepted and
                    // no patrol time has been recorded. Otherwise the label is blanked but keeps
                    // the same color.
                    if (isCheck && StringUtil.isNull(bean.getPATROLTIME())) {  //未巡察
                        mHolder.mediastate.setText("待巡查");
                        mHolder.mediastate.setTextColor(context.getResources().getColor(R.color.dark_blue));
                    } else {
                        mHolder.mediastate.setText("");
                        mHolder.mediastate.setTextColor(context.getResources().getColor(R.color.dark_blue));
                    }
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }

            } else {
                mHolder.mediastate.setText("");
            }
            // The listeners capture position and bean as they were at bind time. They call
            // onItemRemove and onItemClick without a null check, so both must be set before a tap.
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

    @Override
    public int getItemCount() {
        return list.size();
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
