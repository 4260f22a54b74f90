/*
 * Splash screen that decides where the app goes at start-up. onCreate warns when there is no
 * network and then runs init, which loads the auto-login flag, the saved user name and password
 * and the first-run flag, then fetches an update XML. A newer server version hands control to
 * CheckUpdate. Otherwise, after a short delay, the app opens the welcome screen on first run or
 * the login screen, passing saved credentials when a user name exists. The network dialog re-runs
 * init once connectivity returns, either from its cancel button or from onResume.
 */
package com.roger.rogersesiment.vesion_2.Login;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.roger.rogersesiment.activity.Base3Activity;
import com.roger.rogersesiment.activity.Illegal.ProjectUtil;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.activity.login.CheckUpdate;
import com.roger.rogersesiment.activity.login.entity.VersionInfo;
import com.roger.rogersesiment.common.AppManager;
import com.roger.rogersesiment.common.ParseDOM;
import com.roger.rogersesiment.common.SpHelper;
import com.roger.rogersesiment.common.StringUtil;
import com.roger.rogersesiment.mrsun.util.RogerUtils;
import com.roger.rogersesiment.view.EnsureDialog;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;
import java.util.Scanner;

import okhttp3.Call;

@Route(path = "/base/main")
public class Launch_NewActivity extends Base3Activity {
    /**
     * Preferences file "lead"; only its First flag is read here.
     */
    private SharedPreferences shared; // 是否是第一次进入应用程序
    /**
     * Defaults to true when First is absent; after the version check it picks the welcome screen
     * over login.
     */
    private boolean first;
    private SpHelper spHelper;// 存储是否自动登录信息
    /**
     * Read from the "login" key of SpHelper, defaulting to false.
     */
    private boolean isLogin;// 是否自动登录标记

    // 用于读取文件
    public final static String FILENAME = "flyou.txt";
    public final static String FILEDIR = "myFile";
    /**
     * Both stay empty when nothing is stored; fileUserPwd is only overwritten by a non-empty
     * stored value.
     */
    private String fileUserName = "";// 保存的用户名
    private String fileUserPwd = "";// 保存的密码
    /**
     * Holds the stored "upwd" exactly as read, even when empty, and is passed to the login screen
     * alongside fileUserPwd.
     */
    private String noDecryptUserPwd = "";
    private VersionInfo serviceInfo;// 服务器返回的版本信息
    private Context mContext; // 上下文
    private static final String TAG = "LaunchActivity";
    private Scanner input;
    /**
     * Bound to this instance at construction, so it is usable before onCreate sets mContext.
     */
    private Context context = Launch_NewActivity.this;
    private EnsureDialog dialogs;

    @SuppressLint("MissingPermission")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        // Showing the dialog does not stop init, so the update request is still sent; its onError
        // path shows the failure dialog only when a network is present.
        if (!ProjectUtil.isNetworkConnected(Launch_NewActivity.this)) {
            connectNetwork();
        }
        // Must be set before init, because getVersionCode and the dialogs opened from the HTTP
        // callbacks use mContext.
        mContext = this;
        init();

    }

    private void init() {
        spHelper = SpHelper.getInstance(Launch_NewActivity.this);
        //获取是否已经自动登录标记
        isLogin = spHelper.getBoolean("login", false);
        //获取已经输入注册的用户名和密码
        readInfo();
        // 获取是否是第一次运行
        shared = getSharedPreferences("lead", 0);
        first = shared.getBoolean("First", true);
        // 检查服务器是否有新的版本，有提示更新
        checkNewUpData();
    }
    //获取已经保存的用户名和密码
    private void readInfo() {
        //获取用户名
        fileUserName = SpHelper.getInstance(context).getString("uuname","");
        //获取用户密码
        String userPwd = SpHelper.getInstance(context).getString("upwd", "");
        noDecryptUserPwd = SpHelper.getInstance(context).getString("upwd", "");
        if (!StringUtil.isNull(userPwd)) {
            fileUserPwd = userPwd;
        }
    }

    /**
     * The request is asynchronous, so all routing away from this screen happens inside these
     * callbacks rather than in onCreate.
     */
    private void checkNewUpData() {
        OkHttpUtils.get().url("http://203.0.113.22:2923/RogerAppUpdate.xml").build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failure without a network shows nothing, which leaves the network
                        // dialog to drive a retry through init.
                        if (ProjectUtil.isNetworkConnected(mContext)) {
                            showDownFileDialog();//更新失败
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        List<VersionInfo> ulist = new ParseDOM().parseByDOM(response);
                        // Only the first parsed entry is used, and it is published on the
                        // application object for other screens.
                        serviceInfo = ulist.get(0);
                        RGApplication.getInstance().setVersionInfo(serviceInfo);
                        Log.w("ct--", "checkNewUpData getServerVersion == " + serviceInfo.getServerVersion() + ", getVersionCode == " + getVersionCode());
                        if (serviceInfo != null) {
                            //服务器版本号大于当前版本号
                            if (serviceInfo.getServerVersion() > getVersionCode()) {
                                // CheckUpdate reports a failed download or signature check to this handler
                                new CheckUpdate(mContext, new Handler() {
                                    @Override
                                    public void handleMessage(Message msg) {
                                        // Any message from CheckUpdate leads to the failure
                                        // dialog; no field of msg is examined.
                                        showDownFileDialog();//更新失败
                                    }
                                }, serviceInfo.getUpdateUrl());
                            } else {
                                // Delays are 1500 ms on the welcome and saved-user paths and 1000
                                // ms when no user name is saved.
                                if (first) {
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            RogerUtils.SwitchActivity(Launch_NewActivity.this, WelcomeNewActivity.class, null);
                                            // finish removes the splash so back navigation does
                                            // not return to it.
                                            finish();
                                        }
                                    }, 1500);

                                } else {
                                    //历史用户，已经自动登录
                                    if (isLogin){
                                        // The auto-login and saved-user-name branches call the
                                        // same overload with the same values, so which flag led
                                        // here makes no difference to the login screen.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                               gotoLoggingActivity(fileUserName,fileUserPwd);
                                            }
                                        }, 1500);
                                    }else {
                                        if (!StringUtil.isNull(fileUserName)) {
                                            //拿到保存的用户名密码
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // 跳到登陆页面
                                                    gotoLoggingActivity(fileUserName,fileUserPwd);
                                                }
                                            }, 1500);

                                        } else {
                                            //保存的用户名为空，跳到登陆页面，输入用户名密码登录
                                            new Handler().postDelayed(new Runnable() {
                                                // Opens login without extras, so the user types name
                                                // and password.
                                                public void run() {
                                                    // 跳到登陆页面
                                                    gotoLoggingActivity();
                                                }
                                            }, 1000);
                                        }
                                    }
                                }
                            }

                        }

                    }
                });
    }

    /**
     * Returns the installed versionCode, or 1 if the lookup throws. For example, server 5 against
     * installed 4 starts an update, and a failed lookup makes any server version of 2 or more
     * count as newer.
     */
    private int getVersionCode() {
        int code = 1;
        try {
            PackageManager pm = mContext.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(RGApplication.getContextObject().getPackageName(), PackageManager.GET_CONFIGURATIONS);
            code = pi.versionCode;
        } catch (Exception e) {
        }
        return code;
    }


    /**
     * Not cancelable, so the button is the only way out, and it closes every activity tracked by
     * AppManager.
     */
    private void showDownFileDialog() {
        android.app.AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCancelable(false);
        builder.setTitle("提示").setMessage("更新失败，请联系客服或者重试").setPositiveButton
                ("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppManager.getAppManager().finishAllActivity();
                    }
                }).show();
    }

    private void gotoLoggingActivity() {
        Intent intent = new Intent();
        intent.setClass(context, Logging_NewActivity.class);
        startActivity(intent);
        finish();
    }
    /**
     * The login screen receives the keys filename, filepwd and noDecryptUserPwd; finish drops the
     * splash.
     */
    private void gotoLoggingActivity(String name,String pwd) {
        Bundle bundle = new Bundle();
        bundle.putString("filename", name);
        bundle.putString("filepwd", pwd);
        bundle.putString("noDecryptUserPwd", noDecryptUserPwd);
        RogerUtils.SwitchActivity(context, Logging_NewActivity.class, bundle);
        finish();
    }

    /**
     * Creates the dialog once and reuses it; the isShowing check stops a second show when both
     * onCreate and onResume find no network.
     */
    public void connectNetwork() {
        String mess = "亲！您的网络出问题了，请检查设置！";
        if (dialogs == null) {
            dialogs = new EnsureDialog(this, mess, "网络设置", onNetClickListener);
        }
        if (dialogs != null && !dialogs.isShowing()) {
            dialogs.show();
        }
    }

    private View.OnClickListener onNetClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_ok:
                    Intent intent;
                    // API levels above 10 use the public wireless-settings action; older ones
                    // address the settings component by class name.
                    if (Build.VERSION.SDK_INT > 10) {
                        intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    } else {
                        intent = new Intent();
                        ComponentName component = new ComponentName(
                                "com.android.settings",
                                "com.android.settings.WirelessSettings");
                        intent.setComponent(component);
                        intent.setAction("android.intent.action.VIEW");
                    }
                    // The dialog is left open, so on return onResume either shows it again or
                    // dismisses it and re-runs init.
                    startActivity(intent);
                    break;
                // If there is still no network, this closes all tracked activities; with a network
                // it re-runs init, which repeats the update check.
                case R.id.btn_cancle:
                    if (dialogs != null && dialogs.isShowing()) {
                        dialogs.dismiss();
                        if (!ProjectUtil.isNetworkConnected(Launch_NewActivity.this)) {
                            AppManager.getAppManager().finishAllActivity();
                        } else {
                            init();
                        }
                    }
                    break;
            }

        }

    };

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the start to the push SDK; the result is non-null when the activity was opened
        // from a notification click.
        XGPushClickedResult message = XGPushManager.onActivityStarted(this);
        if (!(ProjectUtil.isNetworkConnected(this))) {
            connectNetwork();
        } else if (dialogs != null && dialogs.isShowing()) {
            dialogs.dismiss();
            init();
        }
        if (message != null) {
            message.getCustomContent();// 获取自定义key-value
            // When opened from a notification into a task that already has activities below it,
            // the splash closes itself.
            if (!isTaskRoot()) {
                finish();
            }
        }
    }

}
