/*
 * Shows patrol items (XunChaItemAllDataTemp) in a RecyclerView through BaseRecyclerAdapter, with
 * each row inflated from xunchaitemlayout and its views injected into MViewHolder by ButterKnife.
 * Each bind picks claim-or-remove wording and the claimed-or-unclaimed status from whether
 * PATROLLERID is zero. It also fills the name, times and count, using "无" when a value is empty.
 * Row taps go to the OnItemClick callback and taps on the remove area go to the OnItemRemove
 * callback. Both callbacks are called without a null check, so callers set them through their
 * setters before rows can be tapped.
 */
package com.roger.rogersesiment.activity.publicsubmit.radapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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

public class AdapterAllXCAllPublic extends BaseRecyclerAdapter<XunChaItemAllDataTemp> {
    Context context;
    private OnItemOpClick listener;
    OnItemRemove onItemRemove;

    long level;
    public void setLevel(long level) {
        this.level = level;
    }

    public AdapterAllXCAllPublic(Context context,long level) {
        super(context);
        this.context = context;
    }

    OnItemClick onItemClick;
    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }
    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // The row is wrapped in MViewHolder, whose constructor injects its views before any bind
        // runs.
        return new MViewHolder(mInflater.inflate(R.layout.xunchaitemlayout, null));
    }



    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder viewHolder, final XunChaItemAllDataTemp bean, final int position) {
        MViewHolder holder = (MViewHolder) viewHolder;
        // The claim/remove area is hidden on every bind, so its label and background below change
        // while it is not visible.
        holder.linearemove.setVisibility(View.GONE);

        // Any exception thrown while filling the row is printed and the remaining steps are
        // skipped. A recycled holder can then keep values set for an earlier item.
        try {
            Log.e("TAG",bean.getPATROLLERID()+"<================");
            // A PATROLLERID of 0 shows the claim action (认领) in white on the submit background.
            // Any other value, e.g. 17, shows remove (移除) in grey on the grey shape.
            if (bean.getPATROLLERID()==0){
                holder.textchange.setText("认领");
                holder.textchange.setTextColor(Color.WHITE);
                holder.linearemove.setBackgroundResource(R.drawable.bg_login_submit);
            }else{
                holder.textchange.setText("移除");
                holder.textchange.setTextColor(Color.GRAY);
                holder.linearemove.setBackgroundResource(R.drawable.layoutgrayshape);
            }

            holder.medianame.setText(bean.getMEDIANAME());//媒体名字
            holder.mediatime.setText(bean.getPATROLTIMES());
            // The raw patrol time is passed through DateHelper.strToDateLong1 only when
            // StringUtil.isNull reports it present.
            if (StringUtil.isNull(bean.getPATROLTIME())){
                holder.mediasc.setText("无");//巡查时间
            }else{
                holder.mediasc.setText(DateHelper.strToDateLong1(bean.getPATROLTIME()));//巡查时间
            }
            if (StringUtil.isNull(bean.getPATROLNUM())){
                holder.textcount.setText("无");//巡查次数
            }else{
                // The count gets a 次 suffix, so a PATROLNUM of 3 displays as "3次".
                holder.textcount.setText(bean.getPATROLNUM()+"次");//巡查次数
            }

            Log.e("TAG","==========>?>>=="+bean.getPATROLLERID()+"===="+"0".equals(bean.getPATROLLERID()));
            // The same zero test sets the status label: 0 gives 未认领 in dark blue, and anything
            // else gives 已认领 in grey.
            if (bean.getPATROLLERID()==0){
                holder.mediastate.setText("未认领");//未认领 已认领
                holder.mediastate.setTextColor(getResource().getColor(R.color.dark_blue));//未认领 已认领
            }else{
                holder.mediastate.setText("已认领");//未认领 已认领
                holder.mediastate.setTextColor(Color.GRAY);//未认领 已认领
            }
            // Both lambdas capture position and bean at bind time, so a click reports the position
            // the row had when it was last bound.
            holder.linearemove.setOnClickListener((v)->{
                onItemRemove.onClick(v,position,bean);
            });
            holder.layoutitem.setOnClickListener((v)->{
                onItemClick.onClick(v,position,bean);
            });

        }catch (Exception e){
            e.printStackTrace();
        }




    }



    /**
     * Fields are package-private so the ButterKnife binder in the same package can assign and
     * clear them.
     */
    public class MViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.medianame)
        TextView medianame;//媒体任务名字
        @Bind(R.id.mediastate)
        TextView mediastate;//未认领
        @Bind(R.id.mediatime)
        TextView mediatime;//超时
        @Bind(R.id.mediasc)
        TextView mediasc;//巡查时间
        @Bind(R.id.todayxuncha)
        TextView todayxuncha;//今日巡查
        @Bind(R.id.textcount)
        TextView textcount;//巡查次数
        @Bind(R.id.linearemove)
        LinearLayout linearemove;//移除
        @Bind(R.id.textchange)
        TextView textchange;//认领移除
        @Bind(R.id.layoutitem)
        LinearLayout layoutitem;

        MViewHolder(View itemView) {
            super(itemView);
            // Routes through the ViewBinder, which fills every @Bind field from itemView.
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemImageViewClick(OnItemOpClick listener) {
        this.listener = listener;
    }
    public void setOnItemRemove(OnItemRemove onItemRemove) {
        this.onItemRemove = onItemRemove;
    }

    /**
     * Fired from a tap on the whole row (layoutitem), with the bind-time position and item.
     */
    public interface OnItemClick{
        public void onClick(View view,int position,XunChaItemAllDataTemp bean);
    }
    /**
     * Same signature as OnItemClick, but fired only from the linearemove area.
     */
    public interface OnItemRemove{
        public void onClick(View view,int position,XunChaItemAllDataTemp bean);
    }


}
