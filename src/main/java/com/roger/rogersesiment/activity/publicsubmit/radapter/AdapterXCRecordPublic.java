/*
 * Binds patrol record entries of type XunChaItemData.List to RecyclerView rows. It writes the
 * patroller, media name and patrol time of each entry into a row inflated from
 * minexunchaitemlayout. ButterKnife fills the row holder's views through its ViewBinder when the
 * holder is created.
 */
package com.roger.rogersesiment.activity.publicsubmit.radapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.publicsubmit.entity.XunChaItemData;
import com.roger.rogersesiment.base.BaseRecyclerAdapter;
import com.roger.rogersesiment.listener.OnItemOpClick;

public class AdapterXCRecordPublic extends BaseRecyclerAdapter<XunChaItemData.List> {
    Context context;


    private OnItemOpClick listener;



    long level;
    public void setLevel(long level) {
        this.level = level;

    }

    public AdapterXCRecordPublic(Context context) {
        super(context);
        this.context = context;

    }
    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        return new MViewHolder(mInflater.inflate(R.layout.minexunchaitemlayout, null));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, final XunChaItemData.List bean, final int position) {
        final MViewHolder mHolder = (MViewHolder) holder;
        try {
            // All three setters write plain strings from the bean with no empty check. All three
            // run on every bind, so a reused row never keeps an old entry's text.
            mHolder.patroller.setText(bean.getPatroller());
            mHolder.medianametext.setText(bean.getMediaName());
            mHolder.patroltime.setText(bean.getPatrolTime());



        } catch (
                Exception e

                )

        {
            // A failure while filling the row is only printed, so later fields keep what the
            // reused row showed before.
            e.printStackTrace();
        }

    }
    public void setOnItemImageViewClick(OnItemOpClick listener) {
        this.listener = listener;
    }


    /**
     * Fields stay package-visible because the ViewBinder assigns them directly.
     */
    public class MViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.medianametext)
        TextView medianametext;
        @Bind(R.id.patroller)
        TextView patroller;
        @Bind(R.id.patroltime)
        TextView patroltime;
        @Bind(R.id.todayxuncha)
        TextView todayxuncha;
        @Bind(R.id.textView)
        TextView textView;

        MViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

    }


}
