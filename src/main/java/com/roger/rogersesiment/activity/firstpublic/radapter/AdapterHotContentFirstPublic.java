/*
 * Adapter for the hot list that reuses the first-page row layout but shows only the title. It
 * hides the middle block and blanks the site name while keeping its space. Operation-icon taps
 * reach the listener set through setOnItemImageViewClick, along with the holder's current
 * position.
 */
package com.roger.rogersesiment.activity.firstpublic.radapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.firstpublic.entity.ResContentFirstPublicEntity;
import com.roger.rogersesiment.base.BaseRecyclerAdapter;
import com.roger.rogersesiment.common.ReplaceUtil;
import com.roger.rogersesiment.common.StringUtil;
import com.roger.rogersesiment.listener.OnItemOpClick;

public class AdapterHotContentFirstPublic extends BaseRecyclerAdapter<ResContentFirstPublicEntity> {
    private OnItemOpClick listener;

    public AdapterHotContentFirstPublic(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        return new MViewHolder(mInflater.inflate(R.layout.adapter_first_submiss, null));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, ResContentFirstPublicEntity bean, int position) {
        MViewHolder mHolder = (MViewHolder) holder;

        // The title is written only when StringUtil.isNull is false for either the title or the
        // url. Otherwise a recycled holder keeps the title it last showed.
        if (!StringUtil.isNull(bean.getTitle()) || !StringUtil.isNull(bean.getUrl())) {
            mHolder.adaFirstSubmissTitle.setText(ReplaceUtil.replaceAll(bean.getTitle()));
        }
        // GONE removes the middle block from layout, while INVISIBLE hides the site-name view but
        // keeps its space in the row.
        mHolder.adaFirstSubmissMiddleLayout.setVisibility(View.GONE);
        mHolder.adaFirstSubmissWebName.setVisibility(View.INVISIBLE);

        // Same tag pattern as the main adapter: the position is read from the holder at tap time,
        // and taps are dropped while no listener is set.
        mHolder.adaFirstSubmissopImage.setTag(mHolder);
        mHolder.adaFirstSubmissopImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MViewHolder holder = (MViewHolder) v.getTag();
                if (listener != null) {
                    listener.onClick(v, holder.getAdapterPosition(), holder.getItemId());
                }
            }
        });
    }

    public void setOnItemImageViewClick(OnItemOpClick listener) {
        this.listener = listener;
    }

    private class MViewHolder extends RecyclerView.ViewHolder {

        TextView adaFirstSubmissTitle;
        TextView adaFirstSubmissWebName;
        RelativeLayout adaFirstSubmissMiddleLayout;
        RelativeLayout adaFirstSubmissopImage;

        MViewHolder(View itemView) {
            super(itemView);
            adaFirstSubmissTitle = (TextView) itemView.findViewById(R.id.ada_first_submiss_title);
            adaFirstSubmissWebName = (TextView) itemView.findViewById(R.id.ada_first_submiss_webName);
            adaFirstSubmissMiddleLayout = (RelativeLayout) itemView.findViewById(R.id.ada_first_submiss_middle_layout);
            adaFirstSubmissopImage = (RelativeLayout) itemView.findViewById(R.id.ada_first_public_opImage);
        }
    }
}
