/*
 * Lists report results (ResPublicSubmitEntity.Result) in a RecyclerView, one row per item from
 * adapter_public_submit_recyclerchange. Binding greys the title when the item's id appears in the
 * cached "ReadyorNo" string, then shows the publish time, site, region, task and review status,
 * with 4 labelled 不合格. It also sets a severity label and colour from the degree. When an item's
 * total exceeds one, a "more" block shows that count and, when tapped, opens ReportMoreActivity
 * with the adapter's level and the item's title. Taps on the operation area go to the
 * OnItemOpClick listener.
 */
package com.roger.rogersesiment.activity.publicsubmit.radapter;

import android.content.Context;
import android.content.Intent;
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
import com.roger.rogersesiment.activity.reportpublic.ReportMoreActivity;
import com.roger.rogersesiment.base.BaseRecyclerAdapter;
import com.roger.rogersesiment.common.StringUtil;
import com.roger.rogersesiment.listener.OnItemOpClick;
import com.roger.rogersesiment.mrsun.util.MrsunAppCacheUtils;
import com.roger.rogersesiment.mrsun.util.TimeUtil;

//我的举报适配器：
public class AdapterContentReportPublic extends BaseRecyclerAdapter<ResPublicSubmitEntity.Result> {
    Context context;
    /**
     * Sent as the "level" extra to ReportMoreActivity. It is 0 until setLevel is called.
     */
    long level;
    public void setLevel(long level) {
        this.level = level;
    }
    /**
     * May stay null; taps on the operation area are then ignored.
     */
    private OnItemOpClick listener;

    public AdapterContentReportPublic(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent,
                                                                int viewType) {
        return new MViewHolder(mInflater.inflate(
                R.layout.adapter_public_submit_recyclerchange, null));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder viewHolder, final com.roger.rogersesiment.activity.publicsubmit.entity.ResPublicSubmitEntity.Result bean, final int position) {
        MViewHolder holder = (MViewHolder) viewHolder;
        // Reset first because holders are recycled, so a title greyed for an earlier item does not
        // carry over.
        holder.adaReportSubmissTitle.setTextColor(Color.rgb(0, 0, 0));

        // A substring test on the id's text, so id 12 also counts as read when the cached string
        // holds "123".
        if (null != MrsunAppCacheUtils.get(mContext).getAsString("ReadyorNo")) {
            if (MrsunAppCacheUtils.get(mContext).getAsString("ReadyorNo")
                    .contains(bean.getId() + "")) {
                holder.adaReportSubmissTitle.setTextColor(Color.rgb(98, 113, 114));
            } else {
                holder.adaReportSubmissTitle.setTextColor(Color.rgb(0, 0, 0));
            }
        }

        holder.adaReportSubmissTitle.setText(bean.getTitle());
        // The raw numeric status is shown here, e.g. 5 displays as "5".
        holder.adaReportSubmissTipText.setText(bean.getStatus() + "");
        String webName = bean.getWebsite();
        if (!StringUtil.isNull(webName)) {
            holder.adaReportSubmissWebName.setText(webName);
        } else {
            holder.adaReportSubmissWebName.setText("无");
        }
        // This list uses the publish time, unlike the creation time.
        holder.adaReportSubmissDate.setText(TimeUtil.getTimeFormatText(bean.getPublishTime()));
        holder.textarea.setText(bean.getCustName());//舆情区域
        holder.textaskname.setText(bean.getTaskName());//媒体任务
        // The codes map as 5 to pending review, 6 to qualified, 4 to unqualified (不合格) and 7 to
        // adopted. Any other code leaves the recycled row's earlier label in place.
        int textAlias = bean.getStatus();
        if (textAlias==5) {
            holder.tagstatus.setText("待审核");
        } else if (textAlias==6) {
            holder.tagstatus.setText("合格");
        } else if (textAlias==4) {
            holder.tagstatus.setText("不合格");
        }
        else if (textAlias==7) {
            holder.tagstatus.setText("采用");
        }
        // The degree is compared as text. Degree 5 only sets the colour and leaves the label
        // empty. Values outside 1–5 show no label.
        String dearge = bean.getDegree() + "";
        // Clearing first stops a recycled row from keeping an older item's label when the degree
        // is 5 or outside 1–5.
        holder.text_state.setText("");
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
            holder.text_state.setTextColor(getResource().getColor(R.color.five));
        }

        // A total of 3 shows the block with "3", while a total of 1 or 0 hides it. The click
        // listener is only attached in the visible case.
        if (bean.getTotal()>1) {
            holder.morelayout.setVisibility(View.VISIBLE);
            holder.moretextnum.setText(bean.getTotal()+"");
            holder.morelayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The adapter's context starts the activity, so it should be an Activity.
                    // Starting an activity from another context without FLAG_ACTIVITY_NEW_TASK
                    // fails.
                    Intent intent =new Intent(context, ReportMoreActivity.class);
                    // The extras go under the keys "level" (a long) and "text" (the item's title).
                    intent.putExtra("level",level);
                    intent.putExtra("text", bean.getTitle() );
                    context.startActivity(intent);
                }
            });
        }else{
            holder.morelayout.setVisibility(View.GONE);
        }

        // The holder is stored as the tag so the click can read the row's current adapter position
        // rather than the bind-time position.
        holder.adaReportSubmissOp.setTag(holder);
        holder.adaReportSubmissOp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MViewHolder holder = (MViewHolder) v.getTag();
                if (listener != null) {
                    // The position is NO_POSITION (-1) if the row is being removed when tapped.
                    listener.onClick(v, holder.getAdapterPosition(), holder.getItemId());//操作
                }
            }
        });
    }

    public void setOnItemImageViewClick(OnItemOpClick listener) {
        this.listener = listener;
    }

    /**
     * Every view is found once per holder by id. A cast fails if the layout uses a different view
     * type for that id.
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
