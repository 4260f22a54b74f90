/*
 * Lets the user replace their mobile number in two requests. Tapping the code button checks the
 * new number against an 11-digit pattern, starts a 120-second countdown that keeps the button
 * disabled, and posts the number to a send-code endpoint. Tapping submit checks the number and a
 * non-empty code and posts both to an edit endpoint, which on success opens
 * PersonalSettingActivity and closes this screen. Each request sends a JSON body with the session
 * cookie from RGApplication, and a returnCode of "100" counts as success.
 */
package com.roger.rogersesiment.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.view.BackTitle;
import com.roger.rogersesiment.view.VerificationCodeView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONObject;

/**
 * 更换手机号
 */

public class ChangePhone2Activity extends BaseActivity implements View.OnClickListener, VerificationCodeView.Countdown {
    //更换手机号
    private BackTitle change_phone_titleView;
    private LinearLayout ll_change_submit;
    private TextView tv_change_submit;
    private TextView tv_user_phone;
    private EditText et_change_code2;
    /**
     * Last values read from the two input fields; onClick and getCheckCode both refresh them
     * before use, so they never lag behind the text boxes at send time.
     */
    private String newMobile;
    private String newCode;
    private LinearLayout ll_get_code2;
    private EditText et_new_mobile;
    private VerificationCodeView change_submit_code;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initView, since findViewById looks up views in this inflated layout and
        // would return null otherwise.
        setContentView(R.layout.activity_change_phone2);
        initView();
    }

    private void initView() {
        change_phone_titleView = (BackTitle) findViewById(R.id.change_phone_titleView);
        change_phone_titleView.setTitleName("更换手机号码");
        change_phone_titleView.setBackListener(this);

        ll_change_submit = (LinearLayout) findViewById(R.id.ll_change_submit);
        tv_change_submit = (TextView) findViewById(R.id.tv_change_submit);
        tv_user_phone = (TextView) findViewById(R.id.tv_user_phone);
        et_change_code2 = (EditText) findViewById(R.id.et_change_code2);
        change_submit_code = (VerificationCodeView) findViewById(R.id.change_submit_code);
        ll_get_code2 = (LinearLayout) findViewById(R.id.ll_get_code2);
        et_new_mobile = (EditText) findViewById(R.id.et_new_mobile);


        tv_change_submit.setOnClickListener(this);
        change_submit_code.setOnClickListener(this);
        change_submit_code.setOnCountDownListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.change_submit_code:
                newMobile = et_new_mobile.getText().toString();
                if (newMobile.isEmpty() || !isMobile(newMobile)) {
                    ToastUtils.showShort("请输入正确的手机号码!");
                }else{
                    // The countdown starts before the request is sent, so the button stays
                    // disabled for the full 120 seconds even if sending fails.
                    timer.start();
                    getCode();
                }

                break;
            case R.id.tv_change_submit:
                newMobile = et_new_mobile.getText().toString();
                newCode = et_change_code2.getText().toString();
                if (newMobile.isEmpty() || !isMobile(newMobile)) {
                    ToastUtils.showShort("请输入正确的手机号码!");
                } else if (TextUtils.isEmpty(newCode)) {
                    ToastUtils.showShort("验证码不能为空!");
                } else {
                    getCheckCode();
                }
                break;
            default:

                break;
        }
    }


    public boolean isMobile(String mobiles) {
        // Needs exactly 11 digits starting with 1: "13812345678" matches, while "23812345678" or
        // the 12-digit "138123456789" fail because matches() must consume the whole input.
        Pattern p = Pattern.compile("^((1[0-9]))\\d{9}$", Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    private void getCode() {
        HashMap<String, String> params = new HashMap<>();
        params.put("newMobile", et_new_mobile.getText().toString());
        String json = new Gson().toJson(params);
        try {
            // Posts the JSON string with the stored session cookie attached; the result arrives
            // later in the callback, not as a return value.
            OkHttpUtils.postString().url(AppConfig.BAO_SONG_USER_NEWMOBILESENDVERIFYCODE()).content(json)
                    .addHeader("cookie", RGApplication.getInstance().getSession())
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // Failures are only logged, so the user gets no toast and the countdown keeps
                    // running.
                    Log.i("ct--", "ChangePhoneActivity error getCode = :" + e);
                }

                @Override
                public void onResponse(String response, int id) {
                    Log.w("ct--", "ChangePhoneActivity  getCode response ==" + response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // The value is discarded, but Android's getString throws when the key is
                        // absent, which skips the toasts below and lands in the catch.
                        jsonObject.getString("returnData");

                        // Android's JSONObject.getString coerces numbers, so both a numeric 100
                        // and the string "100" count as success.
                        if (jsonObject.getString("returnCode").equals("100")) {
                            ToastUtils.showShort("验证码发送成功!");
                        } else {
                            ToastUtils.showShort("验证码发送失败!");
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

    private void getCheckCode() {
        newMobile = et_new_mobile.getText().toString();
        newCode = et_change_code2.getText().toString();
        HashMap<String, String> params = new HashMap<>();
        params.put("newCode", newCode);
        params.put("newMobile", newMobile);
        String json = new Gson().toJson(params);
        try {
            OkHttpUtils.postString().url(AppConfig.BAO_SONG_USER_EDITNEWMOBILE()).content(json)
                    .addHeader("cookie", RGApplication.getInstance().getSession())
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.i("ct--", "ChangePhoneActivity error checkCode = :" + e);
                }

                @Override
                public void onResponse(String response, int id) {
                    Log.w("ct--", "ChangePhoneActivity  checkCode response ==" + response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // Read before checking returnCode, so a response without returnMsg throws
                        // even on success and skips the navigation.
                        String data = jsonObject.getString("returnMsg");
                        if (jsonObject.getString("returnCode").equals("100")) {
                            Intent intent = new Intent();
                            intent.setClass(ChangePhone2Activity.this, PersonalSettingActivity.class);
                            startActivity(intent);
                            // finish runs after the settings screen is started, so this form is no
                            // longer on the back stack.
                            finish();
                        } else {
                            ToastUtils.showShort(data);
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


    /**
     * Counts down 120000 ms in 1000 ms steps, ticking about once per second for two minutes.
     */
    CountDownTimer timer = new CountDownTimer(120000, 1000) {

        @Override
        public void onTick(long l) {
            // Integer division gives whole seconds: 59500 ms remaining shows as "59s".
            change_submit_code.setText(l / 1000 + "s");
            // Disabled on every tick, then re-enabled in onFinish along with the original
            // background.
            change_submit_code.setClickable(false);
            ll_get_code2.setBackgroundResource(R.drawable.bg_login_time);
        }

        @Override
        public void onFinish() {
            change_submit_code.setText("获取验证码");
            change_submit_code.setClickable(true);
            ll_get_code2.setBackgroundResource(R.drawable.bg_login_submit);
        }
    };

    @Override
    public boolean beforeStart() {
        return true;
    }

    @Override
    public void timeCountdown(int time) {
        // Writes the countdown value passed in by the code view onto the same view text that the
        // CountDownTimer also updates.
        change_submit_code.setText("倒计时 " + time);
    }

    @Override
    public void stop() {
        // Resets the text only; clickability and background stay as the CountDownTimer last set
        // them.
        change_submit_code.setText("获取验证码");
    }
}
