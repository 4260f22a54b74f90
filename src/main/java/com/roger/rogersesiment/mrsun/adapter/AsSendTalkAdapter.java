/*
 * Renders the reply entries of a conversation: sender, unit, short timestamp, text, an optional
 * attachment preview, and a delete control shown only on the current user's own replies. Tapping
 * the attachment block opens AttachUploadAcy with the first file's details. Text taps and delete
 * taps go to the OnItemImageClick callback with the row's position. Holders are marked
 * non-recyclable, so each bound row keeps its own views.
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

public class AsSendTalkAdapter extends BaseRecyclerAdapter<AsTalkInfo.ResultBean> {

    private OnItemImageClick ImageClick;
    private Context context;
    /**
     * Overwritten on every bind, so it holds the reply text of the row bound most recently.
     */
    private String content;

    public AsSendTalkAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        return new MViewHolder(mInflater.inflate(R.layout.item_sendtalk, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, AsTalkInfo.ResultBean info, final int position) {
        MViewHolder mHolder = (MViewHolder) holder;
        // With recycling off, each row keeps its own holder, so values set for one row are not
        // carried into another. The cost is inflating a view per row.
        mHolder.setIsRecyclable(false);//禁止缓存
        mHolder.tv_name.setText(info.getRUserName());
        mHolder.tv_danwei.setText(info.getCustName());
        // Keeps characters 5 to 15. For a time laid out as yyyy-MM-dd HH:mm:ss, this leaves MM-dd
        // HH:mm. A string shorter than 16 characters throws.
        mHolder.tv_time.setText(info.getReplyTime().substring(5, 16));
        mHolder.tv_content.setText(info.getReply());
        content = info.getReply();

        //文档
        if (info.getFileDatas() != null) {
            // Only the first attached file is shown and opened; any further files are ignored.
            if (info.getFileDatas() != null && info.getFileDatas().size() != 0) {
                mHolder.layout.setVisibility(View.VISIBLE);
                String fileName = info.getFileDatas().get(0).getFileName();
                // The type is the text after the last dot: report.docx gives docx. A name without
                // a dot gives the whole name, because lastIndexOf returns -1 and the start index
                // becomes 0.
                String fileNameType = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
                Log.i("test", "fileName:" + fileName);
                // Matching is case-sensitive, so PNG or JPG in capitals fall through to the
                // generic icon; only JPEG is accepted in capitals.
                if (fileNameType.equals("jpg") || fileNameType.equals("png")
                        || fileNameType.equals("jpeg") || fileNameType.equals("JPEG")) {
                    Glide.with(context).load(AppConfig.TEST_URL + "file/id/" +
                            info.getFileDatas().get(0).getId()).into(mHolder.image_head);

                } else if (fileNameType.equals("doc") || fileNameType.equals("docx")) {
                    mHolder.image_head.setBackgroundResource(R.drawable.words);
                } else if (fileNameType.equals("xls") || fileNameType.equals("xlsx")) {
                    mHolder.image_head.setBackgroundResource(R.drawable.excls);
                } else {
                    mHolder.image_head.setBackgroundResource(R.drawable.evens);
                }

                mHolder.text_content.setText(info.getFileDatas().get(0).getFileName());
                // This load runs for every file type. Glide fills the image content, while the
                // icons above are set as the view's background.
                Glide.with(context).load(AppConfig.TEST_URL + "file/id/" +
                        info.getFileDatas().get(0).getId()).into(mHolder.image_head);
                // The file id, name and URL travel to AttachUploadAcy as the assignmFile extra.
                // The intent is built at bind time, so a tap opens this row's file.
                UpLoadFileBean.AssignmFile assignmFile = new UpLoadFileBean.AssignmFile();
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
                // Hiding the block and removing its listener keeps a row without files from
                // reacting to taps.
                mHolder.layout.setVisibility(View.GONE);
                mHolder.layout.setOnClickListener(null);
            }
        } else {
            mHolder.layout.setVisibility(View.GONE);
            mHolder.layout.setOnClickListener(null);
        }


        // Both ids are turned into strings before comparing, so the delete control appears only
        // when the logged-in user wrote this reply. INVISIBLE keeps the control's space in the
        // layout.
        String userId = RGApplication.getInstance().getUser_2().getUserId() + "";
        LogUtils.E("AsTalkAdapter", "UserId" + userId + "TalkId" + info.getRUsid());

        if (userId.equals(info.getRUsid() + ""))
            mHolder.rl_delete.setVisibility(View.VISIBLE);
        else
            mHolder.rl_delete.setVisibility(View.INVISIBLE);

        // Both callbacks receive the position captured at bind time, and they do nothing while no
        // OnItemImageClick is registered.
        mHolder.tv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ImageClick != null) {
                    Log.w("ct--", "asSendTalkAdapter tv_content onClick == ");
                    ImageClick.onTextClick(view, position);
                }
            }
        });

        mHolder.rl_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ImageClick != null) {
                    ImageClick.onClick(view, position);
                }
            }
        });

    }


    public void setOnItemImageViewClick(OnItemImageClick ImageClick) {
        this.ImageClick = ImageClick;
    }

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
     * onClick reports taps on the delete area; onTextClick reports taps on the reply text.
     */
    public interface OnItemImageClick {

        void onClick(View view, int i);

        void onTextClick(View view, int i);
    }

}
