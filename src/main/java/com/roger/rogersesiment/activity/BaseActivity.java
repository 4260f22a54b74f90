/*
 * Shared base for the app's activities. onCreate registers the activity with AppManager, locks it
 * to portrait, and builds the share popup, the QQ and WeChat SDK handles and a KProgressHUD before
 * it calls doMain, the hook that subclasses override. Subclasses then call its helpers for loading
 * indicators, for sharing a ShareEntity by SMS, QQ, WeChat or browser, for opening the web view or
 * report screens, and for dialogs whose choices are posted over EventBus. onResume checks
 * connectivity and shows or hides one reused network dialog, and it clears the isClick flag that
 * gotoWebViewActivity sets. The pause, stop and destroy callbacks and the copied-link dialog write
 * a shared show flag on the RGApplication singleton.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.roger.rogersesiment.R;
import com.roger.rogersesiment.activity.RGApplication;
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

/**
 * 通用功能放这里，比如分享这些
 */

public class BaseActivity extends AppCompatActivity {

    private static final String TAG = "BaseActivity";
    /**
     * QQ SDK instance created in onCreate and used only by shareQQ.
     */
    private Tencent mTencent;
    /**
     * Replaced with a new ShareListener on every shareQQ call and handed to the SDK as that
     * share's callback.
     */
    public ShareListener myListener;
    /**
     * Created once per activity in onCreate; showShareDialog(ShareEntity, View) sets its dismiss
     * and button listeners again on each call, so they always hold the entity from the latest
     * call.
     */
    public SharePopWindow popWindow;
    /**
     * Created and registered with AppConfig.SHARE_WECHAT in onCreate, which must happen before
     * shareWechat sends anything through it.
     */
    private IWXAPI WXapi;
    /**
     * Set to this in onCreate; the dialogs and the network callback use it as their Context.
     */
    protected Context baContext;
    /**
     * Holds only the most recent ProgressDialog from showMsgProgress, so disMsgProgress can
     * dismiss only that one.
     */
    private ProgressDialog dialogMsg;
    /**
     * The current LoadProgressDialog; showLoadProgress dismisses the stored one before storing a
     * new one.
     */
    private LoadProgressDialog dialog;
    /**
     * Built once in onCreate and reused by showLoadDialog and dissMissLoad, so those must not be
     * called before onCreate.
     */
    private KProgressHUD hud;

    /**
     * 设置沉浸式状态栏
     *
     * @param layoutResID
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Runs after every layout-id setContentView, so subclasses that set their content this way
        // get the tint without extra calls; they can override setStatusBar to change or skip it.
        setStatusBar();
    }

    protected void setStatusBar() {
        // The final argument 0 makes StatusBarUtil add no translucent shade over the colour.
        StatusBarUtil.setColor(BaseActivity.this, getResources().getColor(R.color.green_5abb54), 0);
    }

    /**
     * Blocks a second web view launch from gotoWebViewActivity; it is set when that screen starts
     * and cleared in onResume and onDestroy.
     */
    boolean isClick = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets renewALogin and the network dialog's cancel button close this
        // activity through finishAllActivity.
        AppManager.getAppManager().addActivity(this);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Assigned before any dialog or callback that reads baContext can run.
        baContext = this;
        popWindow = new SharePopWindow(this);
        mTencent = Tencent.createInstance("QQ_APP_ID", this);
        // The WeChat handle must be registered with the same app id it was created with before
        // sendReq is used.
        WXapi = WXAPIFactory.createWXAPI(this, AppConfig.SHARE_WECHAT);
        WXapi.registerApp(AppConfig.SHARE_WECHAT);
        // Spinner style; the user can cancel it with back, and the background is dimmed by half
        // while it shows.
        hud = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setWindowColor(getResources().getColor(R.color.dialogcolor))
                .setAnimationSpeed(2).setDimAmount(0.5f);
        // Called last, so a subclass's doMain sees every field above already initialised.
        doMain();
    }

    /**
     * 子类复写这个方法，在onCreate末尾被调用
     */
    public void doMain() {

    }

    //展示加载
    public void showLoadDialog(String txt) {
        // There is no timeout here; the caller must call dissMissLoad.
        hud.setDetailsLabel(txt).show();
    }

    //展示加载，3秒后自动取消
    public void showLoadDialog() {
        hud.setDetailsLabel("正在加载中").show();
        // new Handler() binds to the calling thread's looper, so this must run on a thread that
        // has one, normally the main thread. After 3000 ms the HUD is dismissed whether or not the
        // work has finished, even if showLoadDialog(txt) has shown it again in the meantime.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                dissMissLoad();
            }
        }, 3000);
    }

    //取消展示
    public void dissMissLoad() {
        // hud is only null if onCreate has not run yet.
        if (hud != null) {
            hud.dismiss();
        } else {
            UiTipUtil.showToast(this, "服务器内部维护中");
        }
    }

    /**
     * 展示进度条
     */
    void showMsgProgress() {
        // Delegates with a default "please wait" message.
        showMsgProgress("正在进行中，请稍后...");
    }

    protected void showMsgProgress(String msg) {
        // A new dialog is built on every call and the field is overwritten.
        dialogMsg = new ProgressDialog(BaseActivity.this);
        dialogMsg.setTitle("提示");
        dialogMsg.setMessage(msg);
        dialogMsg.show();
    }

    /**
     * 取消进度条
     */
    protected void disMsgProgress() {
        // Stays null until showMsgProgress has been called once.
        if (dialogMsg != null) {
            dialogMsg.dismiss();
        }
    }

    /**
     * 展示进度条，3秒后自动取消
     */
    protected void showLoadProgress() {
        try {
            // Dismissing first means the field never loses track of a dialog that is still
            // showing.
            disLoadProgress();
            dialog = new LoadProgressDialog(this);
            // A freshly built dialog is never showing yet, so this branch always runs.
            if (!dialog.isShowing()) {
                dialog.show();
                // The Runnable reads the field when it fires, not when it was posted. If
                // showLoadProgress runs at 0 s and again at 2 s, the first timer closes the second
                // dialog at 3 s.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        disLoadProgress();
                    }
                }, 3000);
            }
        } catch (Exception ex) {
            // Any failure while building or showing is printed, and the stored dialog is
            // dismissed.
            ex.printStackTrace();
            disLoadProgress();
        }
    }

    /**
     * 取消进度条
     */
    protected void disLoadProgress() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private String buildTransaction(final String type) {
        // Makes the WeChat transaction id unique per call: the type followed by the current
        // millisecond count, or only the count when type is null.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    private void lightOff() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the whole activity window to 30 % while the share popup is up; the popup's dismiss
        // listener sets it back to 1.
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
    }

    protected void showShareDialog(final ShareEntity shareEntity, View view) {
        String url = shareEntity.getUrl();
        // A null or empty URL, or the literal "无", shows a toast and opens nothing.
        if (StringUtil.isNull(url) || "无".equals(url)) {
            UiTipUtil.showToast(this, "没有链接");
            return;
        }
        popWindow.showAtLocation(view,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        //设置背景为半透明
        lightOff();
        // Runs however the popup closes, including the dismiss calls in each button handler below,
        // so the window is always restored to full opacity.
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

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
                // Each button shares first and then dismisses the popup, and the dismiss triggers
                // the alpha reset above.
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
                // Hands the URL to whichever app the system picks for a VIEW intent.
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
                // Starts the app with the given package name through RogerUtils and passes it the
                // entity.
                RogerUtils.startAPPFromPackageName(BaseActivity.this, "com.view.asim.gov", shareEntity);
                popWindow.dismiss();
            }
        });
    }

    /**
     * Bottom-sheet variant of the share picker. It uses the same URL guard but does not dim the
     * window.
     */
    protected void showShareDialog(final ShareEntity shareEntity) {
        String url = shareEntity.getUrl();
        if (StringUtil.isNull(url) || "无".equals(url)) {
            UiTipUtil.showToast(this, "没有链接");
            return;
        }
        final BottomDialog bottomDialog = new BottomDialog(this);
        bottomDialog.title("分享到").orientation(0)
                .inflateMenu(R.menu.menu_share, new OnItemClickListener() {
                    @Override
                    public void click(Item item) {
                        // The sheet is closed before the chosen action runs, so it is not left
                        // open behind the share app.
                        bottomDialog.dismiss();
                        switch (item.getId()) {

                            case R.id.menu_share_textMsg:
                                shareMSG(shareEntity);
                                break;

                            case R.id.menu_share_qq:
                                shareQQ(shareEntity);
                                break;

                            case R.id.menu_share_wechat:
                                shareWechat(shareEntity);
                                break;

                            case R.id.menu_share_liulanqi:
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                Uri content_url = Uri.parse(shareEntity.getUrl());
                                intent.setData(content_url);
                                startActivity(intent);
                                break;

                            default:
                                break;
                        }
                    }
                });
        bottomDialog.show();
    }

    public void shareMSG(ShareEntity shareEntity) {
        // The message body is the title and URL on two lines.
        String sms_body = shareEntity.getTitle() + "\n" + shareEntity.getUrl();
        // "smsto:" with no number opens the messaging app without a recipient, so the user picks
        // one.
        Uri smsToUri = Uri.parse("smsto:");// 联系人地址
        Intent sendIntent = new Intent(android.content.Intent.ACTION_VIEW, smsToUri);
        sendIntent.putExtra("sms_body", sms_body);
        startActivity(sendIntent);

    }

    public void shareQQ(ShareEntity shareEntity) {
        myListener = new ShareListener();
        // Default QQ share type, a link card with title, summary and target URL; the result is
        // reported to myListener.
        Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE,
                QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        // 标题
        params.putString(QQShare.SHARE_TO_QQ_TITLE,
                shareEntity.getTitle());
        // 分享消息的摘要
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY,
                shareEntity.getContent());
        // 这条分享消息被好友点击后的跳转URL。
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL,
                shareEntity.getUrl());

        mTencent.shareToQQ(this, params, myListener);

    }

    public void shareWechat(ShareEntity shareEntity) {
        // Builds a WeChat web-page message from the entity's URL, title and content.
        WXWebpageObject shareObj = new WXWebpageObject();
        shareObj.webpageUrl = shareEntity.getUrl();

        WXMediaMessage msg = new WXMediaMessage(shareObj);
        msg.title = shareEntity.getTitle();
        msg.description = shareEntity.getContent();

        // The bundled logo is decoded again on each share and used as the card thumbnail.
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_wx_share_logo);
        msg.setThumbImage(thumb);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // WXSceneSession sends to a chat or contact rather than to Moments.
        req.scene = SendMessageToWX.Req.WXSceneSession;

        WXapi.sendReq(req);
    }

    /**
     * 提示接口返回的错误信息
     */
    protected void showServerMsg(String err) {
        // A null or empty error falls back to the generic "no data" string resource.
        if (StringUtil.isNull(err)) {
            UiTipUtil.showToast(this,
                    R.string.error_no_data);
        } else {
            UiTipUtil.showToast(this, err);
        }
    }

    /**
     * 跳转去登录页面
     */
    protected void renewALogin() {
        UiTipUtil.showLongToast(this, "请重新登录");
        Intent intent = new Intent();
        // startActivity only queues the launch, so the login screen is created after
        // finishAllActivity has closed every activity AppManager tracks, this one included.
        intent.setClass(this, Login_NewActivity.class);
        startActivity(intent);
        AppManager.getAppManager().finishAllActivity();
    }

    /**
     * 跳转去浏览页面
     */

    protected void gotoWebViewActivity(ShareEntity shareEntity) {

        String url = shareEntity.getUrl();
        // Same URL guard as the share dialogs.
        if (StringUtil.isNull(url) || "无".equals(url)) {
            UiTipUtil.showToast(this, "没有链接");
            return;
        }
        // Repeated taps before this activity resumes again start WebViewActivity only once; the
        // entity travels under "key_bean".
        if (!isClick) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            intent.setClass(this, WebViewActivity.class);
            bundle.putSerializable("key_bean", shareEntity);
            intent.putExtras(bundle);
            isClick = true;
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.w("ct--", "base onResume === " + ProjectUtil.isNetworkConnected(this));
        // Runs on every resume, so coming back from the settings screen with the network restored
        // closes the dialog, while still being offline shows it again.
        if (!ProjectUtil.isNetworkConnected(this)) {
            connectNetwork();
        } else {
            if (dialogs != null) {
                if (dialogs.isShowing()) {
                    dialogs.dismiss();
                }
            }
        }
        // Re-enables gotoWebViewActivity once the user is back on this screen.
        isClick = false;
    }

    public static boolean isHttpUrl(String urls) {
        boolean isurl = false;
        // The scheme is optional, and the path part may not contain whitespace, commas, semicolons
        // or CJK characters.
        String regex = "(((https|http)?://)?([a-z0-9]+[.])|(www.))"
                + "\\w+[.|\\/]([a-z0-9]{0,})?[[.]([a-z0-9]{0,})]+((/[\\S&&[^,;\u4E00-\u9FA5]]+)+)?([.][a-z0-9]{0,}+|/?)";// 设置正则表达式
        Pattern pat = Pattern.compile(regex.trim());// 比对
        Matcher mat = pat.matcher(urls.trim());
        isurl = mat.matches();

        return isurl;
    }

    public void clearClipData() {
        ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Replaces the primary clip with empty text, so the clipboard no longer holds the copied
        // link.
        cm.setPrimaryClip(ClipData.newPlainText(null, ""));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Both onPause and onStop clear the shared show flag; only the two buttons in
        // showDialog(String) set it back to true.
        RGApplication.getInstance().setShow(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        RGApplication.getInstance().setShow(false);
    }

    private void showDialog(final String clipTxt) {
        // Prompt for a copied link. It cannot be cancelled, so only a button closes it, and both
        // buttons set the show flag to true.
        AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(BaseActivity.this);
        normalDialog.setTitle("提示");
        normalDialog.setMessage("检测到您复制了一个链接，是否上报舆情？");
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        RGApplication.getInstance().setShow(true);
                        gotoReportPublicActivity(clipTxt);
                    }
                });
        normalDialog.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        RGApplication.getInstance().setShow(true);
                    }
                });
        normalDialog.setCancelable(false);
        // The clipboard is emptied before the dialog appears, whichever button the user then
        // presses.
        clearClipData();
        normalDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isClick = false;
        RGApplication.getInstance().setShow(false);

    }

    /**
     * 上报舆情
     */
    protected void gotoReportPublicActivity(ShareEntity shareEntity) {
        // Only a user whose getIfReport() is 1 may open the report screen; anyone else gets a
        // permission toast.
        if (getBaseUser().getIfReport() == 1) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            intent.setClass(this, ReportPublicActivity.class);
            bundle.putSerializable("key_bean", shareEntity);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            UiTipUtil.showToast(this, R.string.no_report_permissions);
        }
    }

    /**
     * 上报舆情
     */
    protected void gotoReportPublicActivity(String url) {
        // Unlike the ShareEntity overload, this one does no permission check and passes the link
        // under "url".
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.setClass(this, ReportPublicActivity.class);
        bundle.putString("url", url);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 分享内容复制到剪贴板
     */
    protected void copyPublic(ShareEntity shareEntity) {
        ClipboardManager c = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Writes title, URL and content on three lines through the plain-text clipboard API.
        c.setText(shareEntity.getTitle() + "\n" + shareEntity.getUrl() + "\n" + shareEntity.getContent());
        if (c.hasText()) {
            c.getText();
        }
    }

    //隐藏软键盘
    protected void hideKeyBoard(IBinder windowToken) {
        InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Returns quietly if the input method service is unavailable.
        if (mInputMethodManager == null) {
            return;
        }
        // isActive() with no view tells whether any view currently has the input method, so the
        // hide call is skipped when the keyboard is not in use.
        boolean active = mInputMethodManager.isActive();
        if (active) {
            mInputMethodManager.hideSoftInputFromWindow(windowToken, 0);
        }
    }

    protected UserImpl getBaseUser() {
        // The current user comes from the RGApplication singleton; both report paths read
        // getIfReport() from it.
        return RGApplication.getInstance().getUser_2();
    }

    //窗口变暗效果
    public void backgroundAlpha(float bgAlpha) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = bgAlpha;
        window.setAttributes(lp);
        // FLAG_DIM_BEHIND is added on every call and never cleared here, so passing 1f restores
        // the window alpha but leaves the flag set.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    protected void gotoSetting() {
        // Opens the top-level system settings screen.
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        startActivity(intent);
    }

    public void checkUrlIsCopy(final String url, final ShareEntity shareEntity) {
        // The progress dialog from showLoadProgress also closes itself after 3 s, which covers any
        // path below that does not dismiss it.
        showLoadProgress();
        Map<String, String> map = new HashMap<String, String>();
        map.put("url", url);
        // Posts the JSON body {"url": url} with the session as a cookie header.
        OkHttpUtils.postString().url(AppConfig.GET_URLMESSAGE())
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
                        Log.i("test", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Code "20011" only shows a toast; the method still goes on to read
                            // returnData.
                            if (jsonObject.getString("returnCode").equals("20011")) {
                                UiTipUtil.showToast(baContext, "报送未授权!");
                            }
                            // A reply with no returnData or no createTime throws and ends in the
                            // catch below. A non-empty createTime only closes the progress dialog;
                            // an empty one leads to the report prompt if the user may report.
                            String createTime = jsonObject.getJSONObject("returnData").getString("createTime");
                            if (!StringUtil.isNull(createTime)) {
                                disLoadProgress();
                            } else {
                                disLoadProgress();
                                if (getBaseUser().getIfReport() == 1) {
                                    showDialog(shareEntity);
                                } else {
                                    UiTipUtil.showToast(baContext, R.string.no_report_permissions);
                                }
                            }

                        } catch (Exception e) {
                            // Parse failures show "复制成功" and leave the progress dialog to its 3 s
                            // timer.
                            e.printStackTrace();
                            UiTipUtil.showToast(baContext, "复制成功");
                        }
                    }
                });
    }

    private void showDialog(final ShareEntity shareEntity) {
        // Cannot be cancelled; Cancel does nothing more, and OK goes through
        // gotoReportPublicActivity(ShareEntity), which checks the report permission again.
        AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(baContext);
        normalDialog.setTitle("提示");
        normalDialog.setMessage("检测到您复制了一个链接，是否上报舆情？");
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        gotoReportPublicActivity(shareEntity);
                    }
                });
        normalDialog.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        normalDialog.setCancelable(false);
        normalDialog.show();
    }

    public void showTipDialog(String msg) {
        // Simple notice that only its single button can close: back and touches outside are
        // ignored.
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(baContext);
        builder.setTitle("提示");
        builder.setMessage(msg);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        android.support.v7.app.AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    public void showListDialog(final List<JiaobanData.ReturnData> list) {
        DialogListItemAdapter adapter = new DialogListItemAdapter(baContext,list);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(baContext);
        // The title carries the match count; a list of 3 gives "存在相同或相似的交办3条".
        alertDialog.setTitle("存在相同或相似的交办"+list.size()+"条");

        // Item 0 is preselected. Tapping any item only closes the dialog and posts no event.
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
                // Subscribers receive event type "101" for continue and "100" for cancel;
                // showJiaoBanDialog posts the same codes.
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

    public void showJiaoBanDialog(String msg) {
        // Same continue and cancel events as showListDialog, but shown with a plain message
        // instead of the list of matches.
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(baContext);
        builder.setTitle("提示");
        builder.setMessage(msg);
        builder.setPositiveButton("继续交办", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                EventBusCarrier eventBusCarrier = new EventBusCarrier();
                eventBusCarrier.setEventType("101");
                EventBus.getDefault().post(eventBusCarrier);
            }
        });

        builder.setNegativeButton("取消交办", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                EventBusCarrier eventBusCarrier = new EventBusCarrier();
                eventBusCarrier.setEventType("100");
                EventBus.getDefault().post(eventBusCarrier);
            }
        });
        builder.show();
    }

    /**
     * 显示用户隐私及服务条款协议弹框
     * @param activity 活动
     * @param msg 弹出框内容
     */
    public void showYinSiDialog(final Activity activity, SpannableString msg){
        View view = LayoutInflater.from(activity).inflate(R.layout.dialogview, null);
        TextView textView = (TextView) view.findViewById(R.id.text);
        textView.setText(msg);
        // LinkMovementMethod makes clickable spans in msg respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        new android.app.AlertDialog.Builder(this)
                .setTitle("用户隐私及服务条款概要")
                .setView(view)
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Agreeing stores isConfirm = true in SpHelper. Declining finishes the
                        // passed activity, which need not be this one.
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
     * Created lazily by connectNetwork and then reused, so repeated checks never stack network
     * dialogs.
     */
    private EnsureDialog dialogs;

    /**
     * 设置网络
     */
    public void connectNetwork() {
        String mess = "亲！您的网络出问题了，请检查设置！";
        if (dialogs == null) {
            dialogs = new EnsureDialog(this, mess, "网络设置",
                    onNetClickListener);
        }
        // Shown only if it is not already on screen.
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

                    // Newer API levels open the wireless settings action directly; older ones
                    // target the settings app's WirelessSettings screen by component. The dialog
                    // stays up in both cases.
                    if (Build.VERSION.SDK_INT > 10) {
                        // 3.0以上直接打开无线设置界面
                        intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);

                    } else {
                        intent = new Intent();
                        ComponentName cm = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
                        intent.setComponent(cm);
                        intent.setAction("android.intent.action.VIEW");
                    }
                    startActivity(intent);
                    break;
                case R.id.btn_cancle:
                    // Cancel closes the dialog, and if the device is still offline it closes every
                    // activity AppManager tracks.
                    if (dialogs != null) {
                        if (dialogs.isShowing()) {
                            dialogs.dismiss();
                            if (!ProjectUtil.isNetworkConnected(BaseActivity.this)) {
                                AppManager.getAppManager().finishAllActivity();
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * @param parentView
     *         父控件，popWindow将依赖于该控件显示
     * @param convertViewResource
     *         popWindow的视图布局
     * @throws Exception
     */
    public PopupWindow showPopWindow(View parentView, int convertViewResource) throws
            Exception {
        //用于PopupWindow的view
        View popLayout = LayoutInflater.from(this).inflate(convertViewResource, null);
        // The size is fixed at 500 × 100 pixels whatever the layout measures. The returned window
        // must be dismissed by the caller, since touches outside do not close it.
        PopupWindow popupWindow = new PopupWindow
                (popLayout, 500,
                        100);
        //点击窗口外部时窗口不消失
        popupWindow.setOutsideTouchable(false);
        //显示在parentView的右下方
        popupWindow.showAsDropDown(parentView, parentView.getWidth(), -10);
        return popupWindow;
    }

}
