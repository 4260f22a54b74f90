/*
 * Keeps one highlighted row in a RecyclerView list of strings. A row is drawn as selected when its
 * adapter position equals clickPosition, which starts at 0. setClickPosition moves the highlight
 * and rebinds only the old row and the new row.
 */
package com.roger.rogersesiment.mrsun.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.base.BaseRecyclerAdapter;

public class AsSignTimeAdapter extends BaseRecyclerAdapter<String> {

    // 当前的选中position
    public int clickPosition = 0;
    /**
     * Holds the previous selection so setClickPosition can redraw the row that loses its
     * highlight.
     */
    public int lastClickPosition = 0;

    public AsSignTimeAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new MViewHolder(mInflater.inflate(R.layout.item_time, null));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, String item, final int position) {
        MViewHolder mHolder = (MViewHolder) holder;
        // Uses the holder's current adapter position, not the bound position argument, to decide
        // the highlight. The selected row gets a green background with white text; all others get
        // white with black.
        if (holder.getAdapterPosition() == clickPosition) { //根据position的不同
            mHolder.rl_all.setBackgroundResource(R.color.green_5abb54);
            mHolder.tv_fitter.setTextColor(mContext.getResources().getColor(me.curzbin.library.R.color.white));
        } else {
            mHolder.rl_all.setBackgroundResource(me.curzbin.library.R.color.white);
            mHolder.tv_fitter.setTextColor(mContext.getResources().getColor(com.luck.picture.lib.R.color.black));
        }
        mHolder.tv_fitter.setText(item);
    }


    /**
     * Saves the old position before it is overwritten, then notifies both rows. For example, going
     * from 2 to 5 rebinds rows 5 and 2. Choosing the same position again notifies one row twice,
     * and it stays highlighted.
     */
    public void setClickPosition(int position) {
        lastClickPosition = clickPosition;
        clickPosition = position;
        notifyItemChanged(clickPosition);
        notifyItemChanged(lastClickPosition);
    }

    public int getClickPosition() {
        return clickPosition;
    }

    private class MViewHolder extends RecyclerView.ViewHolder {

        TextView tv_fitter;
        RelativeLayout rl_all;

        MViewHolder(View itemView) {
            super(itemView);
            tv_fitter = (TextView) itemView.findViewById(R.id.tv_fitter);
            rl_all = (RelativeLayout) itemView.findViewById(R.id.rl_all);
        }
    }
}
