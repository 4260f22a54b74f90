/*
 * Shows a grid of chosen companies ending in one add tile, built the same way as MyGridAdapter.
 * The constructor and addAllAdapter append an empty CompanyInfo, and onBindViewHolder binds the
 * last item with a null name as the add tile, whose taps go to a MyGridAdapter.clickImgListener.
 * Every other item shows its name and a delete icon reporting the view and position through
 * clickDeletListener. Here binding is a plain if/else with no exception handling around the
 * placeholder check.
 */
package com.roger.rogersesiment.mrsun.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.mrsun.model.CompanyInfo;

import java.util.List;

public class MyGridHandleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int SELECT_COMPANY = 2;
    private Context context;
    private List<CompanyInfo> companyList;
    clickDeletListener clickDeletListener;
    /**
     * Typed as MyGridAdapter's listener, so the getter and setter take that interface rather than
     * the clickImgListener declared in this class.
     */
    MyGridAdapter.clickImgListener clickImgListener;

    public MyGridHandleAdapter(Context context, List<CompanyInfo> companyList) {
        this.context = context;
        this.companyList = companyList;
        // Adds the placeholder to the caller's list itself; three companies passed in make four
        // rows, the fourth being the add tile.
        CompanyInfo c = new CompanyInfo();
        this.companyList.add(c);
    }
    public void addAllAdapter(List<CompanyInfo> companyList){
        // Empties the previously held list, then adopts the new one, appends a fresh placeholder
        // and rebinds every row.
        this.companyList.clear();
        this.companyList = companyList;
        CompanyInfo c = new CompanyInfo();
        this.companyList.add(c);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_company, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        // Reset to the company look first, since the holder may be recycled from the add tile;
        // clickable false stops that tile's leftover click listener from firing.
        viewHolder.tv_selcect_company.setBackgroundResource(R.mipmap.recf_bg_green);
        viewHolder.iv_delete.setVisibility(View.VISIBLE);
        viewHolder.tv_selcect_company.setClickable(false);

        // Both conditions are needed: a named company in the last position is bound normally, so
        // only a list ending in the placeholder shows the add tile.
        if (position == (companyList.size() - 1) && companyList.get(position).getName() == null) {//判断最后为添加图片
            LogUtil.d("MyGridAdapter", "判断最后图片为添加图片;集合大小" + companyList.size() + "改变的位置" + position);
            viewHolder.tv_selcect_company.setBackgroundResource(R.mipmap.icon_add);
            viewHolder.tv_selcect_company.setText("");
            viewHolder.iv_delete.setVisibility(View.GONE);
            viewHolder.tv_selcect_company.setClickable(true);
            viewHolder.tv_selcect_company.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickImgListener.clickItem();
                }
            });
        } else {
            // The delete listener is set only on company rows; on the add tile the icon is hidden,
            // so any listener left from an earlier bind cannot be tapped.
            viewHolder.iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickDeletListener != null) {
                        clickDeletListener.delete(view, position);
                    }
                }
            });
            viewHolder.tv_selcect_company.setText(companyList.get(position).getName());
        }

    }

    @Override
    public int getItemCount() {
        return companyList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_selcect_company;
        ImageView iv_delete;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_selcect_company = itemView.findViewById(R.id.tv_select_company);
            iv_delete = itemView.findViewById(R.id.iv_delete);
        }
    }

    public interface clickDeletListener {
        void delete(View v, int postion);
    }

    public interface clickImgListener {
        void clickItem();
    }

    public MyGridAdapter.clickImgListener getClickImgListener() {
        return clickImgListener;
    }

    public void setClickImgListener(MyGridAdapter.clickImgListener clickImgListener) {
        this.clickImgListener = clickImgListener;
    }

    public void setClickDeletListener(clickDeletListener clickDeletListener) {
        this.clickDeletListener = clickDeletListener;
    }
}
