/*
 * Shows the chosen tags as removable chips, each with its name, a background picked by tag type,
 * and a visible delete icon. Tapping the icon removes that tag from the held list, redraws every
 * row, and then tells the optional listener which index was removed. The list is kept by
 * reference, so a removal also shortens the list object the caller passed in.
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
import com.roger.rogersesiment.mrsun.model.TagBean;

import java.util.List;

public class SelectedLabelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    private List<TagBean> companyList;

    clickDeletListener clickDeletListener;

    public SelectedLabelAdapter(Context context, List<TagBean> companyList) {
        this.context = context;
        this.companyList = companyList;
    }

    /**
     * Swaps in the given list reference without copying it, then redraws every row.
     */
    public void addAllAdapter(List<TagBean> companyList) {
        this.companyList = companyList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_label, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        // A type of "2" gets the custom-label background and any other type gets the standard one.
        // getType() must not be null here.
        if (companyList.get(position).getType().equals("2")) {
            myViewHolder.tv_select_label.setBackgroundResource(R.drawable.diylabel);
        } else {
            myViewHolder.tv_select_label.setBackgroundResource(R.drawable.staradlabel);
        }
        myViewHolder.iv_delete.setVisibility(View.VISIBLE);
        myViewHolder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The index was captured at bind time. notifyDataSetChanged rebinds every row, so
                // after each removal the listeners are rebuilt with current indexes; for example,
                // deleting index 1 of three makes the old index 2 rebind as 1.
                companyList.remove(position);
                notifyDataSetChanged();
                if (clickDeletListener != null) {
                    clickDeletListener.delete(view, position);
                }
            }
        });
        myViewHolder.tv_select_label.setText(companyList.get(position).getName());
    }

    public void setClickDeletListener(SelectedLabelAdapter.clickDeletListener clickDeletListener) {
        this.clickDeletListener = clickDeletListener;
    }

    @Override
    public int getItemCount() {
        return companyList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_select_label;
        ImageView iv_delete;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_select_label = itemView.findViewById(R.id.tv_select_label);
            iv_delete = itemView.findViewById(R.id.iv_delete);
        }
    }

    /**
     * Called after the tag is already gone from the list; position is the index it had before
     * removal.
     */
    public interface clickDeletListener {
        void delete(View view, int position);
    }
}
