/*
 * Binds search result beans to the monitor item layout. The title has its <ROGER> markers
 * stripped, and the page time and website name are shown. The similar-count view is hidden. Taps
 * are split between two listeners, both given the bound position. The focus image container
 * reports to the listener set by setOnItemImageViewClick. The row's root layout reports to the one
 * set by setOnItemViewClick.
 */
package com.roger.rogersesiment.vesion_2.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.vesion_2.search.bean.SeachBean;

import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.MonitorChildViewHolder> {
    private List<SeachBean> list;
    private Context context;

    /**
     * Receives taps on the adaFocusOpImage container.
     */
    private OnItemOpClick listener;
    /**
     * Receives taps on the ada_common_llLayout row container.
     */
    private OnItemOpClick rootListener;

    public void setOnItemImageViewClick(OnItemOpClick listener) {
        this.listener = listener;
    }
    public void setOnItemViewClick(OnItemOpClick listener) {
        rootListener = listener;
    }
    public interface OnItemOpClick {
        void onClick(View v, int position);
    }
    public SearchResultAdapter(List<SeachBean> list, Context context){
        this.list = list;
        this.context = context;
    }

    @Override
    public MonitorChildViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the layout params come from the RecyclerView while the
        // RecyclerView itself adds the view.
        return new MonitorChildViewHolder(LayoutInflater.from(context).inflate(R.layout.item_child_monitor, parent, false));
    }

    @Override
    public void onBindViewHolder(MonitorChildViewHolder holder, final int position) {
        // replace removes every occurrence, so "a <ROGER>b</ROGER> c" is shown as "a b c".
        holder.adaCommonTitle.setText(list.get(position).getTitle().replace("<ROGER>","").replace("</ROGER>",""));
        holder.adaCommonDate.setText(list.get(position).getPageTime());
        holder.adaCommonWebName.setText(list.get(position).getWebsiteName());
        // Hidden on every bind, so a recycled view never shows a count here.
        holder.adaCommonSimilarNum.setVisibility(View.GONE);
        holder.adaFocusOpImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position passed to this bind, captured by the final parameter.
                listener.onClick(v, position);
            }
        });
        holder.ada_common_llLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rootListener.onClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Looks up each child view once per inflated item, so binding reuses the cached references
     * instead of searching again.
     */
    public class MonitorChildViewHolder extends RecyclerView.ViewHolder {
        TextView adaCommonTitle;
        TextView adaCommonDate;
        TextView adaCommonWebName;
        TextView adaCommonSimilar;
        TextView adaCommonSimilarNum;
        RelativeLayout adaFocusOpImage;
        TextView moretext;
        TextView moretextnum;
        RelativeLayout adaFocusOpImage1;
        LinearLayout morelayout;
        LinearLayout ada_common_llLayout;

        public MonitorChildViewHolder(View itemView) {
            super(itemView);
            adaCommonTitle = (TextView) itemView.findViewById(R.id.ada_common_title);
            adaCommonDate = (TextView) itemView.findViewById(R.id.ada_common_date);
            adaCommonWebName = (TextView) itemView.findViewById(R.id.ada_common_webName);
            adaCommonSimilar = (TextView) itemView.findViewById(R.id.ada_common_similar);
            adaCommonSimilarNum = (TextView) itemView.findViewById(R.id.ada_common_similarNum);
            adaFocusOpImage = (RelativeLayout) itemView.findViewById(R.id.ada_focus_opImage);
            moretext = (TextView) itemView.findViewById(R.id.moretext);
            moretextnum = (TextView) itemView.findViewById(R.id.moretextnum);
            adaFocusOpImage1 = (RelativeLayout) itemView.findViewById(R.id.ada_focus_opImage1);
            morelayout = (LinearLayout) itemView.findViewById(R.id.morelayout);
            ada_common_llLayout = (LinearLayout) itemView.findViewById(R.id.ada_common_llLayout);
        }
    }


}
