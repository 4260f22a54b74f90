/*
 * Lists report results (ResPublicSubmitEntity.Result) in a RecyclerView. Each row is inflated from
 * adapter_public_submit_recyclerchange, and MViewHolder finds its views by id. Binding greys the
 * title when the item's id appears in the cached "ReadyorNo" string, then fills the title, raw
 * status, site, creation time, region and task name. It maps the status code to a review label and
 * the degree to a severity label and colour. The "more" block is hidden on every row, and taps on
 * the operation area go to the OnItemOpClick listener set through setOnItemImageViewClick.
 */
package com.roger.rogersesiment.activity.publicsubmit.radapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.publicsubmit.entity.ResPublicSubmitEntity;
import com.roger.rogersesiment.base.BaseRecyclerAdapter;
import com.roger.rogersesiment.common.StringUtil;
import com.roger.rogersesiment.listener.OnItemOpClick;
import com.roger.rogersesiment.mrsun.util.MrsunAppCacheUtils;
import com.roger.rogersesiment.mrsun.util.TimeUtil;

//我的举报适配器：
public class AdapterContentReportMorePublic extends BaseRecyclerAdapter<ResPublicSubmitEntity.Result> {
    Context context;

    /**
     * May stay null; taps on the operation area are then ignored.
     */
    private OnItemOpClick listener;

    public AdapterContentReportMorePublic(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent,
                                                                int viewType) {
        // The row is wrapped in MViewHolder, which resolves its child views once so later binds
        // reuse them.
        return new MViewHolder(mInflater.inflate(
                R.layout.adapter_public_submit_recyclerchange, null));
    }


    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder viewHolder, final com.roger.rogersesiment.activity.publicsubmit.entity.ResPublicSubmitEntity.Result bean, final int position) {
        MViewHolder holder = (MViewHolder) viewHolder;
        // The colour is reset to black first because holders are recycled. Without this, a row
        // greyed for an earlier item would stay grey when the cache entry is missing.
        holder.adaReportSubmissTitle.setTextColor(Color.rgb(0, 0, 0));

        // The match is a substring test on the id's text. For example, id 12 counts as read when
        // the cached string holds "123".
        if (null != MrsunAppCacheUtils.get(mContext).getAsString("ReadyorNo")) {
            if (MrsunAppCacheUtils.get(mContext).getAsString("ReadyorNo")
                    .contains(bean.getId() + "")) {
                holder.adaReportSubmissTitle.setTextColor(Color.rgb(98, 113, 114));
            } else {
                holder.adaReportSubmissTitle.setTextColor(Color.rgb(0, 0, 0));
            }
        }

        holder.adaReportSubmissTitle.setText(bean.getTitle());
        // The raw numeric status is shown here, e.g. 6 displays as "6".
        holder.adaReportSubmissTipText.setText(bean.getStatus() + "");
        String webName = bean.getWebsite();
        if (!StringUtil.isNull(webName)) {
            holder.adaReportSubmissWebName.setText(webName);
        } else {
            // A website that StringUtil.isNull reports empty shows "无".
            holder.adaReportSubmissWebName.setText("无");
        }
        // This list shows the creation time, formatted by TimeUtil.getTimeFormatText.
        holder.adaReportSubmissDate.setText(TimeUtil.getTimeFormatText(bean.getCreateTime()));
        holder.textarea.setText(bean.getCustName());//舆情区域
        holder.textaskname.setText(bean.getTaskName());//媒体任务
        // The codes map as 5 to pending review, 6 to qualified, 4 to rejected (驳回) and 7 to
        // adopted. Any other code leaves tagstatus unchanged, so a recycled row keeps its earlier
        // label.
        int textAlias = bean.getStatus();
        if (textAlias==5) {
            holder.tagstatus.setText("待审核");
        } else if (textAlias==6) {
            holder.tagstatus.setText("合格");
        } else if (textAlias==4) {
            holder.tagstatus.setText("驳回");
        }
        else if (textAlias==7) {
            holder.tagstatus.setText("采用");
        }
        // The degree is compared as text, so 1 becomes "1". Degree 5 sets the colour and clears
        // the text. Values outside 1–5 change neither.
        String dearge = bean.getDegree() + "";
        if (dearge.equals("1")) {
            holder.text_state.setText("特大舆情");
            holder.text_state.setTextColor(getResource().getColor(R.color.one));
        } else if (dearge.equals("2")) {
            holder.text_state.setText("重大舆情");
            holder.text_state.setTextColor(getResource().getColor(R.color.two));
        } else if (dearge.equals("3")) {
            holder.text_state.setText("一般舆情");
            holder.text_state.setTextColor(getResource().getColor(R.color.three));
        } else if (dearge.equals("4")) {
            holder.text_state.setText("舆情");
            holder.text_state.setTextColor(getResource().getColor(R.color.four));
        } else if (dearge.equals("5")) {
            holder.text_state.setText("");
            holder.text_state.setTextColor(getResource().getColor(R.color.five));
        }

        // The block is hidden for every row here, so moretextnum is never filled by this adapter.
        holder.morelayout.setVisibility(View.GONE);

        // The holder is stored as the tag so the shared click listener can recover it and read the
        // row's position at click time.
        holder.adaReportSubmissOp.setTag(holder);
        holder.adaReportSubmissOp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MViewHolder holder = (MViewHolder) v.getTag();
                if (listener != null) {
                    // getAdapterPosition is read at click time, so it reflects moves since bind.
                    // It is RecyclerView.NO_POSITION (-1) while the row is being removed.
                    listener.onClick(v, holder.getAdapterPosition(), holder.getItemId());//操作
                }
            }
        });

        // Giving the block its own listener makes it clickable, so taps on it are consumed there
        // and do nothing.
        holder.morelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                return;//不处理任何事件
            }
        });

    }

    public void setOnItemImageViewClick(OnItemOpClick listener) {
        this.listener = listener;
    }

    /**
     * Views are found once per holder. Each cast fails if the layout declares a different view
     * type for that id, and any id missing from the layout leaves its field null.
     */
    private class MViewHolder extends RecyclerView.ViewHolder {
        TextView adaReportSubmissTitle;// 标题
        TextView adaReportSubmissTipText;// tips
        TextView adaReportSubmissWebName;// 网站来源
        TextView adaReportSubmissDate;// 发布时间
        RelativeLayout adaReportSubmissOp;// 操作

        RecyclerView taglist;//tag列表
        TextView tagstatus;//状态 合格 不合格
        TextView text_state;//舆情 一般舆情 ，重大舆情，特大舆情
        ImageView img_state;//认领
        TextView textarea;//舆情区域
        TextView textaskname;//媒体任务
        View viewline;
        LinearLayout morelayout;
        TextView moretextnum;//次数
        MViewHolder(View itemView) {
            super(itemView);
            adaReportSubmissTitle = (TextView) itemView
                    .findViewById(R.id.ada_report_submiss_title);
            adaReportSubmissTipText = (TextView) itemView
                    .findViewById(R.id.ada_report_submiss_tipText);
            adaReportSubmissWebName = (TextView) itemView
                    .findViewById(R.id.ada_report_submiss_webName);
            adaReportSubmissDate = (TextView) itemView
                    .findViewById(R.id.ada_report_submiss_date);
            adaReportSubmissOp = (RelativeLayout) itemView
                    .findViewById(R.id.ada_public_submit_opImage);

            taglist = (RecyclerView) itemView
                    .findViewById(R.id.taglist);
            tagstatus = (TextView) itemView
                    .findViewById(R.id.tagstatus);
            text_state = (TextView) itemView
                    .findViewById(R.id.text_state);
            img_state = (ImageView) itemView
                    .findViewById(R.id.img_state);
            textarea = (TextView) itemView
                    .findViewById(R.id.textarea);
            textaskname = (TextView) itemView
                    .findViewById(R.id.textaskname);
            viewline=itemView
                    .findViewById(R.id.viewline);

            morelayout = (LinearLayout) itemView
                    .findViewById(R.id.morelayout);
            moretextnum = (TextView) itemView
                    .findViewById(R.id.moretextnum);
        }
    }
}
