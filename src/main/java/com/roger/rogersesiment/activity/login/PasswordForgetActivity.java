/*
 * Password recovery screen: the user enters a login name and phone number to request an SMS code,
 * then enters the code and a new password twice to reset it. Both requests post a JSON map with a
 * local-time authDate stamp through OkHttpUtils and treat returnCode "100" as success. A
 * successful code request starts a CountDownTimer whose ticks go through handler to show the
 * remaining seconds on the code button. The button stays unclickable until the count reaches zero.
 * ButterKnife binds the views in onCreate before init attaches the click listeners.
 */
package com.roger.rogersesiment.activity.login;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.roger.rogersesiment.activity.BaseActivity;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.view.BackTitle;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class PasswordForgetActivity extends BaseActivity implements View.OnClickListener {

    public final String Tag = "PasswordForgetActivity";

    /**
     * Values of msg.what for handler: a countdown update, and a successful password reset.
     */
    public final int GET_CHECK_CODE = 111;
    public final int UPDATE_PASSWORD = 222;

    @Bind(R.id.tv_submit)
    TextView tv_submit;

    @Bind(R.id.back_title)
    BackTitle back_title;

    @Bind(R.id.et_login_name)
    EditText et_login_name;

    @Bind(R.id.et_phone_num)
    EditText et_phone_num;


    @Bind(R.id.et_check_code)
    EditText et_check_code;

    @Bind(R.id.et_new_password)
    EditText et_new_password;

    @Bind(R.id.et_check_password)
    EditText et_check_password;

    @Bind(R.id.tv_get_check_code)
    TextView tv_get_check_code;

    ProgressDialog progressDialog;

    /**
     * Form values, read again from the EditTexts on every button press.
     */
    private String loginName;
    private String phoneNum;
    private String checkNum;
    private String newPass;
    private String checkPass;

    /**
     * Created as an activity field, so it runs on the main thread; for countdown messages, arg1
     * carries the seconds remaining.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_CHECK_CODE:
                    int count= msg.arg1;
                    // A count of 0 comes from onFinish; it restores the label and lets the user
                    // ask for a new code. Any other value shows the number, for example "45".
                    if (count==0){
                        tv_get_check_code.setText("获取短信验证码");
                        tv_get_check_code.setClickable(true);
                    }else {
                        tv_get_check_code.setClickable(false);
                        tv_get_check_code.setText(count+"");
                    }

                    break;
                case UPDATE_PASSWORD:
                    // Shows a success toast and closes the screen.
                    UiTipUtil.showToast(PasswordForgetActivity.this,"修改成功");
                    finish();

                    break;
                default:
                    break;

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_forget);
        // Binding must come before init, because init dereferences the bound views.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void init() {
        back_title.setTitleName("密码找回");
        // The back arrow inside BackTitle; its id, back_title_back, is the one handled in onClick.
        back_title.getBackView().setOnClickListener(this);
        tv_get_check_code.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_title_back:
                finish();
                break;
            case R.id.tv_get_check_code:
                getCheckCode();
                break;
            case R.id.tv_submit:
                updatePassword();
                break;
            default:
                break;
        }
    }

    public static boolean isMobile(String mobile) {
        // Accepts exactly 11 digits: one of the listed three-digit prefixes, then eight more
        // digits. For example, "13812345678" passes through 13[0-9], while "12812345678" and the
        // ten-digit "1381234567" fail.
        Pattern p = Pattern.compile("^((13[0-9])|(14[5,7])|(15[0-3,5-9])|(17[0,3,5-8])|(18[0-9])|166|198|199|(147))\\d{8}$", Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(mobile);
        return m.matches();
    }

    public void getCheckCode(){
        Log.d("getCheckCode","我进来了");
        loginName=et_login_name.getText().toString();
        phoneNum=et_phone_num.getText().toString();
        // Each check stops at the first failure with a toast, and no request is sent.
        if (loginName.isEmpty()){
            UiTipUtil.showToast(this,"用户名不能为空");
            return;
        }
        if (phoneNum.isEmpty()|| !isMobile(phoneNum)){
            UiTipUtil.showToast(this,"请输入正确的手机号码");
            return;
        }

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Closes the soft keyboard before the network call.
        imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);//关闭软件盘

        //请求数据
        HashMap<String,String> map=new HashMap<>();
        map.put("loginName",loginName);
        map.put("mobile",phoneNum);

        Date systemDate = new Date();
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // authDate is the device's local clock, formatted as yyyy-MM-dd HH:mm:ss.
        map.put("authDate",mSimpleDateFormat.format(systemDate));
        try {
            Gson gson=new Gson();
            Log.e("TAG", "URLHOST====>>>===>>"+ AppConfig.GETMESSAGECODE());
            OkHttpUtils.postString()
                    .url(AppConfig.GETMESSAGECODE())
                .content(gson.toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            LogUtil.d(Tag,"请求异常"+ e.getMessage());
                            UiTipUtil.showToast(PasswordForgetActivity.this,"验证码获取失败");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject jsonObject=new JSONObject(response);
                                String returnCode=jsonObject.getString("returnCode");
                                // Only "100" starts the countdown; any other code shows the
                                // server's returnMsg. A body that is not JSON, or has no
                                // returnCode, only prints a stack trace.
                                if ("100".equals(returnCode)){
                                    countDownTimer.start();
                                    UiTipUtil.showToast(PasswordForgetActivity.this,"获取短信验证码成功!");
                                }else {
                                    UiTipUtil.showToast(PasswordForgetActivity.this,jsonObject.getString("returnMsg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        }
                    });
        }catch (Exception e1){
            e1.printStackTrace();
        }
    }

    /**
     * Runs 60300 ms in total and ticks every 1000 ms. Integer division of millisUntilFinished
     * keeps the first displayed value at 60 even after a few milliseconds have passed.
     */
    CountDownTimer countDownTimer=new CountDownTimer(60300,1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            Message message=handler.obtainMessage();
            message.what=GET_CHECK_CODE;
            // Truncating division: for example, 45800 ms becomes 45.
            message.arg1= (int) (millisUntilFinished/1000);
            handler.sendMessage(message);
        }

        @Override
        public void onFinish() {
            Message message=handler.obtainMessage();
            message.what=GET_CHECK_CODE;
            // Sends 0, which tells handler to re-enable the button.
            message.arg1=0;
            handler.sendMessage(message);
            cancel();

        }
    };

    /**
     * Validates the fields in a fixed order, stopping at the first failure: login name, phone
     * format, code, new password, no spaces, length, confirmation, and match. Only after every
     * check passes is the reset request sent.
     */
    public void updatePassword(){
        loginName=et_login_name.getText().toString();
        phoneNum=et_phone_num.getText().toString();
        checkNum=et_check_code.getText().toString();
        newPass=et_new_password.getText().toString();
        checkPass=et_check_password.getText().toString();
        if (loginName.isEmpty()){
            UiTipUtil.showToast(this,"用户名不能为空");
            return;
        }
        if (phoneNum.isEmpty()|| !isMobile(phoneNum)){
            UiTipUtil.showToast(this,"请输入正确的手机号码");
            return;
        }
        if (checkNum.isEmpty()){
            UiTipUtil.showToast(this,"验证码不能为空");
            return;
        }
        if (newPass.isEmpty()){
            UiTipUtil.showToast(this,"新密码不能为空");
            return;
        }

        /*
        * 密码规则：8-20位，不包含空格。
        */
        if (newPass.contains(" ")){
            return;
        }
        // The length bound is inclusive: 8 and 20 characters pass, while 7 and 21 are rejected.
        if (newPass.length()<8||newPass.length()>20){
            UiTipUtil.showLongToast(this,"密码长度8到20位之间");
            return;
        }
        if (checkPass.isEmpty()){
            UiTipUtil.showToast(this,"确认密码不能为空");
            return;
        }
        // Exact, case-sensitive comparison of the two entries.
        if (!newPass.equals(checkPass)){
            UiTipUtil.showToast(this,"新密码与确认密码不一致");
            return;
        }

        HashMap<String,String> map=new HashMap<>();
        map.put("loginName",loginName);
        map.put("verifyCode",checkNum);
        map.put("newPass",newPass);
        map.put("mobile",phoneNum);

        Date systemDate = new Date();
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        map.put("authDate",mSimpleDateFormat.format(systemDate));

        Gson gson=new Gson();
        OkHttpUtils.postString()
                .url(AppConfig.UPDATEPASSWORD())
                .content(gson.toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.d(Tag,"请求异常"+ e.getMessage());
                        UiTipUtil.showToast(PasswordForgetActivity.this,"重置密码失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            String returnCode=jsonObject.getString("returnCode");
                            // "100" shows success, and the activity stays open in either case. A
                            // response that cannot be parsed only prints a stack trace.
                            if ("100".equals(returnCode)){
                                UiTipUtil.showToast(PasswordForgetActivity.this,"密码找回成功!");
                            }else {
                                UiTipUtil.showToast(PasswordForgetActivity.this,"密码找回失败!");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
        });


    }
}
