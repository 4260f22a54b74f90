/*
 * Binds reply records into RecyclerView rows showing sender, unit, time, reply text, and a preview
 * of the first attachment. Tapping the attachment area starts AttachUploadAcy with an AssignmFile
 * copied from that first file. The delete area is shown only on replies whose sender id matches
 * the logged-in user's id. Taps on it, and on the reply text, are passed to the OnItemImageClick
 * listener with the row position.
 */
package com.roger.rogersesiment.mrsun.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.base.BaseRecyclerAdapter;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.mrsun.activity.AttachUploadAcy;
import com.roger.rogersesiment.mrsun.model.AsTalkInfo;
import com.roger.rogersesiment.mrsun.model.UpLoadFileBean;
import com.roger.rogersesiment.mrsun.util.LogUtils;

public class AsTalkAdapter extends BaseRecyclerAdapter<AsTalkInfo.ResultBean> {

    private Context context;

    public AsTalkAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new MViewHolder(mInflater.inflate(R.layout.item_talk, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, AsTalkInfo.ResultBean info, final int position) {
        final MViewHolder mHolder = (MViewHolder) holder;
        // These holders are never reused. Visibility, backgrounds, Glide images and click
        // listeners set for one reply therefore cannot appear on another reply's row.
        mHolder.setIsRecyclable(false);
        mHolder.tv_name.setText(info.getRUserName());
        mHolder.tv_danwei.setText(info.getCustName());
        // Keeps characters 5 to 15. For a time formatted as yyyy-MM-dd HH:mm:ss this leaves MM-dd
        // HH:mm. A string shorter than 16 characters throws StringIndexOutOfBoundsException.
        mHolder.tv_time.setText(info.getReplyTime().substring(5, 16));
        mHolder.tv_content.setText(info.getReply());
        if (info.getFileDatas() != null) {
            if (info.getFileDatas() != null && info.getFileDatas().size() != 0) {
                mHolder.layout.setVisibility(View.VISIBLE);
                // Only the first attachment is previewed, even when a reply has several.
                String fileName = info.getFileDatas().get(0).getFileName();
                // Takes the text after the last dot, so "plan.docx" gives "docx". With no dot,
                // lastIndexOf returns -1 and the whole name is used.
                String fileNameType = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
                Log.i("test", "fileName:" + fileName);
                // The match is case-sensitive. "JPEG" is listed, but "JPG" or "PNG" fall through
                // to the generic icon.
                if (fileNameType.equals("jpg") || fileNameType.equals("png") || fileNameType.equals("jpeg") || fileNameType.equals("JPEG")) {
                    // Images are fetched from the server by file id; the file's URL is not used
                    // here.
                    Glide.with(context).load(AppConfig.TEST_URL + "file/id/" + info.getFileDatas().get(0).getId()).into(mHolder.image_head);
                } else if (fileNameType.equals("doc") || fileNameType.equals("docx")) {
                    mHolder.image_head.setBackgroundResource(R.drawable.words);
                } else if (fileNameType.equals("xls") || fileNameType.equals("xlsx")) {
                    mHolder.image_head.setBackgroundResource(R.drawable.excls);
                } else {
                    mHolder.image_head.setBackgroundResource(R.drawable.evens);
                }
                mHolder.text_content.setText(info.getFileDatas().get(0).getFileName());
                // Only id, name and URL are copied. The bean travels as an Intent extra, which
                // needs it to be Serializable or Parcelable.
                final UpLoadFileBean.AssignmFile assignmFile = new UpLoadFileBean.AssignmFile();
                assignmFile.setId(info.getFileDatas().get(0).getId());
                assignmFile.setFilename(info.getFileDatas().get(0).getFileName());
                assignmFile.setFilepath(info.getFileDatas().get(0).getFileUrl());
                final Intent intent = new Intent(context, AttachUploadAcy.class);
                intent.putExtra("assignmFile", assignmFile);
                mHolder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        context.startActivity(intent);
                    }
                });
            } else {
                // With an empty list or no list, the attachment area is hidden and its click is
                // cleared.
                mHolder.layout.setVisibility(View.GONE);
                mHolder.layout.setOnClickListener(null);
            }

        } else {
            mHolder.layout.setVisibility(View.GONE);
            mHolder.layout.setOnClickListener(null);
        }

        //如果是自己的才可以删除
        String UserId = "" + RGApplication.getInstance().getUser_2().getUserId();
        LogUtils.E("AsTalkAdapter","UserId"+UserId + "TalkId"+info.getRUsid());
        if (UserId.equals("" + info.getRUsid())) {
            mHolder.rl_delete.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the delete area's space, so the row layout is the
            // same for every sender.
            mHolder.rl_delete.setVisibility(View.INVISIBLE);
        }

        // The position is fixed at bind time. The listener field is read at click time, so a
        // listener set after binding still receives the tap.
        mHolder.rl_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ImageClick != null) {
                    ImageClick.onClick(view, position);
                }
            }
        });

        mHolder.tv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ImageClick != null) {
                    ImageClick.onTextClick(view, position);
                }
            }
        });
    }

    /**
     * A null listener is allowed; taps are then ignored.
     */
    public void setOnItemImageViewClick(OnItemImageClick ImageClick) {
        this.ImageClick = ImageClick;
    }

    private OnItemImageClick ImageClick;

    private class MViewHolder extends RecyclerView.ViewHolder {

        TextView tv_name, tv_danwei, tv_time, tv_content, text_content;
        RelativeLayout rl_delete;
        ImageView image_head;
        LinearLayout layout;

        MViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_danwei = (TextView) itemView.findViewById(R.id.tv_danwei);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            rl_delete = (RelativeLayout) itemView.findViewById(R.id.rl_delete);
            text_content = (TextView) itemView.findViewById(R.id.text_content);
            image_head = (ImageView) itemView.findViewById(R.id.image_head);
            layout = (LinearLayout) itemView.findViewById(R.id.replaylayout);
        }
    }

    /**
     * onClick reports taps on the delete area, and onTextClick reports taps on the reply text,
     * each with the row position.
     */
    public interface OnItemImageClick {
        void onClick(View view, int position);

        void onTextClick(View view, int position);
    }
}
