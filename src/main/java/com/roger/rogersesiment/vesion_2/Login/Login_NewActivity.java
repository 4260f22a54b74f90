/*
 * Runs a two-step login screen with a server picker. Tapping get-code validates the username and
 * password, RSA-encrypts each with the embedded public key and posts them to the send endpoint
 * (LoginSend); if the reply names a mobile number, a two-minute countdown starts and the code
 * field is shown. The login button hands off to LoginPresenter, whose LoginSuccess callback runs
 * loginFromToken. That step encrypts the username, password, code, a fixed sign value and a device
 * id, then posts them to the sign-in endpoint. A successful reply saves the credentials and chosen
 * server and opens Logging_NewActivity. Both requests store the server's session cookie in the
 * shared cookie field from their response headers before their onResponse runs.
 */
package com.roger.rogersesiment.vesion_2.Login;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.roger.rogersesiment.activity.BaseActivity;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.activity.mine.YinSActivity;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.AppManager;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.NetUtil;
import com.roger.rogersesiment.common.SpHelper;
import com.roger.rogersesiment.common.StringUtil;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.vesion_2.presenter.LoginPresenter;
import com.roger.rogersesiment.vesion_2.recover_password.RecoverPasswordActivity;
import com.roger.rogersesiment.vesion_2.view.LoginView;
import com.roger.rogersesiment.view.VerificationCodeView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Random;

import javax.crypto.Cipher;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Response;

@SuppressWarnings("all")
public class Login_NewActivity extends BaseActivity implements LoginView, VerificationCodeView.Countdown {

    /**
     * Decoded from Base64 on every use and passed as X.509 key bytes to encryptByPublicKey; a
     * system property of that name overrides the built-in value.
     */
    private static final String publicKey = System.getProperty("rg.server.key", "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAKoR8mX0rGKLqzcWmOzbfj64K8ZIgOdHnzkXSOVOZbFu/TJhZ7rFAN+eaGkl3C4buccQd/EjEsj9ir7ijT7h96MCAwEAAQ=="); // rg.server.key: the key of the server that rg.server names
    /**
     * ECB with PKCS#1 v1.5 padding, so each call encrypts a single block no longer than the key
     * modulus minus 11 bytes.
     */
    public static final String ECB_PKCS1_PADDING = "RSA/ECB/PKCS1Padding";
    private static final String TAG = Login_NewActivity.class.getSimpleName();

    /**
     * Refers to the activity itself and is used by the toasts, intents and preference lookups
     * inside the network callbacks.
     */
    private Context context = this;
    @Bind(R.id.login_etUserName)
    EditText loginEtUserName;
    @Bind(R.id.login_etPassword)
    EditText loginEtPassword;
    @Bind(R.id.login_tvForgetPassword)
    TextView loginTvForgetPassword;
    @Bind(R.id.login_btnLogin)
    Button loginBtnLogin;
    /**
     * Holds the "name=value" part of the first Set-Cookie header of whichever request answered
     * last; it stays null until a response carries one.
     */
    private String cookie;
    @Bind(R.id.serveice_ivOne)
    ImageView serveiceIvOne;
    @Bind(R.id.serveice_ivTwo)
    ImageView serveiceIvTwo;
    @Bind(R.id.serveice_ivThree)
    ImageView serveiceIvThree;
    @Bind(R.id.login_tvPhone)
    TextView loginTvPhone;
    @Bind(R.id.login_etGetCode)
    EditText loginEtCode;
    @Bind(R.id.login_tvGetCode)
    VerificationCodeView loginTvCode;
    @Bind(R.id.ll_get_code)
    LinearLayout ll_get_code;
    @Bind(R.id.login_replace_mobile)
    LinearLayout login_replace_mobile;
    @Bind(R.id.tv_mobile_number)
    TextView tv_mobile_number;
    @Bind(R.id.login_replace_number)
    LinearLayout login_replace_number;

    //当前选择的服务器
    private int selectServer = 0;
    //选择图标和未选择图标
    private int[] iconSelect = new int[]{
            R.mipmap.icon_fwq_1,
            R.mipmap.icon_fwq2,
            R.mipmap.icon_fwq3,
    };
    /**
     * Parallel to iconSelect; index 0, 1 and 2 match selectServer and the three server icon views.
     */
    private int[] iconUnSelect = new int[]{
            R.mipmap.icon_fwq1_unselect,
            R.mipmap.icon_fwq_2_unselect,
            R.mipmap.icon_fwq_3_unselect
    };

    private String userName, pwd, mobileCode;//用户名,密码
    /**
     * Written only by loginFromToken. If an encryption there throws, a field keeps its earlier
     * value or stays null, and checkString then sends null as "".
     */
    private String userNames, userPwds, userSign, tokens, userCodes;//公钥加密
    //文件传过来的用户名和密码
    private String noDecryptUserPwd, fileUserName, fileUserPwd;
    //是否已确认隐私条款
    private boolean isConfirm = false;
    /**
     * Created in init with this activity as its LoginView, so it reports back through LoginSuccess
     * and LoginOnFailure below.
     */
    private LoginPresenter loginPresenter;

    //时间倒计时
    CountDownTimer timer = new CountDownTimer(2 * 60 * 1000, 1000) {
        // Called about once a second for 120000 ms; for example, 95000 ms remaining shows "95s".
        // Making the view unclickable during the count blocks another code request.
        @Override
        public void onTick(long millisUntilFinished) {
            loginTvCode.setText(millisUntilFinished / 1000 + "s");
            loginTvCode.setClickable(false);
            ll_get_code.setBackgroundResource(R.drawable.bg_login_time);
        }

        @Override
        public void onFinish() {
            loginTvCode.setText("获取验证码");
            loginTvCode.setClickable(true);
            ll_get_code.setBackgroundResource(R.drawable.bg_login_submit);
        }
    };

    /**
     * setContentView must come before ButterKnife.bind, or the required views are missing. The
     * countdown listener is registered last, once loginTvCode is bound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login__new);
        ButterKnife.bind(this);
        setStatusBarFullTransparent();
        init();
        loginTvCode.setOnCountDownListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so coming back from the settings screen without a network shows
        // the toast again.
        if (!NetUtil.hasNetConnect(context)) {
            UiTipUtil.showToast(context, R.string.check_phone_net);
            gotoSetting();
        }
    }

    /**
     * Resets AppConfig to server 1, requests the phone-state permission, reads the saved server
     * index and privacy flag, shows the privacy dialog if needed, and keeps the credentials passed
     * in the intent.
     */
    private void init() {
        AppConfig.setServer1();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {   //6.0才用动态权限
            int REQUEST_CODE_CONTACT = 101;
            String[] permissions = new String[]{Manifest.permission.READ_PHONE_STATE};

            // With a single permission this requests at most once. With more, the whole array
            // would be requested again for every missing entry.
            for (String permission : permissions) {
                if (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                    continue;
                } else requestPermissions(permissions, REQUEST_CODE_CONTACT);
            }
        }

        // "selectserver" is written only after a successful sign-in in loginFromToken.
        selectServer = SpHelper.getInstance(context).getInt("selectserver", 0);
        isConfirm = SpHelper.getInstance(context).getBoolean("isConfirm", false);
        // Any exception from building or showing the dialog is only printed, so the screen stays
        // usable without it.
        if (!isConfirm) {
            try {
                SpannableString spannableString = initDialogData();
                showYinSiDialog(this, spannableString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //登录__加密未加密_Intent页面传值
        fileUserName = getIntent().getStringExtra("filename");
        fileUserPwd = getIntent().getStringExtra("filepwd");
        noDecryptUserPwd = getIntent().getStringExtra("noDecryptUserPwd");

        //初始化,登录presenter
        loginPresenter = new LoginPresenter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(Login_NewActivity.this);//结束当前activity
    }


    /**
     * 设置状态栏为全透明（5.0及以上）
     */
    protected void setStatusBarFullTransparent() {
        // On 5.0+ the content is laid out under the status bar, and the bar is given color 0,
        // which is fully transparent ARGB. On 4.4 only the translucent flag is available.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //先清除Window设置的FLAG_TRANSLUCENT_STATUS
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            //再统一设置
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(0);
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Colors and links the characters from offset 48 up to, but not including, 59. Both spans must
     * cover the same range so the colored text is the clickable part. If the text is edited, these
     * offsets must move with it; an end past the string length makes setSpan throw, and init
     * catches that.
     */
    private SpannableString initDialogData() {
        final String phonesTwo = "    感谢您信任并使用云目舆情App(以下简称“本App”)！在您使用本App前，请您仔细阅读《用户隐私及服务条款》并确定了解本App可能在您使用相关功能或者服务时，需要在您的设备开启特定的访问权限，以实现这些权限所涉及的功能可以正常使用。\n" +
                "\n" +
                "    本App会在相关的应用场景中向您申请，只有经过您明示授权才会开启、在实现功能或服务时使用，不会在功能或服务不需要时而通过您的授权的权限搜集信息。在您同意并接受后，将可以使用本App提供的全部功能。";
        SpannableString spanStr = new SpannableString(phonesTwo);

        //添加隐私服务条款的点击事件
        spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#5abb54")), 48, 59, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(context, YinSActivity.class));
            }
        }, 48, 59, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spanStr;
    }

    /**
     * One handler for all eight clickable views, dispatched by id.
     */
    @OnClick({R.id.login_btnLogin, R.id.serveice_ivOne, R.id.serveice_ivTwo, R.id.serveice_ivThree,
            R.id.login_tvPhone, R.id.login_tvForgetPassword, R.id.login_tvGetCode, R.id.tv_login_replace})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login_replace:
                // Only reveals the layout; nothing in this activity hides it again.
                login_replace_number.setVisibility(View.VISIBLE);
                break;
            case R.id.login_tvForgetPassword:
                Intent it = new Intent(this, RecoverPasswordActivity.class);
                startActivity(it);
                break;

            // The get-code step validates the trimmed input, encrypts each value and sends it
            // through LoginSend. The fields userName and pwd keep the trimmed text.
            case R.id.login_tvGetCode:
                userName = loginEtUserName.getText().toString().trim();
                pwd = loginEtPassword.getText().toString().trim();
                if (StringUtil.isNull(userName) || StringUtil.isNull(pwd)) {
                    UiTipUtil.showToast(context, "请输入用户名或密码!");
                    return;
                }
                // The check runs after trim, so it only catches inner spaces, such as "a b".
                if (userName.contains(" ") || pwd.contains(" ")) {
                    UiTipUtil.showToast(context, "请不要输入空格!");
                    return;
                }

                try {
                    // These locals shadow the fields of the same name, so the encrypted fields are
                    // left unchanged by this step.
                    String userNames = encryptByPublicKey(userName.getBytes(), Base64.decode(publicKey, Base64.DEFAULT));
                    String userPwds = encryptByPublicKey(pwd.getBytes(), Base64.decode(publicKey, Base64.DEFAULT));
                    Log.w("ct--", "RS login_tvGetCode  userNames = " + userNames + ",  userPwds == " + userPwds);

                    hideKeyBoard(loginEtUserName.getWindowToken());

                    // Base64.DEFAULT output wraps lines every 76 characters and ends with a
                    // newline; checkString removes them before the values go into JSON.
                    LoginSend(checkString(userNames), checkString(userPwds));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;


            case R.id.login_btnLogin:
                userName = loginEtUserName.getText().toString().trim();
                pwd = loginEtPassword.getText().toString().trim();
                // The code may be empty here; it is only checked for spaces. loginFromToken later
                // reads it again from the field.
                mobileCode = loginEtCode.getText().toString().trim();
                if (StringUtil.isNull(userName) || StringUtil.isNull(pwd)) {
                    UiTipUtil.showToast(context, "请输入用户名或密码!");
                    return;
                }
                if (userName.contains(" ") || pwd.contains(" ") || mobileCode.contains(" ")) {
                    UiTipUtil.showToast(context, "请不要输入空格!");
                    return;
                }
                Log.w("ct--", "login onClick login_btnLogin == ");
                // The rest of the flow continues asynchronously in LoginSuccess or LoginOnFailure.
                loginPresenter.login();

                break;
            case R.id.serveice_ivOne:
                // Each server case shows the selected icon for its own view and the unselected
                // icons for the other two. It then sets the index and switches AppConfig. The
                // index is saved only after a successful sign-in.
                Glide.with(this).load(iconSelect[0]).into(serveiceIvOne);
                Glide.with(this).load(iconUnSelect[1]).into(serveiceIvTwo);
                Glide.with(this).load(iconUnSelect[2]).into(serveiceIvThree);
                selectServer = 0;
                AppConfig.setServer1();
                break;
            case R.id.serveice_ivTwo:
                Glide.with(this).load(iconUnSelect[0]).into(serveiceIvOne);
                Glide.with(this).load(iconSelect[1]).into(serveiceIvTwo);
                Glide.with(this).load(iconUnSelect[2]).into(serveiceIvThree);
                selectServer = 1;
                AppConfig.setServer2();
                break;
            case R.id.serveice_ivThree:
                Glide.with(this).load(iconUnSelect[0]).into(serveiceIvOne);
                Glide.with(this).load(iconUnSelect[1]).into(serveiceIvTwo);
                Glide.with(this).load(iconSelect[2]).into(serveiceIvThree);
                selectServer = 2;
                AppConfig.setServer3();
                break;
            case R.id.login_tvPhone:
                // Without CALL_PHONE the permission is requested (code 111) and the tap ends, so
                // the user must tap again after granting. Below 6.0 nothing is requested.
                if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 111);
                    }
                    return;
                }

                // ACTION_CALL dials at once, with no dialer confirmation, which is why CALL_PHONE
                // is checked first.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:00000000000"));
                startActivity(intent);
                break;
        }

    }


    /**
     * The presenter's progress callbacks show nothing on this screen.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hintProgress() {

    }

    @Override
    public String getUserName() {
        // Returns untrimmed text, unlike the trimmed values that onViewClicked validates.
        return loginEtUserName.getText().toString();
    }

    @Override
    public String getPassword() {
        return loginEtPassword.getText().toString();
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * The success object is ignored; the second request in loginFromToken carries the actual
     * sign-in.
     */
    @Override
    public void LoginSuccess(Object obj) {
        //登陆成功
        hideKeyBoard(loginEtUserName.getWindowToken());
        loginFromToken();
    }

    @Override
    public void LoginOnFailure(Object error) {
        ToastUtils.showShort(String.valueOf(error));
    }

    /**
     * 二次登陆
     */
    @SuppressLint("MissingPermission")
    private void loginFromToken() {
        TelephonyManager tm = (TelephonyManager) this
                .getSystemService(Context.TELEPHONY_SERVICE);
        Random random = new Random();
        try {
            if (tm.getDeviceId().contains("000000000")) {
                AppConfig.DEVICE_ID = SpHelper.getInstance(this).getString("uuname", "no_deviceId" + random.nextInt(10000));
            } else {
                AppConfig.DEVICE_ID = tm.getDeviceId();
            }
        } catch (Exception e) {
            LogUtil.e("order", "我走了异常" + e.getMessage());
            AppConfig.DEVICE_ID = SpHelper.getInstance(this).getString("uuname", "no_deviceId" + random.nextInt(10000));
        }

        // Reads the raw, untrimmed field text again rather than the values validated in
        // onViewClicked.
        final String uname = loginEtUserName.getText().toString();
        final String upwd = loginEtPassword.getText().toString();
        final String uCode = loginEtCode.getText().toString();
        try {
            userNames = encryptByPublicKey(uname.getBytes(), Base64.decode(publicKey, Base64.DEFAULT));
            userPwds = encryptByPublicKey(upwd.getBytes(), Base64.decode(publicKey, Base64.DEFAULT));
            userCodes = encryptByPublicKey(uCode.getBytes(), Base64.decode(publicKey, Base64.DEFAULT));
            // The constant "1" still encrypts to a different ciphertext on each call, because
            // PKCS#1 v1.5 encryption padding is random.
            userSign = encryptByPublicKey("1".getBytes(), Base64.decode(publicKey, Base64.DEFAULT));//签名值
            tokens = encryptByPublicKey(AppConfig.DEVICE_ID.getBytes(), Base64.decode(publicKey, Base64.DEFAULT));
            Log.w("ct--", "RS loginFromToken  userNames = " + userNames + ",  userPwds == " + userPwds);
        } catch (Exception e) {

        }

        JSONObject root = new JSONObject();
        root.put("username", checkString(userNames));
        root.put("password", checkString(userPwds));
        root.put("mobilecode", checkString(userCodes));
        LogUtil.e("TokenId", AppConfig.DEVICE_ID);
        root.put("userSign", checkString(userSign));
        root.put("token", checkString(tokens));
        Date systemDate = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The timestamp uses the device's default time zone, in the 19-character "yyyy-MM-dd
        // HH:mm:ss" form.
        root.put("authDate", sdf.format(systemDate));

        final Date date = new Date();
        Log.i("test", "request:" + uname + "===" + "******" + "====" + fileUserName + "====" + "******" + "====" + AppConfig.DEVICE_ID + "===" + sdf.format(date) + "===");
        Log.e("TAG", "loginFromToken url---->>>---" + AppConfig.LOGIN_SIGNINTO() + "==" + root.toString());
        // The request is asynchronous. For a given response, parseNetworkResponse runs before
        // onResponse, so cookie is already updated when onResponse reads it.
        OkHttpUtils
                .postString()//请求的方式
                .url(AppConfig.LOGIN_SIGNINTO())//请求的url
                .content(root.toString())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()//创建RequestCall
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network failures are only logged; the user gets no message.
                        LogUtil.i(TAG, "loginFromToken onError =" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        try {
                            Log.e("TAG", "loginFromToken response == " + response);
                            org.json.JSONObject jsonObject = new org.json.JSONObject(response);
                            String returnCode = jsonObject.getString("returnCode");
                            String returnMsg = jsonObject.getString("returnMsg");
                            // Code "201" shows the server's message and sets the session to the
                            // literal "nll". Any other code goes on to read returnData.result, and
                            // a missing returnData throws, which the catch below absorbs.
                            if ("201".equals(returnCode)) {
                                Toast.makeText(context, returnMsg, Toast.LENGTH_SHORT).show();
                                RGApplication.getInstance().setCenterSession("nll");
                            } else {
                                String result = jsonObject.getJSONObject("returnData").getString("result");
                                if (result.equals("success")) {
                                    // The raw username and password are stored only when the
                                    // result is "success", together with the server index picked
                                    // earlier.
                                    SpHelper.getInstance(context).putString("uuname", loginEtUserName.getText().toString());
                                    SpHelper.getInstance(context).putString("upwd", loginEtPassword.getText().toString());
                                    SpHelper.getInstance(context).putInt("selectserver", selectServer);
                                    // cookie is null here if the sign-in response carried no
                                    // Set-Cookie header.
                                    RGApplication.getInstance().setCenterSession(cookie);

                                    Intent intent = new Intent(context, Logging_NewActivity.class);
                                    intent.putExtra("uname", loginEtUserName.getText().toString());
                                    intent.putExtra("upwd", loginEtPassword.getText().toString());
                                    intent.putExtra("cookie", cookie);
                                    intent.putExtra("status", "login");
                                    startActivity(intent);
                                    // Must follow startActivity directly to apply the zoom-in
                                    // animation to that transition.
                                    overridePendingTransition(R.anim.login_zoomin, 0);
                                } else {
                                    RGApplication.getInstance().setCenterSession("nll");
                                    UiTipUtil.showLongToast(context, result);
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    /**
                     * 请求成功拿cookie
                     */
                    @Override
                    public String parseNetworkResponse(Response response, int id) throws IOException {

                        // Takes only the first Set-Cookie header and keeps the text before the
                        // first ';'. For example, "JSESSIONID=abc; Path=/" becomes
                        // "JSESSIONID=abc".
                        Headers headers = response.headers();
                        Log.e(TAG, "header " + headers);
                        List<String> cookies = headers.values("Set-Cookie");
                        if (cookies != null && cookies.size() > 0) {
                            String session = cookies.get(0);
                            Log.e(TAG, "onResponse-size: " + cookies);
                            //cookie
                            cookie = session.substring(0, session.indexOf(";"));
                            Log.e(TAG, "session is :" + cookie);
                        }

                        // The superclass still reads the body as a String, which becomes the
                        // response passed to onResponse.
                        return super.parseNetworkResponse(response, id);
                    }
                });
    }

    /**
     * Sends the encrypted username and password with a timestamp to the send endpoint. Its own
     * cookie handling updates the shared cookie, which the later sign-in response overwrites.
     */
    private void LoginSend(String uname, final String upwd) {

        JSONObject root = new JSONObject();
        root.put("username", uname);
        root.put("password", upwd);

        Date systemDate = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


        root.put("authDate", sdf.format(systemDate));
        Log.e("ct--", "LoginSend url---->>>---" + AppConfig.LOGIN_SEND() + "," + "==" + root.toString());
        OkHttpUtils
                .postString()//请求的方式
                .url(AppConfig.LOGIN_SEND())//请求的url
                .content(root.toString())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()//创建RequestCall
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.i("ct--", "LoginSend onError ==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        try {
                            Log.e("ct--", "LoginSend url---->>>-response == " + response);
                            org.json.JSONObject jsonObject = new org.json.JSONObject(response);
                            String returnCode = jsonObject.getString("returnCode");
                            String returnMsg = jsonObject.getString("returnMsg");
                            if ("201".equals(returnCode)) {
                                Toast.makeText(context, returnMsg, Toast.LENGTH_SHORT).show();
                                RGApplication.getInstance().setCenterSession("nll");
                            } else {
                                // An empty or missing mobile value leaves the screen unchanged,
                                // with no message and no countdown.
                                String mobileNuber = jsonObject.getJSONObject("returnData").getString("mobile");
                                if (!StringUtil.isNull(mobileNuber)) {
                                    // Starts the two-minute timer that locks the get-code view
                                    // until onFinish.
                                    timer.start();
                                    tv_mobile_number.setText("验证码已发送至" + mobileNuber);
                                    login_replace_mobile.setVisibility(View.VISIBLE);
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public String parseNetworkResponse(Response response, int id) throws IOException {

                        Headers headers = response.headers();
                        Log.e(TAG, "header " + headers);
                        List<String> cookies = headers.values("Set-Cookie");
                        if (cookies != null && cookies.size() > 0) {
                            String session = cookies.get(0);
                            Log.e(TAG, "onResponse-size: " + cookies);
                            //cookie
                            cookie = session.substring(0, session.indexOf(";"));
                            Log.e(TAG, "session is :" + cookie);
                        }

                        return super.parseNetworkResponse(response, id);
                    }
                });

    }

    /**
     * 检测是否包含非法字符，并去除
     */
    public String checkString(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        int len = str.length();
        char[] strChar = str.toCharArray();
        int i, j;
        for (i = 0, j = 0; i < len; i++) {
            if (' ' != strChar[i] && '\t' != strChar[i] && '\n' != strChar[i]) {
                if (i != j) {
                    strChar[j] = strChar[i];
                }
                j++;
            }
        }
        if (j < len) {
            // The terminator at index j lies outside the range copied below, so the result is
            // exactly the j kept characters.
            strChar[j] = '\0';
        }
        len = j;
        return new String(Arrays.copyOf(strChar, len));
    }

    /**
     * Parses the key as X.509 SubjectPublicKeyInfo, encrypts with RSA/ECB/PKCS1Padding and returns
     * Base64.DEFAULT text, which contains line breaks. Input longer than the modulus length minus
     * 11 bytes makes doFinal throw. A new KeyFactory and Cipher are built on each call.
     */
    public static String encryptByPublicKey(byte[] data, byte[] publicKey) throws Exception {
        //得到公钥
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(publicKey);
        KeyFactory kf = KeyFactory.getInstance("RSA");
        PublicKey keyPublic = kf.generatePublic(keySpec);

        // 加密数据
        Cipher cp = Cipher.getInstance(ECB_PKCS1_PADDING);
        cp.init(Cipher.ENCRYPT_MODE, keyPublic);

        return Base64.encodeToString(cp.doFinal(data), Base64.DEFAULT);
    }

    //=====================获取验证码=====================//

    @Override
    public boolean beforeStart() {
        // Always returns true, with no condition checked.
        return true;
    }

    /**
     * 倒计时中
     */
    @Override
    public void timeCountdown(int time) {
        // Both this callback and the timer's onTick write loginTvCode's text, so whichever runs
        // last decides what is shown.
        loginTvCode.setText("倒计时 " + time);

    }

    @Override
    public void stop() {
        // Resets only the label; unlike the timer's onFinish, it leaves clickability and the
        // background unchanged.
        loginTvCode.setText("获取验证码");

    }
}
