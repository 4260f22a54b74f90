/*
 * Shows a full-window, dimmed screen that checks an SMS code before a password change. The phone
 * number, user name and cookie arrive as intent extras. The number is put on screen through a
 * handler message. Tapping the get-code row starts a 30-second countdown and posts loginName,
 * mobile and authDate to request a code. The login button validates the typed code and posts it
 * with authDate. On return code "100" the screen opens ChangePasswordActivity with the user name,
 * code and cookie, then finishes. The countdown timer and the number field are state shared
 * between the click handler and the timer callbacks.
 */
package com.roger.rogersesiment.vesion_2.phone_verification;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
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
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.vesion_2.change_Password.ChangePasswordActivity;
import com.roger.rogersesiment.vesion_2.phone_verification.response.PhoneNumberResponse;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

public class PhoneNumberVerificationActivity extends Activity {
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
     * Starts at 31 so the first tick lowers it to 30. It is put back to 31 whenever the countdown
     * ends.
     */
    private int number = 31;
    private String phoneNumber;
    private String useName;
    private static final int RESULTVALUE = 100;
    private String cookieValue;
    private String loginName;
    private String phoneNum;

    /**
     * Created on the main thread, so handleMessage runs there. RESULTVALUE is the only message it
     * acts on.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case RESULTVALUE:
                    firstTvPhoneNumber.setText(phoneNumber);
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_number_verification);
        ButterKnife.bind(this);
        initWindow();
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // The timer is a field, so it exists even if never started. Cancelling stops further ticks
        // from touching views that unbind has just nulled.
        countDownTimer.cancel();
    }

    private void init() {
        // Without extras none of the three fields is set, and the phone number text keeps its
        // layout value.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            phoneNumber = bundle.getString("phoneNumber");
            useName = bundle.getString("useName");
            cookieValue = bundle.getString("cookieValue");

            // Routing through the handler applies the text on a later pass of the main loop rather
            // than inside onCreate.
            handler.sendEmptyMessage(RESULTVALUE);
        }

    }

    private void initWindow() {

        WindowManager.LayoutParams params = getWindow().getAttributes();

        // FILL_PARENT in both directions, centred, with dimAmount set to half of full dimming.
        params.width = WindowManager.LayoutParams.FILL_PARENT;

        params.height = WindowManager.LayoutParams.FILL_PARENT;

        params.gravity = Gravity.CENTER;

        params.dimAmount = 0.5f;

        getWindow().setAttributes(params);
    }


    @OnClick({R.id.first_btnLogin, R.id.first_ivCancel, R.id.first_llGetCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.first_btnLogin:
                // A space or newline anywhere rejects the input before the empty check. So "12 34"
                // gets the no-spaces message, while "" reaches the enter-a-code message.
                if (firstEtCode.getText().toString().contains(" ") || firstEtCode.getText().toString().contains("\n")) {
                    ToastUtils.showShort("请不要输入空格");
                } else if (firstEtCode.getText().toString().length() == 0) {
                    ToastUtils.showShort("请输入验证码");
                } else {
                    checkVerifyCode();
                }
                break;
            case R.id.first_ivCancel:
                finish();
                break;
            case R.id.first_llGetCode:
                // The timer starts before the request, so the row is locked even if the request
                // fails or is never sent.
                countDownTimer.start();
                getCheckCode();
                break;
        }
    }

    /**
     * 30000 ms total with a 1000 ms interval. Starting from 31, the first tick shows 30, and later
     * ticks count down from there. Ticks can be skipped when late, so the final number shown may
     * not reach 0 before onFinish restores the label. The else branch runs only if number drops
     * below 0 before onFinish.
     */
    CountDownTimer countDownTimer = new CountDownTimer(30000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // CountDownTimer calls back on the thread that created it, which here is the main
            // thread, so runOnUiThread runs this body at once.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        number--;
                        if (number >= 0) {
                            firstTvGetCode.setText(String.valueOf(number));
                            // Keeping the row unclickable for the whole countdown blocks a second
                            // code request until the countdown ends.
                            firstLlGetCode.setClickable(false);
                        } else {
                            number = 31;
                            firstTvGetCode.setText("获取验证码");
                            firstLlGetCode.setClickable(true);
                            countDownTimer.cancel();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public void onFinish() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Reset so the next start counts from 30 again. Cancelling after finish has no
                    // further effect.
                    number = 31;
                    firstTvGetCode.setText("获取验证码");
                    firstLlGetCode.setClickable(true);
                    countDownTimer.cancel();
                }
            });

        }
    };

    private void checkVerifyCode() {

        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's state. With HIDE_NOT_ALWAYS it hides a keyboard
        // that was not forced open, but it can show one if none is up.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        Map<String, String> map = new HashMap<>();
        map.put("verifyCode", firstEtCode.getText().toString());
        Date systemDate = new Date();
        // The authDate is the device's local clock time in yyyy-MM-dd HH:mm:ss form, sent as is.
        map.put("authDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(systemDate));

        try {
            Log.e("TAG", "URLHOST====>>>===>>");
            OkHttpUtils.postString()
                    .url(AppConfig.checkResetPassVerify())
                    .addHeader("cookie", cookieValue)
                    .content(new Gson().toJson(map))
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    LogUtil.d("tAG  ", "请求异常" + e.getMessage());
                    UiTipUtil.showToast(PhoneNumberVerificationActivity.this, "验证码获取失败");
                }

                @Override
                public void onResponse(String response, int id) {
                    Log.e("TAG", "URLHOST====>>>===>>" + response);
                    // After finish and unbind this field is null, so a late response is dropped
                    // instead of touching freed views.
                    if (firstEtCode == null) {
                        return;
                    }
                    PhoneNumberResponse phoneNumberResponse = JSON.parseObject(response, PhoneNumberResponse.class);
                    // Only "100" counts as success here. The code passed on is read from the edit
                    // text when the response arrives, so an edit made while waiting is what
                    // ChangePasswordActivity receives.
                    if (phoneNumberResponse.getReturnCode().equals("100")) {
                        Intent intent = new Intent(PhoneNumberVerificationActivity.this, ChangePasswordActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("loginName", useName);
                        bundle.putString("verifyCode", firstEtCode.getText().toString());
                        bundle.putString("cookieValue", cookieValue);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        finish();
                    } else {
                        // Any other code just shows the server's returnMsg, and the screen stays
                        // open for another try.
                        ToastUtils.showShort(phoneNumberResponse.getReturnMsg());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void getCheckCode() {
        Log.d("getCheckCode", "我进来了");
        // The extras are copied into these fields on every call, so the request always uses the
        // values read in init.
        loginName = useName;
        phoneNum = phoneNumber;
        // An empty user name sends nothing, but the click handler has already started the
        // countdown, so the row stays locked for 30 seconds anyway.
        if (loginName.isEmpty()) {
            UiTipUtil.showToast(this, "用户名不能为空");
        } else {
            //隐藏键盘
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            Map<String, String> map = new HashMap<>();
            map.put("loginName", loginName);
            map.put("mobile", phoneNum);
            Date systemDate = new Date();
            map.put("authDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(systemDate));
            try {
                Log.e("TAG", "URLHOST====>>>===>>");
                OkHttpUtils.postString()
                        .url(AppConfig.GETMESSAGECODE3())
                        .addHeader("cookie", cookieValue)
                        .content(new Gson().toJson(map))
                        .mediaType(MediaType.parse("application/json; charset=utf-8"))
                        .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.d("tAG  ", "请求异常" + e.getMessage());
                        // A transport error does not stop the countdown, so the user waits it out
                        // before asking again.
                        UiTipUtil.showToast(PhoneNumberVerificationActivity.this, "验证码获取失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "URLHOST====>>>===>>" + response);
                        PhoneNumberResponse phoneNumberResponse = JSON.parseObject(response, PhoneNumberResponse.class);
                        // Both branches show returnMsg, so success and failure look the same to
                        // the user, and the countdown runs on either way.
                        if (phoneNumberResponse.getReturnCode().equals("100")) {
                            ToastUtils.showShort(phoneNumberResponse.getReturnMsg());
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
}
