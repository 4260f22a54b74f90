/*
 * Binds a list of monitoring result items to rows showing title, page time, website name and, when
 * an item has more than one in its total, a count of similar articles. Each row has two separate
 * click targets. The op image area reports to the listener set by setOnItemImageViewClick, and the
 * whole row reports to the one set by setOnItemViewClick. Both receive the clicked view and its
 * bind-time position, and both need to be set before the user taps.
 */
package com.roger.rogersesiment.vesion_2.public_opinion_detection.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.vesion_2.public_opinion_detection.response.MonitorChilListResponse;

import java.util.List;

/**
 * 描述：监测数据筛选出来后的数据
 */

public class MonitorChildAdapter extends RecyclerView.Adapter<MonitorChildAdapter.MonitorChildViewHolder> {
    /**
     * Shared with the caller by reference. The adapter only reads it.
     */
    private List<MonitorChilListResponse.ReturnDataBean.ResultBean> list;
    private Context context;
    /**
     * Receives clicks on the adaFocusOpImage area.
     */
    private OnItemOpClick listener;
    /**
     * Receives clicks on the row's whole itemView.
     */
    private OnItemOpClick rootListener;


    public interface OnItemOpClick {
        void onClick(View view, int position);
    }


    public void setOnItemImageViewClick(OnItemOpClick listener) {
        this.listener = listener;
    }

    public void setOnItemViewClick(OnItemOpClick listener) {
        this.rootListener = listener;
    }


    public MonitorChildAdapter(List<MonitorChilListResponse.ReturnDataBean.ResultBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public MonitorChildViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MonitorChildViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_child_monitor, parent, false));
    }

    @Override
    public void onBindViewHolder(MonitorChildViewHolder holder, final int position) {
        //处理不同状态下的数据
        holder.adaCommonTitle.setText(list.get(position).getTitle());//标题
        //设置时间
        holder.adaCommonDate.setText(list.get(position).getPageTime());
        //设置网站名字
        holder.adaCommonWebName.setText(list.get(position).getWebsiteName());
        //设置相似文章数量
        if (list.get(position).getTotal() > 1) {
            // The shown number is total minus one. For example, total 4 shows the label and "3",
            // while a total of 1 or less clears both label and number. The clearing matters for
            // recycled holders that last showed a count.
            holder.ada_common_similar.setText("相似数");
            holder.adaCommonSimilarNum.setText(String.valueOf(list.get(position).getTotal() - 1));
        } else {
            holder.ada_common_similar.setText("");
            holder.adaCommonSimilarNum.setText("");
        }
        // Each bind replaces both click handlers, so the position they report always matches the
        // row's latest bind.
        holder.adaFocusOpImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //给图片进行点击监听事件
                listener.onClick(view, position);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //给整个条目进行点击监听事件
                rootListener.onClick(view, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MonitorChildViewHolder extends RecyclerView.ViewHolder {
        TextView adaCommonTitle;
        TextView adaCommonDate;
        TextView adaCommonWebName;
        TextView adaCommonSimilarNum;
        TextView ada_common_similar;
        TextView moretext, moretextnum;
        RelativeLayout adaFocusOpImage;
        RelativeLayout adaFocusOpImage1;
        LinearLayout morelayout;
        LinearLayout ada_common_llLayout;

        /**
         * Views are looked up once per holder here and reused on every later bind.
         */
        public MonitorChildViewHolder(View itemView) {
            super(itemView);
            adaCommonTitle = itemView.findViewById(R.id.ada_common_title);
            adaCommonDate = itemView.findViewById(R.id.ada_common_date);
            adaCommonWebName = itemView.findViewById(R.id.ada_common_webName);
            adaCommonSimilarNum = itemView.findViewById(R.id.ada_common_similarNum);
            ada_common_similar = itemView.findViewById(R.id.ada_common_similar);
            adaFocusOpImage = itemView.findViewById(R.id.ada_focus_opImage);
            moretext = itemView.findViewById(R.id.moretext);
            moretextnum = itemView.findViewById(R.id.moretextnum);
            adaFocusOpImage1 = itemView.findViewById(R.id.ada_focus_opImage1);
            morelayout = itemView.findViewById(R.id.morelayout);
            ada_common_llLayout = itemView.findViewById(R.id.ada_common_llLayout);

        }
    }
}
