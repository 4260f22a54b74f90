/*
 * Renders each ResPublicSubmitEntity.Result as one report row. The title turns grey when the
 * item's id text occurs in the cached "ReadyorNo" string. Numeric status and degree codes are
 * turned into Chinese labels, with a colour for the degree. When total is above 1, a count is
 * shown, and tapping it opens ReportMoreActivity with the title. Taps on the operation area are
 * passed, with the row's current adapter position, to the listener stored by
 * setOnItemImageViewClick.
 */
package com.roger.rogersesiment.activity.mine.reported;

import android.annotation.SuppressLint;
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

/**
 * 舆情报送
 */
public class AdapterMineReported extends BaseRecyclerAdapter<ResPublicSubmitEntity.Result> {


    /**
     * Click handlers read this at click time, not at bind time, so a listener set after rows are
     * bound still receives their taps; while it is null, operation taps do nothing.
     */
    private OnItemOpClick listener;
    /**
     * Set by the constructor; used only to start ReportMoreActivity, while the cache lookup goes
     * through the base class's mContext.
     */
    Context context;


    public AdapterMineReported(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        // Inflating with a null root means the layout_* attributes on the row XML's root view are
        // not applied against the RecyclerView.
        return new MViewHolder(mInflater.inflate(R.layout.adapter_public_submit_recyclerchange, null));
    }


    @Override
    @SuppressLint("ResourceAsColor")
    protected void onBindDefaultViewHolder(final RecyclerView.ViewHolder holder, final ResPublicSubmitEntity.Result bean, int position) {

        // The cast holds because onCreateDefaultViewHolder only ever creates MViewHolder.
        MViewHolder mHolder = (MViewHolder) holder;
        // Reset to black first so a recycled holder doesn't keep the grey from an earlier item;
        // this also covers the case where no read cache exists and the block below is skipped.
        mHolder.adaReportSubmissTitle.setTextColor(Color.rgb(0, 0, 0));
        // 已读条目标题置灰
        if (MrsunAppCacheUtils.get(mContext).getAsString("ReadyorNo") != null) {
            // The test is a substring search for the id's decimal text anywhere in the cached
            // string.
            if (MrsunAppCacheUtils.get(mContext).getAsString("ReadyorNo").contains(bean.getId() + "")) {
                mHolder.adaReportSubmissTitle.setTextColor(Color.rgb(98, 113, 114));
            } else
                mHolder.adaReportSubmissTitle.setTextColor(Color.rgb(0, 0, 0));
        }
        mHolder.adaReportSubmissTitle.setText(bean.getTitle());
        // The raw status number is shown as text here; the label for it is set separately below.
        mHolder.adaReportSubmissTipText.setText(bean.getStatus() + "");
        String webName = bean.getWebsite();
        // Website text the StringUtil check treats as empty is shown as "无".
        if (!StringUtil.isNull(webName)) {
            mHolder.adaReportSubmissWebName.setText(webName);
        } else {
            mHolder.adaReportSubmissWebName.setText("无");
        }
        mHolder.adaReportSubmissDate.setText(TimeUtil.getTimeFormatText(bean.getPublishTime()));
        mHolder.textarea.setText(bean.getCustName());
        mHolder.textaskname.setText(bean.getTaskName());
        // Any status other than 5, 6, 4 or 7 leaves tagstatus with whatever text it already had.
        int status = bean.getStatus();
        //5：待审核 6：合格 4：不合格,7:采用

        if (status == 5) {
            mHolder.tagstatus.setText("待审核");
        } else if (status == 6) {
            mHolder.tagstatus.setText("合格");
        } else if (status == 4) {
            mHolder.tagstatus.setText("不合格");
        } else if (status == 7) {
            mHolder.tagstatus.setText("采用");
        }

        // The degree is compared as text, so its numeric value 1 matches "1". Degree 5 sets the
        // colour and an empty text.
        String degree = bean.getDegree() + "";
        // A degree outside 1 to 5 changes neither the text nor the colour of text_state.
        if (degree.equals("1")) {
            mHolder.text_state.setText("特大舆情");
            mHolder.text_state.setTextColor(getResource().getColor(R.color.one));

        } else if (degree.equals("2")) {
            mHolder.text_state.setText("重大舆情");
            mHolder.text_state.setTextColor(getResource().getColor(R.color.two));

        } else if (degree.equals("3")) {
            mHolder.text_state.setText("一般舆情");
            mHolder.text_state.setTextColor(getResource().getColor(R.color.three));

        } else if (degree.equals("4")) {
            mHolder.text_state.setText("舆情");
            mHolder.text_state.setTextColor(getResource().getColor(R.color.four));
        } else if (degree.equals("5")) {
            //报送不显示程度
            mHolder.text_state.setText("");
            mHolder.text_state.setTextColor(getResource().getColor(R.color.five));
        }

        // Totals of 1 or less hide the block with GONE, so it takes no space; for example, total 3
        // shows "3" and makes the block clickable.
        if (bean.getTotal() > 1) {
            mHolder.morelayout.setVisibility(View.VISIBLE);
            mHolder.moretextnum.setText(bean.getTotal() + "");
            // A new listener is set on each bind and holds the final bean, so the tap always uses
            // the title of the item bound most recently.
            mHolder.morelayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ReportMoreActivity.class);
                    intent.putExtra("text", bean.getTitle());
                    context.startActivity(intent);
                }
            });
        } else {
            mHolder.morelayout.setVisibility(View.GONE);
        }

        // The holder is stored as the tag so the click resolves the position when tapped, not when
        // bound; getAdapterPosition gives RecyclerView.NO_POSITION if the row is no longer in the
        // adapter.
        mHolder.adaReportSubmissOp.setTag(mHolder);
        mHolder.adaReportSubmissOp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MViewHolder holder = (MViewHolder) v.getTag();
                if (listener != null) {
                    listener.onClick(v, holder.getAdapterPosition(), holder.getItemId());
                }
            }
        });
    }


    /**
     * The listener is attached to the operation RelativeLayout (ada_public_submit_opImage) in
     * every bound row.
     */
    public void setOnItemImageViewClick(OnItemOpClick listener) {
        this.listener = listener;
    }

    /**
     * Looks up every child view once, when a row is inflated, so binding does no findViewById
     * calls.
     */
    private class MViewHolder extends RecyclerView.ViewHolder {
        TextView adaReportSubmissTitle;
        TextView adaReportSubmissTipText;
        TextView adaReportSubmissWebName;
        TextView adaReportSubmissDate;
        RelativeLayout adaReportSubmissOp;
        RecyclerView taglist;
        TextView tagstatus, text_state;
        ImageView img_state;
        TextView textarea, textaskname;
        View viewline;
        LinearLayout morelayout;
        TextView moretextnum;

        MViewHolder(View itemView) {
            super(itemView);
            adaReportSubmissTitle = (TextView) itemView.findViewById(R.id.ada_report_submiss_title);
            adaReportSubmissTipText = (TextView) itemView.findViewById(R.id.ada_report_submiss_tipText);
            adaReportSubmissWebName = (TextView) itemView.findViewById(R.id.ada_report_submiss_webName);
            adaReportSubmissDate = (TextView) itemView.findViewById(R.id.ada_report_submiss_date);
            adaReportSubmissOp = (RelativeLayout) itemView.findViewById(R.id.ada_public_submit_opImage);
            taglist = (RecyclerView) itemView.findViewById(R.id.taglist);
            tagstatus = (TextView) itemView.findViewById(R.id.tagstatus);
            text_state = (TextView) itemView.findViewById(R.id.text_state);
            img_state = (ImageView) itemView.findViewById(R.id.img_state);
            textarea = (TextView) itemView.findViewById(R.id.textarea);
            textaskname = (TextView) itemView.findViewById(R.id.textaskname);
            viewline = itemView.findViewById(R.id.viewline);
            morelayout = (LinearLayout) itemView.findViewById(R.id.morelayout);
            moretextnum = (TextView) itemView.findViewById(R.id.moretextnum);
        }
    }
}
