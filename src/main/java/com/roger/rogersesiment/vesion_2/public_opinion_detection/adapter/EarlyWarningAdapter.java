/*
 * Shows early-warning items, each with its title, a star-grade image, page time and site name. The
 * image comes from warnDegree: degrees 1 to 3 load one of three star icons through Glide, and any
 * other value hides it. Two listeners receive the view and position. One is for taps on the
 * early_rlPopImage area and one is for taps on the whole row. Both must be set before rows can be
 * tapped, because their clicks call the listeners without a null check.
 */
package com.roger.rogersesiment.vesion_2.public_opinion_detection.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.vesion_2.public_opinion_detection.response.EarlyWarningResponse;

import java.util.List;

public class EarlyWarningAdapter extends RecyclerView.Adapter<EarlyWarningAdapter.EarlyWarningViewHolder> {

    private Context context;
    private List<EarlyWarningResponse.ReturnDataBean.DataBean> list;
    /**
     * This receives taps on early_rlPopImage and is set by setOnItemImageViewClick.
     */
    private OnItemOpClick listener;
    /**
     * This receives taps on the whole row and is set by setOnItemClick, despite that method's
     * parameter name.
     */
    private OnItemOpClick Rootlistener;

    public void setOnItemClick(OnItemOpClick listener) {
        this.Rootlistener = listener;
    }

    public void setOnItemImageViewClick(OnItemOpClick listener) {
        this.listener = listener;
    }

    public EarlyWarningAdapter(List<EarlyWarningResponse.ReturnDataBean.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public EarlyWarningViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EarlyWarningViewHolder(LayoutInflater.from(context).inflate(R.layout.item_early_warning, parent, false));
    }

    @Override
    public void onBindViewHolder(EarlyWarningViewHolder holder, final int position) {
        EarlyWarningResponse.ReturnDataBean.DataBean dataBean = list.get(position);

        holder.mEarlyTvTitle.setText(dataBean.getTitle());
        // Holders are recycled, and the default branch below may have hidden the image for an
        // earlier item. Making it visible first means a degree of 1 to 3 shows again.
        holder.mEarlyIvGrade.setVisibility(View.VISIBLE);

        // For example, a degree of 2 loads icon_xinxin2, while 0 or 4 falls through to default and
        // removes the image from the layout with GONE.
        switch (list.get(position).getWarnDegree()) {
            case 1:

                // Glide loads into the image view for this holder, and a new load replaces an
                // earlier one on the same view when the row is recycled.
                Glide.with(context).load(R.mipmap.icon_xinxin1).into(holder.mEarlyIvGrade);

                break;
            case 2:

                Glide.with(context).load(R.mipmap.icon_xinxin2).into(holder.mEarlyIvGrade);


                break;
            case 3:

                Glide.with(context).load(R.mipmap.icon_xinxin3).into(holder.mEarlyIvGrade);

                break;


            default:

                holder.mEarlyIvGrade.setVisibility(View.GONE);
                break;

        }


        holder.mEarlyTvDate.setText(dataBean.getPageTime());
        holder.mEarlyTvWebName.setText(dataBean.getWebsiteName());


        // Both handlers capture the final position at bind time. A row moved without being bound
        // again reports its old index.
        holder.early_rlPopImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This calls the image-area listener without a null check, so a tap throws if
                // setOnItemImageViewClick was never called.
                listener.onClick(view, position);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If setOnItemClick was never called, a row tap throws a NullPointerException
                // here.
                Rootlistener.onClick(view, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class EarlyWarningViewHolder extends RecyclerView.ViewHolder {
        TextView mEarlyTvTitle;
        ImageView mEarlyIvGrade;
        TextView mEarlyTvDate;
        TextView mEarlyTvWebName;
        RelativeLayout early_rlPopImage;

        public EarlyWarningViewHolder(View itemView) {
            super(itemView);
            mEarlyTvTitle = itemView.findViewById(R.id.early_tvTitle);
            mEarlyIvGrade = itemView.findViewById(R.id.early_ivGrade);
            mEarlyTvDate = itemView.findViewById(R.id.early_tvDate);
            mEarlyTvWebName = itemView.findViewById(R.id.early_tvWebName);

            early_rlPopImage = itemView.findViewById(R.id.early_rlPopImage);
        }


    }

    /**
     * Both click paths share this type. The view argument tells apart a tap on the image area from
     * a tap on the whole row.
     */
    public interface OnItemOpClick {

        void onClick(View view, int position);

    }
}
