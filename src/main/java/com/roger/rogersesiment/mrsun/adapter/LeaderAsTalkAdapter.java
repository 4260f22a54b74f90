/*
 * Shows PiSiBean.ReturnData records in a RecyclerView, one item_talkleader row per record. Each
 * row shows name, time and content, and has delete and edit buttons that appear only when the
 * record's usid equals the logged-in user's id. The base adapter calls onCreateDefaultViewHolder
 * to inflate a row and onBindDefaultViewHolder to fill it. The hosting screen registers a delete
 * callback with setOnItemImageViewClick and an edit callback with setImageClick, and each button
 * passes its row position to its callback.
 */
package com.roger.rogersesiment.mrsun.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.base.BaseRecyclerAdapter;
import com.roger.rogersesiment.mrsun.model.PiSiBean;

/**
 * 领导人讲话
 */
public class LeaderAsTalkAdapter extends BaseRecyclerAdapter<PiSiBean.ReturnData>
{

    /**
     * Kept for the toasts; the base class gets the same context through super.
     */
    private Context context;
    public LeaderAsTalkAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType)
    {
        return new MViewHolder(mInflater.inflate(R.layout.item_talkleader, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, final PiSiBean.ReturnData info, final int position) {
        final MViewHolder mHolder = (MViewHolder) holder;
        // Marking the holder not recyclable keeps RecyclerView from reusing it for another record,
        // so the visibility and listeners set here stay with this record.
        mHolder.setIsRecyclable(false);
        mHolder.tvName.setText(info.getUserName());
        mHolder.tvTime.setText(info.getCreateTime());

        mHolder.tvContent.setText(info.getContent());
        // This owner test shows the buttons on the current user's own records and sets them to
        // GONE on everyone else's, taking them out of the row layout.
        if (RGApplication.getInstance().getUser_2().getUserId() == info.getUsid()) {
            //本人
            mHolder.layoutdelete.setVisibility(View.VISIBLE);
            mHolder.layoutedit.setVisibility(View.VISIBLE);
        }else{
            mHolder.layoutdelete.setVisibility(View.GONE);
            mHolder.layoutedit.setVisibility(View.GONE);

        }


        mHolder.layoutdelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The owner is checked again at click time. With no delete callback set the click
                // does nothing, and on another user's record only a toast appears.
                if (RGApplication.getInstance().getUser_2().getUserId() == info.getUsid()) {
                    //本人
                    if(ImageClick != null) {
                        ImageClick.onClick(view, position);
                    }
                }else{

                    Toast.makeText(context,"无法删除其他人的批示!",Toast.LENGTH_SHORT).show();

                }
            }
        });
        // Works like the delete handler but calls onItemBJClick. The position passed on is the one
        // captured when the row was bound.
        mHolder.layoutedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (RGApplication.getInstance().getUser_2().getUserId() == info.getUsid()) {
                    //本人
                    if(onItemBJClick != null) {
                        onItemBJClick.onClick(view, position);
                    }
                }else{

                    Toast.makeText(context,"无法删除其他人的批示!",Toast.LENGTH_SHORT).show();

                }



            }
        });

    }
    //删除点击事件，方便在Activity中使用
    public void setOnItemImageViewClick(OnItemImageClick ImageClick) {
        this.ImageClick = ImageClick;
    }
    /**
     * Edit callback set by setImageClick; while it is null, edit clicks on own records do nothing.
     */
    private OnItemBJClick onItemBJClick;
    /**
     * Delete callback set by setOnItemImageViewClick.
     */
    private OnItemImageClick ImageClick;
    public class MViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_icon)
        ImageView ivIcon;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_danwei)
        TextView tvDanwei;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.rl_delete)
        RelativeLayout rlDelete;
        @Bind(R.id.tv_content)
        TextView tvContent;

        @Bind(R.id.image_head)
        ImageView imageHead;
        @Bind(R.id.text_content)
        TextView textContent;
        @Bind(R.id.layoutdelete)
        LinearLayout layoutdelete;
        @Bind(R.id.layoutedit)
        LinearLayout layoutedit;

        MViewHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields from itemView through the matching ViewBinder, so every bound
            // id must exist in item_talkleader.
            ButterKnife.bind(this,itemView);
        }
    }
    //删除
    public interface OnItemImageClick {
        void onClick(View view, int position);
    }
    /**
     * Stores the edit callback that layoutedit clicks call; the delete callback is set through
     * setOnItemImageViewClick instead.
     */
    public void setImageClick(OnItemBJClick ImageClick) {
        this.onItemBJClick = ImageClick;
    }
    //编辑
    public interface OnItemBJClick {
        void onClick(View view, int position);
    }
}
