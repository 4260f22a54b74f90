/*
 * Binds public submission results to RecyclerView rows. Each row shows a title, greyed when its id
 * appears in the cached ReadyorNo string, along with the raw status, website, formatted publish
 * time, and customer and task names. It also shows a review label chosen from the status and a
 * sentiment label chosen from the degree. Entries grouped with others show a count that opens
 * ReportMoreActivity, and the op area reports clicks to an optional OnItemOpClick. The holder
 * looks up its views once when created and remembers the state view's layout text for later binds.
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

public class MrsunAdapterContentReportPublic extends BaseRecyclerAdapter<ResPublicSubmitEntity.Result> {

    Context context;

    public MrsunAdapterContentReportPublic(Context context) {
        super(context);
        this.context = context;
    }


    /**
     * This listener is optional; when it is null, taps on the op area do nothing.
     */
    private OnItemOpClick listener;

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        return new MViewHolder(mInflater.inflate(R.layout.adapter_public_submit_recyclerchange, null));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, final ResPublicSubmitEntity.Result bean, int position) {
        final MViewHolder mHolder = (MViewHolder) holder;
        // The title starts black on every bind so a reused row drops any grey it had; with no
        // cached ReadyorNo value it stays black.
        mHolder.adaReportSubmissTitle.setTextColor(Color.rgb(0,0,0));
        // items whose id is in the cached "ReadyorNo" string get a grey title
        if (MrsunAppCacheUtils.get(mContext).getAsString("ReadyorNo") == null) {

        } else {
            // The id is turned into text and searched for with contains inside the cached string,
            // which is read from the cache again for this test.
            if (MrsunAppCacheUtils.get(mContext).getAsString("ReadyorNo").contains(""+bean.getId())) {
                mHolder.adaReportSubmissTitle.setTextColor(Color.rgb(98,113,114));
            } else {
                mHolder.adaReportSubmissTitle.setTextColor(Color.rgb(0,0,0));
            }
        }

        mHolder.adaReportSubmissTitle.setText(bean.getTitle());
        // The tip text shows the status number as is, so for example 6 becomes "6".
        mHolder.adaReportSubmissTipText.setText(""+bean.getStatus());
        String webName = bean.getWebsite();
        // A website for which StringUtil.isNull holds shows 无.
        if (!StringUtil.isNull(webName)) {
            mHolder.adaReportSubmissWebName.setText(webName);
        } else {
            mHolder.adaReportSubmissWebName.setText("无");
        }
        mHolder.adaReportSubmissDate.setText(TimeUtil.getTimeFormatText(bean.getPublishTime()));
        mHolder.textarea.setText(bean.getCustName());
        mHolder.textaskname.setText(bean.getTaskName());
        // Only statuses 4, 5, 6 and 7 have a review label; any other value leaves tagstatus with
        // whatever text the reused row held.
        int textAlias=bean.getStatus();

        if(textAlias==5){
            mHolder.tagstatus.setText("待审核");
        }else if(textAlias==6){
            mHolder.tagstatus.setText("合格");
        }else if(textAlias==4){
            mHolder.tagstatus.setText("不合格");
        }else if(textAlias==7){
            mHolder.tagstatus.setText("报领导");
        }

        // Degree is compared as text. 5 shows the layout's own text in its colour, and values outside 1–5 leave both
        // text and colour unchanged.
        String dearge = "" + bean.getDegree();
        // Degrees 1 to 4 each pair a fixed label with the matching colour resource, one to four.
        if (dearge.equals("1")) {
            mHolder.text_state.setText("特大舆情");
            mHolder.text_state.setTextColor(getResource().getColor(R.color.one));
        } else if (dearge.equals("2")) {
            mHolder.text_state.setText("重大舆情");
            mHolder.text_state.setTextColor(getResource().getColor(R.color.two));
        } else if (dearge.equals("3")) {
            mHolder.text_state.setText("一般舆情");
            mHolder.text_state.setTextColor(getResource().getColor(R.color.three));
        } else if (dearge.equals("4")) {
            mHolder.text_state.setText("舆情");
            mHolder.text_state.setTextColor(getResource().getColor(R.color.four));
        } else if (dearge.equals("5")) {
            // defaultStateText was read from the view when the holder was built, so degree 5
            // restores the layout's text even after this row showed another label.
            mHolder.text_state.setText(mHolder.defaultStateText);
            mHolder.text_state.setTextColor(getResource().getColor(R.color.five));
        }
        // A total above 1, say 3, shows the more area with "3", and tapping it opens
        // ReportMoreActivity with level -1 and the title as text. A total of 1 or less hides the
        // area, so a reused row drops its count.
        if(bean.getTotal()>1) {
            mHolder.morelayout.setVisibility(View.VISIBLE);
            mHolder.moretextnum.setText(""+bean.getTotal());
            mHolder.morelayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ReportMoreActivity.class);
                    intent.putExtra("level", -1);
                    intent.putExtra("text", bean.getTitle());
                    context.startActivity(intent);

                }
            });
        }
        else {
            mHolder.morelayout.setVisibility(View.GONE);
        }






        // The holder is stored as the op view's tag so the click reads the adapter position at tap
        // time rather than a position captured at bind time.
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

    public void setOnItemImageViewClick(OnItemOpClick listener) {
        this.listener = listener;
    }

    /**
     * Each holder looks up its views once with findViewById. defaultStateText must be read right
     * after text_state is found, before any bind changes its text.
     */
    private class MViewHolder extends RecyclerView.ViewHolder {
        TextView adaReportSubmissTitle;
        TextView adaReportSubmissTipText;
        TextView adaReportSubmissWebName;
        TextView adaReportSubmissDate;

        RecyclerView taglist;
        TextView tagstatus;

        TextView text_state;
        CharSequence defaultStateText;
        ImageView img_state;
        RelativeLayout adaReportSubmissOp;
        TextView textarea;
        TextView textaskname;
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
            defaultStateText = text_state.getText();
            img_state = (ImageView) itemView.findViewById(R.id.img_state);
            textarea = (TextView) itemView.findViewById(R.id.textarea);
            textaskname = (TextView) itemView.findViewById(R.id.textaskname);

            viewline= itemView.findViewById(R.id.viewline);
            morelayout = (LinearLayout) itemView.findViewById(R.id.morelayout);
            moretextnum = (TextView) itemView.findViewById(R.id.moretextnum);



        }

    }




}
