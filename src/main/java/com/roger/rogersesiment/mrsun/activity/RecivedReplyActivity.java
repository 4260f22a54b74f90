/*
 * Shows the replies to one assigned task and lets the user add or delete replies. onCreate binds
 * the views, reads the status extra and sets up the list, then calls requestAsId. requestAsId
 * turns the asId extra into a record id (rqId), and requestTalk then loads that record's replies
 * into the list. Submitting text calls Talk, which on success runs requestAsId again to reload the
 * list. Deleting starts from a confirm dialog on an item's image and ends in deleteTalk, which
 * removes the item locally once the server accepts.
 */
package com.roger.rogersesiment.mrsun.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.roger.rogersesiment.activity.BaseActivity;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.mrsun.adapter.AsTalkAdapter;
import com.roger.rogersesiment.mrsun.model.AsTalkInfo;
import com.roger.rogersesiment.mrsun.model.LajiInfo;
import com.roger.rogersesiment.mrsun.model.SinggerASData;
import com.roger.rogersesiment.mrsun.model.UpdateAsInfo;
import com.roger.rogersesiment.mrsun.util.SpaceItemDecoration;
import com.roger.rogersesiment.view.BackTitle;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class RecivedReplyActivity extends BaseActivity {

    @Bind(R.id.back_title)
    BackTitle backTitle;
    @Bind(R.id.iv_state)
    ImageView iv_state;
    @Bind(R.id.et_reply)
    EditText et_reply;
    @Bind(R.id.bt_submit)
    Button bt_submit;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.ll_empty_reply)
    LinearLayout ll_empty_reply;
    /**
     * The logged-in user's customer id, stored as a string in onCreate.
     */
    String custId;
    String custName;
    /**
     * Task status from the "status" intent extra, 0 when absent; it only picks the state icon in
     * initView.
     */
    private int status;
    /**
     * Record id found by requestAsId and sent as adId by requestTalk and Talk. It is "0" when the
     * lookup returns a code other than "100", and null until the first lookup response arrives.
     */
    private String rqId;
    private SinggerASData info;
    private AsTalkAdapter asTalkAdapter;
    private AsTalkInfo asTalkInfo;
    private int showStatus;
    /**
     * Item count from the last non-empty list load, lowered by one on each successful delete.
     */
    int talkLength = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recieved_reply);
        // Must run before initView, which uses the bound views right away.
        ButterKnife.bind(this);
        custId = getBaseUser().getCustomerId() + "";
        // Read before initView because initView picks the icon from it.
        status = this.getIntent().getIntExtra("status", 0);
        initView();
        // Starts the network chain: lookup of the record id, then the reply list.
        requestAsId();
    }

    private void initView() {

        // Statuses 1 and 3 share one icon. Any value outside 1 to 6, including the default 0,
        // leaves iv_state's background unchanged.
        if (status == 4) {
            iv_state.setBackgroundResource(R.mipmap.u655);
        } else if (status == 3) {
            iv_state.setBackgroundResource(R.mipmap.u637);
        } else if (status == 2) {
            iv_state.setBackgroundResource(R.mipmap.ico_index_yis);
        } else if (status == 1) {
            iv_state.setBackgroundResource(R.mipmap.u637);
        } else if (status == 5) {
            iv_state.setBackgroundResource(R.mipmap.u647);
        } else if (status == 6) {
            iv_state.setBackgroundResource(R.mipmap.u667);
        }
        backTitle.setTitleName("快捷回复");
        backTitle.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Both right-hand title controls are hidden because this screen has no action there.
        backTitle.getOkView().setVisibility(View.GONE);
        backTitle.getTv_right().setVisibility(View.GONE);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new SpaceItemDecoration(5));
        asTalkAdapter = new AsTalkAdapter(this);
        recyclerview.setAdapter(asTalkAdapter);
        // The image callback captures the adapter position at tap time and passes that same index
        // to deleteTalk after confirmation.
        asTalkAdapter.setOnItemImageViewClick(new AsTalkAdapter.OnItemImageClick() {
            @Override
            public void onClick(View view, final int position) {
                AlertDialog.Builder builder = new AlertDialog.Builder(RecivedReplyActivity.this);
                builder.setMessage("是否删除");
                // The negative button carries the confirm label and starts the delete. The
                // positive button has no listener, so it only closes the dialog.
                builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        deleteTalk(position);
                    }
                });
                builder.setPositiveButton("取消", null);
                builder.create();
                builder.show();
            }

            @Override
            public void onTextClick(View view, int position) {
            }
        });
    }

    private void requestAsId() {
        showLoadDialog();
        // A missing asId extra falls back to 0, and that 0 is what gets logged and sent.
        LogUtil.d("asId", "从个推受到的asId是" + this.getIntent().getIntExtra("asId", 0));
        LogUtil.d("userId", "从个推受到的userId是" + this.getBaseUser().getUserId());
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", String.valueOf(this.getIntent().getIntExtra("asId", 0)));
        map.put("userId", this.getBaseUser().getUserId() + "");
        // type "2" is sent both here and in Talk, and so is part of this screen's requests.
        map.put("type", "2");

        OkHttpUtils.get().url(AppConfig.GETID()).paramsNoEncrypt(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dissMissLoad();
                LogUtil.d("交办请求失败", "错误信息" + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d("交办详情", "调用接口成功" + response);
                dissMissLoad();
                try {
                    // If parsing or a null field throws, the empty catch below stops the chain, so
                    // requestTalk is not called and the list stays as it was.
                    LajiInfo getId = new Gson().fromJson(response, LajiInfo.class);
                    if (getId.getReturnCode().equals("100")) {
                        rqId = getId.getReturnData().getId() + "";
                        requestTalk();
                    } else {
                        // For any other return code, rqId becomes "0" and the list is still
                        // requested with that id.
                        rqId = "0";
                        requestTalk();
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * 获取交办评论列表
     */
    private void requestTalk() {
        // The loading dialog is shown again because requestAsId closed its own dialog before
        // calling here.
        showLoadDialog();
        Map<String, String> map = new HashMap<String, String>();
        map.put("adId", rqId);
        OkHttpUtils.get().url(AppConfig.GETTALKLIST()).paramsNoEncrypt(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dissMissLoad();
            }

            @Override
            public void onResponse(String response, int id) {
                dissMissLoad();
                try {
                    asTalkInfo = new Gson().fromJson(response, AsTalkInfo.class);
                    // A list is shown only when the flag is set and at least one item exists.
                    // Otherwise the empty view is shown and the adapter keeps whatever it held
                    // before.
                    if (asTalkInfo.isFlag() && asTalkInfo.getResult().size() > 0) {
                        talkLength = asTalkInfo.getResult().size();
                        // Clearing before addAll makes a reload, such as the one after a new
                        // reply, replace the items rather than append to them.
                        asTalkAdapter.cleanDates();
                        asTalkAdapter.addAll(asTalkInfo.getResult());
                        ll_empty_reply.setVisibility(View.GONE);
                    } else {
                        ll_empty_reply.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 删除评论
     *
     * @param position
     */

    private void deleteTalk(final int position) {
        showLoadDialog();
        Map<String, String> map = new HashMap<String, String>();
        // The id comes from the item at the position captured when the dialog opened.
        map.put("id", asTalkAdapter.getItem(position).getId() + "");
        OkHttpUtils.get().url(AppConfig.DETELEASSIGN()).paramsNoEncrypt(map).build().execute(new StringCallback() {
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

                        // The item is removed only after the server returns "100". A failed
                        // request or parse leaves the list unchanged.
                        talkLength--;
                        asTalkAdapter.removeItem(asTalkAdapter.getItem(position));
                        // removeItem updates the data, and the full refresh is posted 800 ms later
                        // on the main thread's Handler.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                asTalkAdapter.notifyDataSetChanged();
                            }
                        }, 800);
                    } else {
                        UiTipUtil.showToast(RecivedReplyActivity.this, "删除失败");
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * 评论
     *
     * @param content
     */
    public void Talk(String content) {
        showLoadDialog();
        Map<String, String> map = new HashMap<String, String>();
        map.put("adId", rqId);
        map.put("userId", String.valueOf(getBaseUser().getUserId()));
        // Fixed status 3 and type 2 go with every reply sent from this screen.
        map.put("status", String.valueOf(3));
        map.put("type", String.valueOf(2));
        map.put("reply", content);
        OkHttpUtils.get().url(AppConfig.UPDATEASSIGN()).paramsNoEncrypt(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dissMissLoad();
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d("发送交办的回复json==", response);
                dissMissLoad();
                try {
                    UpdateAsInfo updateAsInfo = new Gson().fromJson(response, UpdateAsInfo.class);
                    if (updateAsInfo.getReturnCode().equals("100")) {
                        UiTipUtil.showToast(RecivedReplyActivity.this, "评论成功");
                        // On success the full chain runs again (id lookup, then list), so the new
                        // reply appears in the reloaded list.
                        requestAsId();
                    } else {
                        // On failure the server's own message is shown in the toast.
                        UiTipUtil.showToast(RecivedReplyActivity.this, updateAsInfo.getReturnMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.bt_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_submit:
                // Empty input stops here with a toast, and no request is sent.
                if (et_reply.getText() == null || et_reply.getText().length() == 0) {
                    UiTipUtil.showToast(RecivedReplyActivity.this, "回复不能为空，请先输入内容");
                    return;
                }
                Talk(et_reply.getText().toString());
                // The input is cleared as soon as the request starts, without waiting for the
                // result.
                et_reply.setText("");
                break;
        }
    }
}
