/*
 * Shows the report-topic screen. After setting up the title bar it checks the network and the
 * logged-in user, then posts the user's customer id to the report-type URL and parses the reply
 * into a list of id/name maps. With no network it only shows a snackbar. With no user it opens the
 * login screen and finishes the activities tracked by AppManager. A selected list item is handed
 * back to the calling screen as a result extra, and the progress dialog is shown before the
 * request and dismissed in both the error and success callbacks.
 */
package com.roger.rogersesiment.activity.reportpublic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;

import com.roger.rogersesiment.activity.BaseActivity;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.activity.login.entity.UserImpl;
import com.roger.rogersesiment.activity.publicsubmit.entity.ResPublicTopicEntity;
import com.roger.rogersesiment.activity.reportpublic.adapter.ChooseTopicchangeAdapter;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.AppManager;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.NetUtil;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.vesion_2.Login.Login_NewActivity;
import com.roger.rogersesiment.view.BackTitle;
import com.roger.rogersesiment.view.LoadProgressDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 作用：上报专题页面（修改过的）
 */
public class ChooseTopichangeActivity extends BaseActivity implements AdapterView.OnItemClickListener{
    private static final String TAG = "专题列表修改过";
    /**
     * Kept so the HTTP callbacks, where this refers to the callback object, can still pass the
     * activity to UiTipUtil.
     */
    private ChooseTopichangeActivity mContext;
    private LoadProgressDialog dialog;
    private ExpandableListView expandablelistview;
    /**
     * Filled from the response's result array, one map per element with string values under id and
     * name; stays null until a response has been parsed.
     */
    private List<HashMap<String, Object>> listTypeStr;
    private ChooseTopicchangeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_topic1);
        mContext = this;
        // initView must run first: initData anchors its no-network snackbar on expandablelistview,
        // which is still null before findViewById.
        initView();
        initData();
    }

    private void initView() {
        BackTitle title = (BackTitle) findViewById(R.id.choose_topic_title);
        expandablelistview = (ExpandableListView) findViewById(R.id.expandablelistview);
        title.setTitleName("上报专题");
        title.setBackListener(this);
    }

    // 初始化加载显示框
    @Override
    protected void showLoadProgress() {
        // A new dialog is built on every call, so disLoadProgress only reaches the one created
        // last.
        dialog = new LoadProgressDialog(this);
        dialog.show();
    }

    // 取消加载显示框
    @Override
    protected void disLoadProgress() {
        // Guards against dismissing before any dialog has been created.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void getReportype() {
        showLoadProgress();
        Map<String, String> map = new HashMap<String, String>();
        // Assumes a logged-in user; initData only calls this after checking getUser_2 for null.
        map.put("custId", String.valueOf(RGApplication.getInstance().getUser_2().getCustomerId()));
        LogUtil.i(TAG, "请求对象=="+ AppConfig.URL_GET_REPORTYPE() + map.toString());
        OkHttpUtils.post().url(AppConfig.URL_GET_REPORTYPE())
                .paramsNoEncrypt(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        disLoadProgress();
                        UiTipUtil.showLongToast(mContext, "加载失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Dismissed before parsing so the dialog closes even when the JSON
                        // handling below throws.
                        disLoadProgress();
                        Log.i("test","getReportype:"+response);
                        try {
                            JSONObject jsonobject = new JSONObject(response);
                            // A missing or non-array result throws here, before listTypeStr is
                            // replaced, so the earlier list is kept.
                            JSONArray array= jsonobject.getJSONArray("result");

                            // Assigned before the loop, so if element 3 lacks name the list keeps
                            // elements 0 to 2 and the exception is only printed.
                            listTypeStr = new ArrayList<HashMap<String, Object>>();
                            for (int i = 0; i < array.length(); i++){
                                JSONObject object=array.getJSONObject(i);
                                HashMap<String, Object> map  = new HashMap<String, Object>();
                                // getString also turns a numeric id such as 12 into the string
                                // "12".
                                String idstr = object.getString("id");
                                map.put("id", idstr);
                                map.put("name", object.getString("name"));
                                listTypeStr .add(map);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    HashMap<String, ArrayList<ResPublicTopicEntity>> mapList = null;
    private void initData() {

        // Without a connection nothing is requested and listTypeStr stays as it was.
        if (!NetUtil.hasNetConnect(mContext)) {
            UiTipUtil.showLongSnack(expandablelistview, R.string.check_phone_net);
        } else {//有网
            UserImpl user = RGApplication.getInstance().getUser_2();
            if (user == null) {
                UiTipUtil.showLongToast(this, "请重新登录");
                Intent intent = new Intent();
                intent.setClass(this, Login_NewActivity.class);
                startActivity(intent);
                AppManager.getAppManager().finishAllActivity();
            } else {
                //显示进度提示
                getReportype();
            }
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list's items must be ResPublicTopicEntity or this cast throws; since the bean goes
        // into an Intent extra, it must be Serializable or Parcelable.
        ResPublicTopicEntity bean = (ResPublicTopicEntity) expandablelistview.getItemAtPosition(position);

        Intent intent = new Intent(this, ReportPublicActivity.class);
        intent.putExtra("key_bean", bean);
        // The caller receives the chosen bean under key_bean together with RESULT_OK.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
    }

}
