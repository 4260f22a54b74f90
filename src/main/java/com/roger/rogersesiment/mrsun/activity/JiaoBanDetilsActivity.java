/*
 * Shows one assignment's details and its comment thread, and lets the user accept it, reply to it,
 * finish it and delete comments. onCreate binds the views and builds the title bar and list in
 * initView. requestAsId then asks the server to turn the intent's asId into the record id rqId and
 * a display status. Only after that answer do requsetDate fill the detail fields and requestTalk
 * load the comments. Accept, reply and finish send status codes 2, 3 and 4 to the same update
 * endpoint under rqId. The local field status and the status inside info decide which of these
 * actions the buttons allow.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.roger.rogersesiment.mrsun.util.RogerUtils;
import com.roger.rogersesiment.view.BackTitle;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class JiaoBanDetilsActivity extends BaseActivity {
    @Bind(R.id.back_title)
    BackTitle backTitle;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_shixian)
    TextView tv_shixian;
    @Bind(R.id.tv_content_title)
    TextView tv_content_title;
    @Bind(R.id.tv_content_url)
    TextView tv_content_url;
    @Bind(R.id.tv_content_content)
    TextView tv_content_content;
    @Bind(R.id.tv_content_yaoqiu)
    TextView tv_content_yaoqiu;
    @Bind(R.id.bt_jieshou)
    Button bt_jieshou;
    @Bind(R.id.rl_jieshou)
    RelativeLayout rl_jieshou;
    @Bind(R.id.bt_talk)
    Button bt_talk;
    @Bind(R.id.rc_talk)
    RecyclerView rc_talk;
    /**
     * Holds the last parsed detail response. It is null until requsetDate succeeds, and jieShou
     * and Talk later update it in place so that the finish check in initView sees the new status.
     */
    private SinggerASData info;
    private AsTalkAdapter asTalkAdapter;
    /**
     * Holds the record id returned by the lookup in requestAsId, or "0" when the lookup's return
     * code is not "100". The comment-list, accept, reply and finish requests all send it as adId,
     * so they depend on requestAsId having answered.
     */
    private String rqId;
    private AsTalkInfo asTalkInfo;
    String custId;
    /**
     * Comes from the intent and is 0 if absent. A value of 1 blocks replying, a value of 2 allows
     * finishing, and jieShou sets it to 2.
     */
    private int status;
    /**
     * Comes from the lookup response. A value of 1 shows the accept bar and 4 marks the title bar
     * as finished; it stays 0 when the lookup's return code is not "100".
     */
    private int showStatus;
    /**
     * Counts comments: each non-empty load sets it to the list size, a delete decrements it and a
     * reply increments it. Nothing in this class reads it.
     */
    int talkLength = 0;
    /**
     * Holds the most recently created instance, assigned in onCreate; nothing in this class resets
     * it. getmInstance returns null before the first onCreate.
     */
    public static JiaoBanDetilsActivity mInstance;

    public static JiaoBanDetilsActivity getmInstance() {
        return mInstance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiaobanxiangqing);
        ButterKnife.bind(this);
        mInstance = this;
        custId = "" + getBaseUser().getCustomerId();
        status = getIntent().getIntExtra("status", 0);
        initView();
        // initView must run before requestAsId, because the comment request started from the
        // lookup callback writes into asTalkAdapter, which initView creates.
        requestAsId();
    }

    /**
     * 个推过来根据消息id查询nrid
     */
    private void requestAsId() {
        // Both ids come from the intent with a default of 0, so a missing asId is sent as "0".
        // Type 2 is the same code that the update calls send for this kind of record.
        showLoadDialog();
        LogUtil.d("asId", "从个推受到的asId是" + getIntent().getIntExtra("asId", 0));
        LogUtil.d("userId", "从个推受到的userId是" + getBaseUser().getUserId());
        Map<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(getIntent().getIntExtra("asId", 0)));
        map.put("userId", "" + getBaseUser().getUserId());
        map.put("type", "2");
        OkHttpUtils.get().url(AppConfig.GETID())
                .paramsNoEncrypt(map)
                .build()
                .execute(new StringCallback() {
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
                            LajiInfo lajiInfo = new Gson().fromJson(response, LajiInfo.class);
                            // Both branches go on to load details and comments. A failed lookup
                            // only leaves rqId as "0" and showStatus at 0. requsetDate is keyed by
                            // the intent's asId, not by rqId.
                            if (lajiInfo.getReturnCode().equals("100")) {
                                rqId = "" + lajiInfo.getReturnData().getId();
                                showStatus = lajiInfo.getReturnData().getStatus();
                                requsetDate(getIntent().getIntExtra("asId", 0));
                                requestTalk();
                            } else {
                                rqId = "0";
                                requsetDate(getIntent().getIntExtra("asId", 0));
                                requestTalk();
                            }
                        } catch (Exception e) {
                        }
                    }
                });
    }

    /**
     * 获取评论列表
     */
    private void requestTalk() {
        // Comments are looked up by rqId. This runs from the lookup callback and again after a
        // successful reply in Talk.
        showLoadDialog();
        Map<String, String> map = new HashMap<>();
        map.put("adId", rqId);


        OkHttpUtils.get()
                .url(AppConfig.GETTALKLIST())
                .paramsNoEncrypt(map)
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
                            asTalkInfo = new Gson().fromJson(response, AsTalkInfo.class);
                            // The list is replaced only when the flag is true and there is at
                            // least one comment; an empty or failed result keeps the old items and
                            // count. Example: a response with 3 comments gives talkLength 3 and an
                            // adapter holding exactly those 3.
                            if (asTalkInfo.isFlag() && asTalkInfo.getResult().size() > 0) {
                                talkLength = asTalkInfo.getResult().size();
                                asTalkAdapter.cleanDates();
                                asTalkAdapter.addAll(asTalkInfo.getResult());
                            }
                        } catch (Exception e) {
                        }
                    }
                });
    }

    /**
     * Sets up the title bar's back and finish actions, and the comment list with its delete
     * dialog. It runs before any data arrives, so these handlers can run while info is still null.
     */
    private void initView() {
        backTitle.setTitleName("查看详情");
        backTitle.getBackView()
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
        backTitle.getTv_right()
                .setText("办结");
        backTitle.getOkView()
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Finishing is allowed when the loaded detail status is 3 or the intent
                        // status is 2. Example: info null with status 0 shows the toast; info
                        // status 3 with status 0 opens the confirm dialog; status 2 opens it even
                        // while info is null.
                        if ((info == null || info.getReturnData()
                                .getStatus() != 3) && status != 2) {
                            UiTipUtil.showToast(JiaoBanDetilsActivity.this, "请先接收或者回复");
                        } else {
                            AlertDialog.Builder b = new AlertDialog.Builder(JiaoBanDetilsActivity.this);
                            b.setMessage("是否办结");


                            // The confirm label is on the negative button and is the only button
                            // that calls banJie. The cancel label on the positive button has no
                            // listener and just closes the dialog.
                            b.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    banJie();
                                }
                            });
                            b.setPositiveButton("取消", null);
                            b.create();
                            b.show();


                        }
                    }
                });

        // The adapter must exist before any comment response arrives, since requestTalk and
        // deleteTalk use it directly.
        rc_talk.setLayoutManager(new LinearLayoutManager(this));
        asTalkAdapter = new AsTalkAdapter(this);
        rc_talk.setAdapter(asTalkAdapter);
        // Text taps do nothing; the other callback asks for confirmation before deleting the
        // comment at that position.
        asTalkAdapter.setOnItemImageViewClick(new AsTalkAdapter.OnItemImageClick() {
            @Override
            public void onTextClick(View view, int position) {

            }

            @Override
            public void onClick(View view, final int position) {

                AlertDialog.Builder b = new AlertDialog.Builder(JiaoBanDetilsActivity.this);
                b.setMessage("是否删除");
                b.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        deleteTalk(position);
                    }
                });
                b.setPositiveButton("取消", null);
                b.create();
                b.show();

            }
        });
    }

    /**
     * 删除评论
     *
     * @param position 评论在列表中的位置
     */
    private void deleteTalk(final int position) {
        showLoadDialog();
        Map<String, String> map = new HashMap<>();
        // The comment id is read from the adapter when the request is built. The same position is
        // looked up again when the response arrives, to pick the item to remove.
        map.put("id", "" + asTalkAdapter.getItem(position)
                .getId());

        OkHttpUtils.get()
                .url(AppConfig.DETELEASSIGN())
                .paramsNoEncrypt(map)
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
                                // Only return code "100" removes the item; any other code shows a
                                // delete-failed toast and leaves the list unchanged.
                                talkLength--;
                                asTalkAdapter.removeItem(asTalkAdapter.getItem(position));
                                // After removeItem, a full notifyDataSetChanged is posted 800 ms
                                // later on the looper of the thread running this callback.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        asTalkAdapter.notifyDataSetChanged();
                                    }
                                }, 800);

                            } else {
                                UiTipUtil.showToast(JiaoBanDetilsActivity.this, "删除失败");
                            }
                        } catch (Exception e) {
                        }
                    }
                });

    }

    /**
     * 办结交办
     */
    private void banJie() {
        // The finish code 4 sits alongside 2 (accept) in jieShou and 3 (reply) in Talk, all sent
        // to the same update endpoint.
        showLoadDialog();
        Map<String, String> map = new HashMap<>();
        map.put("adId", rqId);    //交办id
        map.put("userId", "" + getBaseUser().getUserId());      //用户id
        map.put("status", "4");       //办结的操作传4
        map.put("type", "2");     //2 交办
        OkHttpUtils.get()
                .url(AppConfig.UPDATEASSIGN())
                .paramsNoEncrypt(map)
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
                                UiTipUtil.showToast(JiaoBanDetilsActivity.this, "办结成功");
                                // Marks the title bar exactly as requsetDate does for showStatus
                                // 4, so the finish action cannot be triggered again on this
                                // screen.
                                backTitle.getTv_right()
                                        .setText("已办结");
                                backTitle.getOkView()
                                        .setClickable(false);
                            } else {
                                UiTipUtil.showToast(JiaoBanDetilsActivity.this, updateAsInfo.getReturnMsg());
                            }
                        } catch (Exception e) {
                        }
                    }
                });

    }

    /**
     * 获取详情
     *
     * @param asId 交办的id
     */
    private void requsetDate(int asId) {
        // Fills the detail views for the given id. It is started together with requestTalk, so the
        // two responses can arrive in either order.
        showLoadDialog();
        Map<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(asId));
        LogUtil.d("参数", "id是" + asId + "链接是" + AppConfig.GETSINGERDATE());
        OkHttpUtils.get()
                .url(AppConfig.GETSINGERDATE())
                .paramsNoEncrypt(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dissMissLoad();
                        LogUtil.d("交办详情信息", "错误信息" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("JiaoBanDetilsActivity", response);
                        dissMissLoad();
                        try {
                            // Any exception here, from unparsable JSON or a null returnData, ends
                            // the activity through the catch below, while the other callbacks
                            // ignore their errors.
                            info = new Gson().fromJson(response, SinggerASData.class);
                            SinggerASData.AssignmBean assignm = info.getReturnData();
                            LogUtil.d("状态", "" + assignm.getStatus());
                            //设置值

                            tv_title.setText(assignm.getTitle());
                            tv_time.setText(assignm.getCreateTime());
                            tv_name.setText(assignm.getUserName());
                            // The time limit is shown as a count of days; for example, 5 becomes
                            // "5天以内".
                            tv_shixian.setText(assignm.getTimeLimit() + "天以内");
                            tv_content_title.setText("【标题】  " + assignm.getYqTitle());
                            tv_content_content.setText("【摘要】  " + assignm.getYqContent());
                            tv_content_yaoqiu.setText(assignm.getDemand());
                            // Detail status 2 hides the finish action. The accept bar hidden here
                            // is shown or hidden again by the showStatus check right after, which
                            // decides. Example: detail status 2 with showStatus 1 removes the
                            // finish action but leaves the accept bar visible.
                            if (assignm.getStatus() == 2) {
                                backTitle.getOkView()
                                        .setVisibility(View.GONE);
                                rl_jieshou.setVisibility(View.GONE);
                            }
                            if (showStatus == 1) {
                                rl_jieshou.setVisibility(View.VISIBLE);
                            } else {
                                rl_jieshou.setVisibility(View.GONE);
                            }
                            // showStatus 4 leaves the finish action in place but relabels it and
                            // makes it unclickable.
                            if (showStatus == 4) {
                                backTitle.getTv_right()
                                        .setText("已办结");
                                backTitle.getOkView()
                                        .setClickable(false);
                            }
                        } catch (Exception e) {
                            // Closes the screen when the response cannot be shown, instead of
                            // leaving the fields empty.
                            finish();
                        }
                    }
                });
    }

    /**
     * Reached through the bound debouncing listeners; the view id selects between accepting and
     * replying.
     */
    @OnClick({R.id.bt_jieshou, R.id.bt_talk})
    void setOnClicks(View view) {
        switch (view.getId()) {
            case R.id.bt_jieshou:
                jieShou();
                break;
            case R.id.bt_talk:
                // Checks the intent status, which accepting here sets to 2.
                if (status == 1) {
                    UiTipUtil.showToast(JiaoBanDetilsActivity.this, "请先接收");
                } else {
                    // Opens HuiFuActivity with inType set to "read". Talk, which posts a reply
                    // text, is public.
                    Bundle bundle = new Bundle();
                    bundle.putString("inType", "read");
                    RogerUtils.SwitchActivity(JiaoBanDetilsActivity.this, HuiFuActivity.class, bundle);
                }

                break;
        }
    }

    /**
     * 回复评论
     *
     * @param content 评论的内容
     */
    public void Talk(String content) {
        // Posts the content as a reply under rqId with status 3 and type 2. On success it reloads
        // the whole comment list rather than inserting the new comment locally.
        showLoadDialog();
        Map<String, String> map = new HashMap<>();
        map.put("adId", rqId);
        map.put("userId", String.valueOf(getBaseUser().getUserId()));
        map.put("status", String.valueOf(3));
        map.put("type", String.valueOf(2));
        map.put("reply", content);
        OkHttpUtils.get()
                .url(AppConfig.UPDATEASSIGN())
                .paramsNoEncrypt(map)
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
                                UiTipUtil.showToast(JiaoBanDetilsActivity.this, "评论成功");
                                // talkLength is incremented here, then overwritten by requestTalk
                                // if the reloaded list is non-empty.
                                talkLength++;
                                // Setting the detail status to 3 lets the finish check in initView
                                // pass. If info is still null this line throws, the catch below
                                // swallows the exception and requestTalk is not reached.
                                info.getReturnData()
                                        .setStatus(3);
                                requestTalk();
                            } else {
                                UiTipUtil.showToast(JiaoBanDetilsActivity.this, updateAsInfo.getReturnMsg());
                            }
                        } catch (Exception e) {
                        }
                    }
                });
    }

    /**
     * 接收交办
     */
    private void jieShou() {
        // Accepting sends status 2 under rqId. On success, both the detail status and the
        // intent-derived status become 2, and the accept bar is hidden.
        showLoadDialog();
        Map<String, String> map = new HashMap<>();
        map.put("adId", rqId);
        map.put("userId", String.valueOf(getBaseUser().getUserId()));
        map.put("type", String.valueOf(2));
        map.put("status", String.valueOf(2));
        OkHttpUtils.get()
                .url(AppConfig.UPDATEASSIGN())
                .paramsNoEncrypt(map)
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
                                // As in Talk, a null info throws here and the catch skips the
                                // rest, so status stays unchanged and the accept bar stays
                                // visible.
                                info.getReturnData()
                                        .setStatus(2);
                                // accepted: replying and finishing are open from now on
                                status = 2;
                                UiTipUtil.showToast(JiaoBanDetilsActivity.this, "接收成功");
                                rl_jieshou.setVisibility(View.GONE);
                            } else {
                                UiTipUtil.showToast(JiaoBanDetilsActivity.this, updateAsInfo.getReturnMsg());
                            }
                        } catch (Exception e) {
                        }
                    }
                });

    }

}
