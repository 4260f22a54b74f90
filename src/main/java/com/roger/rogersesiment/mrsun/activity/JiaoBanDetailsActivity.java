/*
 * Shows one record identified by the asId intent extra and lets the user reply with an optional
 * uploaded file, delete replies, mark the record with one of three codes, forward it or open its
 * link. Each onResume calls requestAsId, whose response sets rqId and only then starts requsetDate
 * (record fields, files and status header) and requestTalk (reply list). The reply and banJie
 * posts send rqId, so they depend on that chain having completed. The picked file lives in file,
 * filename, mPath and fileId: talkDialog opens the picker, onActivityResult records the path and
 * calls upLoad, and upLoad stores the server id that Talk sends. status comes from the intent and
 * is changed locally after a successful banJie, and it alone decides the header icon and what the
 * action button does.
 */
package com.roger.rogersesiment.mrsun.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.roger.rogersesiment.activity.Base2Activity;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.activity.login.entity.VersionInfo;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.DateHelper;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.StringUtil;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.entity.ShareEntity;
import com.roger.rogersesiment.mrsun.activity.jiaoban.AsignForwardActivity;
import com.roger.rogersesiment.mrsun.activity.jiaoban.SubAsSignActivity;
import com.roger.rogersesiment.mrsun.adapter.AsTalkAdapter;
import com.roger.rogersesiment.mrsun.adapter.AttachAdapter;
import com.roger.rogersesiment.mrsun.model.AsTalkInfo;
import com.roger.rogersesiment.mrsun.model.LajiInfo;
import com.roger.rogersesiment.mrsun.model.SinggerASData;
import com.roger.rogersesiment.mrsun.model.UpLoadFileBean;
import com.roger.rogersesiment.mrsun.model.UpdateAsInfo;
import com.roger.rogersesiment.mrsun.util.RogerUtils;
import com.roger.rogersesiment.mrsun.view.MyListView;
import com.roger.rogersesiment.vesion_2.Login.response.UserInfoResultResponse;
import com.roger.rogersesiment.view.BackTitle;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONObject;

/**
 * 交办详情界面
 */
public class JiaoBanDetailsActivity extends Base2Activity {

    /**
     * Set in onCreate to the most recently created instance and read through getmInstance. Nothing
     * in this class resets it.
     */
    public static JiaoBanDetailsActivity mInstance;

    public static JiaoBanDetailsActivity getmInstance() {
        return mInstance;
    }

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
    @Bind(R.id.tv_title_content)
    TextView tv_title_content;
    @Bind(R.id.tv_content_url)
    TextView tv_content_url;
    @Bind(R.id.tv_content_content)
    TextView tv_content_content;
    @Bind(R.id.tv_content_yaoqiu)
    TextView tv_content_yaoqiu;
    @Bind(R.id.tv_daiban_response)
    TextView tv_daiban_response;
    @Bind(R.id.ll_jiaoban_do_or_recieve)
    LinearLayout ll_jiaoban_do_or_recieve;
    @Bind(R.id.tv_do_or_recieve)
    TextView tv_do_or_recieve;
    @Bind(R.id.iv_state)
    ImageView iv_state;
    @Bind(R.id.jiaoban_view_line)
    View jiaoban_view_line;
    @Bind(R.id.tv_countdown)
    TextView tv_countdown;
    @Bind(R.id.tv_daiban_response_count)
    TextView tv_daiban_response_count;

    /**
     * Looked up with findViewById in initView rather than bound, so it can be used only after
     * initView has run. onItemClickAttach, called from onResume, relies on that order.
     */
    private MyListView listattAchment;

    private LinearLayout ll_attach;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;

    @Bind(R.id.ll_empty_reply)
    LinearLayout ll_empty_reply;
    @Bind(R.id.ll_empty_huifu)
    LinearLayout ll_empty_huifu;

    /**
     * Rebuilt from the record response on each load. The file click listener indexes it by list
     * position.
     */
    private List<UpLoadFileBean.AssignmFile> attachList = null;
    AttachAdapter attachAdapter = null;


    private SinggerASData info;
    private AsTalkInfo asTalkInfo;
    private AsTalkAdapter asTalkAdapter;
    @Bind(R.id.tv_jb_yj)
    TextView tv_jb_yj;
    @Bind(R.id.tv_jbyj_number)
    TextView tv_jbyj_number;
    @Bind(R.id.ll_jb_shixian)
    LinearLayout ll_jb_shixian;
    @Bind(R.id.tv_shushi)
    TextView tvShushi;
    @Bind(R.id.content_shushi)
    TextView contentShushi;
    @Bind(R.id.shushilayout)
    LinearLayout shushilayout;

    /**
     * The locally picked file. It is set in onActivityResult and cleared on a failed upload or
     * after a successful reply that carried it; Talk treats a null file or an empty filename as
     * having no file.
     */
    private File file = null;
    private String filename = "";
    private String mPath = "";
    /**
     * Read from the intent extra status (0 when absent) and set to 6 after a successful banJie.
     * This value, not showStatus, drives the header icon and the action button.
     */
    private int status;
    /**
     * Status of the loaded record. It is stored, but the header switch reads status instead.
     */
    private int showStatus;

    /**
     * The id returned by the requestAsId lookup, or "0" when that lookup's return code is not 100;
     * it stays null until the first lookup answers. Talk and banJie send it as adId, while
     * requsetDate and requestTalk use the raw asId extra.
     */
    private String rqId;

    String custId;

    int custType;

    /**
     * classify of the last loaded record. A value of 1 keeps the 交办 labels, and it is passed on
     * when forwarding.
     */
    private int classify;

    /**
     * url and tmp are both filled by requsetDate. onClick opens tmp only when url is neither empty
     * nor "无".
     */
    private String url;

    private ShareEntity tmp;

    /**
     * Id of the loaded record, 0 until requsetDate succeeds. It is sent to AsignForwardActivity as
     * asId.
     */
    private int assignId;
    String custName;
    /**
     * Number of rows from the last non-empty reply list load, decreased by one on each successful
     * delete.
     */
    int talkLength = 0;
    /**
     * Result of initEvent. Because it is a field and not a local, a false set by one call carries
     * into later calls that match no customer id.
     */
    private boolean isUserID = true;


    /**
     * Name and id the server gave the last uploaded file; this is separate from filename, which is
     * cut from the local path. fileId 0 means the current selection has no finished upload.
     */
    String fileName = "";
    long fileId = 0;
    private String TAG = JiaoBanDetailsActivity.class.getSimpleName();

    /**
     * ButterKnife.bind must run before initView, which uses the bound backTitle and recyclerview.
     * The status extra is read once here and is defaulted to 0.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.w("ct--", "JiaoBanDetailsActivity 2021 6 4 ===== ");
        setContentView(R.layout.activity_jiaobanxiangqing2);
        ButterKnife.bind(this);
        mInstance = this;
        this.custType = AppConfig.CustType;
        this.custId = "" + getBaseUser().getCustomerId();
        status = getIntent().getIntExtra("status", 0);
        initView();
    }


    /**
     * Runs on first start and on every return to this screen, so the record and the reply list are
     * reloaded each time. The file click listener is set again each time, replacing the previous
     * one. Android delivers onActivityResult before onResume, so an upload started there runs
     * alongside this reload.
     */
    @Override
    protected void onResume() {
        super.onResume();
        requestAsId();
        onItemClickAttach();
    }

    /**
     * 附件监听事件
     */
    private void onItemClickAttach() {


        listattAchment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // attachList is null until the first record load, so taps before then do nothing.
                // position maps straight into the list the adapter was built from.
                if (JiaoBanDetailsActivity.this.attachList!=null){

                    UpLoadFileBean.AssignmFile assignmFile = attachList.get(position);

                    Intent intent = new Intent(JiaoBanDetailsActivity.this, com.roger.rogersesiment.mrsun.activity.AttachUploadAcy.class);
                    intent.putExtra("assignmFile", assignmFile);
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * 请求asID
     */
    private void requestAsId() {
        showLoadDialog();
        LogUtil.d("asId", "从个推受到的asId是" + getIntent().getIntExtra("asId", 0));
        LogUtil.d("userId", "从个推受到的userId是" + getBaseUser().getUserId());

        HashMap<String, String> map = new HashMap<>();
        // A missing asId extra is sent as "0"; this lookup only resolves rqId for the later posts.
        map.put("mid", String.valueOf(getIntent().getIntExtra("asId", 0)));
        map.put("type", "2");

        OkHttpUtils
                .postString()
                .url(AppConfig.GETID())
                .addHeader("cookie", RGApplication.getInstance().getSession())
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    // On a network error rqId keeps its previous value and neither the record nor
                    // the reply list is requested, so the screen keeps whatever the last load
                    // showed.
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
                            // Both branches load the record and the reply list and differ only in
                            // rqId. A body Gson cannot parse, or one without returnCode, throws
                            // inside the try, and then nothing is loaded.
                            if (lajiInfo.getReturnCode().equals("100")) {
                                //获取ID成功
                                rqId = lajiInfo.getReturnData().getId() + "";
                                requsetDate(getIntent().getIntExtra("asId", 0));
                                requestTalk();
                            } else {
                                // 如果找不到id直接走requsetDate
                                rqId = "0";
                                requsetDate(getIntent().getIntExtra("asId", 0));
                                requestTalk();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * 判断当前用户是否在版本信息的用户列表中
     *
     * @return
     */
    private boolean initEvent() {
        // Reads a comma-separated customer-id list and a user-id list from the version info. A
        // customer match sets isUserID to false, and a user-id match then sets it back to true;
        // with no customer match the previous value is returned. Example: customer list "3,7",
        // user list "12", the user's customer id 7 and user id 5 give false, while user id 12
        // gives true.
        try {
            Object user = Hawk.get(AppConfig.UPDATAINFO);
            VersionInfo versionInfo = RGApplication.getInstance().getVersionInfo();
            if (versionInfo != null && user != null) {

                // If the stored object is another type the cast throws, and the outer catch
                // returns isUserID unchanged. A null id string from the version info fails in
                // split and ends the same way.
                UserInfoResultResponse user_2 = (UserInfoResultResponse) user;
                String[] custIds = versionInfo.getCustId().split(",");
                String[] userIds = versionInfo.getUserId().split(",");

                boolean flagCust = false;
                try {
                    for (String cId : custIds) {

                        if (cId.equals(String.valueOf(user_2.getCustId()))) {
                            flagCust = true;
                            isUserID = false;
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                if (flagCust) {
                    try {
                        // custId在列表中时，再判断userId是否在列表中
                        for (String userId : userIds) {
                            if (userId.equals(String.valueOf(user_2.getUserid()))) {
                                isUserID = true;
                                break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isUserID;
    }

    /**
     * 初始化控件
     */
    private void initView() {

        listattAchment = (MyListView) findViewById(R.id.listattachment);
        ll_attach = (LinearLayout) findViewById(R.id.ll_attach);

        // finish runs first. AsSignActivity is then started when CustType is below 2 and the
        // user's txType is 1; otherwise SubAsSignActivity is started only if initEvent returns
        // true. When neither holds, the user simply leaves this screen.
        backTitle.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();

                if (AppConfig.CustType < 2 && RGApplication.getInstance().getUser_2().getTxType() == 1) {
                    Intent intent = new Intent(JiaoBanDetailsActivity.this, AsSignActivity.class);
                    startActivity(intent);
                } else if (initEvent()) {
                    Intent intent = new Intent(JiaoBanDetailsActivity.this, SubAsSignActivity.class);
                    startActivity(intent);
                }

            }
        });


        //RecyclerView设置：
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        //解决嵌套滚动问题
        recyclerview.setNestedScrollingEnabled(false);
        asTalkAdapter = new AsTalkAdapter(this);
        recyclerview.setAdapter(asTalkAdapter);
        // position is the adapter position at the moment of the tap, and the dialog captures it.
        // deleteTalk reads the item from that position later.
        asTalkAdapter.setOnItemImageViewClick(new AsTalkAdapter.OnItemImageClick() {
            @Override
            public void onClick(View v, int position) {

                android.app.AlertDialog.Builder b = new android.app.AlertDialog.Builder(JiaoBanDetailsActivity.this);
                b.setMessage("是否删除");
                // The negative button carries the confirming label and starts the delete. The
                // positive button carries the cancel label and only closes the dialog.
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

                Log.w("ct--", "asTalkAdapter onTextClick getReply == " +
                        asTalkAdapter.getItem(position).getReply());

                // The reply text of the tapped item is passed to copyPublic1 from the base class.
                copyPublic1( asTalkAdapter.getItem(position).getReply());

            }
        });

    }

    //删除评论
    private void deleteTalk(final int position) {
        showLoadDialog();

        HashMap<String, String> map = new HashMap<>();
        // The server id is read from the item at position before the request is sent, so the post
        // targets the row that was tapped.
        map.put("id", "" + asTalkAdapter.getItem(position).getId());

        OkHttpUtils
                .postString()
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
                            // Only return code 100 removes the row locally. The removal reuses the
                            // tapped position, so it assumes the list was not reloaded in between;
                            // any other code just shows a toast.
                            if (updateAsInfo.getReturnCode().equals("100")) {
                                talkLength--;
                                asTalkAdapter.removeItem(position);
                                asTalkAdapter.notifyDataSetChanged();
                                // After the immediate refresh, a second notifyDataSetChanged is
                                // posted to run 800 ms later.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        asTalkAdapter.notifyDataSetChanged();
                                    }
                                }, 800);
                                UiTipUtil.showToast(JiaoBanDetailsActivity.this, "删除成功");

                            } else {
                                UiTipUtil.showToast(JiaoBanDetailsActivity.this, "删除失败");
                            }
                        } catch (Exception e) {

                        }
                    }
                });
    }

    /**
     * Posts adId alone to ASSIGNBANJIE. On code 100 it sets status to 6 and reloads the record;
     * any other code only reloads.
     */
    private void banJie() {
        showLoadDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("adId", rqId);

        OkHttpUtils
                .postString()
                .url(AppConfig.ASSIGNBANJIE())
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
                        Log.d("办结状态json数据==", response);
                        dissMissLoad();
                        try {
                            UpdateAsInfo updateAsInfo = new Gson().fromJson(response, UpdateAsInfo.class);
                            if (updateAsInfo.getReturnCode().equals("100")) {
                                //申请办结成功
                                UiTipUtil.showToast(JiaoBanDetailsActivity.this, "办结成功");
                                //更新界面
                                status = 6;
                                tv_do_or_recieve.setText("申请办结");
                                requsetDate(getIntent().getIntExtra("asId", 0));
                            } else {
                                requsetDate(getIntent().getIntExtra("asId", 0));
                            }
                        } catch (Exception e) {

                        }
                    }
                });
    }

    /**
     * Posts asId as id to GETSINGERDATE and fills the header, body, countdown, reply count, files
     * and status icon from returnData. Any exception while parsing or filling views, such as a
     * missing returnData or a null string field, finishes the activity.
     */
    private void requsetDate(int asId) {
        showLoadDialog();

        HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(asId));
        LogUtil.d("参数", "id是" + asId + "链接是" + AppConfig.GETSINGERDATE());

        OkHttpUtils
                .postString()
                .url(AppConfig.GETSINGERDATE())
                .addHeader("cookie", RGApplication.getInstance().getSession())
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dissMissLoad();
                        LogUtil.d("交办详情信息", "错误信息" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d("JiaoBanDetilsActivity", response);
                        dissMissLoad();
                        try {

                            info = new Gson().fromJson(response, SinggerASData.class);

                            LogUtil.d("交办详情获取的状态==", "" + info.getReturnData().getStatus());
                            SinggerASData.AssignmBean infoDetail = info.getReturnData();

                            showStatus = infoDetail.getStatus();
                            assignId = infoDetail.getId();
                            tv_title.setText(infoDetail.getTitle());
                            // substring(5, 16) keeps characters 5 to 15 of the formatted time. A
                            // formatted string shorter than 16 characters throws, and the catch
                            // below closes the screen.
                            tv_time.setText("" + DateHelper.timestamp3str(infoDetail.getCreateTime()).substring(5, 16));
                            tv_name.setText("" + infoDetail.getUserName());

                            tv_shixian.setText("" + infoDetail.getShowLimitTime());
                            // trim on a null content throws, which also ends in finish.
                            tv_title_content.setText(infoDetail.getYqContent().trim());
                            tv_jbyj_number.setText("(" + info.getReturnData().getSerialNumber() + ")");

                            classify = infoDetail.getClassify();

                            // classify 1 keeps the deadline row and the action button. Any other
                            // value relabels the screen and hides both.
                            if (infoDetail.getClassify() == 1) {
                                tv_jb_yj.setText("交办");
                                backTitle.setTitleName("交办详情");
                            } else {
                                tv_jb_yj.setText("通报");
                                backTitle.setTitleName("通报详情");
                                ll_jb_shixian.setVisibility(View.INVISIBLE);
                                ll_jiaoban_do_or_recieve.setVisibility(View.GONE);
                            }
                            // tmp carries title, link and content for the link tap in onClick.
                            tmp = new ShareEntity();
                            tmp.setTitle(infoDetail.getTitle());
                            tmp.setUrl(infoDetail.getYqUrl());
                            tmp.setContent(infoDetail.getYqContent());


                            url = infoDetail.getYqUrl();
                            tv_content_content.setText("" + infoDetail.getYqContent());


                            // correctStatusStr 为未接收时不显示，否则显示其内容
                            if (!StringUtil.isNull(infoDetail.getCorrectStatusStr())
                                    && infoDetail.getCorrectStatusStr().equals("未接收")) {
                                shushilayout.setVisibility(View.GONE);
                            } else {
                                // A null or empty status string also takes this branch. It shows
                                // the layout with that text and hides the deadline row, even for
                                // classify 1.
                                shushilayout.setVisibility(View.VISIBLE);
                                ll_jb_shixian.setVisibility(View.GONE);
                                contentShushi.setText(infoDetail.getCorrectStatusStr());
                            }


                            tv_content_yaoqiu.setText(infoDetail.getDemand());
                            // A null final-hour value throws here and ends in finish. The expired
                            // text is set, but the view is then hidden; any other value gets a
                            // prefix before the remaining time.
                            if (infoDetail.getShowfinalHour().equals("已过期")) {
                                tv_countdown.setText(infoDetail.getShowfinalHour());
                                tv_countdown.setVisibility(View.GONE);
                            } else {
                                tv_countdown.setText("距离办结还有" + infoDetail.getShowfinalHour());
                            }

                            // For example, a count of 3 shows "(3)"; zero or less hides the
                            // counter.
                            if (infoDetail.getReplyCount() > 0) {
                                tv_daiban_response_count.setVisibility(View.VISIBLE);
                                tv_daiban_response_count.setText("(" + infoDetail.getReplyCount() + ")");
                            } else {
                                tv_daiban_response_count.setVisibility(View.GONE);
                            }

                            List<SinggerASData.FileDatas> fileDatas = info.getReturnData().getFileDatas();
                            // A new list is assigned on every successful load, even when fileDatas
                            // is empty, so the file click guard passes from the first load on.
                            attachList = new ArrayList<>();
                            if (fileDatas != null && fileDatas.size() > 0) {
                                UpLoadFileBean.AssignmFile attach = null;
                                for (SinggerASData.FileDatas files : fileDatas) {
                                    attach = new UpLoadFileBean.AssignmFile(files.getId(), files.getFileName(), files.getFileUrl());
                                    attachList.add(attach);
                                }
                                // ll_attach is made visible here and is not hidden again by a
                                // later load without files. The adapter is built only the first
                                // time files are present, using that load's list.
                                if (attachList.size() > 0) {
                                    ll_attach.setVisibility(View.VISIBLE);
                                    if (attachAdapter == null) {
                                        attachAdapter = new AttachAdapter(JiaoBanDetailsActivity.this, attachList);
                                        listattAchment.setAdapter(attachAdapter);
                                        Log.i("test", "attachAdapter:" + attachAdapter);
                                    }


                                }
                            }


                            Log.w("ct--", "JiaoBanDetailsActivity status == " + status);

                            // Switches on status, not on the showStatus just loaded. 0 and values
                            // outside 1 to 6 leave the button and icon as the layout defines them,
                            // and 4 and 6 make the button unclickable.
                            switch (status) {
                                case 1:
                                    tv_do_or_recieve.setClickable(true);
                                    iv_state.setBackgroundResource(R.drawable.jb_daijieshou);
                                    break;
                                case 2:
                                    tv_do_or_recieve.setText("申请办结");
                                    iv_state.setBackgroundResource(R.drawable.jb_yibanjie);
                                    break;
                                case 3:
                                    tv_do_or_recieve.setText("申请办结");
                                    iv_state.setBackgroundResource(R.drawable.jb_yijieshou);
                                    break;
                                case 4:
                                    tv_do_or_recieve.setText("申请办结");
                                    tv_do_or_recieve.setClickable(false);
                                    iv_state.setBackgroundResource(R.drawable.jb_yibanjie);
                                    break;
                                case 5:
                                    tv_do_or_recieve.setText("申请办结");
                                    iv_state.setBackgroundResource(R.drawable.jb_yizhuanfa);
                                    break;
                                case 6:
                                    tv_do_or_recieve.setText("申请办结");
                                    tv_do_or_recieve.setClickable(false);
                                    iv_state.setBackgroundResource(R.drawable.banjiedaishen);
                                    break;
                            }


                        } catch (Exception e) {
                            // Any parsing or view-filling failure above closes the screen, not
                            // only a missing record.
                            finish();
                        }
                    }
                });
    }


    /**
     * 文件上传
     */
    private void upLoad(String path) {
        // The name is whatever follows the last slash: "dir/report.pdf" gives "report.pdf", and a
        // path with no slash gives index -1 + 1 = 0, so the whole path is used. This local
        // filename and file shadow the fields of the same names, and the fields are only changed
        // in the callbacks.
        String filename = path.substring(path.lastIndexOf("/") + 1);
        LogUtil.d(TAG, "文件名" + filename);
        File file = new File(path);
        LogUtil.d(TAG, "是否是文件==" + file.isFile() + ",文件名" + file.getName() + "用户id：" + getBaseUser().getUserId() + ",文件：" + file);
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        // The file is sent as a multipart form part named file, with the cut name as its file
        // name.
        postFormBuilder.addFile("file", filename, file);
        postFormBuilder.url(AppConfig.FILEUPLOAD())
                .addHeader("cookie", RGApplication.getInstance().getSession()).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On an error fileId is left untouched, at the 0 set in onActivityResult.
                        dissMissLoad();
                        JiaoBanDetailsActivity.this.file = null;
                        JiaoBanDetailsActivity.this.filename = "";
                        mPath = "";
                        UiTipUtil.showToast(JiaoBanDetailsActivity.this, "上传失败");
                        LogUtil.d(TAG, "异常" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dissMissLoad();

                        LogUtil.d(TAG, "response==" + response);
                        UpLoadFileBean upLoadFileBean = null;
                        try {
                            upLoadFileBean = new Gson().fromJson(response, UpLoadFileBean.class);
                        } catch (Exception e) {
                            LogUtil.d(TAG, "异常" + e.getMessage());
                        }
                        // A body Gson cannot parse leaves upLoadFileBean null, and that takes the
                        // failure branch below.
                        UpLoadFileBean.AssignmFile assignmFile = upLoadFileBean == null ? null : upLoadFileBean.getAssignmFile();

                        if (assignmFile != null) {
                            // If the returned file has no name, nothing is recorded and fileId
                            // stays 0. The selection is kept, so a later Talk still finds a file
                            // but no id.
                            if (assignmFile.getFileName() != null) {
                                UiTipUtil.showToast(JiaoBanDetailsActivity.this, "文件上传成功");
                                fileName = assignmFile.getFileName();
                                fileId = assignmFile.getId();
                            }
                        } else {
                            JiaoBanDetailsActivity.this.file = null;
                            JiaoBanDetailsActivity.this.filename = "";
                            mPath = "";
                            UiTipUtil.showToast(JiaoBanDetailsActivity.this, "文件上传失败");
                        }

                    }
                });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 0 is the picker started from talkDialog, and result code 1 is the only one
        // handled. Other combinations are ignored.
        if (resultCode == 1 && requestCode == 0) {

            // A null data intent or a missing path extra throws here or at the equals check below.
            mPath = data.getStringExtra("path");

            if (mPath.equals("")) {
                Toast.makeText(JiaoBanDetailsActivity.this, "未选择附件！", Toast.LENGTH_LONG).show();
            } else {
                filename = mPath.substring(mPath.lastIndexOf("/") + 1);
                file = new File(mPath);
                // Resetting fileId here keeps the earlier upload's id from being paired with this
                // new selection.
                fileId = 0;

                upLoad(mPath);
            }
        }

    }

    /**
     * 回复
     */
    public void Talk(String content) {
        // Content is sent as given, an empty string included, against rqId. file and filename
        // choose the attachment branch. The id sent is fileId from the upload of the current
        // selection. Until that upload succeeds the reply is not sent; a failed upload drops the
        // attachment.
        showLoadDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("adId", rqId);
        map.put("reply", content);

        // Plain reply: only adId and reply go into the body.
        if (file == null || filename.equals("")) {
            OkHttpUtils
                    .postString()
                    .url(AppConfig.UPDATEASSIGN())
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
                                // On code 100 the whole chain is reloaded through requestAsId,
                                // which also refreshes rqId. Otherwise the server's returnMsg is
                                // shown.
                                if (updateAsInfo.getReturnCode().equals("100")) {
                                    //评论成功
                                    UiTipUtil.showToast(JiaoBanDetailsActivity.this, "评论成功");
                                    //刷新数据
                                    requestAsId();

                                } else {
                                    UiTipUtil.showToast(JiaoBanDetailsActivity.this, updateAsInfo.getReturnMsg());
                                }
                            } catch (Exception e) {

                            }
                        }
                    });
        } else {
            if (fileId == 0) {
                dissMissLoad();
                UiTipUtil.showToast(JiaoBanDetailsActivity.this, "附件未上传完成");
                return;
            }
            // The single id is sent as text; for example fileId 42 becomes "42".
            map.put("fileids", fileId + "");
            OkHttpUtils
                    .postString()
                    .url(AppConfig.UPDATEASSIGN())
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
                                    //评论成功
                                    UiTipUtil.showToast(JiaoBanDetailsActivity.this, "评论成功");
                                    //清空附件并刷新数据

                                    file = null;
                                    // Clearing the selection makes the next reply plain. fileId is
                                    // left as it is but is reset when a new file is picked, so it
                                    // is not sent again.
                                    mPath = "";
                                    filename = "";

                                    requestAsId();

                                } else {
                                    UiTipUtil.showToast(JiaoBanDetailsActivity.this, updateAsInfo.getReturnMsg());
                                }
                            } catch (Exception e) {

                            }
                        }
                    });
        }
    }

    /**
     * Loads the reply list with the raw asId extra rather than rqId, requesting page 1 with a page
     * size of 300. It then shows either the rows or the empty placeholder.
     */
    private void requestTalk() {
        showLoadDialog();
        HashMap<String, String> map = new HashMap<>();
        //请求回复列表数据
        map.put("id", getIntent().getIntExtra("asId", 0) + "");
        map.put("type", "2");
        map.put("pageNo", "1");
        map.put("pageSize", "300");


        OkHttpUtils
                .postString()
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
                        dissMissLoad();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only the returnData value is handed to Gson. A response without that
                            // key throws JSONException, and the list stays as it was.
                            asTalkInfo = new Gson().fromJson(jsonObject.getString("returnData"), AsTalkInfo.class);
                            // A null result list throws here and is caught, leaving the
                            // placeholders unchanged.
                            if (asTalkInfo.getResult().size() > 0) {
                                LogUtil.d("JiaoBanDetailsActivity", "请求回复列表大小：" + asTalkInfo.getResult().size());
                                LogUtil.d("JiaoBanDetailsActivity", "asTalkInfo链接:" + AppConfig.GETTALKLIST());
                                LogUtil.d("JiaoBanDetailsActivity", "asTalkInfo:" + response);
                                talkLength = asTalkInfo.getResult().size();

                                // The adapter is cleared before adding, so a reload replaces its
                                // rows rather than appending to them.
                                asTalkAdapter.cleanDates();
                                asTalkAdapter.addAll(asTalkInfo.getResult());
                                ll_empty_reply.setVisibility(View.GONE);
                                ll_empty_huifu.setVisibility(View.VISIBLE);


                            } else {
                                // An empty result only swaps the placeholders; the adapter keeps
                                // any rows it already had.
                                ll_empty_reply.setVisibility(View.VISIBLE);
                                ll_empty_huifu.setVisibility(View.GONE);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * 显示回复dialog
     */
    private void talkDialog() {
        final android.app.AlertDialog builder = new android.app.AlertDialog.Builder(this).create();
        builder.show();//控件绑定在显示上，所以一定要先show出来然后才能在dialog上绑定控件
        builder.setContentView(R.layout.dialog_rely);
        Window window = builder.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setAttributes(lp);
        // 设置Window的显示位置
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // AlertDialog sets FLAG_ALT_FOCUSABLE_IM when its content has no text field at creation,
        // which stops the keyboard from serving an EditText added afterwards. Clearing the flag
        // lets ed_reply take input.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        final EditText ed_reply = (EditText) window.findViewById(R.id.ed_reply);
        Button bt_publish = (Button) window.findViewById(R.id.bt_publish);
        bt_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes at once, and Talk reports the outcome with its own toasts. An
                // empty text is still sent.
                Talk(ed_reply.getText().toString());
                builder.dismiss();
            }
        });
        ImageView img_add = (ImageView) window.findViewById(R.id.img_add);
        img_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(JiaoBanDetailsActivity.this, UploadFileActivity.class);
                // The current path and name are handed to UploadFileActivity. Request code 0 is
                // the value onActivityResult checks for.
                intent.putExtra("mPath", mPath);
                intent.putExtra("filename", filename);
                startActivityForResult(intent, 0);
            }
        });
    }

    /**
     * Receives all seven clickable ids the binder forwards and dispatches on the view id.
     */
    @OnClick({R.id.tv_content_url, R.id.tv_daiban_response, R.id.ll_jiaoban_do_or_recieve, R.id.tv_do_or_recieve, R.id.ll_reply, R.id.ll_jiaoban_reply, R.id.ll_jiaoban_zhuanfa})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_content_url: {
                // A null, empty or "无" url means there is no link. Otherwise tmp, filled together
                // with url in requsetDate, is opened.
                if (StringUtil.isNull(url) || "无".equals(url)) {
                    UiTipUtil.showToast(this, "没有链接");
                } else {
                    gotoWebViewActivity(tmp);
                }
                break;
            }

            case R.id.ll_jiaoban_do_or_recieve:
            case R.id.tv_do_or_recieve:

                // Values 1, 2, 3 and 5 open the three-choice dialog, and 4 only warns. 0 and 6,
                // including 6 after a successful banJie, do nothing.
                switch (status) {
                    case 1:
                        tv_do_or_recieve.setText("申请办结");
                        showDialog();
                        break;
                    case 2:
                    case 3:
                        tv_do_or_recieve.setText("申请办结");
                        showDialog();
                        break;
                    case 4:
                        tv_do_or_recieve.setText("申请办结");
                        Toast.makeText(JiaoBanDetailsActivity.this, "请不要重复办结！", Toast.LENGTH_LONG).show();
                        break;
                    case 5:
                        tv_do_or_recieve.setText("申请办结");
                        showDialog();
                        break;
                }
                break;
            case R.id.tv_daiban_response:
            case R.id.ll_reply: {
                Bundle bundle = new Bundle();
                // custName is passed as the field holds it. status and asId come from the intent
                // state, not from the loaded record.
                bundle.putString("custName", custName);
                bundle.putInt("status", status);
                bundle.putInt("asId", getIntent().getIntExtra("asId", 0));
                RogerUtils.SwitchActivity(JiaoBanDetailsActivity.this, RecivedReplyActivity.class, bundle);
                break;
            }
            case R.id.ll_jiaoban_reply: {
                talkDialog();
                break;
            }
            case R.id.ll_jiaoban_zhuanfa: {

                // Forwarding needs the user to have sub-units. classify and assignId come from the
                // last record load and are 0 before one succeeds.
                if (getBaseUser().isFlagChirldren()) {//有下级单位
                    Intent intent = new Intent(JiaoBanDetailsActivity.this, AsignForwardActivity.class);
                    intent.putExtra("classify", classify);
                    intent.putExtra("asId", assignId);
                    startActivity(intent);
                } else {
                    UiTipUtil.showToast(JiaoBanDetailsActivity.this, "请先确认是否有下级单位");
                }

                break;
            }
        }
    }





    /**
     * Shows a custom dialog whose three choices call banJie with "1", "2" or "3" and then close
     * it. imgdel only closes it.
     */
    public void showDialog() {
        //初始化 View
        View dialogview = View.inflate(this, R.layout.dialogjiaobanjie, null);

        TextView txtyes = (TextView) dialogview.findViewById(R.id.txtyes);

        TextView txtpartyes = (TextView) dialogview.findViewById(R.id.txtpartyes);
        TextView txtno = (TextView) dialogview.findViewById(R.id.txtno);
        ImageView imgdel = (ImageView) dialogview.findViewById(R.id.imgdel);

        android.app.AlertDialog.Builder b = new android.app.AlertDialog.Builder(this);
        b.setView(dialogview);
        // b.show() creates the dialog, shows it and returns it; the click handlers need that
        // returned dialog to dismiss it.
        final android.app.AlertDialog alertDialog = b.show();

        txtyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                banJie("1");
                alertDialog.dismiss();
            }
        });
        txtpartyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                banJie("2");
                alertDialog.dismiss();
            }
        });
        txtno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                banJie("3");
                alertDialog.dismiss();
            }
        });
        imgdel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

    }

    /**
     * Sends the chosen code as correctStatus, with adId set to rqId, status "6" and type "2". Code
     * 100 sets status to 6 locally, so later taps on the action button match no case in onClick.
     * Any parsable return code reloads the record, and a network error leaves the screen
     * unchanged.
     */
    private void banJie(String num) {
        showLoadDialog();
        HashMap<String, String> map = new HashMap<>();

        map.put("correctStatus", num);
        map.put("adId", rqId);
        map.put("status", "6");
        map.put("type", "2");

        OkHttpUtils
                .postString()
                .url(AppConfig.JIESHOUBANJIE())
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
                        Log.d("办结状态json数据==", response);
                        dissMissLoad();
                        try {
                            UpdateAsInfo updateAsInfo = new Gson().fromJson(response, UpdateAsInfo.class);
                            if (updateAsInfo.getReturnCode().equals("100")) {
                                //申请办结成功
                                UiTipUtil.showToast(JiaoBanDetailsActivity.this, "办结成功");
                                //更新界面
                                status = 6;
                                tv_do_or_recieve.setText("申请办结");
                                requsetDate(getIntent().getIntExtra("asId", 0));
                            } else {
                                requsetDate(getIntent().getIntExtra("asId", 0));
                            }
                        } catch (Exception e) {

                        }
                    }
                });
    }

}
