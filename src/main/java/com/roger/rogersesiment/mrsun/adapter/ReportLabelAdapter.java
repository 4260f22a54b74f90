/*
 * Shows a list of TagBean tags as colored, read-only labels and reports a tap on a tag to an
 * optional clickListener with the tapped position. The list is held by reference: addAllAdapter
 * appends to it and notifyAdapter replaces it, and each is followed by a full refresh. There is no
 * placeholder cell, and the delete icon is hidden on every row.
 */
package com.roger.rogersesiment.mrsun.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.mrsun.model.TagBean;

import java.util.List;

public class ReportLabelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Optional tap callback. When it is null, taps do nothing.
     */
    clickListener clickListener;
    /**
     * 上下文对象
     */
    private Context context;
    /**
     * 标签集合
     */
    private List<TagBean> companyList;

    public ReportLabelAdapter(Context context, List<TagBean> companyList) {
        this.context = context;
        // Kept by reference, so the caller's later changes show after the next notify.
        this.companyList = companyList;
    }

    /**
     * 添加数据
     */
    public void addAllAdapter(TagBean labelInfo) {
        // Appends to the caller's list as well, since the list is shared. This call needs a
        // non-null list, even though getItemCount treats null as empty.
        companyList.add(labelInfo);
        notifyDataSetChanged();
    }

    public void notifyAdapter(List<TagBean> companyList)
    {
        // Empties the old backing list first unless it is the same list, then adopts the new list by reference.
        if (this.companyList != companyList) {
            this.companyList.clear();
        }
        this.companyList=companyList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_report_label, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MyViewHolder viewHolder = (MyViewHolder) holder;



        // Type "2" gets the diy frame and its text color, and any other type gets the system frame
        // and a different text color. Every tag needs a non-null type, because equals is called on
        // it.
        if (companyList.get(position).getType().equals("2")) {
            viewHolder.tv_select_label.setBackgroundResource(R.drawable.rectangle_3stroke_diytag);
            viewHolder.tv_select_label.setTextColor(Color.parseColor("#8dd0ff"));
        } else {
            viewHolder.tv_select_label.setBackgroundResource(R.drawable.rectangle_3stroke_systemtag);
            viewHolder.tv_select_label.setTextColor(Color.parseColor("#907fe5"));
        }
        // Hidden on every bind because this adapter offers no removal.
        viewHolder.iv_delete.setVisibility(View.GONE);
        viewHolder.tv_select_label.setText(companyList.get(position).getName());
        viewHolder.rel_tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener!=null)
                {
                    // Passes the position captured at bind time. Both notify methods rebind the
                    // rows, which replaces the listener with one holding the current index.
                    clickListener.cli(view,position);
                }
            }
        });

    }

    public void setClickListener(ReportLabelAdapter.clickListener clickListener)
    {
        this.clickListener=clickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return companyList == null ? 0 : companyList.size();
    }

    /**
     * Tap callback. postion is the tag's index in the current list.
     */
    public interface clickListener {
        void cli(View view, int postion);
    }

    /**
     * Viewholder
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_select_label;
        ImageView iv_delete;
        RelativeLayout rel_tag;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_select_label = (TextView) itemView.findViewById(R.id.tv_select_label);
            iv_delete = (ImageView) itemView.findViewById(R.id.iv_delete);
            rel_tag=(RelativeLayout)itemView.findViewById(R.id.rel_tag);

        }
    }

}
