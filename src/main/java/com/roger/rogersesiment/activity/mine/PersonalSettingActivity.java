/*
 * Shows and edits the signed-in user's profile: sex, user name, login name and mobile number. On
 * creation, getUserInfo posts to the profile endpoint, and its callback fills the views and the
 * fields moebile, userName and sexs. The save button and the sex dialog both call getUserEdit,
 * which posts the current userName and sex fields back. The password, phone and user-name rows
 * open other activities and pass them the values from the last profile fetch. Both requests send
 * the application session as a cookie header and only log failures.
 */
package com.roger.rogersesiment.activity.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.roger.rogersesiment.activity.BaseActivity;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.activity.mine.userBean.UserBean;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.view.BackTitle;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONObject;

/**
 * 个人设置
 */
public class PersonalSettingActivity extends BaseActivity implements View.OnClickListener {
    private BackTitle personal_setting_titleView;
    private TextView tv_setting_sex, tv_setting_phone;
    private EditText et_user_name, ed_tbbt;
    private LinearLayout ll_setting_pwd, ll_setting_phone, ll_setting_sex, ll_setting_username;
    /**
     * moebile and userName are written by the profile fetch (userName also by the save button),
     * and sex only by the sex dialog, so each stays null until its writer has run.
     */
    private String moebile,userName,sex;
    /**
     * Numeric sex from the server or the dialog, with 1 shown as 男 and 0 as 女; it stays 0 until
     * one of them sets it.
     */
    private int sexs;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_setting);
        initView();
    }

    private void initView() {
        // The request is asynchronous; its callback writes to the views looked up below, so it
        // relies on the response being delivered after initView returns.
        getUserInfo();
        personal_setting_titleView = (BackTitle) findViewById(R.id.personal_setting_titleView);
        personal_setting_titleView.setTitleName("个人设置");
        personal_setting_titleView.setBackListener(this);
        // The right-hand title text acts as the save button; its clicks reach onClick, which
        // handles them under R.id.tv_right.
        personal_setting_titleView.settv_rightName("保存");
        personal_setting_titleView.getOkView();
        personal_setting_titleView.settv_rightClick(this);
        tv_setting_sex = (TextView) findViewById(R.id.tv_setting_sex);
        tv_setting_phone = (TextView) findViewById(R.id.tv_setting_phone);
        et_user_name = (EditText) findViewById(R.id.et_user_name);
        ed_tbbt = (EditText) findViewById(R.id.ed_tbbt);

        ll_setting_pwd = (LinearLayout) findViewById(R.id.ll_setting_pwd);
        ll_setting_phone = (LinearLayout) findViewById(R.id.ll_setting_phone);
        ll_setting_sex = (LinearLayout) findViewById(R.id.ll_setting_sex);
        ll_setting_username = (LinearLayout) findViewById(R.id.ll_setting_username);

        // All four rows share this activity's onClick, which dispatches on the view id.
        ll_setting_sex.setOnClickListener(this);
        ll_setting_pwd.setOnClickListener(this);
        ll_setting_phone.setOnClickListener(this);
        ll_setting_username.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                // Save copies the edited name into userName first, so getUserEdit sends the typed
                // name; an empty name sends no request at all.
                userName = et_user_name.getText().toString();
                if (TextUtils.isEmpty(userName)){

                } else {
                    getUserEdit();
                }
                break;
            case R.id.ll_setting_sex:
                showDialog();
                break;
            case R.id.ll_setting_pwd:
                Intent intent = new Intent();
                intent.setClass(this, UpdatePwdActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_setting_phone:
                Intent intent_change = new Intent();
                intent_change.setClass(this, ChangePhoneActivity.class);
                // Passes the number from the last successful profile fetch, which is null if that
                // fetch has not succeeded.
                intent_change.putExtra("mobile", moebile);
                startActivity(intent_change);
                break;
            case R.id.ll_setting_username:
                Intent intent_username = new Intent();
                intent_username.setClass(this, EditUserActivity.class);
                // Sends the stored userName and sexs, not the unsaved text in et_user_name.
                intent_username.putExtra("username", userName);
                intent_username.putExtra("sex",sexs);
                startActivity(intent_username);
                break;
        }
    }

    /**
     * 性别设置弹框
     */
    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final String[] strarr = {"男", "女"};
        builder.setItems(strarr, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Item 0 shows 男 and sets sex to "1"; item 1 shows 女 and sets sex to "0". For
                // example, tapping the second item makes sexs 0.
                tv_setting_sex.setText(strarr[which]);
                if (tv_setting_sex.getText().toString().equals("女")) {
                    sex = "0";
                } else if (tv_setting_sex.getText().toString().equals("男")) {
                    sex = "1";
                }
                sexs = Integer.parseInt(sex);
                // Choosing a sex saves at once, with whatever userName was last fetched or saved
                // rather than unsaved edits in the name field.
                getUserEdit();
            }
        });
        builder.show();
    }

    private void getUserInfo() {
        HashMap<String, String> map = new HashMap<>();
        Gson gson = new Gson();
        // The map is empty, so the body is just {}; the server identifies the user from the cookie
        // alone.
        String strMap = gson.toJson(map);
        try {
            OkHttpUtils
                    .postString()
                    .url(AppConfig.BAO_SONG_USER_INFO())
                    .content(strMap)
                    .addHeader("cookie", RGApplication.getInstance().getSession())
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.i("test", "PersonalSettingActivity error个人设置用户信息:" + e);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.w("ct--", "PersonalSettingActivity  个人设置用户信息 ==" + response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // returnData is read before returnCode is checked, so a response
                                // without that key throws and is only printed by the catch below.
                                String returnData = jsonObject.getString("returnData");
                                if (jsonObject.getString("returnCode").equals("100")) {
                                    Gson gson = new Gson();
                                    UserBean create = gson.fromJson(returnData, UserBean.class);
                                    // A sex value other than 0 or 1 is still stored in sexs but
                                    // leaves the sex label unchanged.
                                    sexs = create.getSex();
                                    if (create.getSex() == 1) {
                                        tv_setting_sex.setText("男");
                                    } else if (create.getSex() == 0) {
                                        tv_setting_sex.setText("女");
                                    }
                                    userName = create.getUserName();
                                    // The login name goes into ed_tbbt and the user name into
                                    // et_user_name, which is the text the save button later reads.
                                    ed_tbbt.setText(create.getLoginName());
                                    et_user_name.setText(create.getUserName());
                                    moebile = create.getMobile();
                                    tv_setting_phone.setText(create.getMobile());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getUserEdit() {
        HashMap<String, String> map = new HashMap<>();
        map.put("userName", userName);
        // sex is null if the dialog has never been used in this activity, because the profile
        // fetch sets only sexs.
        map.put("sex", sex);
        Gson gson = new Gson();
        String strMap = gson.toJson(map);
        try {
            OkHttpUtils
                    .postString()
                    .url(AppConfig.USER_EDIT_USER_NAME())
                    .content(strMap)
                    .addHeader("cookie", RGApplication.getInstance().getSession())
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.i("test", "PersonalSettingActivity error个人设置修改用户信息:" + e);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.w("ct--", "PersonalSettingActivity  个人设置修改用户信息 ==" + response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String returnData = jsonObject.getString("returnData");
                                String returnCode = jsonObject.getString("returnCode");
                                // returnData must parse as a JSON object; otherwise getJSONObject
                                // throws before the code check, and neither toast is shown.
                                JSONObject jsonObject1 = jsonObject.getJSONObject("returnData");
                                if (returnCode.equals("100")) {
                                    ToastUtils.showShort("修改用户成功!");
                                } else {
                                    ToastUtils.showShort("修改用户失败!");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
