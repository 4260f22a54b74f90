/*
 * Shows tags as tappable chips, using the same item layout as the selected-label list but with the
 * delete icon hidden. A tap on a chip only reports the row's index to the optional listener; the
 * list itself is not changed here. Tags can be appended one at a time through addAllAdapter, or
 * the whole list can be replaced through notifyAdapter. Both calls redraw every row.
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

public class UseLabelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    private List<TagBean> companyList;

    clickListener clickListener;

    public UseLabelAdapter(Context context, List<TagBean> companyList) {
        this.context = context;
        this.companyList = companyList;
    }

    /**
     * Appends to the held list, which is the caller's own list object, so that list must allow
     * add().
     */
    public void addAllAdapter(TagBean labelInfo) {
        companyList.add(labelInfo);
        notifyDataSetChanged();
    }

    public void notifyAdapter(List<TagBean> companyList) {
        // clear() acts on the list held so far, so that list object is emptied for every other
        // holder of it; if the argument is that same object, nothing remains to show.
        this.companyList.clear();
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
        // A type of "2" selects the custom-label background and any other type the standard one;
        // getType() must be non-null.
        if (companyList.get(position).getType().equals("2")) {
            myViewHolder.tv_select_label.setBackgroundResource(R.drawable.diylabel);
        } else {
            myViewHolder.tv_select_label.setBackgroundResource(R.drawable.staradlabel);
        }
        // Hidden on every bind, because the shared layout shows the delete icon, which this list
        // never uses.
        myViewHolder.iv_delete.setVisibility(View.GONE);
        myViewHolder.tv_select_label.setText(companyList.get(position).getName());
        myViewHolder.rel_tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    // Passes the index captured when the row was bound; the list is not modified
                    // here.
                    clickListener.cli(view, position);
                }
            }
        });
    }

    public void setClickListener(UseLabelAdapter.clickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, but the bind and add methods do not check for null.
        return companyList == null ? 0 : companyList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_select_label;
        ImageView iv_delete;
        RelativeLayout rel_tag;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_select_label = itemView.findViewById(R.id.tv_select_label);
            iv_delete = itemView.findViewById(R.id.iv_delete);
            rel_tag = itemView.findViewById(R.id.rel_tag);
        }
    }

    public interface clickListener {
        void cli(View view, int position);
    }
}
