/*
 * Provides a base activity for subclass screens. onCreate secures the window, locks it to portrait
 * and registers it with AppManager. It then builds the share popup, the QQ and WeChat SDK handles
 * and a progress HUD before calling the doMain hook. Subclasses call its helpers to show or hide
 * three kinds of progress indicator, share a ShareEntity through several channels, open web or
 * report screens, check a copied URL with the server, and show tip, assignment and privacy
 * dialogs. onResume checks the network, and pause, stop and destroy clear a show flag on
 * RGApplication.
 */
package com.roger.rogersesiment.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.roger.rogersesiment.activity.Illegal.ProjectUtil;
import com.roger.rogersesiment.activity.login.entity.UserImpl;
import com.roger.rogersesiment.activity.reportpublic.ReportPublicActivity;
import com.roger.rogersesiment.base.DialogListItemAdapter;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.AppManager;
import com.roger.rogersesiment.common.SpHelper;
import com.roger.rogersesiment.common.StringUtil;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.entity.JiaobanData;
import com.roger.rogersesiment.entity.ShareEntity;
import com.roger.rogersesiment.listener.ShareListener;
import com.roger.rogersesiment.mrsun.model.EventBusCarrier;
import com.roger.rogersesiment.mrsun.util.RogerUtils;
import com.roger.rogersesiment.mrsun.view.SharePopWindow;
import com.roger.rogersesiment.vesion_2.Login.Login_NewActivity;
import com.roger.rogersesiment.view.EnsureDialog;
import com.roger.rogersesiment.view.LoadProgressDialog;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.curzbin.library.BottomDialog;
import me.curzbin.library.Item;
import me.curzbin.library.OnItemClickListener;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class Base2Activity extends AppCompatActivity {
    private static final String TAG = "BaseActivity";
    /**
     * Set to this activity in onCreate before doMain runs. Callbacks and dialogs use it when they
     * need the activity as a Context.
     */
    protected Context baContext;
    /**
     * Holds only the most recent LoadProgressDialog. showLoadProgress dismisses the previous one
     * before replacing it.
     */
    private LoadProgressDialog dialog;//自定义的加载进度条
    private ProgressDialog dialogMsg;//系统原生的进度条
    /**
     * Built once in onCreate and reused by both showLoadDialog overloads, which change only its
     * detail label.
     */
    private KProgressHUD hud;
    private Tencent mTencent;
    private IWXAPI wxApi;
    /**
     * Shared by every call to the view-taking showShareDialog. Each call replaces its dismiss and
     * button listeners.
     */
    public SharePopWindow popWindow;
    public ShareListener myListener;
    /**
     * Network-warning dialog, created lazily once by connectNetwork and reused afterwards.
     */
    private EnsureDialog dialogs;
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        setStatusBar();
    }

    protected void setStatusBar() {
        StatusBarUtil.setColor(this,getResources().getColor(R.color.green_5abb54),0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE treats the window content as secure, which blocks screenshots and display on
        // non-secure outputs.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // Registration lets renewALogin and the network dialog later close every registered
        // activity through finishAllActivity.
        AppManager.getAppManager().addActivity(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        baContext=this;
        popWindow=new SharePopWindow(this);
        mTencent= Tencent.createInstance("YOUR_QQ_APP_ID",this);
        //微信sdk接口
        wxApi= WXAPIFactory.createWXAPI(this, AppConfig.SHARE_WECHAT);
        wxApi.registerApp(AppConfig.SHARE_WECHAT);
        //载入正在加载dialog
        hud=KProgressHUD.create(this)//创建一个类型为SPIN_INDETERMINATE的进度条
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)//设置可以通过用户取消
                .setWindowColor(getResources().getColor(R.color.dialogcolor))//设置背景窗口为半透明（与alpha唯一区别）
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
        // The subclass hook runs last, so hud, popWindow, mTencent, wxApi and baContext are
        // already set when subclass code uses them.
        doMain();
    }
    public void doMain(){};

    public void showLoadDialog(String txt){
        hud.setDetailsLabel(txt)
                .show();
    }
    /**
     * Unlike the labelled overload, this one schedules its own dismissal after 3000 ms. The
     * Handler posts to the looper of the calling thread.
     */
    public void showLoadDialog(){
        hud.setDetailsLabel("正在加载中")
                .show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dissMissLoad();
            }
        },3000);
    }
    /**
     * hud is assigned in onCreate, so the toast branch is reached only when this is called before
     * onCreate.
     */
    public void dissMissLoad(){
        if (hud!=null){
            hud.dismiss();
        }else {
            UiTipUtil.showToast(this,"服务器内部维护中");
        }
    }
    void showMsgProgress() {
        showMsgProgress("正在进行中，请稍后...");
    }

    /**
     * Each call creates a new ProgressDialog and overwrites the field. disMsgProgress can
     * therefore dismiss only the latest one.
     */
    protected void showMsgProgress(String msg) {
        dialogMsg = new ProgressDialog(this);
        dialogMsg.setTitle("提示");
        dialogMsg.setMessage(msg);
        dialogMsg.show();
    }

    protected void disMsgProgress() {
        if (dialogMsg != null) {
            dialogMsg.dismiss();
        }
    }
    /**
     * The previous dialog is dismissed first, so at most one instance is referenced. The delayed
     * task reads the field when it fires, so it dismisses whichever dialog is current at that
     * moment. An exception during creation or show falls back to dismissing.
     */
    protected void showLoadProgress() {
        try {
            disLoadProgress();
            dialog = new LoadProgressDialog(this);
            if (!dialog.isShowing()) {
                dialog.show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        disLoadProgress();
                    }
                },3000);
            }

        } catch (Exception e) {
            e.printStackTrace();
            disLoadProgress();
        }

    }
    protected void disLoadProgress() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
    /**
     * Sends the entity as a web-page message with the app logo as thumbnail. The transaction id is
     * built from the type name plus the current time.
     */
    public void shareWechat(ShareEntity shareEntity) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareEntity.getUrl();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareEntity.getTitle();
        msg.description = shareEntity.getContent();
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_wx_share_logo);
        msg.setThumbImage(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = 0;
        wxApi.sendReq(req);
    }

    /**
     * Returns the type followed by the current epoch milliseconds, or only the milliseconds when
     * type is null. Two calls within the same millisecond yield equal ids.
     */
    private String buildTransaction(final String type)
    {
        return  type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
    /**
     * A fresh ShareListener is stored in the public field on each call, then passed to the QQ SDK
     * as the share callback.
     */
    public void shareQQ(ShareEntity shareEntity) {
        myListener=new ShareListener();
        Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, shareEntity.getTitle());
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, shareEntity.getContent());
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, shareEntity.getUrl());
        mTencent.shareToQQ(this, params, myListener);
    }
    /**
     * An "smsto:" URI with no recipient opens the SMS composer. The title and URL are prefilled on
     * two lines through the "sms_body" extra.
     */
    public void shareMSG(ShareEntity  shareEntity) {
        String message = shareEntity.getTitle()+"\n"+ shareEntity.getUrl();
        Uri smsToUri = Uri.parse("smsto:");
        Intent sendIntent = new Intent(Intent.ACTION_VIEW, smsToUri);
        sendIntent.putExtra("sms_body", message);
        startActivity(sendIntent);

    }

    /**
     * Dims the whole activity window to 30% opacity while the share popup is up. The popup's
     * dismiss listener restores it to 1.
     */
    private void lightOff() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
    }
    /**
     * Rejects a URL that StringUtil.isNull reports as empty, or that is the literal text 无, with a
     * toast. Otherwise it shows popWindow at the bottom centre of the given view's window and dims
     * the background. Every button handler dismisses the popup, which fires the dismiss listener
     * and restores full opacity.
     */
    protected void showShareDialog(ShareEntity shareEntity,View view) {
        final  String url= shareEntity.getUrl();
        if (StringUtil.isNull(url)||"无".equals(url)){
            UiTipUtil.showToast(this, "没有链接");
            return;
        }
        popWindow.showAtLocation(view,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        lightOff();
        // The listener is set after showing, but it only acts on dismissal, so the order does not
        // matter here.
        popWindow.setOnDismissListener(new  PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        popWindow.setMlistener(new SharePopWindow.OnButonClikListener() {

            @Override
            public void OnQQClick() {
                shareQQ(shareEntity);
                popWindow.dismiss();
            }

            @Override
            public void OnWeChatClick() {
                shareWechat(shareEntity);
                popWindow.dismiss();
            }

            @Override
            public void OnMegClick() {
                shareMSG(shareEntity);
                popWindow.dismiss();
            }

            @Override
            public void OnLiuLanQiClick() {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(shareEntity.getUrl());
                intent.setData(content_url);
                startActivity(intent);
                popWindow.dismiss();
            }

            @Override
            public void OnCancelClick() {
                popWindow.dismiss();
            }

            @Override
            public void OnMiXinClick() {
                // Hands the entity to RogerUtils.startAPPFromPackageName with the given package
                // name. How that app is launched is decided there.
                RogerUtils.startAPPFromPackageName(Base2Activity.this, "com.view.asim.gov", shareEntity);
                popWindow.dismiss();
            }
        });
    }
    /**
     * Same URL check as the popup variant. This one uses a BottomDialog inflated from
     * R.menu.menu_share and does not dim the window.
     */
    protected void showShareDialog(ShareEntity shareEntity) {
        final  String url= shareEntity.getUrl();
        if (StringUtil.isNull(url)||"无".equals(url)){
            UiTipUtil.showToast(this, "没有链接");
            return;
        }
        final BottomDialog bottomDialog = new BottomDialog(this);
        bottomDialog.title("分享到")
                .orientation(0)
                .inflateMenu(R.menu.menu_share, new OnItemClickListener() {
                    @Override
                    public void click(Item item) {
                        // The sheet is dismissed before dispatch, so it closes even when the item
                        // id matches no case.
                        bottomDialog.dismiss();
                        switch (item.getId()) {
                            case R.id.menu_share_wechat:
                                shareWechat(shareEntity);
                                break;
                            case R.id.menu_share_textMsg:
                                shareMSG(shareEntity);
                                break;
                            case R.id.menu_share_qq:
                                shareQQ(shareEntity);
                                break;
                            case R.id.menu_share_liulanqi:
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                Uri content_url = Uri.parse(shareEntity.getUrl());
                                intent.setData(content_url);
                                startActivity(intent);
                                break;
                        }

                    }
                });
        bottomDialog.show();
    }
    /**
     * A null or empty server message falls back to the generic no-data string resource.
     */
    protected void showServerMsg(String err) {
        if (StringUtil.isNull(err)) {
            UiTipUtil.showToast(this,R.string.error_no_data);
        }else {
            UiTipUtil.showToast(this,err);
        }

    }

    /**
     * startActivity only queues the launch, so the login screen is created after finishAllActivity
     * has closed the activities registered so far.
     */
    protected void renewALogin() {
        UiTipUtil.showLongToast(this, "请重新登录");
        Intent intent = new Intent();
        intent.setClass(this, Login_NewActivity.class);
        startActivity(intent);
        AppManager.getAppManager().finishAllActivity();
    }
    /**
     * Blocks a second WebViewActivity launch from repeated taps until onResume or onDestroy clears
     * the flag.
     */
    boolean isClick = false;
    /**
     * Validates the URL like showShareDialog, then passes the whole entity under "key_bean" as a
     * Serializable extra.
     */
    protected void gotoWebViewActivity(ShareEntity shareEntity){
        final  String url= shareEntity.getUrl();
        if (StringUtil.isNull(url)||"无".equals(url)){
            UiTipUtil.showToast(this, "没有链接");
            return;
        }
        if (!isClick){
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            intent.setClass(this, WebViewActivity.class);
            bundle.putSerializable("key_bean",shareEntity);
            intent.putExtras(bundle);
            isClick = true;
            startActivity(intent);
        }

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the flag here re-enables gotoWebViewActivity once the user returns from the
        // opened page.
        isClick = false;
        // Each resume re-checks connectivity: offline shows the shared warning dialog, and online
        // dismisses it if it is still visible.
        if (!ProjectUtil.isNetworkConnected(this)) {
            connectNetwork();
        }else {
            if (dialogs != null&&dialogs.isShowing()) {
                dialogs.dismiss();
            }
        }
    }

    /**
     * Creates the dialog only on first use and shows it only when it is not already visible.
     * Repeated resumes while offline therefore never stack dialogs.
     */
    public void connectNetwork() {
        String mess = "亲！您的网络出问题了，请检查设置！";
        if (dialogs == null) {
            dialogs = new EnsureDialog(this, mess, "网络设置",onNetClickListener);
        }
        if (dialogs != null) {
            if (!dialogs.isShowing()) {
                dialogs.show();
            }
        }
    }
    private View.OnClickListener onNetClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // On cancel, if the device is still offline after dismissing, every registered
            // activity is finished, which leaves the app.
            switch (v.getId()) {
                case R.id.btn_cancle:
                    if (dialogs != null&&dialogs.isShowing()) {
                        dialogs.dismiss();
                        if (!ProjectUtil.isNetworkConnected(Base2Activity.this)) {
                            AppManager.getAppManager().finishAllActivity();
                        }
                    }
                    break;
                case R.id.btn_ok:
                    Intent intent = null;
                    // API 11 and later use the public wireless-settings action. Older versions
                    // address the settings app's WirelessSettings component explicitly.
                    if (Build.VERSION.SDK_INT > 10) {
                        intent = new Intent(
                                Settings.ACTION_WIRELESS_SETTINGS);
                    } else {
                        intent = new Intent();
                        ComponentName component = new ComponentName(
                                "com.android.settings",
                                "com.android.settings.WirelessSettings");
                        intent.setComponent(component);
                        intent.setAction("android.intent.action.VIEW");
                    }
                    startActivity(intent);
                    break;
            }

        }
    };
    /**
     * 验证URL的合法性
     * @param urls
     * @return
     */
    public static boolean isHttpUrl(String urls) {
        // The match covers the whole trimmed input, not a substring, so extra surrounding text
        // fails. A null argument throws NullPointerException at trim.
        boolean isurl=false;
        String regex = "(((https|http)?://)?([a-z0-9]+[.])|(www.))"+"\\w+[.|\\/]([a-z0-9]{0,})?[[.]([a-z0-9]{0,})]+((/[\\S&&[^,;\u4E00-\u9FA5]]+)+)?([.][a-z0-9]{0,}+|/?)";//设置正则表达式
        Pattern pat = Pattern.compile(regex.trim());//比对
        Matcher mat = pat.matcher(urls.trim());
        isurl = mat.matches();
        return isurl;
    }

    /**
     * Both checks must pass: the URL constructor rejects, for example, a string with no scheme by
     * throwing MalformedURLException. Then URLUtil.isValidUrl and Patterns.WEB_URL must both
     * accept the full string.
     */
    public static boolean isValid(String urlString) // 解析整个 url
    {
        boolean isC = false;
        try {
            URL url = new URL(urlString);
            if (URLUtil.isValidUrl(urlString) && Patterns.WEB_URL.matcher(urlString).matches()) {
                isC = true; // 合法网址。
            }
        } catch (MalformedURLException e) {
            isC = false; // 不合法网址。
        }
        return isC;
    }
    public void clearClipData() {
        final ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Replaces the primary clip with an empty plain-text clip that has no label.
        ClipData clip = ClipData.newPlainText(null, "");
        cm.setPrimaryClip(clip);
    }
    /**
     * The clipboard is cleared before the dialog appears, so the copied text is gone whichever
     * button is pressed. Both buttons set the RGApplication show flag back to true.
     */
    private void showDialog(final String clipTxt) {
        final AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
        normalDialog.setTitle("提示");
        normalDialog.setMessage("检测到您复制了一个链接，是否上报舆情？");
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        RGApplication.getInstance().setShow(true);
                        gotoReportPublicActivity(clipTxt);
                    }
                })
                .setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                RGApplication.getInstance().setShow(true);
                            }
                        })
                .setCancelable(false);
        clearClipData();
        normalDialog.show();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // onPause, onStop and onDestroy all clear the same RGApplication flag, so it is false
        // whenever this screen leaves the foreground.
        RGApplication.getInstance().setShow(false);
    }
    @Override
    protected void onPause() {
        super.onPause();
        RGApplication.getInstance().setShow(false);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        isClick = false;
        RGApplication.getInstance().setShow(false);
    }
    /**
     * Opens the report screen only when the current user's getIfReport() equals 1. Otherwise it
     * shows the no-permission toast.
     */
    protected void gotoReportPublicActivity(ShareEntity shareEntity){
        if(getBaseUser().getIfReport()==1){
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            intent.setClass(this, ReportPublicActivity.class);
            bundle.putSerializable("key_bean",shareEntity);
            intent.putExtras(bundle);
            startActivity(intent);
        }else {
            UiTipUtil.showToast(this, R.string.no_report_permissions);
        }
    }
    /**
     * This overload passes only a "url" string extra and performs no permission check.
     */
    protected void gotoReportPublicActivity(String url){
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            intent.setClass(this, ReportPublicActivity.class);
            bundle.putString("url",url);
            intent.putExtras(bundle);
            startActivity(intent);

    }

    protected void copyPublic(ShareEntity shareEntity) {
        // 得到剪贴板管理器
        ClipboardManager c = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Copies title, URL and content as three lines through the older text-based clipboard API.
        c.setText(shareEntity.getTitle()+"\n"+shareEntity.getUrl()+"\n"+shareEntity.getContent());
        if (c.hasText()) {
            c.getText();
        }
    }
    protected void copyPublic1(String string) {
        // 得到剪贴板管理器
        ClipboardManager c = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        c.setText(string);
        if (c.hasText()) {
            c.getText();
        }
        UiTipUtil.showToast(this,"复制成功");
    }
    protected void hideKeyBoard(IBinder windowToken) {
        // hideSoftInputFromWindow is called only when the input method manager reports itself
        // active. Flags 0 request an unconditional hide.
        InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
        if (mInputMethodManager!=null){
            boolean mIsOpen = mInputMethodManager.isActive();
            if (mIsOpen){
                mInputMethodManager.hideSoftInputFromWindow(windowToken, 0);
            }
        }


    }

    /**
     * Reads the user stored on RGApplication through getUser_2. Report-permission checks in this
     * class depend on it.
     */
    protected UserImpl getBaseUser(){
        return RGApplication.getInstance().getUser_2();
    };

    /**
     * 设置屏幕的透明度
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha){
        Window window=getWindow();
        WindowManager.LayoutParams lp=window.getAttributes();
        lp.alpha=bgAlpha;
        window.setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    protected void gotoSetting() {
        // Opens the top-level system settings screen, unlike the wireless-specific action used by
        // the network dialog.
        Intent intent = new Intent("android.settings.SETTINGS");
        startActivity(intent);
    }
    /**
     * POSTs {"url": url} as JSON with the session cookie. The progress dialog is hidden on a
     * transport error and on each parsed-response branch. On a parse failure only its own 3-second
     * timer hides it.
     */
    public void checkUrlIsCopy(final String url , final ShareEntity shareEntity) {
        showLoadProgress();
        Map<String,String> map=new HashMap<>();
        map.put("url",url);
        OkHttpUtils
                .postString()
                .url(AppConfig.GET_URLMESSAGE())
                .addHeader("cookie", RGApplication.getInstance().getSession())
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        disLoadProgress();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("test",response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String errorCode=jsonObject.getString("returnCode");
                            // A returnCode of "20011" shows the not-authorized toast, but
                            // processing still continues into returnData.
                            if(errorCode.equals("20011")){
                                UiTipUtil.showToast(baContext, "报送未授权!");
                            }
                            JSONObject object=jsonObject.getJSONObject("returnData");
                            String creatTile =object.getString("createTime");
                            // A createTime that StringUtil.isNull treats as set only hides the
                            // progress. An empty one also offers the report prompt, provided
                            // getIfReport() is 1.
                            if(!StringUtil.isNull(creatTile)){
                                disLoadProgress();
                            }else {
                                disLoadProgress();
                                if(getBaseUser().getIfReport()==1){
                                    showDialog(shareEntity);
                                }else{
                                    UiTipUtil.showToast(baContext, R.string.no_report_permissions);
                                }


                            }
                        } catch (Exception e) {
                            // A missing key or malformed body throws JSONException, which is
                            // caught here and answered with the toast below.
                            e.printStackTrace();
                            UiTipUtil.showToast(baContext, "复制成功");

                        }



                    }
                });
    }
    /**
     * Non-cancelable prompt whose confirm button routes through
     * gotoReportPublicActivity(ShareEntity), which re-checks permission. Cancel only closes it.
     */
    private void showDialog(final ShareEntity shareEntity) {
        final AlertDialog.Builder normalDialog = new AlertDialog.Builder(baContext);
        normalDialog.setTitle("提示");
        normalDialog.setMessage("检测到您复制了一个链接，是否上报舆情？");
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        gotoReportPublicActivity(shareEntity);
                    }
                })
                .setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                .setCancelable(false);
        normalDialog.show();
    }

    /**
     * dialog 提示
     */
    public void showTipDialog(String msg) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(baContext);
        builder.setTitle("提示");
        builder.setMessage(msg);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        android.support.v7.app.AlertDialog alertDialog1 = builder.create();
        alertDialog1.setCanceledOnTouchOutside(false);
        alertDialog1.setCancelable(false);
        alertDialog1.show();
    }

    /**
     * 展示交办重复列表
     */
    public void showListDialog(final List<JiaobanData.ReturnData> list) {
        final DialogListItemAdapter adapter = new DialogListItemAdapter(baContext, list);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(baContext);
        alertDialog.setTitle("存在相同或相似的交办" + list.size() + "条");
        alertDialog.setSingleChoiceItems(adapter, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
               dialog.dismiss();
            }
        });

        alertDialog.setPositiveButton("继续交办", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // 继续交办 posts an EventBusCarrier with type "101" and 取消交办 posts "100". Subscribers
                // elsewhere react to these types.
                EventBusCarrier eventBusCarrier = new EventBusCarrier();
                eventBusCarrier.setEventType("101");
                EventBus.getDefault().post(eventBusCarrier);

            }
        });

        alertDialog.setNegativeButton("取消交办", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                EventBusCarrier eventBusCarrier = new EventBusCarrier();
                eventBusCarrier.setEventType("100");
                EventBus.getDefault().post(eventBusCarrier);
            }
        });
        alertDialog.show();
    }

    /**
     * dialog 提示 是否进行交办
     */
    public void showJiaoBanDialog(String msg) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(baContext);
        builder.setTitle("提示");
        builder.setMessage(msg);
        builder.setPositiveButton("继续交办", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                EventBusCarrier eventBusCarrier = new EventBusCarrier();
                eventBusCarrier.setEventType("101");
                EventBus.getDefault().post(eventBusCarrier);
            }
        });

        builder.setNegativeButton("取消交办", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                EventBusCarrier eventBusCarrier = new EventBusCarrier();
                eventBusCarrier.setEventType("100");
                EventBus.getDefault().post(eventBusCarrier);

            }
        });
        builder.show();

    }

    /**
     * 用户隐私及服务条款
     * @param msg
     */
    public void showYinSiDialog(final Activity activity, SpannableString msg) {
        // The link movement method makes URL or clickable spans in msg respond to taps inside the
        // inflated text view.
        View outerView = LayoutInflater.from(activity).inflate(R.layout.dialogview, null);
        TextView textView = (TextView) outerView.findViewById(R.id.text);
        textView.setText(msg);
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        new AlertDialog.Builder(this)
                .setTitle("用户隐私及服务条款概要")
                .setView(outerView)
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Agreement is persisted as "isConfirm" = true. Declining finishes the
                        // passed activity, and the dialog cannot be cancelled, so a choice is
                        // required.
                        SpHelper.getInstance(activity).putBoolean("isConfirm",true);
                    }
                })
                .setNegativeButton("不同意并退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        activity.finish();
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * 弹出popwindow
     * @param parentView
     * @param convertViewResource
     * @return
     * @throws Exception
     */
    public PopupWindow showPopWindow(View parentView, int convertViewResource) throws Exception {
        final View popLayout = LayoutInflater.from(this)
                .inflate(convertViewResource, null);
        PopupWindow popupWindow = new PopupWindow(popLayout, 500,100);
        popupWindow.setOutsideTouchable(false);
        popupWindow.showAsDropDown(parentView, parentView.getWidth(),-10);
        return popupWindow;
    }


}
