/*
 * Runs a phone verification step for a user on first login. On start it takes the user record from
 * the launching intent and posts the login name to look up the account's mobile number, which it
 * shows, keeping the session cookie from the reply. Tapping the code row posts a request for a
 * verification code with that cookie and starts a 30-second countdown that locks the row. The
 * login button posts the typed code with the user's details, and on success opens the login screen
 * and closes this one. All three requests are asynchronous, and the later two send the cookie the
 * first one stored.
 */
package com.roger.rogersesiment.vesion_2.firstlogin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.SpHelper;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.vesion_2.Login.Logging_NewActivity;
import com.roger.rogersesiment.vesion_2.Login.response.PasswordForgetResponse;
import com.roger.rogersesiment.vesion_2.Login.response.UserInfoResponse;
import com.roger.rogersesiment.vesion_2.phone_verification.response.PhoneNumberResponse;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Response;

import org.json.JSONObject;

public class FirstLoginActivity extends Activity {
    @Bind(R.id.first_tvPhoneNumber)
    TextView firstTvPhoneNumber;
    @Bind(R.id.first_etCode)
    EditText firstEtCode;
    @Bind(R.id.first_tvGetCode)
    TextView firstTvGetCode;
    @Bind(R.id.first_llGetCode)
    LinearLayout firstLlGetCode;
    @Bind(R.id.first_btnLogin)
    LinearLayout firstBtnLogin;
    @Bind(R.id.first_tvTelPhone)
    TextView firstTvTelPhone;
    @Bind(R.id.first_ivCancel)
    ImageView firstIvCancel;
    /**
     * Session cookie taken from the mobile-lookup response. The code request and the submit send it, so that
     * lookup must have answered first, or this is still null.
     */
    private String cookieValue;
    /**
     * User record passed in under the "userinfo" extra; every request reads its login name, so
     * init must run before any of them.
     */
    private UserInfoResponse userInfo;
    /**
     * Seconds left on the code countdown shown in firstTvGetCode; getCheckCode sets it to 31
     * before starting the timer, and each tick lowers it by one.
     */
    private int number = 0;
    private Context context;
    private static final int SETVALUE = 100;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_login);
        // Views are bound before init and initEvent because the lookup started in initEvent writes
        // firstTvPhoneNumber in its callback. Also, init must come before initEvent because
        // getPhoneNumber reads userInfo.
        ButterKnife.bind(this);
        initWindow();
        init();
        initEvent();
    }

    private void initEvent() {
        getPhoneNumber();
    }

    private void init() {
        context=this;
        Bundle bundleExtra = getIntent().getExtras();
        if (bundleExtra != null) {
            // The extra is cast to UserInfoResponse, so another type stored under this key throws
            // ClassCastException here.
            userInfo = (UserInfoResponse) bundleExtra.getSerializable("userinfo");
            Log.w("ct--",",Loginname = " + userInfo.getReturnData().getLoginName() + ", username = " + userInfo.getReturnData().getUserName());
        }
    }

    private void initWindow() {
        // Stretches the window to the full screen, centred, with a dim amount of 0.5 for what lies
        // behind it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        lp.dimAmount = 0.5f;
        getWindow().setAttributes(lp);
    }

    public void getPhoneNumber() {
        try {
            Map<String, String> map = new HashMap<String, String>();
            // The body is the JSON of this map: the login name plus the current local time in
            // yyyy-MM-dd HH:mm:ss form. The other two requests send the same time field.
            map.put("loginName", userInfo.getReturnData().getLoginName());
            Date systemDate =new Date();
            map.put("authDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(systemDate));
            OkHttpUtils.postString()
                    .url(AppConfig.getMobileByLoginName())
                    .content(new Gson().toJson(map))
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ToastUtils.showShort("获取用账户信息失败，请重试");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                PasswordForgetResponse forgetResponse = JSON.parseObject(response, PasswordForgetResponse.class);
                                // Only return code "100" counts as success; any other code leaves
                                // the number field unchanged. If that field is blank when the code
                                // row is tapped, no code is requested.
                                if (forgetResponse.getReturnCode().equals("100")) {
                                    firstTvPhoneNumber.setText(String.valueOf(forgetResponse.getReturnData().getMobile()));
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public String parseNetworkResponse(Response response, int id) throws IOException {
                            try {
                                // keep only the session part of the first cookie
                                String session = response.headers().values("Set-Cookie").get(0);
                                // Cuts at the first ';', so "SID=abc; Path=/" becomes "SID=abc". A
                                // missing header or a cookie without ';' throws, is caught, and
                                // leaves cookieValue as it was.
                                cookieValue = session.substring(0, session.indexOf(";"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return super.parseNetworkResponse(response, id);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Thirty-second timer ticking every second; the label shows number, not millisUntilFinished.
     */
    CountDownTimer countDownTimer = new CountDownTimer(30000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            try {
                // With number starting at 31, the first tick shows 30 and each later tick one
                // less; the row stays unclickable and grey while the count is non-negative.
                number--;
                if (number >= 0) {
                    firstTvGetCode.setText(String.valueOf(number));
                    firstLlGetCode.setClickable(false);
                    //设置背景色
                    firstLlGetCode.setBackgroundResource(R.drawable.rectangle_login_first_grey);
                } else {
                    // If number drops below zero before the timer ends, the row is restored here
                    // and the timer is stopped early.
                    number=31;
                    firstTvGetCode.setText("获取验证码");
                    firstLlGetCode.setClickable(true);
                    //设置背景色
                    firstLlGetCode.setBackgroundResource(R.drawable.rectangle_login_first);
                    countDownTimer.cancel();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFinish() {
            try {
                // Resetting to 31 and restoring the label and clickability lets the next code
                // request start a fresh countdown.
                number=31;
                firstTvGetCode.setText("获取验证码");
                firstLlGetCode.setClickable(true);
                countDownTimer.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };
    @OnClick({R.id.first_btnLogin, R.id.first_ivCancel, R.id.first_llGetCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.first_btnLogin:
                // Whitespace is checked first, so a code made only of spaces gets the no-spaces
                // message rather than the empty-input one.
                if (firstEtCode.getText().toString().contains(" ") || firstEtCode.getText().toString().contains("\n")) {
                    ToastUtils.showShort("请不要输入空格");
                } else if (firstEtCode.getText().toString().length() == 0) {
                    ToastUtils.showShort("请输入验证码");
                } else {
                    try {
                        // Sends the mobile from the passed-in user record, not the number shown on
                        // screen from the lookup.
                        submitidentityverify(userInfo.getReturnData().getUserName(), userInfo.getReturnData().getLoginName(), userInfo.getReturnData().getMobile(), firstEtCode.getText().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;
            case R.id.first_ivCancel:
                finish();
                break;
            case R.id.first_llGetCode:
                // Spaces are stripped before the length test, so a number shown only as blanks
                // counts as empty.
                if (firstTvPhoneNumber.getText().toString().replace(" ", "").length() == 0) {
                    ToastUtils.showShort("手机号不能为空");
                } else {
                    getCheckCode();
                }

                break;
        }
    }

    /**
     * Posts the typed code with the user's name, login name and mobile, plus the current time, and
     * sends the session cookie from the lookup as the cookie header. Transport failures show no
     * message.
     */
    private void submitidentityverify(String userName,String loginName, String mobile, final String verifyCode) throws Exception{
        Map<String, String> map = new HashMap<String, String>();
        map.put("userName", userName);
        map.put("mobile", mobile);
        map.put("verifyCode", verifyCode);
        map.put("loginName", loginName);
        Date systemDate = new Date();
        String timeString = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(systemDate);
        map.put("authDate", timeString);
        Log.w("ct--","loginName = "+loginName+", mobile == "+mobile+",userName = "+userName);
        OkHttpUtils.postString()
                .url(AppConfig.SUBMITIDENTITYVERIFY2())
                .addHeader("cookie", cookieValue)
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("test", "认证操作的响应:" + response);
                        Log.w("ct--","first login  认证操作的响应 ==" + response);
                        try {
                            JSONObject json = new JSONObject(response);
                            // Only return code "100" moves on; otherwise the server's returnMsg is
                            // shown. A body that is not JSON or lacks returnCode is caught and
                            // ignored.
                            if (json.getString("returnCode").equals("100")) {
                                Log.w("ct--","first login  认证成功 ==");
                                ToastUtils.showShort("认证成功！");
                                gotoLoggingActivity();
                            } else {
                                ToastUtils.showShort(json.getString("returnMsg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });
    }

    //登录界面
    private void gotoLoggingActivity() {
        // Passes the stored user name and password values on to the login screen; both password
        // extras take the value stored under "upwd".
        String fileUserName = SpHelper.getInstance(this).getString("uuname", "");
        String userPwd = SpHelper.getInstance(this).getString("upwd", "");
        String noDecryptUserPwd = SpHelper.getInstance(this).getString("upwd", "");
        Bundle bundle1 = new Bundle();
        bundle1.putString("filename", fileUserName);
        bundle1.putString("filepwd", userPwd);
        bundle1.putString("noDecryptUserPwd", noDecryptUserPwd);
        Log.w("ct--","first login  gotoLoggingActivity ==");
        Intent intent = new Intent(this, Logging_NewActivity.class);
        if (bundle1 != null) {
            intent.putExtras(bundle1);
        }
        // The login screen starts in a new task and this activity then finishes, so going back
        // does not return to verification.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    public void getCheckCode() {
        Log.d("getCheckCode", "我进来了");
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flips the soft keyboard's visibility before the request, so an open keyboard closes.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("loginName", userInfo.getReturnData().getLoginName());
        // The mobile sent is the text shown on screen, which the lookup filled in.
        map.put("mobile", firstTvPhoneNumber.getText().toString());
        Date systemDate =new Date();
        map.put("authDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(systemDate));
        try {
            OkHttpUtils.postString()
                    .url(AppConfig.GETMESSAGECODE3())
                    .addHeader("cookie", cookieValue)
                    .content(new Gson().toJson(map))
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            LogUtil.d("tAG  ", "请求异常" + e.getMessage());
                            UiTipUtil.showToast(context, "验证码获取失败");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            PhoneNumberResponse phoneNumberResponse = JSON.parseObject(response, PhoneNumberResponse.class);
                            // On return code "100" the countdown starts from 31; in both branches
                            // the server's message is shown, and a transport failure shows a toast
                            // through UiTipUtil instead.
                            if (phoneNumberResponse.getReturnCode().equals("100")) {
                                ToastUtils.showShort(phoneNumberResponse.getReturnMsg());
                                number = 31;
                                countDownTimer.start();
                            } else {
                                ToastUtils.showShort(phoneNumberResponse.getReturnMsg());
                            }
                        }

                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
