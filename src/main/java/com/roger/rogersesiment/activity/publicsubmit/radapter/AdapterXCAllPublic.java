/*
 * Binds patrol list entries to rows of a RecyclerView, one row per XunChaItemAllDataTemp. Each row
 * shows a media name, patrol times, a formatted patrol time, a patrol count and a claim state. Its
 * button and body pass clicks to the OnItemRemove and OnItemClick callbacks set by the owner.
 * Whether PATROLLERID is zero decides both the button's label and style and the state label.
 */
package com.roger.rogersesiment.activity.publicsubmit.radapter;

import android.content.Context;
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

public class AdapterXCAllPublic extends BaseRecyclerAdapter<XunChaItemAllDataTemp> {
    Context context;


    private OnItemOpClick listener;

    /**
     * The row click listeners read these callbacks at click time. Set them with setOnItemRemove
     * and setOnItemClick before rows can be tapped, because neither click path checks for null.
     */
    OnItemRemove onItemRemove;
    OnItemClick onItemClick;



    long level;
    public void setLevel(long level) {
        this.level = level;

    }

    public AdapterXCAllPublic(Context context, long level) {
        super(context);
        this.context = context;

    }
    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        return new MViewHolder(mInflater.inflate(R.layout.xunchaitemlayout, null));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, final XunChaItemAllDataTemp bean, final int position) {
        final MViewHolder mHolder = (MViewHolder) holder;
        try {
            // A PATROLLERID of 0 marks an unclaimed entry, so the button offers to claim it in
            // white on the submit background; any other id makes it a grey remove button. Both
            // branches set text, colour and background because rows are reused and would otherwise
            // keep the last entry's look.
            if (bean.getPATROLLERID() == 0) {
                mHolder.textchange.setText("认领");
                mHolder.textchange.setTextColor(Color.rgb(255, 255, 255));
                mHolder.linearemove.setBackgroundResource(R.drawable.bg_login_submit);
            } else {
                mHolder.textchange.setText("移除");
                mHolder.textchange.setTextColor(Color.GRAY);
                mHolder.linearemove.setBackgroundResource(R.drawable.layoutgrayshape);
            }

            mHolder.medianame.setText(bean.getMEDIANAME());
            mHolder.mediatime.setText(bean.getPATROLTIMES());
            // An empty patrol time shows 无 instead of calling DateHelper.strToDateLong1.
            if (StringUtil.isNull(bean.getPATROLTIME())) {
                mHolder.mediasc.setText("无");
            } else {
                mHolder.mediasc.setText(DateHelper.strToDateLong1(bean.getPATROLTIME()));
            }
            if (StringUtil.isNull(bean.getPATROLNUM())) {
                mHolder.textcount.setText("无");
            } else {
                // A count of "3" is shown as "3次".
                mHolder.textcount.setText(bean.getPATROLNUM() + "次");
            }

            // The state label repeats the PATROLLERID test: zero shows the entry as unclaimed in
            // dark blue, and anything else shows it as claimed in grey.
            if (bean.getPATROLLERID() == 0) {
                mHolder.mediastate.setText("未认领");
                mHolder.mediastate.setTextColor(getResource().getColor(R.color.dark_blue));
            } else {
                mHolder.mediastate.setText("已认领");
                mHolder.mediastate.setTextColor(Color.GRAY);
            }

            // Position and bean are captured at bind time, so the callback receives the index the
            // row had when it was last bound.
            mHolder.linearemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemRemove.onClick(v,position,bean);

                }
            });
            mHolder.layoutitem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick.onClick(v,position,bean);

                }
            });
        } catch (
                Exception e

                )

        {
            // An exception while filling the row is only printed, and any fields set before it
            // keep their new values.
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

    /**
     * The ViewBinder assigns these fields during ButterKnife.bind, so they must stay non-private
     * and match the ids the binder looks up.
     */
    public class MViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.medianame)
        TextView medianame;
        @Bind(R.id.mediastate)
        TextView mediastate;
        @Bind(R.id.mediatime)
        TextView mediatime;
        @Bind(R.id.mediasc)
        TextView mediasc;
        @Bind(R.id.todayxuncha)
        TextView todayxuncha;
        @Bind(R.id.textcount)
        TextView textcount;
        @Bind(R.id.linearemove)
        LinearLayout linearemove;

        @Bind(R.id.textchange)
        TextView textchange;
        @Bind(R.id.layoutitem)
        LinearLayout layoutitem;

        MViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

    }
    public  interface OnItemRemove{
        void onClick(View view, int position, XunChaItemAllDataTemp object);
    }

    public  interface OnItemClick{
        void onClick(View view, int position, XunChaItemAllDataTemp object);
    }


}
