/*
 * Displays RemarkLeader.ReturnData records as rows; each row shows four text fields and a nested
 * three-column grid of the record's process entries. The BaseRecyclerAdapter base class builds the
 * rows by calling onCreateDefaultViewHolder and onBindDefaultViewHolder. Each bind gives the
 * nested grid a new RemakeLeaderReplayAdapter, which receives the type value this adapter was
 * built with.
 */
package com.roger.rogersesiment.mrsun.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.base.BaseRecyclerAdapter;
import com.roger.rogersesiment.mrsun.model.RemarkLeader;

public class RemakeLeaderAdapter extends BaseRecyclerAdapter<RemarkLeader.ReturnData> {
    int type;
    Context context;
    /**
     * Leaves context null and type at 0. onBindDefaultViewHolder passes both values on to the
     * nested grid.
     */
    public RemakeLeaderAdapter(Context context) {
        super(context);
    }

    public RemakeLeaderAdapter(Context context, int type) {
        super(context);
        this.type = type;
        this.context = context;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        // Inflated with no parent, so the inflater does not apply the layout params from the row's
        // root element.
        return new MViewHolder(mInflater.inflate(R.layout.item_remakeleader, null));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, RemarkLeader.ReturnData info, int position) {
        MViewHolder mHolder = (MViewHolder) holder;
        try {
            mHolder.remakename.setText(info.getZdCustName());
            mHolder.tagname.setText(info.getZdUpdateName());
            mHolder.tagtime.setText(info.getZdReceiverTime());
            mHolder.tagchuzhi.setText(info.getZdContent());

            //标签
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
            // A new three-column layout manager on each bind replaces any manager left over from
            // the recycled row.
            mHolder.recyclerremaketag.setLayoutManager(gridLayoutManager);
            // Nested scrolling is turned off so the inner grid does not scroll separately inside
            // the outer list.
            mHolder.recyclerremaketag.setNestedScrollingEnabled(false);
            // For a record with no process entries, the adapter is cleared so a recycled row shows
            // no earlier tags. A null list throws here, and the catch below handles it, leaving
            // the rest of the row unset.
            if (info.getZdProcessIds().size() > 0) {
                RemakeLeaderReplayAdapter remakeLeaderReplayAdapter = new RemakeLeaderReplayAdapter(context,type);
                mHolder.recyclerremaketag.setAdapter(remakeLeaderReplayAdapter);
                remakeLeaderReplayAdapter.addAll(info.getZdProcessIds());
            } else {
                mHolder.recyclerremaketag.setAdapter(null);
            }


        } catch (Exception e) {
            // A failure during binding is only printed, and the row keeps whatever values were set
            // before the failure.
            e.printStackTrace();
        }
    }

    public class MViewHolder extends RecyclerView.ViewHolder {



        @Bind(R.id.remakename)
        TextView remakename;
        @Bind(R.id.recyclerremaketag)
        RecyclerView recyclerremaketag;
        @Bind(R.id.tagname)
        TextView tagname;
        @Bind(R.id.tagtime)
        TextView tagtime;
        @Bind(R.id.tagchuzhi)
        TextView tagchuzhi;

        MViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
