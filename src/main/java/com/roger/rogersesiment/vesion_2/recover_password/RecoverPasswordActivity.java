/*
 * First step of password recovery. The user must drag the slide lock before the confirm button
 * accepts an account name. The name is then posted as JSON, with a timestamp, to an account lookup
 * endpoint from a pool thread. While headers are parsed, the response's first Set-Cookie is stored
 * in cookieValue. A return code of "100" opens phone verification with that cookie, the returned
 * mobile number and the typed name, then closes this screen. isLock is the state shared between
 * the slide listener and the click handler.
 */
package com.roger.rogersesiment.vesion_2.recover_password;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.vesion_2.Login.response.PasswordForgetResponse;
import com.roger.rogersesiment.vesion_2.phone_verification.PhoneNumberVerificationActivity;
import com.roger.rogersesiment.vesion_2.recover_password.view.SlideLockView;
import com.roger.rogersesiment.view.LocalThreadPools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Response;

/**
 * 找回密码第一步，获取用户名
 */
public class RecoverPasswordActivity extends Activity {

    @Bind(R.id.recover_etCode)
    EditText recoverEtCode;
    @Bind(R.id.recover_btnLogin)
    LinearLayout recoverBtnLogin;
    @Bind(R.id.recover_ivCancel)
    LinearLayout recoverIvCancel;
    @Bind(R.id.recover_slLayout)
    SlideLockView recoverSlLayout;
    /**
     * Starts true and is only set to false by the slide lock listener, so one successful slide
     * allows any number of later lookups on this screen.
     */
    private boolean isLock = true;
    private Context context = this;
    /**
     * Starts empty; parseNetworkResponse fills it before onResponse runs, so onResponse forwards
     * the cookie of the same request.
     */
    private String cookieValue = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recover_password);
        // Must follow setContentView so the ids exist in the inflated layout, and precede event(),
        // which uses recoverSlLayout.
        ButterKnife.bind(this);
        initWindow();
        event();
    }

    private void event() {
        recoverSlLayout.setmLockListener(new SlideLockView.OnLockListener() {
            @Override
            public void onOpenLockSuccess() {
                ToastUtils.showShort("验证成功");
                isLock = false;

            }
        });
    }

    private void initWindow() {
        // Stretches the window to the full screen, centered.
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.MATCH_PARENT;
        p.gravity = Gravity.CENTER;
        // dimAmount only dims the content behind when the window has the dim-behind flag.
        p.dimAmount = 0.5f;
        getWindow().setAttributes(p);     //设置生效
    }

    @OnClick({ R.id.recover_btnLogin, R.id.recover_ivCancel })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The lock is checked first, so no message about the typed text appears until the
            // slide is done.
            case R.id.recover_btnLogin:
                // The space check runs before the empty check, so an input of only spaces gets the no-spaces toast.
                // Tabs and other whitespace pass it; trim() then removes them, so a tabs-only
                // input gets the empty-account toast.
                if (isLock) {
                    ToastUtils.showShort("请先滑动验证");
                } else if (recoverEtCode.getText().toString().contains(" ")) {
                    ToastUtils.showShort("请不要输入空格");
                } else if (recoverEtCode.getText().toString().trim().length() == 0) {
                    ToastUtils.showShort("请输入登陆账号");
                } else {
                    checkUserName();
                }
                break;
            case R.id.recover_ivCancel:
                finish();
                break;
        }
    }

    /**
     * 检查此用户是否存在
     */
    private void checkUserName() {
        /*如果账户不为空则请求验证账户接口*/
        /*账户存在调转到验证页面*/
        LocalThreadPools.getInstance(context).execute(new Runnable() {
            @Override
            public void run() {

                /*请求获取手机号*/
                Map<String, String> map = new HashMap<>();
                // The text is sent untrimmed, so tabs that passed the checks reach the server as
                // typed.
                map.put("loginName", recoverEtCode.getText().toString()); // 获取输入的用户名
                Date d = new Date();
                // 24-hour pattern in the device's default time zone.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String systemDate = sdf.format(d);
                map.put("authDate", systemDate);

                // The body is the map as JSON, with the keys loginName and authDate, sent as UTF-8
                // application/json.
                OkHttpUtils
                        .postString()
                        .url(AppConfig.getMobileByLoginName())
                        .content(new Gson().toJson(map))
                        .mediaType(MediaType.parse("application/json; charset=utf-8"))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                //获取用户账户信息失败
                                ToastUtils.showShort("获取用账户信息失败，请重试");
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                try {
                                    PasswordForgetResponse forgetResponse = JSON.parseObject(response,
                                            PasswordForgetResponse.class);
                                    // Only "100" counts as success; any other code shows the
                                    // server's returnMsg as a toast.
                                    if (forgetResponse.getReturnCode().equals("100")) {
                                        Intent intent = new Intent(RecoverPasswordActivity.this,
                                                PhoneNumberVerificationActivity.class);
                                        Bundle bundle = new Bundle();
                                        // Passing the captured cookie lets the next screen
                                        // continue the same session.
                                        bundle.putString("cookieValue", cookieValue);
                                        bundle.putString("phoneNumber", forgetResponse.getReturnData().getMobile());
                                        bundle.putString("useName", recoverEtCode.getText().toString());
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        ToastUtils.showShort(forgetResponse.getReturnMsg());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public String parseNetworkResponse(Response response, int id) throws IOException {
                                List<String> cookies = response.headers().values("Set-Cookie");
                                // Only the first Set-Cookie header is kept.
                                String session = cookies.get(0);
                                // keep only the name=value part of the cookie
                                int end = session.indexOf(";");
                                // For "SID=abc; Path=/", indexOf returns 7 and the substring is
                                // "SID=abc"; a value with no ';' is kept whole.
                                cookieValue = end >= 0 ? session.substring(0, end) : session;
                                // The parent call still reads the body into the string that
                                // onResponse receives.
                                return super.parseNetworkResponse(response, id);
                            }
                        });
            }
        });
    }


}
