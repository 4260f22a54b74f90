/*
 * Lets a logged-in user confirm the current phone number before changing it, as the first of two
 * screens. The current number arrives as the "mobile" extra and is only displayed. Tapping
 * change_next_code posts to the send-code endpoint and, on success, starts timer1. Tapping
 * tv_change_next posts the typed code to the check endpoint and, on success, moves on to
 * ChangePhone2Activity. Both requests identify the user by the session cookie from RGApplication;
 * network errors are only logged.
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

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONObject;

/**
 * 更换手机号码
 */

public class ChangePhoneActivity extends BaseActivity implements View.OnClickListener,VerificationCodeView.Countdown{
    /**标题**/
    private BackTitle change_phone_titleView;
    /**下一步**/
    private TextView tv_change_next;
    /**
     * Read from the "mobile" intent extra in onCreate and only ever shown in tv_user_phone.
     */
    private String mobile;
    /**用户手机号码**/
    private TextView tv_user_phone;
    /**验证码**/
    private EditText et_change_code1;
    /**
     * Acts as the resend button and also shows the countdown text, which is written both by timer1
     * and by the Countdown callbacks below.
     */
    private VerificationCodeView change_next_code;
    /**
     * Container whose background timer1 swaps between the counting drawable and the ready
     * drawable.
     */
    private LinearLayout ll_get_code1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        // Must be read before initView, because initView copies it into tv_user_phone.
        mobile = getIntent().getStringExtra("mobile");
        initView();
    }


    private void initView() {
        change_phone_titleView = (BackTitle) findViewById(R.id.change_phone_titleView);
        change_phone_titleView.setTitleName("更换手机号码");
        change_phone_titleView.setBackListener(this);
        tv_change_next = (TextView) findViewById(R.id.tv_change_next);
        tv_user_phone = (TextView) findViewById(R.id.tv_user_phone);
        et_change_code1 = (EditText) findViewById(R.id.et_change_code1);
        change_next_code = (VerificationCodeView) findViewById(R.id.change_next_code);
        ll_get_code1 = (LinearLayout) findViewById(R.id.ll_get_code1);
        tv_change_next.setOnClickListener(this);
        change_next_code.setOnClickListener(this);
        // Registers this activity for the Countdown callbacks beforeStart, timeCountdown and stop.
        change_next_code.setOnCountDownListener(this);
        tv_user_phone.setText(mobile);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.change_next_code:
                //获取验证码
                Log.w("ct--","ChangePhoneActivity onClick change_next_code ===");
                getCode();
                break;
            case R.id.tv_change_next:
                //下一步
                if(TextUtils.isEmpty(et_change_code1.getText().toString())){
                    ToastUtils.showShort("验证码不能为空!");
                }else {
                    getCheckCode();
                }

                break;

        }
    }
    /**获取验证码**/
    private void getCode() {
        // The map is empty, so the body is "{}"; the server works out which number to text from
        // the session cookie alone.
        final HashMap<String, String> map = new HashMap<>();
        String json = new Gson().toJson(map);
        try {
            OkHttpUtils
                    .postString()
                    .url(AppConfig.BAO_SONG_USER_OLDMOBILESENDVERIFYCODE())
                    .content(json)
                    .addHeader("cookie", RGApplication.getInstance().getSession())
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // On a failed request nothing is shown to the user and timer1 does not
                            // start, so the button stays clickable for another try.
                            Log.i("ct--", "ChangePhoneActivity error getCode = :" + e);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.w("ct--", "ChangePhoneActivity  getCode response ==" + response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String obj = jsonObject.getString("returnData");
                                // Both "returnData" and "returnCode" must be present; a missing
                                // key throws JSONException and lands in the catch below, so no
                                // toast appears and the timer does not start.
                                String code = jsonObject.getString("returnCode");
                                if (code.equals("100")) {
                                    // The countdown starts only after the server reports "100", so
                                    // a rejected send leaves the button usable straight away.
                                    timer1.start();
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

    /**
     * Runs for 120000 ms with a 1000 ms tick, giving 120 one-second steps; a tick at 119500 ms
     * shows "119s" because of integer division. Each tick keeps the button unclickable to block
     * repeat sends, and onFinish restores the label, clickability and ready background.
     */
    CountDownTimer timer1 = new CountDownTimer(120000, 1000) {
        public void onTick(long millisUntilFinished) {
            change_next_code.setText(millisUntilFinished / 1000 + "s");
            change_next_code.setClickable(false);
            ll_get_code1.setBackgroundResource(R.drawable.bg_login_time);
        }

        public void onFinish() {
            change_next_code.setText("获取验证码");
            change_next_code.setClickable(true);
            ll_get_code1.setBackgroundResource(R.drawable.bg_login_submit);
        }
    };
    /**验证验证码**/
    private String oldCode;
    /**
     * Saves the typed code in oldCode and sends it as {"oldCode": ...}; only a "100" reply moves
     * the flow forward.
     */
    private void getCheckCode() {
        final HashMap<String, String> map = new HashMap<>();
        oldCode = et_change_code1.getText().toString();
        map.put("oldCode", oldCode);
        String json = new Gson().toJson(map);
        try {
            OkHttpUtils
                    .postString()
                    .url(AppConfig.BAO_SONG_USER_CHECKOLDMOBILESENDVERIFYCODE())
                    .content(json)
                    .addHeader("cookie", RGApplication.getInstance().getSession())
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.i("ct--", "ChangePhoneActivity error checkCode = :" + e);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.w("ct--", "ChangePhoneActivity  checkCode response ==" + response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String msg = jsonObject.getString("returnMsg");
                                String code = jsonObject.getString("returnCode");
                                if (code.equals("100")) {

                                    Intent intent = new Intent();
                                    // ChangePhone2Activity is started with no extras, so the next
                                    // step relies on the server session rather than on this
                                    // screen's data.
                                    intent.setClass(ChangePhoneActivity.this,ChangePhone2Activity.class);
                                    startActivity(intent);
                                    // Finishing removes this screen from the back stack, so Back
                                    // from step two does not return to it.
                                    finish();
                                } else {
                                    // On rejection the server's own "returnMsg" text is shown as
                                    // it is.
                                    ToastUtils.showShort(msg);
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
     * Countdown callback that returns true unconditionally, whatever state the screen is in.
     */
    @Override
    public boolean beforeStart() {
        return true;
    }

    @Override
    public void timeCountdown(int time) {
        change_next_code.setText("倒计时 " + time);
    }

    @Override
    public void stop() {
        change_next_code.setText("获取验证码");
    }
}
