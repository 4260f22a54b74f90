/*
 * Shows TagBean labels in a RecyclerView. Type "2" gets one label background and every other type
 * gets another. The delete icon is always hidden. A tap on a row sends its position to the
 * clickListener. The list can grow one tag at a time, or be replaced whole, and each change
 * redraws all rows.
 */
package com.roger.rogersesiment.mrsun.adapter;

import android.content.Context;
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

public class DiyTagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<TagBean> companyList;
    private Context context;


    public DiyTagAdapter(Context context, List<TagBean> companyList) {
        this.context = context;
        this.companyList = companyList;
    }

    public void addAllAdapter(TagBean labelInfo) {
        // Adds to the list object the adapter holds, so whoever passed that list also sees the new
        // tag. The list must be non-null and support add.
        companyList.add(labelInfo);
        notifyDataSetChanged();
    }

    //获取所有新的List
    public void notifyAdapter(List<TagBean> companyList) {
        // Only the reference is replaced; a null list shows zero rows.
        this.companyList = companyList;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_label, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder holder1 = (MyViewHolder) holder;
        // getType must not return null here, or equals throws NullPointerException.
        if (companyList.get(position).getType().equals("2")) { //是自己的
            holder1.tv_select_label.setBackgroundResource(R.drawable.diylabel);
        } else {
            holder1.tv_select_label.setBackgroundResource(R.drawable.staradlabel);
        }
        // Hidden on every bind, so no row shows the delete icon.
        holder1.iv_delete.setVisibility(View.GONE);
        holder1.tv_select_label.setText(companyList.get(position).getName());

        // The position is fixed at bind time. The click does nothing while no listener is set.
        holder1.rel_tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.cli(view, position);
                }
            }
        });
    }

    public void setClickListener(clickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Package-private and null until setClickListener is called.
     */
    clickListener clickListener;

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return companyList == null ? 0 : companyList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_select_label;
        ImageView iv_delete;
        RelativeLayout rel_tag;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_select_label = (TextView) itemView.findViewById(R.id.tv_select_label);
            iv_delete = (ImageView) itemView.findViewById(R.id.iv_delete);
            rel_tag = (RelativeLayout) itemView.findViewById(R.id.rel_tag);
        }
    }


    /**
     * cli receives the tapped row view and its bound position.
     */
    public interface clickListener {

        void cli(View view, int position);
    }
}
