/*
 * A base activity for the app's screens, which subclasses extend for shared setup and helpers.
 * onCreate secures the window, registers it with AppManager, locks portrait, builds the share
 * popup, the Tencent and WeChat share clients and a spinner HUD, then calls the doMain hook last.
 * Subclasses use helpers for three separate loading indicators, sharing a ShareEntity through a
 * popup or a bottom sheet, opening the web view and report screens, writing to the clipboard, and
 * several confirmation dialogs. checkUrlIsCopy posts a URL to the server and may offer a report
 * dialog based on the reply. Lifecycle callbacks reset the isClick launch guard and set the
 * application-wide show flag to false.
 */
package com.roger.rogersesiment.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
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

/**
 * The fields below are created in onCreate, so any helper that touches hud, popWindow, mTencent or
 * wxApi assumes onCreate has already run.
 */
public class Base3Activity extends AppCompatActivity {
    private static final String TAG = "BaseActivity";
    /**
     * Set to this in onCreate; dialogs and toasts raised from network callbacks and dialog
     * builders use it as their context.
     */
    protected Context baContext;
    /**
     * Replaced on every showLoadProgress call; disLoadProgress dismisses whichever instance the
     * field holds at that moment.
     */
    private LoadProgressDialog dialog;
    /**
     * A new ProgressDialog is created on each showMsgProgress call and only the most recent one is
     * reachable by disMsgProgress, so pair each show with a dismiss.
     */
    private ProgressDialog dialogMsg;
    private KProgressHUD hud;
    public SharePopWindow popWindow;
    private IWXAPI wxApi;
    private Tencent mTencent;
    public ShareListener myListener;
    /**
     * Launch guard: gotoWebViewActivity sets it, and onResume and onDestroy clear it.
     */
    boolean isClick = false;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The status bar colour is applied after super.setContentView, so every layout set through
        // this method gets it; subclasses can override setStatusBar to change or skip it.
        setStatusBar();
    }

    /**
     * 设置状态栏的背景颜色
     */
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.green_5abb54), 0);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps this window's content out of screenshots and off non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // Registration lets renewALogin's finishAllActivity close this activity later.
        AppManager.getAppManager().addActivity(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //这句话的意思是把我们的Activity设置为只能竖屏显示。
        baContext = this;
        // Built before doMain runs, so a subclass may call the popup version of showShareDialog
        // from doMain.
        popWindow = new SharePopWindow(this);
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        wxApi = WXAPIFactory.createWXAPI(this, AppConfig.SHARE_WECHAT);
        // The app id must be registered before shareWechat calls sendReq on this client.
        wxApi.registerApp(AppConfig.SHARE_WECHAT);
        // The HUD is built once and reused; each showLoadDialog call only swaps its details label.
        // Being cancellable, it can also be closed by the user.
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setWindowColor(getResources().getColor(R.color.dialogcolor))
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        // Called last, so a subclass's doMain can rely on every field above being set.
        doMain();
    }

    /**
     * 所有 Activity 实现的总接口
     */
    public void doMain() {
    }

    /**
     * 显示进度条对话框
     */
    public void showLoadDialog(String txt) {
        hud.setDetailsLabel(txt).show();
    }

    public void showLoadDialog() {
        // Unlike the one-argument overload, this one hides itself after 3000 ms whether or not the
        // work has finished.
        hud.setDetailsLabel("正在加载中").show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dissMissLoad();
            }
        }, 3000); //3秒后执行Runnable中的run方法
    }

    public void dissMissLoad() {
        // hud is assigned in onCreate, so the toast branch can only run if this is called before
        // onCreate.
        if (hud != null)
            hud.dismiss();
        else {
            UiTipUtil.showToast(Base3Activity.this, "服务器内部维护中");
        }
    }

    /**
     * 显示进度条
     */
    void showMsgProgress() {
        showMsgProgress("正在进行中，请稍后...");
    }

    protected void showMsgProgress(String msg) {
        dialogMsg = new ProgressDialog(this);
        dialogMsg.setTitle("提示");
        dialogMsg.setMessage(msg);
        dialogMsg.show();
    }

    protected void disMsgProgress() {
        if (dialogMsg != null)
            dialogMsg.dismiss();
    }

    /**
     * Any dialog still on screen is dismissed first, then a fresh LoadProgressDialog is shown with
     * a 3000 ms auto-hide. The delayed disLoadProgress dismisses whatever dialog the field holds
     * when the timer fires, which may be a newer one.
     */
    protected void showLoadProgress() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = new LoadProgressDialog(this);
            if (!dialog.isShowing()) {
                dialog.show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        disLoadProgress();
                    }
                }, 3000); //3秒后执行Runnable中的run方法
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure while showing, the dismiss is attempted at once.
            disLoadProgress();
        }
    }

    protected void disLoadProgress() {
        if (dialog != null) {
            dialog.dismiss();
        }

    }

    /**
     * 获取事务标识
     *
     * @param type
     * @return
     */
    private String buildTransaction(final String type) {
        // Example: type "webpage" at millis 12345 gives "webpage12345"; a null type gives just
        // "12345".
        return (type == null) ? String.valueOf(System.currentTimeMillis())
                : type + System.currentTimeMillis();
    }

    /**
     * 压暗背景
     */
    private void lightOff() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Alpha 0.3 dims the whole activity window while the share popup is up; the dismiss
        // listener in showShareDialog restores it to 1.
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
    }

    /**
     * 显示底部分享对话框
     */
    protected void showShareDialog(final ShareEntity shareEntity, View view) {
        String url = shareEntity.getUrl();
        // Both showShareDialog overloads and gotoWebViewActivity reject a URL that
        // StringUtil.isNull reports empty, or the literal "无", with a toast instead.
        if (StringUtil.isNull(url) || "无".equals(url)) {
            UiTipUtil.showToast(this, "没有链接");
            return;
        }
        popWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        lightOff();
        // Set on every call, so the alpha is restored however the popup closes, including after a
        // button handler below dismisses it.
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);

            }
        });

        // Each handler runs its action first and then dismisses the popup, which triggers the
        // dismiss listener above.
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
                // Opens the URL in whatever app handles ACTION_VIEW for it.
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
                // Passes the entity to RogerUtils.startAPPFromPackageName together with the
                // package name "com.view.asim.gov".
                RogerUtils.startAPPFromPackageName(Base3Activity.this, "com.view.asim.gov", shareEntity);
                popWindow.dismiss();

            }
        });

    }

    protected void showShareDialog(final ShareEntity shareEntity) {
        String url = shareEntity.getUrl();
        if (StringUtil.isNull(url) || "无".equals(url)) {
            UiTipUtil.showToast(this, "没有链接");
            return;
        }
        // Bottom-sheet variant: items come from R.menu.menu_share, and the sheet is dismissed
        // before dispatching on the item id. An unmatched id does nothing.
        final BottomDialog bottomDialog = new BottomDialog(this);
        bottomDialog.title("分享到")
                .orientation(0)
                .inflateMenu(R.menu.menu_share, new OnItemClickListener() {
                    @Override
                    public void click(Item item) {
                        bottomDialog.dismiss();
                        switch (item.getId()) {
                            case R.id.menu_share_qq:
                                shareQQ(shareEntity);
                                break;
                            case R.id.menu_share_wechat:
                                shareWechat(shareEntity);
                                break;
                            case R.id.menu_share_liulanqi: {
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                Uri content_url = Uri.parse(shareEntity.getUrl());
                                intent.setData(content_url);
                                startActivity(intent);
                            }
                            break;
                            case R.id.menu_share_textMsg:
                                shareMSG(shareEntity);
                                break;
                        }
                    }
                });
        bottomDialog.show();

    }

    public void shareMSG(ShareEntity shareEntity) {

        String message = shareEntity.getTitle() + "\n" + shareEntity.getUrl();
        Uri smsToUri = Uri.parse("smsto:");
        Intent sendIntent = new Intent(Intent.ACTION_VIEW, smsToUri);
        sendIntent.putExtra("sms_body", message);
        startActivity(sendIntent);
    }

    public void shareQQ(ShareEntity shareEntity) {
        // A new ShareListener is made per call and kept in the public myListener field; it
        // receives the result callbacks of shareToQQ.
        myListener = new ShareListener();
        Bundle params = new Bundle();
        // Default share type: title, summary taken from getContent, and the entity URL as the
        // target.
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, shareEntity.getTitle());
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, shareEntity.getContent());
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, shareEntity.getUrl());
        mTencent.shareToQQ(this, params, myListener);
    }

    public void shareWechat(ShareEntity shareEntity) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareEntity.getUrl();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareEntity.getTitle();
        msg.description = shareEntity.getContent();
        // The thumbnail is decoded from R.mipmap.ic_wx_share_logo on each call. WXSceneSession
        // sends the page to a chat session.
        Bitmap thumb = BitmapFactory.decodeResource(this.getResources(),
                R.mipmap.ic_wx_share_logo);
        msg.setThumbImage(thumb);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The "webpage" prefix plus current millis gives the request a distinct transaction tag.
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        wxApi.sendReq(req);
    }

    /**
     * 显示服务器返回的错误消息
     *
     * @param err
     */
    protected void showServerMsg(String err) {
        // A null or empty server message falls back to the R.string.error_no_data text.
        if (StringUtil.isNull(err)) {
            UiTipUtil.showToast(this, R.string.error_no_data);
        } else {
            UiTipUtil.showToast(this, err);
        }
    }

    /**
     * 重新登录
     */
    protected void renewALogin() {
        UiTipUtil.showLongToast(this, "请重新登录");
        Intent intent = new Intent();
        // The login screen is started first. startActivity is asynchronous, so when
        // finishAllActivity runs the login screen is not yet registered, while this activity is
        // (from its onCreate).
        intent.setClass(this, Login_NewActivity.class);
        startActivity(intent);
        AppManager.getAppManager().finishAllActivity();
    }

    protected void gotoWebViewActivity(final ShareEntity shareEntity) {
        String url = shareEntity.getUrl();
        if (StringUtil.isNull(url) || "无".equals(url)) {
            UiTipUtil.showToast(this, "没有链接");
            return;
        }
        // A second tap before this screen resumes is ignored. The flag is cleared again in
        // onResume, so the user can reopen the web view after returning.
        if (!isClick) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            intent.setClass(this, WebViewActivity.class);
            // WebViewActivity reads the entity back from the "key_bean" extra.
            bundle.putSerializable("key_bean", shareEntity);
            intent.putExtras(bundle);
            isClick = true;
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to this screen re-enables gotoWebViewActivity.
        isClick = false;
    }

    /**
     * 判断字符串是否为url
     *
     * @param urls 需要判断的String类型url
     * @return
     */
    public static boolean isHttpUrl(String urls) {
        // The whole trimmed string must match (matches, not find). The scheme part is optional and
        // the host classes allow only lowercase letters and digits. The path segments exclude
        // whitespace, commas, semicolons and CJK ideographs U+4E00 to U+9FA5. A null argument
        // throws NullPointerException at trim.
        String regex = "(((https|http)?://)?([a-z0-9]+[.])|(www.))"
                + "\\w+[.|\\/]([a-z0-9]{0,})?[[.]([a-z0-9]{0,})]+((/[\\S&&[^,;\u4E00-\u9FA5]]+)+)?"
                + "([.][a-z0-9]{0,}+|/?)"; //设置正则表达式

        Pattern pat = Pattern.compile(regex.trim()); //比对
        Matcher mat = pat.matcher(urls.trim());
        return mat.matches();
    }

    public static boolean isValid(String urlString) {
        boolean res = false;
        try {
            // Constructing the URL only serves as a parse check: a MalformedURLException makes the
            // result false. Otherwise both URLUtil.isValidUrl and a full match of Patterns.WEB_URL
            // must hold.
            URL url = new URL(urlString);
            res = URLUtil.isValidUrl(urlString)
                    && Patterns.WEB_URL.matcher(urlString).matches();
        } catch (MalformedURLException e) {
            res = false;
        }
        return res;
    }

    /**
     * 清除ClipBoard中的数据
     */
    public void clearClipData() {
        // 清除ClipBoard中的数据
        ClipboardManager cm = (ClipboardManager)
                getSystemService(Context.CLIPBOARD_SERVICE);
        // 将ClipBoardData设为空文本
        cm.setPrimaryClip(ClipData.newPlainText(null, ""));
    }

    private void showDialog(final String clipTxt) {
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
        normalDialog.setTitle("提示");
        normalDialog.setMessage("检测到您复制了一个链接，是否上报舆情？");
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Both buttons set the application show flag to true; onPause, onStop and
                        // onDestroy set it back to false.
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
        // Back cannot close this dialog, so one of the two buttons must be pressed.
        normalDialog.setCancelable(false);
        // The clipboard is emptied before the dialog appears, so only clipTxt keeps the copied
        // text.
        clearClipData();
        normalDialog.show();
    }

    @Override
    protected void onStop() {
        super.onStop();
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

    protected void gotoReportPublicActivity(final ShareEntity shareEntity) {
        // Only ifReport == 1 may open the report screen; any other value shows
        // no_report_permissions. The String overload below does not check this.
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

    protected void gotoReportPublicActivity(final String url) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.setClass(this, ReportPublicActivity.class);
        // ReportPublicActivity receives the bare URL under the "url" key, not a ShareEntity under
        // "key_bean".
        bundle.putString("url", url);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 复制到剪贴板
     *
     * @param shareEntity
     */
    protected void copyPublic(ShareEntity shareEntity) {
        ClipboardManager c = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // The clip is title, URL and content joined by newlines; a null field appears as the text
        // "null" through string concatenation.
        c.setText(shareEntity.getTitle() + "\n" + shareEntity.getUrl() + "\n" + shareEntity.getContent());
        if (c.hasText()) {
            c.getText();
        }
    }

    /**
     * 复制到剪贴板
     */
    protected void copyPublic1(String string) {
        ClipboardManager c = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        c.setText(string);
        if (c.hasText()) {
            c.getText();
        }
        // Unlike copyPublic, this variant confirms the copy with a toast.
        UiTipUtil.showToast(this, "复制成功");
    }

    /**
     * 隐藏系统键盘
     *
     * @param windowToken 当前焦点控件的windowToken
     */
    protected void hideKeyBoard(IBinder windowToken) {
        InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (mInputMethodManager != null) {
            // The hide request is only sent when the input method manager exists and reports
            // itself active; flag 0 requests no special hide behaviour.
            boolean active = mInputMethodManager.isActive();
            if (active) {
                mInputMethodManager.hideSoftInputFromWindow(windowToken, 0);
            }
        }

    }

    protected UserImpl getBaseUser() {
        // Reads the current user from the application on every call, so permission checks see the
        // latest login state.
        return RGApplication.getInstance().getUser_2();
    }

    /**
     * 设置Activity亮度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // bgAlpha is the window alpha, where 1 is opaque and smaller values dim the activity.
        // FLAG_DIM_BEHIND is added on every call and is not cleared here.
        lp.alpha = bgAlpha;
        window.setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    protected void gotoSetting() {
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        startActivity(intent);
    }

    /**
     * 查询链接是否已检测
     *
     * @param url
     * @param shareEntity
     */
    public void checkUrlIsCopy(String url, final ShareEntity shareEntity) {
        // A LoadProgressDialog is shown and auto-hides after 3 seconds. The body is the JSON
        // object {"url": url}, sent with the session cookie.
        showLoadProgress();
        Map<String, String> map = new HashMap<>();
        map.put("url", url);
        OkHttpUtils.postString()
                .url(AppConfig.GET_URLMESSAGE())
                .addHeader("cookie", RGApplication.getInstance().getSession())
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network error the progress is closed and no message is shown.
                        disLoadProgress();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("test", response);
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(response);
                            // Return code "20011" shows a toast, but processing continues to read
                            // returnData.
                            if (jsonObject.getString("returnCode").equals("20011")) {
                                UiTipUtil.showToast(baContext, "报送未授权!");
                            }
                            // A non-empty createTime only closes the progress. An empty one closes
                            // it and, if ifReport is 1, asks whether to report. A missing
                            // returnData or createTime throws JSONException into the catch, which
                            // shows "复制成功"; the progress then closes only through the 3-second
                            // timer.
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
                            e.printStackTrace();
                            UiTipUtil.showToast(baContext, "复制成功");
                        }
                    }
                });
    }

    /**
     * ShareEntity variant: it uses baContext, and its confirm button goes through the
     * permission-checked gotoReportPublicActivity. It neither clears the clipboard nor changes the
     * show flag.
     */
    private void showDialog(final ShareEntity shareEntity) {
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

    /**
     * 显示提示框
     *
     * @param msg
     */
    public void showTipDialog(String msg) {
        // The OK button only closes the dialog; neither back nor an outside touch can dismiss it.
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(baContext);
        builder.setTitle("提示");
        builder.setMessage(msg);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        android.support.v7.app.AlertDialog alertDialog = builder.create();
        //设置对话框不可取消
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * 显示交办提示框
     */
    public void showListDialog(List<JiaobanData.ReturnData> list) {
        // Rows are rendered by DialogListItemAdapter. Example: a list of 3 gives the title
        // "存在相同或相似的交办3条".
        DialogListItemAdapter adapter = new DialogListItemAdapter(baContext, list);

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(baContext);
        alertDialog.setTitle("存在相同或相似的交办" + list.size() + "条");
        //这里设置单选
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
                EventBusCarrier eventBusCarrier = new EventBusCarrier();
                // Continue posts an EventBusCarrier with eventType "101" and cancel posts "100";
                // subscribers branch on that string.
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
     * 显示交办提示框
     *
     * @param msg
     */
    public void showJiaoBanDialog(String msg) {
        // Posts the same "101" and "100" events as showListDialog, but shows a plain message
        // instead of a list.
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(baContext);
        builder.setTitle("提示");
        builder.setMessage(msg);
        builder.setPositiveButton("继续交办", new DialogInterface.OnClickListener() {
            @Override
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
     * 显示隐私条款
     *
     * @param activity
     * @param msg
     */
    public void showYinSiDialog(final Activity activity, SpannableString msg) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialogview, null);
        TextView textView = (TextView) view.findViewById(R.id.text);
        textView.setText(msg);
        // LinkMovementMethod makes clickable spans inside msg respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        new AlertDialog.Builder(this).setTitle("用户隐私及服务条款概要")
                .setView(view)
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Agreeing stores isConfirm = true through SpHelper for the given
                        // activity. Refusing finishes that activity, and the dialog cannot be
                        // dismissed any other way.
                        SpHelper.getInstance(activity).putBoolean("isConfirm", true);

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
     * 展示右边PopWindow
     *
     * @param parentView           父布局
     * @param convertViewResource  PopWindow布局
     */
    public PopupWindow showPopWindow(View parentView, int convertViewResource) throws Exception {
        PopupWindow popupWindow;
        View popLayout = LayoutInflater.from(this).inflate(convertViewResource, null);
        // The popup is a fixed 500 x 100 px. An x offset of parentView.getWidth() places it right
        // of the anchor, and a y offset of -10 raises it by 10 px.
        popupWindow = new PopupWindow(popLayout, 500, 100);
        popupWindow.setOutsideTouchable(false);
        popupWindow.showAsDropDown(parentView, parentView.getWidth(), -10);
        // The popup is not dismissed on outside touches, so the caller must keep the returned
        // window and dismiss it.
        return popupWindow;
    }
}
