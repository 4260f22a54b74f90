/*
 * Shows a paged list of local public-opinion reports and lets a reviewer change a report's status.
 * The overridden hooks supply the list endpoint, the filter parameters for each page, the parsed
 * page held in `info`, and the adapter. doOnter sends row taps to a detail screen and the row's
 * image tap to an action popup. Both taps store the entry in `item` and its index in
 * `curPosition`, and the popup actions and the EventBus handler later read these, so they act on
 * the last tapped row. Pass, not-pass and escalate post status "6", "4" or "7" to the server and
 * update the row only after return code "100"; not-pass first collects a remark in a bottom
 * dialog.
 */
package com.roger.rogersesiment.mrsun.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.google.gson.Gson;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.activity.WebViewActivity;
import com.roger.rogersesiment.activity.home.entitiy.ReqFilterEntity;
import com.roger.rogersesiment.activity.publicsubmit.OpPublicSubmitPopWindow;
import com.roger.rogersesiment.activity.publicsubmit.entity.ResPublicSubmitEntity;
import com.roger.rogersesiment.activity.publicsubmit.radapter.MrsunAdapterContentReportPublic;
import com.roger.rogersesiment.base.BaseRecyclerAdapter;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.StringUtil;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.entity.ShareEntity;
import com.roger.rogersesiment.listener.OnItemOpClick;
import com.roger.rogersesiment.mrsun.model.EventBusCarrier;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ShuDiReportActivity extends BaseRefreshActivity{
    /**
     * Last parsed page, written by readRespones and read by setSize and addAll; setSize treats
     * null as an empty page.
     */
    private ResPublicSubmitEntity info;
    private MrsunAdapterContentReportPublic adapter;
    /**
     * Entry last tapped, shared by the popup callbacks and handleEvent; null until a row is
     * tapped.
     */
    private ResPublicSubmitEntity.Result item;
    private OpPublicSubmitPopWindow popWindow;
    /**
     * Adapter index of item; handleEvent uses it, while popup actions use the position passed to
     * showPopup.
     */
    private int curPosition;
    /**
     * Remark typed in the not-pass dialog; sent as handleRemark only with status "4", and kept
     * until the next confirm overwrites it.
     */
    private String nopassOrigin="";
    @Override
    protected String setApi() {
        return AppConfig.URL_GET_REPORT_LIST();
    }

    @Override
    protected void readRespones(String response) {
        Log.i("test", "response:" + response);
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(response);
            Gson gson = new Gson();
            // returnData is parsed into info before returnCode is checked, so info is replaced
            // even when the code is "20011" and the exception dialog appears; a missing key throws
            // JSONException, which is only printed and leaves info at its previous value.
            info = gson.fromJson(jsonObject.getString("returnData"), ResPublicSubmitEntity.class);
            if (jsonObject.getString("returnCode").equals("20011")) {
                UiTipUtil.showExceptionDialog(ShuDiReportActivity.this);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected boolean setFlag() {
	    return true;
    }
    @Override
    protected int setSize() {
        // Row count of the last page: 0 when nothing was parsed or the result list is null.
        return  info!=null&&info.getResult()!=null?info.getResult().size():0;
    }

    @Override
    protected void addAll(BaseRecyclerAdapter adapter) {
        adapter.addAll(info.getResult());
    }

    @Override
    protected HashMap<String, String> setMap(int pageNo) {
        // Builds the page request from the filter stored on the application, using a blank filter
        // when none is stored; for example timeId 7 and topicId -1 give days=7 and no taskId,
        // while timeId -1 sends days as an empty string.
        HashMap<String, String> map = new HashMap<>();
        ReqFilterEntity reqFilterEntity = RGApplication.getInstance().getPubSubmitFiterEntity();
        if (reqFilterEntity == null) {
            reqFilterEntity = new ReqFilterEntity();
        }
        String keyWords = reqFilterEntity.getKeyWords();
        if (!StringUtil.isNull(keyWords)) {
            map.put("keyWords", keyWords);
        }
        long timeId = reqFilterEntity.getTimeId();
        if (timeId != -1) {
            map.put("days", String.valueOf(timeId));
        }else {
            map.put("days", "");
        }

        long topicId = reqFilterEntity.getTopicId();
        if (topicId != -1) {
            map.put("taskId", String.valueOf(topicId));
        }
        map.put("degree", "");
        map.put("status", "");
        map.put("taskTypeId", "");
        map.put("title", "");
        // isAgg and isContent are always 1 and the other fixed fields are sent empty; page size
        // comes from AppConfig.PAGE_SIZE.
        map.put("isAgg", 1 + "");
        map.put("isContent", 1 + "");
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", String.valueOf(AppConfig.PAGE_SIZE));
        Log.i("test", "requesturl:" + AppConfig.URL_GET_PUBLIC_SUBMIT());
        return map;
    }

    @Override
    protected String setTitle() {
        return  "属地舆情";
    }

    @Override
    protected BaseRecyclerAdapter setAdapter() {
        // Kept in a field because the click wiring, handleEvent and updateReportList all use it.
        adapter=new MrsunAdapterContentReportPublic(this);
        return adapter;
    }

    @Override
    public void doOnter() {
        super.doOnter();
        // Each listener records the row in item and curPosition before acting, so later events and
        // popup actions target that row.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                item = adapter.getItem(position);
                curPosition = position;
                ResPublicSubmitEntity.Result item = adapter.getItem(position);
                Intent intent = new Intent(ShuDiReportActivity.this, ReportDetailActivity.class);
                intent.putExtra("item", item);
                startActivity(intent);
            }
        });
        adapter.setOnItemImageViewClick(new OnItemOpClick() {
            @Override
            public void onClick(View v, int position, long itemId) {
                item = adapter.getItem(position);
                curPosition = position;
                showPopup(v, position);
            }
        });
    }
    /**
     * Opens the link in WebViewActivity unless it is empty or the literal "无"; isClick blocks a
     * second launch until onResume clears it, so repeated taps start one screen.
     */
    protected void gotoWebViewActivity(ShareEntity shareEntity) {
        String url = shareEntity.getUrl();
        if (StringUtil.isNull(url) || "无".equals(url)) {
            UiTipUtil.showToast(this, "没有链接");
        } else {
            if (!isClick) {
                Intent rdIntent = new Intent();
                Bundle rdBundle = new Bundle();
                rdIntent.setClass(this, WebViewActivity.class);
                rdBundle.putSerializable("key_bean", shareEntity);
                rdIntent.putExtras(rdBundle);
                isClick=true;
                startActivity(rdIntent);
            }
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        isClick=false;
    }
    /**
     * Guard against starting the web view twice; cleared in onResume and onDestroy.
     */
    boolean isClick=false;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        isClick=false;
        EventBus.getDefault().unregister(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventBusCarrier eventBusCarrier) {
        try {
            String content = eventBusCarrier.getEventType();
            if (content.equals("1") && item.getStatus() == 5 && RGApplication.getInstance().getUser_2().getReportRole() == 2 ||
                    content.equals("1") && item.getStatus() == 4 && RGApplication.getInstance().getUser_2().getReportRole() == 2) {
                updateReportList(item, "6", curPosition);
            }else if(content.equals("4")){
                item.setStatus(4);
                adapter.updateItem(curPosition);
            }else if(content.equals("6")){
                item.setStatus(6);
                adapter.updateItem(curPosition);
            }else if(content.equals("7")){
                item.setStatus(7);
                adapter.updateItem(curPosition);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void showPopup(View v, final int position) {
        // Dims the activity to 0.8 alpha; the dismiss listener below restores 1.
        backgroundAlpha(0.8f);
        popWindow = new OpPublicSubmitPopWindow(ShuDiReportActivity.this);

        //判断是否已原创版块
        if (RGApplication.getInstance().getUser_2().isFlagChirldren()) {
            popWindow.setLyoutBootomVisi(View.VISIBLE);
        } else {
            popWindow.setLyoutBootomVisi(View.GONE);
        }
        //判断是否是报告类型,报告类型提交任务无,领导审核
        if (RGApplication.getInstance().getUser_2().getReportRole()==2){
            popWindow.setLyoutBootomVisi(View.VISIBLE);
            //先设置全部不可见,再根据规则去设置
            popWindow.setlingdaoVisi();
            // After setlingdaoVisi, status picks the review buttons: 6 shows pass, 4 shows
            // not-pass, 7 hides the whole bar, and -1, 5 or any unlisted status keep the reset
            // state.
            if (item.getStatus()== -1 || item.getStatus() == 5) {
                //状态为5和-1,通过不可见

            }else if(item.getStatus() == 6){
                //状态为6,选填不可见,通过可见,保领导不可见
                popWindow.setPassVisi();
            }else if(item.getStatus() == 4){
                //状态为4,选填可见,通过不可见,保领导不可见
                popWindow.setnoPassVisi();
            }else if(item.getStatus() == 7){
                //状态为7,所有按钮都不可见,only返回
                popWindow.setLyoutBootomVisi(View.GONE);
            }
        }else {
            popWindow.setLyoutBootomVisi(View.GONE);
        }
        popWindow.setOnPublicSubmitOpListener(new OpPublicSubmitPopWindow.PublicSubmitOpListener() {
            @Override
            public void copy() {
                // Every action dismisses the popup first, which fires the dismiss listener and
                // restores the background.
                popWindow.dismiss();
                copyPublic(getShareEntity(item));
            }

            @Override
            public void share() {
                popWindow.dismiss();
                showShareDialog(getShareEntity(item), v);
            }
            @Override
            public void jiaoban() {
                popWindow.dismiss();
                // An empty summary is filled with the title before the entry is handed to
                // EarlyWarningActivity with report=true.
                if (StringUtil.isNull(item.getSummary())) {
                    item.setSummary(item.getTitle());
                }
                Intent intent = new Intent(ShuDiReportActivity.this, EarlyWarningActivity.class);
                intent.putExtra("item", item);
                intent.putExtra("report", true);
                startActivity(intent);
            }
            @Override
            public void pass() {
                popWindow.dismiss();
                // Pass posts status "6" for the row the popup was opened on.
                updateReportList(item,"6",position);
            }
            @Override
            public void nopass() {
                popWindow.dismiss();
                // Not-pass posts nothing here; status "4" is sent only after the remark dialog is
                // confirmed.
                talkDialog(item,"4",position);
            }
            @Override
            public void baolingdao() {
                popWindow.dismiss();
                // Escalate posts status "7".
                updateReportList(item,"7",position);
            }
        });
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        popWindow.showPopupWindow(v);
    }

    private ShareEntity getShareEntity(ResPublicSubmitEntity.Result resPublicSubmitEntity) {
        // Builds share data from the entry; an empty summary becomes "", and if a getter throws
        // the exception is printed and the partly filled entity is still returned.
        ShareEntity shareEntity = new ShareEntity();
        try {
            String content = resPublicSubmitEntity.getSummary();
            if (StringUtil.isNull(content)) {
                content = "";
            }
            shareEntity.setContent(content);
            shareEntity.setTitle(resPublicSubmitEntity.getTitle());
            shareEntity.setUrl(resPublicSubmitEntity.getUrl());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return shareEntity;
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        Window window = getWindow();
        // 1f restores full opacity; FLAG_DIM_BEHIND is added on every call and not cleared here.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        window.setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * 点击通过/不通过/保领导后更新报告状态
     */
    private void updateReportList(final ResPublicSubmitEntity.Result resPublicSubmitEntity, final String status, final int position) {
        HashMap<String, String> hashMap = new HashMap<>();
        // Body is the JSON of id and status plus handleRemark for "4" or an empty degree for "6"
        // and "7", posted with the session cookie.
        hashMap.put("id", "" + resPublicSubmitEntity.getId());
        hashMap.put("status", status);
        if (status.equals("4")) {
            //选填，定“不通过”（根据实际，可不填）；如果“通过”和“保领导“不写
            hashMap.put("handleRemark", nopassOrigin);
        } else if (status.equals("6")) {
            hashMap.put("degree", "");
        } else if (status.equals("7")) {
            hashMap.put("degree", "");
        }
        OkHttpUtils
                .postString()
                .url(AppConfig.UPDATE_REPORT_LIST())
                .addHeader("cookie", RGApplication.getInstance().getSession())
                .content(new Gson().toJson(hashMap))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network failures are only logged; the row keeps its old status.
                        LogUtil.e("updateReportList", "异常==" + e.getMessage());
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d("updateReportList", "updateReportList response==" + response);
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("returnCode");
                            String msg = jsonObject.getString("returnMsg");
                            // Any code other than "100" shows returnMsg and returns before
                            // touching the row; a JSONException is printed without returning, so
                            // the local update below still runs.
                            if (!code.equals("100")) {
                                Toast.makeText(ShuDiReportActivity.this, msg, Toast.LENGTH_SHORT).show();
                                return;
                            } else {
                                Toast.makeText(ShuDiReportActivity.this, "操作成功!", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        /*在本地同步新状态,刷新列表中的对应条目*/
                        if (status.equals("6")) {
                            resPublicSubmitEntity.setStatus(6);
                            adapter.removeItem(position);
                            adapter.addItem(position,resPublicSubmitEntity);                          
                        } else if (status.equals("4")) {
                            resPublicSubmitEntity.setStatus(4);
                            adapter.updateItem(position);
                        }
                        if (status.equals("7")) {
                            resPublicSubmitEntity.setStatus(7);
                            adapter.removeItem(position);
                            adapter.addItem(position,resPublicSubmitEntity);
                        }
                    }
                });
    }
    private void talkDialog(final ResPublicSubmitEntity.Result resPublicSubmitEntity, final String status, final int position) {
        final AlertDialog builder = new AlertDialog.Builder(this).create();
        // The layout is set after show(), and the views are then looked up through the dialog's
        // window.
        builder.show();
        builder.setContentView(R.layout.dialog_rely);
        Window window = builder.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM); // dialog显示在底部
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.getDecorView().setPadding(0, 0, 0, 0); // 消除边距

        // 设置window背景
        window.setBackgroundDrawableResource(android.R.color.transparent);

        // Clearing FLAG_ALT_FOCUSABLE_IM lets the EditText in the custom layout bring up the soft
        // keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE); // 软键盘始终可见
        final EditText ed_reply = (EditText) window.findViewById(R.id.ed_reply);
        Button bt_publish = (Button) window.findViewById(R.id.bt_publish);
        bt_publish.setText("确认");
        bt_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the remark, which may be empty, then posts "4"; the dialog closes without
                // waiting for the server reply.
                nopassOrigin = ed_reply.getText().toString();
                updateReportList(resPublicSubmitEntity, "4", position);
                builder.dismiss();
            }
        });
        ImageView img_add = (ImageView) window.findViewById(R.id.img_add);
        // The attachment button is hidden, so this dialog takes text only.
        img_add.setVisibility(View.GONE);
    }
}
