/*
 * Binds submitted-task beans into RecyclerView rows, showing the task name, creation time and an
 * optional severity badge. The base adapter drives creation and binding through
 * onCreateDefaultViewHolder and onBindDefaultViewHolder. MViewHolder caches each row's views by
 * id. A tap on a row's operation area is forwarded to the ClickOverItemViewListener together with
 * the bean, its position and the row's img view, which the caller can use as an anchor.
 */
package com.roger.rogersesiment.activity.submitted.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.submitted.bean.SubmittedBean;
import com.roger.rogersesiment.activity.submitted.listener.ClickItemViewListener;
import com.roger.rogersesiment.activity.submitted.listener.ClickOverItemViewListener;
import com.roger.rogersesiment.base.BaseRecyclerAdapter;

public class SubmittedListAdapter extends BaseRecyclerAdapter<SubmittedBean> {
    ClickItemViewListener clickItemListener;
    ClickOverItemViewListener clickOverItemViewListener;

    public SubmittedListAdapter(Context context) {
        super(context);
    }

    public void setClickItemListener(ClickItemViewListener clickItemListener) {
        this.clickItemListener = clickItemListener;
    }

    public void setClickOverItemViewListener(ClickOverItemViewListener clickOverItemViewListener) {
        this.clickOverItemViewListener = clickOverItemViewListener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root layout's own layout_width and layout_height
        // attributes are not applied to the row.
        return new MViewHolder(mInflater.inflate(R.layout.item_submitter_list, null));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, final SubmittedBean item, final int position) {

        final MViewHolder holder1 = (MViewHolder) holder;
        // Any exception while binding is printed and swallowed, so a bad bean leaves a partly
        // filled row instead of crashing the list.
        try {
            holder1.tv_submitted_memo.setText(item.getTaskName());
            // Degree 0 hides both the badge text and its icon. Degrees 1 to 3 show them with one
            // of three labels. Any other nonzero value shows the views but sets no text, so a
            // recycled holder keeps its previous label.
            if (item.getDefaultDegree() != 0) {
                holder1.tv_submitted_name.setVisibility(View.VISIBLE);
                holder1.iv_sublist_1.setVisibility(View.VISIBLE);
                switch (item.getDefaultDegree()) {
                    case 1:
                        holder1.tv_submitted_name.setText("特大舆情");
                        break;
                    case 2:
                        holder1.tv_submitted_name.setText("重大舆情");
                        break;
                    case 3:
                        holder1.tv_submitted_name.setText("一般舆情");
                        break;
                }
            } else {
                // Hiding must be explicit, because holders are recycled and may still be visible
                // from an earlier row.
                holder1.tv_submitted_name.setVisibility(View.GONE);
                holder1.iv_sublist_1.setVisibility(View.GONE);
            }


            holder1.tv_submitted_time.setText(item.getCreateTime());
            // A new listener is attached on every bind, so it always captures the current item and
            // position. It runs later, outside the surrounding try, so
            // setClickOverItemViewListener must be called before any tap.
            holder1.ada_public_submit_opImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                      clickOverItemViewListener.clickItem(item, position, holder1.img);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Looks up every child view once per inflated row; img is never filled here and only serves as
     * the view handed to the click listener.
     */
    public class MViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_submitted_memo, tv_submitted_time, tv_submitted_name;
        private ImageView iv_sublist_1, img;
        private RelativeLayout ada_public_submit_opImage;


        MViewHolder(View itemView) {
            super(itemView);
            iv_sublist_1 = (ImageView) itemView.findViewById(R.id.iv_sublist_1);
            tv_submitted_memo = (TextView) itemView.findViewById(R.id.tv_submitted_memo);
            tv_submitted_name = (TextView) itemView.findViewById(R.id.tv_submitted_name);
            tv_submitted_time = (TextView) itemView.findViewById(R.id.tv_submitted_time);
            ada_public_submit_opImage = (RelativeLayout) itemView.findViewById(R.id.ada_public_submit_opImage);
            img = (ImageView) itemView.findViewById(R.id.img);

        }
    }
}
