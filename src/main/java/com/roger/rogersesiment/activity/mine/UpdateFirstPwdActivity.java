/*
 * Forces a password change after first login. It validates the old, new and confirmation fields
 * locally, then posts the old and new passwords with a timestamp to the password endpoint. The
 * check order in updatePwd is: old password present, new password present, length 8 to 20, letters
 * plus digits, confirmation present, confirmation matches. On success it stores the new password
 * under "upwd" and shows a dialog that cannot be dismissed; its OK button clears the fields and
 * returns to the login screen with the stored credentials. Failure dialogs can be dismissed and
 * leave the user on this page.
 */
package com.roger.rogersesiment.activity.mine;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.roger.rogersesiment.activity.BaseActivity;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.activity.login.entity.UserImpl;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.NetUtil;
import com.roger.rogersesiment.common.SpHelper;
import com.roger.rogersesiment.common.StringUtil;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.mrsun.util.RogerUtils;
import com.roger.rogersesiment.vesion_2.Login.Logging_NewActivity;
import com.roger.rogersesiment.view.BackTitle;
import com.roger.rogersesiment.view.ClearableEditText;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONObject;

/**
 * 用户第一次登陆时的修改密码页面
 */
public class UpdateFirstPwdActivity extends BaseActivity {

    private BackTitle mUpdatePwdTitleView;
    private ClearableEditText mUpdatePwdOld, mUpdatePwdNew, mUpdatePwdSureNew;
    private LinearLayout mUpdatePwdSureBt;

    private Context mContext;
    /**
     * Held as a field because the response callback reads it to store the new password; by then it
     * equals the validated new password.
     */
    String sSrueNew;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_pwd);

        mContext = this;
        initView();
    }

    private void initView() {
        mUpdatePwdTitleView = (BackTitle) findViewById(R.id.update_pwd_titleView);
        mUpdatePwdTitleView.setTitleName("密码过于简单，请修改密码");
        mUpdatePwdTitleView.setBackListener(this);

        mUpdatePwdOld = (ClearableEditText) findViewById(R.id.update_pwd_old);
        mUpdatePwdNew = (ClearableEditText) findViewById(R.id.update_pwd_new);
        mUpdatePwdSureNew = (ClearableEditText) findViewById(R.id.update_pwd_sure_new);
        mUpdatePwdSureBt = (LinearLayout) findViewById(R.id.update_pwd_sureBt);

        mUpdatePwdSureBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updatePwd();
            }
        });
    }

    private void updatePwd() {
        String sOld = mUpdatePwdOld.getText().toString();
        String sNew = mUpdatePwdNew.getText().toString();
        sSrueNew = mUpdatePwdSureNew.getText().toString();

        if (StringUtil.isNull(sOld)) {
            UiTipUtil.showLongToast(mContext, "请输入旧密码");
            return;
        }

        if (StringUtil.isNull(sNew)) {
            UiTipUtil.showLongToast(mContext, "请输入新密码");
            return;
        }

        // The length check runs before the character check, so a 7-character "abc1234" is rejected
        // for length.
        if (sNew.length()<8||sNew.length()>20){
            UiTipUtil.showLongToast(mContext, "密码长度8到20位之间");
            return;
        }
        if (!isLetterDigit(sNew)){
            UiTipUtil.showLongToast(mContext, "新密码必须是数字与字母的组合");
            return;
        }
        if (StringUtil.isNull(sSrueNew)) {
            UiTipUtil.showLongToast(mContext, "请输入确认密码");
            return;
        }


        if (!sNew.equals(sSrueNew)) {
            UiTipUtil.showLongToast(mContext, "确认密码与新密码不一致");
            return;
        }

        // Hides the keyboard through the old-password field's window token, which is the same
        // window as the other inputs.
        hideKeyBoard(mUpdatePwdOld.getWindowToken());

        update(sOld, sNew);
    }
    /**
     * 同时为数字和字母
     * */
    public static boolean isLetterDigit(String str)
    {
        // Both flags must end true and the whole string must consist of ASCII letters and digits.
        // For example, "abc12345" passes, "abcdefgh" has no digit, and "abc1234!" fails the regex.
        boolean isDigit = false;//定义一个boolean值，用来表示是否包含数字
        boolean isLetter = false;//定义一个boolean值，用来表示是否包含字母
        for (int i = 0; i < str.length(); i++)
        {   //用char包装类中的判断数字的方法判断每一个字符
            if (Character.isDigit(str.charAt(i)))
            {
                isDigit= true;
            }     //用char包装类中的判断字母的方法判断每一个字符
            if (Character.isLetter(str.charAt(i)))
            {
                isLetter= true;
            }
        }     String regex = "^[a-zA-Z0-9]+$";
        return isDigit && isLetter && str.matches(regex);
    }
    public static boolean isNumeric(String str) {
        // Scans from the last character to the first and stops at the first non-digit; an empty
        // string returns true.
        for (int i = str.length(); --i >= 0; ) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    private void update(final String sold, final String snew) {
        // Without a network connection only a toast is shown; no request is made and no progress
        // indicator appears.
        if (!NetUtil.hasNetConnect(mContext)) {
            UiTipUtil.showLongToast(mContext, R.string.check_phone_net);
        } else {
            UserImpl user = getBaseUser();

            // With no stored base user, renewALogin is used instead of sending the request.
            if (user == null) {
                renewALogin();
            } else {
                showLoadProgress();

                Map<String, String> map = new HashMap<>();
                map.put("oldPass", sold);
                map.put("newPass", snew);
                Date systemDate = new Date();
                // authDate is the device's local time at send, in yyyy-MM-dd HH:mm:ss form, for
                // example 2020-01-31 08:05:09.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 设置日期格式
                String authDate = formatter.format(systemDate);
                map.put("authDate", authDate);

                OkHttpUtils
                        .postString()
                        .url(AppConfig.URL_UPDATE_PWD())
                        .content(new Gson().toJson(map))
                        .addHeader("cookie", RGApplication.getInstance().getCenterSession())
                        .mediaType(MediaType.parse("application/json; charset=utf-8"))
                        .build()
                        .execute(new StringCallback() {

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                LogUtil.w("BaseActivity", "Exception==" + e.toString());
                                disLoadProgress();
                                showTipDialog(false, "服务器异常，修改密码失败");
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                // The progress indicator is dismissed before parsing, so it is
                                // dismissed even if the body is not valid JSON.
                                disLoadProgress();
                                LogUtil.i("修改密码", "response==" + response);

                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    String returnCode = jsonObject.getString("returnCode");
                                    if ("100".equals(returnCode)) {
                                        showTipDialog(true, "修改密码成功");
                                        // Saves the new password under "upwd", which
                                        // gotoLoggingActivity reads to fill in the login screen.
                                        SpHelper.getInstance(mContext).putString("upwd", sSrueNew);
                                    } else {
                                        showTipDialog(false, "修改密码失败");
                                    }

                                    // These reads run after the dialog is shown; if either key is
                                    // missing the exception is only printed.
                                    String msg = jsonObject.getString("returnMsg");
                                    String data = jsonObject.getString("returnData");

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        }
    }

    public void showText(String text) {
        Toast toast = Toast.makeText(this, text, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * 回到登录界面
     */
    private void gotoLoggingActivity() {
        // Both password extras come from the same "upwd" entry, so filepwd and noDecryptUserPwd
        // carry the same string.
        String fileUserName = SpHelper.getInstance(this).getString("uuname", "");
        String userPwd = SpHelper.getInstance(this).getString("upwd", "");
        String noDecryptUserPwd = SpHelper.getInstance(this).getString("upwd", "");
        Bundle bundle = new Bundle();
        bundle.putString("filename", fileUserName);
        bundle.putString("filepwd", userPwd);
        bundle.putString("noDecryptUserPwd", noDecryptUserPwd);
        RogerUtils.SwitchActivity(UpdateFirstPwdActivity.this, Logging_NewActivity.class, bundle);
        finish();
    }

    private void showTipDialog(final boolean isSuc, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("提示");
        builder.setMessage(msg);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the success dialog's OK button acts; on failure it just closes the dialog
                // so the user can retry.
                if (isSuc) {
                    mUpdatePwdOld.setText("");
                    mUpdatePwdNew.setText("");
                    mUpdatePwdSureNew.setText("");
                    gotoLoggingActivity();
                    finish();
                }
            }
        });

        AlertDialog alertDialog = builder.create();
        // The success dialog cannot be cancelled by the back key or an outside tap, so the user
        // must press OK and go back to the login screen.
        alertDialog.setCanceledOnTouchOutside(!isSuc);
        alertDialog.setCancelable(!isSuc);
        alertDialog.show();
    }
}
