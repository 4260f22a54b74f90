/*
 * Binds Jblist.Result records into list rows that show a status badge, the creation date with its
 * weekday, and the title, and passes row taps to one ItemListener. BaseRecyclerAdapter supplies
 * the inflater and calls the two bind hooks. The caller must register the listener through
 * setOnItemImageViewClick before any row can be tapped.
 */
package com.roger.rogersesiment.mrsun.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.base.BaseRecyclerAdapter;
import com.roger.rogersesiment.common.StringUtil;
import com.roger.rogersesiment.mrsun.model.Jblist;
import com.roger.rogersesiment.mrsun.util.TimeUtil;

public class AdapterJb extends BaseRecyclerAdapter<Jblist.Result> {
    /**
     * Receiver of row taps. It is called without a null check, so it has to be set before any row
     * is clicked.
     */
    public ItemListener listener;

    public AdapterJb(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        return new MViewHolder(mInflater.inflate(R.layout.item_jblist, null));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, final Jblist.Result jblist, int position) {
        MViewHolder mHolder = (MViewHolder) holder;
        // Only statuses 1 to 4 set the badge. Any other value, 0 included, shows an empty text
        // and no icon.
        mHolder.txt_state.setText("");
        // Both the text and the icon are cleared before the status branches because holders are
        // reused. Without this, a row with an unknown status would keep the badge of the row bound
        // before it.
        mHolder.imagestate.setBackgroundResource(0);
        if(jblist.getStatus() != 0) {
            if (jblist.getStatus() == 1){
                mHolder.txt_state.setText("编制中");
                mHolder.txt_state.setTextColor(Color.parseColor("#e48b21"));
                mHolder.imagestate.setBackgroundResource(R.mipmap.bzz);
            }else if(jblist.getStatus() == 2){
                mHolder.txt_state.setText("待审核");
                mHolder.txt_state.setTextColor(Color.parseColor("#0d90dc"));
                mHolder.imagestate.setBackgroundResource(R.mipmap.dsh);
            }else if(jblist.getStatus() == 3){
                mHolder.txt_state.setText("已定稿");
                mHolder.txt_state.setTextColor(Color.parseColor("#1a8d5f"));
                mHolder.imagestate.setBackgroundResource(R.mipmap.ydg);
            }else if(jblist.getStatus() == 4){
                mHolder.txt_state.setText("已驳回");
                mHolder.txt_state.setTextColor(Color.parseColor("#8d1a1a"));
                mHolder.imagestate.setBackgroundResource(R.mipmap.ybh);
            }
        }

        if (!StringUtil.isNull(""+jblist.getCreateTime())){
            // The date and the weekday both come from the same createTime value and are joined by
            // three spaces.
            mHolder.date.setText(TimeUtil.longToDate2(jblist.getCreateTime())+"   "+
                 TimeUtil.dateToWeek(jblist.getCreateTime()));
        }

        mHolder.content.setText(jblist.getTitle());

        // The listener is attached to the row's outer layout, and the closure captures this row's
        // record. A tap therefore reports the record that was bound, not a position.
        mHolder.llayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.clickItem(jblist);
            }
        });

    }

    /**
     * Caches the row's views once at creation, so each bind only sets values.
     */
    private class MViewHolder extends RecyclerView.ViewHolder {
        TextView content;
        TextView date;
        TextView txt_state;
        ImageView imagestate;
        LinearLayout llayout;

        MViewHolder(View itemView) {
            super(itemView);
            txt_state = (TextView) itemView.findViewById(R.id.txt_state);
            content = (TextView) itemView.findViewById(R.id.txttitle);
            date = (TextView) itemView.findViewById(R.id.txtdate);
            llayout = (LinearLayout) itemView.findViewById(R.id.llayout);
            imagestate= (ImageView) itemView.findViewById(R.id.imagestate);
        }
    }

    public void setOnItemImageViewClick(ItemListener listener) {
        this.listener = listener;
    }

    public interface ItemListener {
        void clickItem(Jblist.Result jblist);
    }
}
