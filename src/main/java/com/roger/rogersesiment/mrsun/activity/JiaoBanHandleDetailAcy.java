/*
 * Shows one assigned public-opinion item and lets the current user submit feedback on it. onCreate
 * reads asId, custId, type and result from the intent. initView then sets up the two lists and
 * starts a chain of requests: getInsideDetail fills the header and attachments, its callback calls
 * getinsidedlist for the responsible-person list, and that callback calls getProcess, which loads
 * the feedback types and pre-checks the ones already saved. Submitting posts the checked types
 * through updateinsided, which restarts the chain on success. The fields insideDetail,
 * remarkLeader and attachList are shared state, and these callbacks fill them in order.
 */
package com.roger.rogersesiment.mrsun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.roger.rogersesiment.activity.BaseActivity;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.DateHelper;
import com.roger.rogersesiment.common.StringUtil;
import com.roger.rogersesiment.mrsun.adapter.AttachAdapter;
import com.roger.rogersesiment.mrsun.adapter.RemakeLeaderAdapter;
import com.roger.rogersesiment.mrsun.adapter.RemakeReplayTagAdapter;
import com.roger.rogersesiment.mrsun.model.AssInfoHandle;
import com.roger.rogersesiment.mrsun.model.InsideDetail;
import com.roger.rogersesiment.mrsun.model.RemakeReplayBean;
import com.roger.rogersesiment.mrsun.model.RemarkLeader;
import com.roger.rogersesiment.mrsun.model.SendSideDetail;
import com.roger.rogersesiment.mrsun.model.UpLoadFileBean;
import com.roger.rogersesiment.mrsun.util.SpaceItemDecoration;
import com.roger.rogersesiment.mrsun.view.MyListView;
import com.roger.rogersesiment.view.BackTitle;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 舆情回复页
 */

public class JiaoBanHandleDetailAcy extends BaseActivity implements View.OnTouchListener {
    /**
     * Optional row data passed in the intent. Only its creator name is read, and only when it is
     * non-null.
     */
    AssInfoHandle.Result result;
    @Bind(R.id.back_title)
    BackTitle backTitle;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_countdown)
    TextView tvCountdown;
    @Bind(R.id.tv_title_content)
    TextView tvTitleContent;
    @Bind(R.id.listattachment)
    MyListView listattachment;
    @Bind(R.id.ll_attach)
    LinearLayout llAttach;
    @Bind(R.id.tv_left3)
    TextView tvLeft3;
    @Bind(R.id.tv_content_yaoqiu)
    TextView tvContentYaoqiu;
    @Bind(R.id.ll_tail)
    LinearLayout llTail;
    @Bind(R.id.sv_main)
    ScrollView svMain;
    @Bind(R.id.recyclerleader)
    RecyclerView recyclerleader;
    @Bind(R.id.remakereplay)
    TextView remakereplay;
    @Bind(R.id.recylereplay)
    RecyclerView recylereplay;
    @Bind(R.id.remakebeiz)
    TextView remakebeiz;
    @Bind(R.id.remakeyqbz)
    EditText remakeyqbz;
    @Bind(R.id.submitremark)
    Button submitremark;
    @Bind(R.id.layoutyqc)
    LinearLayout layoutyqc;
    @Bind(R.id.texttitle)
    TextView texttitle;
    @Bind(R.id.textsendpe)
    TextView textsendpe;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_content_title)
    TextView tvContentTitle;
    @Bind(R.id.tv_left2)
    TextView tvLeft2;
    @Bind(R.id.tv_content_url)
    TextView tvContentUrl;
    @Bind(R.id.tvorigintitle)
    TextView tvorigintitle;

    /**
     * Holds the responsible-person list; it is cleared and refilled on each leader-list response.
     */
    RemakeLeaderAdapter remakeLeaderAdapter;
    /**
     * Holds the feedback types with their check state; onViewClicked reads the checked ones from
     * it.
     */
    RemakeReplayTagAdapter remakeReplayTagAdapter;
    private AttachAdapter attachAdapter;
    /**
     * Rebuilt from scratch on each detail load. Attachment clicks index into it by list position.
     */
    private ArrayList<UpLoadFileBean.AssignmFile> attachList;
    /**
     * Picks the detail endpoint, the response model and whether layoutyqc is shown. It is 1 when
     * the intent has no "type" extra.
     */
    private int type;
    /**
     * Parsed only when type is 2. getProcess reads its saved processId and content to restore
     * earlier feedback.
     */
    private InsideDetail insideDetail;
    private SendSideDetail sendSideDetail;
    /**
     * Set by the leader-list callback. onViewClicked searches it for the logged-in user's entry to
     * find the id to update.
     */
    private RemarkLeader remarkLeader;
    /**
     * Detail id from the intent, or 0 if it is absent. It is reused to reload the chain after a
     * successful submit.
     */
    int asId =0;
    /**
     * Sent as mid in both the leader-list and feedback-type requests. Concatenating with "" turns
     * a null value into the text "null".
     */
    String custId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bncz);
        Log.w("ct--","JiaoBanHandleDetailAcy === ");
        // The binder must run after setContentView so the views it looks up already exist.
        ButterKnife.bind(this);
        // Any exception while reading the extras or setting up the views is printed and swallowed.
        // In that case the rest of initView, including its requests, does not run.
        try {
            Intent intent = getIntent();
            asId = intent.getIntExtra("asId",0);
            custId = intent.getStringExtra("custId");
            type = intent.getIntExtra("type", 1);
            // getSerializableExtra returns null when no result was passed; both detail setters
            // check for this before using it.
            result = (AssInfoHandle.Result) intent.getSerializableExtra("result");

            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initView() {

        // This only queues an asynchronous request. Its response is handled after this method
        // returns, so the adapters created below already exist when the callbacks use them.
        getInsideDetail(asId+"");
        backTitle.setTitleName("详情");
        backTitle.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Lets the remark box scroll its own text inside the outer ScrollView; see onTouch.
        remakeyqbz.setOnTouchListener(this);
        //设置负责人列表
        recyclerleader.setLayoutManager(new LinearLayoutManager(this));
        recyclerleader.addItemDecoration(new SpaceItemDecoration(5));
        remakeLeaderAdapter = new RemakeLeaderAdapter(this, 2);
        recyclerleader.setAdapter(remakeLeaderAdapter);
        //设置反馈类型列表
        recylereplay.setLayoutManager(new LinearLayoutManager(this));
        recylereplay.addItemDecoration(new SpaceItemDecoration(5));
        remakeReplayTagAdapter = new RemakeReplayTagAdapter(this, 2);
        recylereplay.setAdapter(remakeReplayTagAdapter);
        // The layoutyqc section is hidden for type 1 and shown for any other value.
        if (type == 1) {
            layoutyqc.setVisibility(View.GONE);
        } else {
            layoutyqc.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs again on every resume, which just replaces the same listener; the list's adapter is
        // set by the detail callbacks.
        onItemClickAttach();
    }

    /**
     * 附件下载列表
     */
    private void onItemClickAttach() {
        listattachment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // attachList stays null until the first detail response arrives, so clicks before
                // then do nothing.
                if (attachList!=null){
                    //附件列表
                    UpLoadFileBean.AssignmFile assignmFile = attachList.get(position);
                    Intent intent = new Intent(JiaoBanHandleDetailAcy.this, AttachUploadAcy.class);
                    intent.putExtra("assignmFile",assignmFile);
                    startActivity(intent);
                }
            }
        });
    }

    @OnClick(R.id.submitremark)
    public void onViewClicked() {
        // Collects the feedback types the user has checked in the tag list, plus the trimmed
        // remark text.
        List<RemakeReplayBean.ReturnData> list = remakeReplayTagAdapter.getItems();
        List<RemakeReplayBean.ReturnData> filterlist = new ArrayList<>();
        String remakebeizhu = remakeyqbz.getText().toString().trim();
        for (RemakeReplayBean.ReturnData returnData : list) {
            if (returnData.isCheck()) {
                filterlist.add(returnData);
            }
        }
        // With nothing checked, the user sees a prompt and no request is sent.
        if (filterlist != null && filterlist.size() > 0) {
            // Submits once for each leader entry whose zdUpdateName equals the logged-in user's
            // name. If no entry matches, nothing is sent and no message appears. For example,
            // entries named A, B and A with user A send two requests, each carrying the same
            // remark and JSON.
            for (int i = 0; i < remarkLeader.getReturnData().size(); i++) {
                if (remarkLeader.getReturnData().get(i).getZdUpdateName().equals(RGApplication.getInstance().getUser_2().getUserName())) {
                    // The checked items are serialized with Gson and sent as the processId field.
                    String jsonstr = new Gson().toJson(filterlist);
                    updateinsided(remarkLeader.getReturnData().get(i).getZdId(), remakebeizhu, jsonstr);
                }
            }
        } else {
            Toast.makeText(this, "请选择反馈项!", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Posts id, content and processId as a JSON body with the session cookie. A returnCode of
     * "100" counts as success and restarts the chain from getInsideDetail, so the saved state is
     * shown again; any other code shows the server's returnMsg.
     */
    private void updateinsided(String id, String mContent, String process) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("content", mContent);
        map.put("processId", process);
        Log.e("test", AppConfig.UPDATEINSIDED() + new Gson().toJson(map));
        OkHttpUtils
                .postString()
                .url(AppConfig.UPDATEINSIDED())
                .addHeader("cookie", RGApplication.getInstance().getSession())
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("test", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("returnCode").equals("100")) {
                                Toast.makeText(JiaoBanHandleDetailAcy.this, "提交成功!", Toast.LENGTH_LONG).show();
                                getInsideDetail(asId+"");
                            } else {
                                Toast.makeText(JiaoBanHandleDetailAcy.this, jsonObject.getString("returnMsg"), Toast.LENGTH_LONG).show();

                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }
                });
    }

    //加载反馈类型
    private void getProcess(String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mid", id);
        Log.e("test", AppConfig.GETPROCESS() + new Gson().toJson(map));
        OkHttpUtils
                .postString()
                .url(AppConfig.GETPROCESS())
                .addHeader("cookie", RGApplication.getInstance().getSession())
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("test", response);
                        try {
                            RemakeReplayBean remakeReplayBean = new Gson().fromJson(response, RemakeReplayBean.class);
                            //判断反馈是否选中
                            if (insideDetail.getReturnData().getInsided() != null && !StringUtil.isNull(insideDetail.getReturnData().getInsided().getProcessId())) {
                                JSONArray json = new JSONArray(insideDetail.getReturnData().getInsided().getProcessId());
                                for (int i = 0; i < json.length(); i++) {
                                    JSONObject object = json.getJSONObject(i);
                                    String jsonId = object.getString("id");
                                    object.getString("name");
                                    boolean isCheck = object.getBoolean("isCheck");
                                    for (int j = 0; j < remakeReplayBean.getReturnData().size(); j++) {
                                        // The id is read as a string and parsed to an int before
                                        // comparing. A non-numeric id throws, and that abandons
                                        // the whole update, including filling the adapter.
                                        if (remakeReplayBean.getReturnData().get(j).getId() == Integer.parseInt(jsonId)) {
                                            remakeReplayBean.getReturnData().get(j).setCheck(isCheck);
                                        }
                                    }
                                }
                            }
                            // Clearing before addAll keeps a reload after submit from appending
                            // duplicate types.
                            remakeReplayTagAdapter.clear();
                            remakeReplayTagAdapter.addAll(remakeReplayBean.getReturnData());
                            // Puts the saved remark back into the edit box, replacing anything the
                            // user had typed.
                            remakeyqbz.setText(insideDetail.getReturnData().getInsided().getContent());
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }
                });
    }

    //加载舆情详情
    private void getInsideDetail(String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        String link;
        if (type == 1) {
            link = AppConfig.GETINSIDEM();
        } else {
            link = AppConfig.GETINSIDED();
        }
        OkHttpUtils
                .postString()
                .url(link)
                .addHeader("cookie", RGApplication.getInstance().getSession())
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("test", response);
                        try {
                            // The model is chosen by type == 2, while the endpoint above is chosen
                            // by type == 1.
                            if (type==2){
                                insideDetail = new Gson().fromJson(response, InsideDetail.class);
                                setDetailForreceive(insideDetail);
                            }else{
                                sendSideDetail = new Gson().fromJson(response, SendSideDetail.class);
                                setDetailForSend(sendSideDetail);
                            }
                            // Chaining here means the leader list and feedback types load only
                            // after the detail has been handled, so getProcess sees insideDetail
                            // already set for type 2.
                            getinsidedlist(""+custId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    //获取舆情负责人列表
    private void getinsidedlist(String id) throws Exception {
        HashMap<String, String> map = new HashMap<>();
        map.put("mid", id);
        Log.e("test", AppConfig.GETINSIDEDLIST() + new Gson().toJson(map));
        OkHttpUtils
                .postString()
                .url(AppConfig.GETINSIDEDLIST())
                .addHeader("cookie", RGApplication.getInstance().getSession())
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("test", response);
                        try {
                            remarkLeader = new Gson().fromJson(response, RemarkLeader.class);
                            // The entries are copied into a new list for the adapter, while
                            // remarkLeader keeps its own list for onViewClicked.
                            List<RemarkLeader.ReturnData> returnData = new ArrayList<>();
                            for (int i = 0; i < remarkLeader.getReturnData().size(); i++) {
                                returnData.add(remarkLeader.getReturnData().get(i));
                            }
                            remakeLeaderAdapter.clear();
                            remakeLeaderAdapter.addAll(returnData);
                            getProcess(""+ custId);
                        } catch (Exception e) {
                            e.printStackTrace();


                        }
                    }
                });
    }

    //--------------------------接收方舆情-----------------------------------
    private void setDetailForreceive(InsideDetail insideDetail) throws Exception {
        if (result!=null) textsendpe.setText("发送人:" + result.getCreateUserName());
        texttitle.setText(insideDetail.getReturnData().getInsidem().getYqTitle());
        // DateHelper.timestamp2str formats the raw createTime here, while tvCountdown below gets
        // the raw value as is.
        tvTime.setText("发布时间:" + DateHelper.timestamp2str(insideDetail.getReturnData().getInsidem().getCreateTime()));
        tvorigintitle.setText(insideDetail.getReturnData().getInsidem().getYqTitle());
        tvContentUrl.setText(insideDetail.getReturnData().getInsidem().getYqUrl());
        tvTitle.setText(insideDetail.getReturnData().getInsidem().getYqTitle());
        tvCountdown.setText(insideDetail.getReturnData().getInsidem().getCreateTime());
        tvTitleContent.setText("原文摘要:" + insideDetail.getReturnData().getInsidem().getYqContent());
        tvContentYaoqiu.setText(insideDetail.getReturnData().getInsidem().getDemand());
        List<InsideDetail.FileDatas> fileDatas = insideDetail.getReturnData().getInsidem().getFileDatas();
        attachList = new ArrayList<>();
        // With no files, llAttach keeps the visibility the layout gave it.
        if (fileDatas != null && fileDatas.size() > 0) {
            for (InsideDetail.FileDatas fileDatas1 : fileDatas) {
                attachList.add(new UpLoadFileBean.AssignmFile(fileDatas1.getId(), fileDatas1.getFileName(),
                        fileDatas1.getFileUrl()));
            }
            if (attachList.size() > 0) {
                llAttach.setVisibility(View.VISIBLE);
                if (attachAdapter == null) {
                    attachAdapter = new AttachAdapter(this, attachList);
                    listattachment.setAdapter(attachAdapter);
                    Log.i("test", "attachAdapter:" + attachAdapter);
                }
            }
        }
    }

    //--------------------------交办方舆情-----------------------------------
    private void setDetailForSend(SendSideDetail sendSideDetail) throws Exception {
        if (result!=null) textsendpe.setText("发送人:" + result.getCreateUserName());
        texttitle.setText(sendSideDetail.getReturnData().getYqTitle());
        tvTime.setText("发布时间:" + DateHelper.timestamp2str(sendSideDetail.getReturnData().getCreateTime()));
        tvorigintitle.setText(sendSideDetail.getReturnData().getYqTitle());
        tvContentUrl.setText(sendSideDetail.getReturnData().getYqUrl());
        tvTitle.setText(sendSideDetail.getReturnData().getYqTitle());
        tvCountdown.setText(sendSideDetail.getReturnData().getCreateTime());
        tvTitleContent.setText("原文摘要:" + sendSideDetail.getReturnData().getYqContent());
        tvContentYaoqiu.setText(sendSideDetail.getReturnData().getDemand());
        List<SendSideDetail.FileDatas> fileDatas = sendSideDetail.getReturnData().getFileDatas();
        attachList = new ArrayList<>();
        if (fileDatas != null && fileDatas.size() > 0) {
            for (SendSideDetail.FileDatas fileDatas1 : fileDatas) {
                attachList.add(new UpLoadFileBean.AssignmFile(fileDatas1.getId(), fileDatas1.getFileName(),
                        fileDatas1.getFileUrl()));
            }
            if (attachList.size() > 0) {
                llAttach.setVisibility(View.VISIBLE);
                if (attachAdapter == null) {
                    attachAdapter = new AttachAdapter(this, attachList);
                    listattachment.setAdapter(attachAdapter);
                    Log.i("test", "attachAdapter:" + attachAdapter);
                }
            }
        }
    }


    /**
     * Returning false still lets the EditText handle the event itself, so typing, cursor placement
     * and its own scrolling keep working.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 编辑框内滑动时不让外层拦截触摸事件，抬起后恢复
        if ((v.getId() == R.id.remakeyqbz) || (v.getId() == R.id.ed_jyyq)) {
            // Stops the ancestors from intercepting for the rest of the gesture. Releasing on
            // ACTION_UP hands control back, so the outer ScrollView scrolls again.
            v.getParent().requestDisallowInterceptTouchEvent(true);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return false;

    }

    private boolean canVerticalScroll(EditText editText) {
        int scrollY = editText.getScrollY();
        int scrollRange = editText.getLayout().getHeight();
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        int scrollDifference = scrollRange - scrollExtent;
        if (scrollDifference == 0) {
            return false;
        }
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

}
