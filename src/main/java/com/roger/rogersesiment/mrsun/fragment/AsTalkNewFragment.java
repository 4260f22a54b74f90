/*
 * Shows the reply thread for one item keyed by id and lets the user post a text reply with an
 * optional uploaded attachment, delete a reply, copy a reply's text, and switch the item's state
 * with bt_banjie. initView binds the views and shows the label for status, and initDate loads the
 * list through requestTalkDate. Each JSON request carries the session cookie and shows the load
 * dialog, dismissing it in both callbacks. An attachment passes from the picker launched in
 * onResume through onActivityResult and upLoad to Talk, which share file, filename, mPath and
 * fileId. A successful state change rewrites status and posts an event on the default EventBus.
 */
package com.roger.rogersesiment.mrsun.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.mrsun.activity.UploadFileActivity;
import com.roger.rogersesiment.mrsun.adapter.AsSendTalkAdapter;
import com.roger.rogersesiment.mrsun.model.AsTalkInfo;
import com.roger.rogersesiment.mrsun.model.EventBusCarrier;
import com.roger.rogersesiment.mrsun.model.UpLoadFileBean;
import com.roger.rogersesiment.mrsun.model.UpdateAsInfo;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * The fragment takes its values through a constructor with arguments rather than an argument
 * bundle, so the lint check on fragment constructors is suppressed.
 */
@SuppressLint("ValidFragment")
public class AsTalkNewFragment extends MrsunFragment {


    /**
     * These fields are filled by the view binder in initView and set back to null by its unbind.
     */
    @Bind(R.id.iv_state)
    ImageView iv_state;
    @Bind(R.id.et_reply)
    EditText et_reply;
    @Bind(R.id.bt_submit)
    TextView bt_submit;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerView;
    @Bind(R.id.bt_banjie)
    Button bt_banjie;
    @Bind(R.id.tv_state)
    TextView tv_state;
    @Bind(R.id.rl_no_reply)
    RelativeLayout rl_no_reply;
    @Bind(R.id.ll_jiaoban_send)
    LinearLayout ll_jiaoban_send;

    private AsSendTalkAdapter asSendTalkAdapter;
    /**
     * id is the item key that requestTalkDate, Talk and singleBanjie send as "id" or "adId".
     */
    String id;
    String jiaobanId;

    private String adId;
    private long userId;
    /**
     * Holds the state code 1 to 6 that initView displays. singleBanjie rewrites it to 4 or 6, and
     * onClick reads it to choose the type to send.
     */
    private int status;
    private AsTalkInfo asTalkInfo;
    /**
     * file, filename and mPath describe the picked attachment. They are cleared together by
     * clearAttachment and after a reply with an attachment succeeds.
     */
    private File file = null;
    private String filename = "";
    private ImageView img_upload;
    int talkLength = 0;

    private int showStatus;
    private String mPath = "";

    String fileName = "";
    /**
     * 0 means no uploaded file id yet. upLoad stores the server's id here, and Talk sends it as
     * fileids.
     */
    long fileId = 0;

    private String TAG = "JiaoBanDetailsActivity";


    public AsTalkNewFragment(String id, String jiaobanId, long userId, int status) {
        this.id = id;
        this.jiaobanId = jiaobanId;
        this.userId = userId;
        this.status = status;
    }

    /**
     * Returns the instance stored by the most recent initView, or null if initView has not run.
     */
    public static AsTalkNewFragment getmInstance() {
        return mInstance;
    }

    public static AsTalkNewFragment mInstance;


    @Override
    protected void initView(View view) {
        // Binding must come first, because the switch and the adapter setup below read the bound
        // views.
        ButterKnife.bind(this, view);
        mInstance = this;
        // img_upload is not in the bound set, so it is looked up directly; onResume attaches its
        // click listener.
        img_upload = (ImageView) view.findViewById(R.id.img_upload);
        // Maps status to a label and an icon. Only 4 and 6 make bt_banjie visible, and only 4
        // changes its text. Any other value leaves the views as the layout defines them.
        switch (status) {
            case 1:
                tv_state.setText("未接收");
                iv_state.setBackgroundResource(R.mipmap.u646);
                break;
            case 2:
                tv_state.setText("已收");
                iv_state.setBackgroundResource(R.mipmap.ico_index_yis);
                break;
            case 3:
                tv_state.setText("已接收");
                iv_state.setBackgroundResource(R.mipmap.u637);
                break;
            case 4:
                tv_state.setText("已办结");
                iv_state.setBackgroundResource(R.mipmap.u655);
                bt_banjie.setVisibility(View.VISIBLE);
                bt_banjie.setText("撤销办结");
                break;
            case 5:
                tv_state.setText("已转发");
                iv_state.setBackgroundResource(R.mipmap.u647);
                break;
            case 6:
                tv_state.setText("待审核");
                iv_state.setBackgroundResource(R.mipmap.u667);
                bt_banjie.setVisibility(View.VISIBLE);
                break;
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        asSendTalkAdapter = new AsSendTalkAdapter(getContext());
        recyclerView.setAdapter(asSendTalkAdapter);
        // An image click asks for confirmation and then deletes the reply at that position; a text
        // click copies that reply's text.
        asSendTalkAdapter.setOnItemImageViewClick(new AsSendTalkAdapter.OnItemImageClick() {
            @Override
            public void onClick(View view, final int position) {
                AlertDialog.Builder b = new AlertDialog.Builder(getContext());
                b.setMessage("是否删除");
                // Only this button calls deleteTalk. The other button has no listener and only
                // closes the dialog.
                b.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteTalk(position);
                    }
                });
                b.setPositiveButton("取消", null);
                b.create();
                b.show();
            }

            @Override
            public void onTextClick(View view, int position) {
                Log.w("ct--", "asSendTalkAdapter onTextClick getReply == " + asSendTalkAdapter.getItem(position).getReply());
                copyPublic(asSendTalkAdapter.getItem(position).getReply());
            }
        });
    }

    /**
     * Puts the reply text on the clipboard through the older text-based ClipboardManager API and
     * then shows the success toast unconditionally.
     */
    protected void copyPublic(String reply) {
        //复制到剪贴板
        ClipboardManager c = (ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
        c.setText(reply);
        if (c.hasText()) {
            c.getText();
        }
        UiTipUtil.showToast(getContext(), "复制成功");
    }

    /**
     * Deletes a reply on the server by that reply's own id, not the item id. On return code "100"
     * it removes the row from the adapter and refreshes the list 800 ms later. The row is looked
     * up by position again when the response arrives, so the list must not change in between or a
     * different row is removed. A body that fails to parse is ignored.
     */
    private void deleteTalk(final int position) {
        showLoadDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("id", "" + asSendTalkAdapter.getItem(position).getId());
        OkHttpUtils.postString()
                .url(AppConfig.DETELEASSIGN())
                .addHeader("cookie", RGApplication.getInstance().getSession())
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dissMissLoad();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dissMissLoad();
                        try {
                            UpdateAsInfo updateAsInfo = new Gson().fromJson(response, UpdateAsInfo.class);
                            if (updateAsInfo.getReturnCode().equals("100")) {
                                asSendTalkAdapter.removeItem(asSendTalkAdapter.getItem(position));
                                //延迟刷新列表
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        asSendTalkAdapter.notifyDataSetChanged();
                                    }
                                }, 800L);
                            } else {
                                UiTipUtil.showToast(getContext(), "删除失败");
                            }
                        } catch (Exception e) {

                        }
                    }
                });
    }

    @Override
    public void initDate() {
        requestTalkDate();
    }


    /**
     * Loads the reply list for id with type "1" and reads the returnData member as AsTalkInfo. A
     * non-empty result replaces the adapter's contents and hides rl_no_reply. An empty result
     * shows rl_no_reply but leaves the items already in the adapter. Parse failures leave
     * everything as it was.
     */
    public void requestTalkDate() {
        showLoadDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("type", "1");
        OkHttpUtils.postString()
                .url(AppConfig.GETTALKLIST())
                .addHeader("cookie", RGApplication.getInstance().getSession())
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dissMissLoad();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d("AsTalkNewFragment", "回复的json==" + response);
                        dissMissLoad();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            asTalkInfo = new Gson().fromJson(jsonObject.getString("returnData"), AsTalkInfo.class);
                            if (asTalkInfo.getResult().size() > 0) {
                                rl_no_reply.setVisibility(View.GONE);
                                asSendTalkAdapter.cleanDates();
                                asSendTalkAdapter.addAll(asTalkInfo.getResult());
                            } else {
                                rl_no_reply.setVisibility(View.VISIBLE);

                            }
                        } catch (Exception e) {

                        }
                    }
                });


    }

    @Override
    protected int setLayout() {
        return R.layout.fragement_astalk_new;
    }

    @Override
    protected void lazyLoad() {

    }


    /**
     * Handles only request code 0, which is the picker launched in onResume, together with result
     * code 1; the chosen path arrives in the "path" extra.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1 && requestCode == 0) {
            mPath = data.getStringExtra("path");
            if (mPath.equals("")) {
                Toast.makeText(getActivity(), "未选择附件！", Toast.LENGTH_LONG).show();
            } else {
                // The name is the text after the last slash: "/sdcard/doc/a.pdf" gives "a.pdf". A
                // path with no slash gives the whole path, because lastIndexOf returns -1 and the
                // substring starts at 0.
                filename = mPath.substring(mPath.lastIndexOf("/") + 1);
                file = new File(mPath);
                // Talk treats an attachment as present once file and filename are set here, and
                // waits until this upload has stored its id in fileId. A failed upload clears
                // the attachment.
                fileId = 0;
                upLoad(mPath);
            }
        }
    }

    //上传文件
    private void upLoad(String mPath) {
        // 文件名
        String filename = mPath.substring(mPath.lastIndexOf("/") + 1);
        LogUtil.d(TAG, "文件名" + filename);
        File file = new File(mPath);
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        postFormBuilder.addFile("file", filename, file);
        postFormBuilder.url(AppConfig.FILEUPLOAD())
                .addHeader("cookie", RGApplication.getInstance().getSession())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dissMissLoad();
                        clearAttachment();
                        UiTipUtil.showToast(getActivity(), "上传失败");
                        LogUtil.d(TAG, "异常" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dissMissLoad();
                        LogUtil.d(TAG, "response==" + response);
                        // Stays null if parsing throws, which leads to the failure branch below.
                        UpLoadFileBean upLoadFileBean = null;
                        try {
                            upLoadFileBean = new Gson().fromJson(response, UpLoadFileBean.class);
                        } catch (Exception e) {
                            LogUtil.d(TAG, "异常" + e.getMessage());
                        }
                        UpLoadFileBean.AssignmFile assignmFile = upLoadFileBean == null ? null : upLoadFileBean.getAssignmFile();
                        if (assignmFile != null && assignmFile.getFileName() != null) {
                            UiTipUtil.showToast(getActivity(), "文件上传成功");
                            fileName = assignmFile.getFileName();
                            fileId = assignmFile.getId();
                        } else {
                            clearAttachment();
                            UiTipUtil.showToast(getActivity(), "文件上传失败");
                        }

                    }
                });
    }


    /**
     * Resets the picked-file fields so Talk sees no attachment. fileId is not touched, because
     * Talk reads it only when file is set.
     */
    private void clearAttachment() {
        file = null;
        mPath = "";
        filename = "";
    }

    /**
     * Puts unsent text back only if the field is still empty, so anything typed since the send is
     * kept.
     */
    private void restoreReply(String contents) {
        if (et_reply.length() == 0) {
            et_reply.setText(contents);
        }
    }

    /**
     * Sets the attach listener again on each resume. The picker receives the current mPath and
     * filename, and its result comes back through onActivityResult with request code 0.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 处理上传
        img_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), UploadFileActivity.class);
                intent.putExtra("mPath", mPath);
                intent.putExtra("filename", filename);
                startActivityForResult(intent, 0);
            }
        });
    }


    // 发送交办回复
    public void Talk(final String contents) {
        // Sends contents as a reply to id and adds fileids when an attachment is set. Every
        // failure path except a non-"100" return code puts the text back through restoreReply.
        LogUtil.d("content==", contents);
        // A picked file whose fileId is still 0 means upLoad has not finished yet, so nothing is
        // sent and the text goes back into the field.
        if (file != null && !filename.equals("") && fileId == 0) {
            UiTipUtil.showToast(getContext(), "附件尚未上传完成，请稍后再试");
            restoreReply(contents);
            return;
        }
        showLoadDialog();
        // One endpoint takes both kinds of reply, and they differ only by the fileids entry; for
        // example, fileId 57 is sent as "57".
        HashMap<String, String> map = new HashMap<>();
        map.put("adId", id);
        map.put("reply", contents);
        if (file != null && !filename.equals("")) {
            map.put("fileids", fileId + "");
            //发表带附件的回复
            OkHttpUtils.postString()
                    .url(AppConfig.UPDATEASSIGN())
                    .addHeader("cookie", RGApplication.getInstance().getSession())
                    .content(new Gson().toJson(map))
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            dissMissLoad();
                            UiTipUtil.showToast(getContext(), "评论失败，请稍后再试");
                            restoreReply(contents);
                            LogUtil.e("AsTalkNewFragment", e.getMessage());

                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtil.d("发送交办的回复json==", response);
                            dissMissLoad();
                            try {
                                UpdateAsInfo updateAsInfo = new Gson().fromJson(response, UpdateAsInfo.class);
                                // Only "100" counts as success. The list is then reloaded and the
                                // attachment fields are cleared so the next reply goes without the
                                // file. Any other code shows a busy message and does not restore
                                // the text.
                                if (updateAsInfo.getReturnCode().equals("100")) {
                                    requestTalkDate();
                                    file = null;
                                    mPath = "";
                                    filename = "";
                                    UiTipUtil.showToast(getContext(), "评论成功");
                                } else {
                                    UiTipUtil.showToast(getContext(), "服务器正忙，请稍后再试");
                                }
                            } catch (Exception e) {
                                // A body that cannot be read is treated like a network error, and
                                // the text is put back.
                                UiTipUtil.showToast(getContext(), "评论失败，请稍后再试");
                                restoreReply(contents);
                            }
                        }
                    });

        } else {
            //发表回复
            OkHttpUtils.postString()
                    .url(AppConfig.UPDATEASSIGN())
                    .addHeader("cookie", RGApplication.getInstance().getSession())
                    .content(new Gson().toJson(map))
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            dissMissLoad();
                            UiTipUtil.showToast(getContext(), "评论失败，请稍后再试");
                            restoreReply(contents);
                            LogUtil.e("AsTalkNewFragment", e.getMessage());

                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtil.d("发送交办的回复json==", response);
                            dissMissLoad();
                            try {
                                UpdateAsInfo updateAsInfo = new Gson().fromJson(response, UpdateAsInfo.class);
                                // Same handling as the attachment branch, except that there are no
                                // attachment fields to clear.
                                if (updateAsInfo.getReturnCode().equals("100")) {
                                    requestTalkDate();
                                    UiTipUtil.showToast(getContext(), "评论成功");
                                } else {
                                    UiTipUtil.showToast(getContext(), "服务器正忙，请稍后再试");
                                }
                            } catch (Exception e) {
                                UiTipUtil.showToast(getContext(), "评论失败，请稍后再试");
                                restoreReply(contents);
                            }
                        }
                    });
        }


    }

    /**
     * 1--办结，2--撤销办结
     *
     * @param showStatus
     */
    private void singleBanjie(final int showStatus) {
        // Sends showStatus as "type" for id. Only a "100" reply changes the local status and views
        // to match the new state.
        showLoadDialog();
        HashMap<String, String> map = new HashMap<>();

        map.put("adId", id);
        map.put("type", showStatus + "");
        OkHttpUtils.postString()
                .url(AppConfig.SAVEORUPDATEASSIGNDLEADER())
                .addHeader("cookie", RGApplication.getInstance().getSession())
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.d("单独办结的异常==", e.getMessage());
                        dissMissLoad();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d("单独办结的==", response);
                        dissMissLoad();
                        UpdateAsInfo updateAsInfo = null;
                        try {
                            updateAsInfo = new Gson().fromJson(response, UpdateAsInfo.class);
                        } catch (Exception e) {

                        }
                        // A missing or unparsable body, or any code other than "100", leaves
                        // status and the views unchanged.
                        if (updateAsInfo == null || !"100".equals(updateAsInfo.getReturnCode())) {
                            UiTipUtil.showToast(getContext(), "操作失败，请稍后再试");
                            return;
                        }
                        // Example: with status 4, onClick sends type 2, and success sets status to
                        // 6; the next press then sends type 1, and success sets status back to 4.
                        // Only the type 1 branch changes the icon.
                        if (showStatus == 1) {
                            status = 4;
                            iv_state.setBackgroundResource(R.mipmap.u655);
                            tv_state.setText("已办结");
                            bt_banjie.setVisibility(View.VISIBLE);
                            bt_banjie.setText("撤销办结");
                        } else {
                            status = 6;
                            tv_state.setText("待审核");
                            bt_banjie.setVisibility(View.VISIBLE);
                            bt_banjie.setText("办结");
                        }
                        // Event type "1" is posted on the default EventBus so that subscribers
                        // outside this fragment learn that the state changed.
                        EventBusCarrier eventBusCarrier = new EventBusCarrier();
                        eventBusCarrier.setEventType("1");
                        EventBus.getDefault().post(eventBusCarrier);
                    }
                });
    }

    /**
     * Receives clicks from both buttons through the view binder's debounced listeners and tells
     * them apart by id.
     */
    @OnClick({R.id.bt_submit, R.id.bt_banjie})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_submit:
                // Empty input is rejected. Otherwise the field is cleared as soon as the request
                // is issued, and refilled if the reply cannot be sent.
                if (et_reply.getText() != null && et_reply.getText().length() != 0) {
                    String reply = et_reply.getText().toString();
                    et_reply.setText("");
                    Talk(reply);
                } else {
                    UiTipUtil.showToast(getContext(), "回复不能为空，请先输入内容");
                }
                break;
            case R.id.bt_banjie:
                // Status 4 sends type 2, and every other status, including those where the button
                // is hidden, sends type 1.
                if (status == 4) {
                    singleBanjie(2);
                } else {
                    singleBanjie(1);
                }
                break;
        }
    }
}
