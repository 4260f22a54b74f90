/*
 * Lists RemarkLeader.ZdProcessIds entries as read-only labels, reusing the item_select_label cell
 * layout of the editable tag grid with its delete icon hidden. RemakeLeaderAdapter creates one of
 * these for each row's nested grid and fills it through the base class's addAll.
 */
package com.roger.rogersesiment.mrsun.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.base.BaseRecyclerAdapter;
import com.roger.rogersesiment.mrsun.model.RemarkLeader;

public class RemakeLeaderReplayAdapter extends BaseRecyclerAdapter<RemarkLeader.ZdProcessIds> {
    int type;

    public RemakeLeaderReplayAdapter(Context context) {
        super(context);
    }

    public RemakeLeaderReplayAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        // Inflated without a parent, so the inflater does not apply the cell's root layout params.
        return new MViewHolder(mInflater.inflate(R.layout.item_select_label, null));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, RemarkLeader.ZdProcessIds info, int position) {
        MViewHolder mHolder = (MViewHolder) holder;
        try {

            mHolder.tvSelectLabel.setText(info.getName());
            // Hidden on every bind because the shared layout shows a delete icon and these labels
            // cannot be removed.
            mHolder.ivDelete.setVisibility(View.GONE);
        } catch (Exception e) {
            // A failing getter only prints the trace, and the recycled cell keeps its previous
            // text.
            e.printStackTrace();
        }
    }

    public class MViewHolder extends RecyclerView.ViewHolder {



        @Bind(R.id.tv_select_label)
        TextView tvSelectLabel;
        @Bind(R.id.iv_delete)
        ImageView ivDelete;
        @Bind(R.id.rel_tag)
        RelativeLayout relTag;

        MViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
