/*
 * Validates an old password, a new password and its confirmation entered on one screen, then posts
 * them as a JSON body to the password-update endpoint and reports the outcome in a dialog. The
 * confirm button runs updatePwd, which checks the fields in a fixed order and only then calls
 * update. update checks connectivity and the logged-in user, sends the request, and handles the
 * reply in an asynchronous callback. On success the confirmed password is written to SpHelper
 * under "upwd", and the dialog's OK button clears the fields and closes the screen.
 */
package com.roger.rogersesiment.activity.mine;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.view.View;
import android.widget.LinearLayout;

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
import com.roger.rogersesiment.view.BackTitle;
import com.roger.rogersesiment.view.ClearableEditText;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONObject;

/**
 * 修改密码
 */
public class UpdatePwdActivity extends BaseActivity {

    private BackTitle mUpdatePwdTitleView;
    private ClearableEditText mUpdatePwdOld;
    private ClearableEditText mUpdatePwdNew;
    private ClearableEditText mUpdatePwdSureNew;
    private LinearLayout mUpdatePwdSureBt;
    private Context mContext;

    /**
     * Holds the confirmation text from the latest updatePwd call; the response callback reads this
     * field, not a local, when it saves the new password after a success.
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
        mUpdatePwdTitleView.setTitleName("修改密码");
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

    /**
     * Checks stop at the first failure and show one toast each. For example "abc" fails the
     * 8-to-20 length check before the letter-and-digit check is reached, and "abcdefgh" passes the
     * length check but fails isLetterDigit. Only when every check passes is the keyboard hidden
     * and update called; any exception it throws is printed and otherwise ignored.
     */
    private void updatePwd() {
        String sOld = mUpdatePwdOld.getText().toString();
        String sNew = mUpdatePwdNew.getText().toString();
        sSrueNew = mUpdatePwdSureNew.getText().toString();

        if (StringUtil.isNull(sOld)) {
            UiTipUtil.showLongToast(mContext, "请输入旧密码");
        } else if (StringUtil.isNull(sNew)) {
            UiTipUtil.showLongToast(mContext, "请输入新密码");
        } else if (sNew.length() < 8 || sNew.length() > 20) {
            UiTipUtil.showLongToast(mContext, "密码长度8到20位之间");
        } else if (!isLetterDigit(sNew)) {
            UiTipUtil.showLongToast(mContext, "新密码必须是数字与字母的组合");
        } else if (StringUtil.isNull(sSrueNew)) {
            UiTipUtil.showLongToast(mContext, "请输入确认密码");
        } else if (!sNew.equals(sSrueNew)) {
            UiTipUtil.showLongToast(mContext, "确认密码与新密码不一致");
        } else {//验证合法后 ,然后进行请求
            hideKeyBoard(mUpdatePwdOld.getWindowToken());
            try {
                update(sOld, sNew);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //判断是否由数字和字母组成
    public static boolean isLetterDigit(String str)
    {
        boolean isDigit=false;//定义一个boolean值，用来表示是否包含数字
        boolean isLetter=false;//定义一个boolean值，用来表示是否包含字母
        // Both flags must end up true, so the string needs at least one digit and at least one
        // letter anywhere in it.
        for (int i=0;i<str.length();i++)
        {   
            if (Character.isDigit(str.charAt(i)))   //用char包装类中的判断数字的方法判断每一个字符
            {
                isDigit= true;
            }
            if (Character.isLetter(str.charAt(i)))      //用char包装类中的判断字母的方法判断每一个字符
            {
                isLetter= true;
            }
        }
        // The regex also requires every character to be an ASCII letter or digit, because
        // Character.isLetter also accepts non-ASCII letters that the pattern rejects. Example:
        // "abc12345" gives true, "abcdefgh" gives false (no digit), and "abc_1234" gives false
        // (the underscore fails the regex).
        String regex ="^[a-zA-Z0-9]+$";
        return isDigit && isLetter && str.matches(regex);
    }
    //判断是否数字
    public static boolean isNumeric(String str) {
        // Scans from the last character to the first and returns false at the first non-digit; an
        // empty string skips the loop and returns true.
        for (int i = str.length(); --i >= 0; ) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Expects updatePwd to have validated the inputs and set sSrueNew first. With no network it
     * only shows a toast. With no logged-in user it calls renewALogin and returns before the
     * progress indicator is shown, so no indicator is left open.
     */
    private void update(String sold, String snew) {
        //检测网络情况
        if (!NetUtil.hasNetConnect(mContext)) {
            UiTipUtil.showLongToast(mContext, R.string.check_phone_net);
        } else {
            //判空
            UserImpl user = getBaseUser();
            if (user == null) {
                renewALogin();
                return;
            }
            showLoadProgress();

            Map<String, String> map = new HashMap<>();
            map.put("oldPass", sold);
            map.put("newPass", snew);

            // authDate is the device's current local time in yyyy-MM-dd HH:mm:ss form, sent in the
            // same JSON object as the two passwords.
            Date systemDate = new Date();//获取系统时间 
            SimpleDateFormat myFmt2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
            String nowtime = myFmt2.format(systemDate);//格式化系统时间 
            map.put("authDate", nowtime);
            
            // Gson serializes the map into the request body, and the session string from
            // RGApplication is sent as the cookie header; the callbacks below run after this
            // method has returned.
            OkHttpUtils.postString()
                    .url(AppConfig.URL_UPDATE_PWD())
                    .content(new Gson().toJson(map))
                    .addHeader("cookie", RGApplication.getInstance().getCenterSession())
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // On a network or HTTP failure the progress indicator is closed and a
                            // cancelable failure dialog is shown, leaving the inputs in place for
                            // another try.
                            LogUtil.w("BaseActivity", "edit pwd update Exception==" + e.toString());
                            disLoadProgress();
                            showTipDialog(false, "服务器异常，修改密码失败");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // The indicator is closed before parsing, so a malformed reply, caught
                            // below, leaves no indicator running but also shows no dialog.
                            disLoadProgress();
                            LogUtil.i("修改密码", "edit pwd update response==" + response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String returnCode = jsonObject.getString("returnCode");
                                // Only returnCode "100" counts as success; any other code shows
                                // the server's returnMsg in a cancelable dialog.
                                if ("100".equals(returnCode)) {//成功
                                    showTipDialog(true, "修改密码成功");

                                    // Runs right after the success dialog is shown, before the
                                    // user presses OK, and stores the value last entered in the
                                    // confirm field.
                                    SpHelper.getInstance(UpdatePwdActivity.this).putString("upwd", sSrueNew);
                                } else {//失败

                                    String returnMsg = jsonObject.getString("returnMsg");
                                    showTipDialog(false, returnMsg);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }


    /**
     * Transformation string for RSA in ECB mode with PKCS#1 v1.5 padding, used by
     * encryptByPublicKey.
     */
    public static final String ECB_PKCS1_PADDING="RSA/ECB/PKCS1Padding";

    private static final String publicKey = "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAKoR8mX0rGKLqzcWmOzbfj64K8ZIgOdHnzkXSOVOZbFu/TJhZ7rFAN+eaGkl3C4buccQd/EjEsj9ir7ijT7h96MCAwEAAQ==";

    /** 
     * 公钥加密过程 
     * @param data 明文数据 
     * @param publicKey  公钥 
     * @return Base64编码的密文
     * @throws Exception 
     */  
    public static String encryptByPublicKey(byte[] data,byte[] publicKey)  
            throws Exception { 
        // 得到公钥  
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(publicKey); 
        // The key bytes must be an X.509 SubjectPublicKeyInfo encoding of an RSA key; otherwise
        // generatePublic throws InvalidKeySpecException, which propagates to the caller along with
        // any cipher errors.
        KeyFactory kf = KeyFactory.getInstance("RSA");
        PublicKey keyPublic = kf.generatePublic(x509KeySpec);
        // 加密  
        Cipher cipher = Cipher.getInstance(ECB_PKCS1_PADDING); 
        cipher.init(Cipher.ENCRYPT_MODE, keyPublic); 
        // With PKCS#1 v1.5 padding the input can be at most the key length in bytes minus 11, for
        // example 53 bytes for a 512-bit key; longer input makes doFinal throw.
        byte[] bytes=cipher.doFinal(data);
        // Base64.DEFAULT wraps lines, so the returned string can contain newline characters.
        return Base64.encodeToString(bytes, Base64.DEFAULT);  
    }

    /**
     * isSuc decides both what OK does and whether the dialog can be dismissed in any other way.
     */
    private void showTipDialog(final boolean isSuc, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("提示");
        builder.setMessage(msg);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (isSuc) {
                    mUpdatePwdOld.setText("");
                    mUpdatePwdNew.setText("");
                    mUpdatePwdSureNew.setText("");
                    finish();
                }
            }
        });
        AlertDialog alertDialog = builder.create();
        // A success dialog cannot be cancelled with back or an outside tap, so OK is the only way
        // out, and OK always clears the three fields and finishes the activity. A failure dialog
        // can be dismissed either way and leaves the screen unchanged.
        alertDialog.setCanceledOnTouchOutside(!isSuc);
        alertDialog.setCancelable(!isSuc);
        alertDialog.show();
    }
}
