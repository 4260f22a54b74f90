/*
 * Verifies a user's identity with an SMS code before moving on to the logging screen. The user
 * name comes from a UserInfo passed in the intent, and the mobile number and code come from the
 * form. Tapping the get-code view starts its countdown, which calls beforeStart to check the
 * number and post the SMS request. Tapping submit checks both fields and posts them for
 * verification. Both requests are JSON posts with the session cookie, and a returnCode of "100"
 * counts as success; a successful submit reads saved credentials from SpHelper and passes them to
 * Logging_NewActivity.
 */
package com.roger.rogersesiment.mrsun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.roger.rogersesiment.activity.BaseActivity;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.activity.login.PasswordForgetActivity;
import com.roger.rogersesiment.activity.login.entity.UserInfo;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.SpHelper;
import com.roger.rogersesiment.common.StringUtil;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.mrsun.util.RogerUtils;
import com.roger.rogersesiment.view.VerificationCodeView;
import com.roger.rogersesiment.vesion_2.Login.Logging_NewActivity;
import com.roger.rogersesiment.vesion_2.Login.Login_NewActivity;
import com.roger.rogersesiment.view.BackTitle;
import com.roger.rogersesiment.view.ClearableEditText;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONObject;

/**
 * 身份认证
 */
public class CheckUserActivity extends BaseActivity implements VerificationCodeView.Countdown {

    @Bind(R.id.backtitle)
    BackTitle backtitle;
    @Bind(R.id.nameedit)
    ClearableEditText nameedit;
    @Bind(R.id.tet_phone)
    TextView tetPhone;
    @Bind(R.id.phonenum)
    ClearableEditText phonenum;
    @Bind(R.id.btn_getcode)
    VerificationCodeView btnGetcode;
    @Bind(R.id.coderemote)
    ClearableEditText coderemote;
    @Bind(R.id.submitbtn)
    Button submitbtn;
    UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkuser);
        // Binding has to come after setContentView, because the binder looks up views in the
        // layout that was just inflated.
        ButterKnife.bind(this);
        try {
            // If the extra is missing, userInfo stays null and the later getUserName calls throw
            // inside their own try blocks, so no request is sent. An extra of the wrong type
            // throws here instead and skips init.
            userInfo = (UserInfo) getIntent().getSerializableExtra("userinfo");
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void init() {
        backtitle.setTitleName("身份认证");
        backtitle.getOkView().setVisibility(View.GONE);
        // Going back opens the login screen and finishes this one, instead of returning to
        // whichever screen started it.
        backtitle.setBackListener1(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CheckUserActivity.this, Login_NewActivity.class));
                finish();
            }
        });
        // Registers this activity for the view's Countdown callbacks, which are beforeStart,
        // timeCountdown and stop below.
        btnGetcode.setOnCountDownListener(this);
    }


    @OnClick({R.id.btn_getcode, R.id.submitbtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_getcode:
                // beforeStart checks the number and requests the code
                btnGetcode.start(this, 60);
                break;
            case R.id.submitbtn:
                String phoneNum = phonenum.getText().toString().trim();
                String verCode = coderemote.getText().toString().trim();
                // The phone rule is the same as in beforeStart: after trimming, the number must be
                // non-empty and pass PasswordForgetActivity.isMobile. A bad number gets the phone
                // toast even when the code is also blank.
                if (!phoneNum.isEmpty() && PasswordForgetActivity.isMobile(phoneNum)) {
                    if (!StringUtil.isNull(verCode)) {
                        try {
                            // Any exception here, including one from a null userInfo, is only
                            // printed, and the user sees no toast.
                            submitidentityverify(userInfo.getUserName(), phoneNum, verCode);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        UiTipUtil.showToast(this, "请输入验证码!");
                    }
                } else {
                    UiTipUtil.showToast(this, "请输入正确的手机号码!");
                }
                break;
        }
    }

    /**
     * Returns false after sending the SMS request and true after the invalid-number toast. If
     * building the request throws, the catch still falls through to return false.
     */
    @Override
    public boolean beforeStart() {
        String phoneNum = phonenum.getText().toString().trim();
        if (!phoneNum.isEmpty() && PasswordForgetActivity.isMobile(phoneNum)) {
            try {
                getSmsCode(userInfo.getUserName(), phoneNum);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return false;
        }
        UiTipUtil.showToast(this, "请输入正确的手机号码!");
        return true;
    }

    @Override
    public void timeCountdown(int remain) {
        btnGetcode.setText("倒计时 " + remain);
    }

    @Override
    public void stop() {
        // Puts the original button label back when the countdown ends.
        btnGetcode.setText("获取验证码");
    }

    //验证码
    private void getSmsCode(String loginName, String mobile) throws Exception {
        // The body is a two-key JSON object, for example {"userName":"u1","mobile":"13800000000"}.
        // Because a HashMap is used, the order in which Gson writes the keys is not fixed.
        Map<String, String> map = new HashMap<>();
        map.put("userName", loginName);
        map.put("mobile", mobile);
        String req = new Gson().toJson(map);
        Log.i("test", "发送短信请求:" + AppConfig.GETREPORTSMSCODE() + req);
        OkHttpUtils
                .postString()
                .url(AppConfig.GETREPORTSMSCODE())
                .content(req)
                .addHeader("cookie", RGApplication.getInstance().getSession())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure only calls disLoadProgress, and no message is shown.
                        disLoadProgress();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("test", "发送短信响应:" + response);
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(response);
                            // A reply with returnCode "100" counts as sent, and any other code
                            // shows the server's returnMsg. A body that is not JSON, or that lacks
                            // either key, is only printed.
                            if (jsonObject.getString("returnCode").equals("100")) {
                                showText("发送成功！");
                            } else {
                                showText(jsonObject.getString("returnMsg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * A long, centred toast used for server replies, unlike the UiTipUtil toasts used for local
     * checks.
     */
    public void showText(String str) {
        Toast toast = Toast.makeText(CheckUserActivity.this, str, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }


    //验证码验证
    private void submitidentityverify(String loginName, String mobile, String verifyCode) throws Exception {
        // Adds verifyCode to the same userName and mobile keys that getSmsCode sends.
        Map<String, String> map = new HashMap<>();
        map.put("userName", loginName);
        map.put("mobile", mobile);
        map.put("verifyCode", verifyCode);
        OkHttpUtils
                .postString()
                .url(AppConfig.SUBMITIDENTITYVERIFY())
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
                        Log.i("test", "认证操作的响应:" + response);
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(response);
                            // Only returnCode "100" moves on: it shows the success toast and
                            // leaves for the logging screen. Any other code shows returnMsg and
                            // keeps the form open for another try.
                            if (jsonObject.getString("returnCode").equals("100")) {
                                showText("认证成功！");
                                gotoLoggingActivity();
                            } else {
                                showText(jsonObject.getString("returnMsg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void gotoLoggingActivity() {
        // Both password values read the same "upwd" key, so filepwd and noDecryptUserPwd carry
        // identical strings. A missing key gives an empty string.
        String fileUserName = SpHelper.getInstance(this).getString("uuname", "");
        String userPwd = SpHelper.getInstance(this).getString("upwd", "");
        String noDecryptUserPwd = SpHelper.getInstance(this).getString("upwd", "");
        Bundle bundle = new Bundle();
        bundle.putString("filename", fileUserName);
        bundle.putString("filepwd", userPwd);
        bundle.putString("noDecryptUserPwd", noDecryptUserPwd);
        RogerUtils.SwitchActivity(this, Logging_NewActivity.class, bundle);
        // Finishing removes this screen, so pressing back does not return to the verification
        // form.
        finish();
    }
}
