/*
 * Abstract base for the app's fragments that gives subclasses shared helpers for progress and
 * waiting dialogs, navigation, sharing a ShareEntity to QQ, WeChat, SMS, a browser or another app,
 * copying, and reporting. onCreate builds the share popup and the QQ and WeChat clients that the
 * share methods later read, so those methods need onCreate to have run first. Visibility changes
 * passed to setUserVisibleHint drive the lazyLoad and onInvisible hooks. The copied-link flow
 * starts with showDialog; checkUrlIsCopy then posts the URL to the server. Only when the answer
 * has an empty createTime does it build a ShareEntity from the favorite and open the report
 * screen, subject to the user's report permission.
 */
package com.roger.rogersesiment.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.roger.rogersesiment.activity.Illegal.ProjectUtil;
import com.roger.rogersesiment.activity.login.entity.UserImpl;
import com.roger.rogersesiment.activity.priorityfocus.entity.ResPriFocusEntity;
import com.roger.rogersesiment.activity.reportpublic.ReportPublicActivity;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.AppManager;
import com.roger.rogersesiment.common.ReplaceUtil;
import com.roger.rogersesiment.common.StringUtil;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.entity.ShareEntity;
import com.roger.rogersesiment.listener.ShareListener;
import com.roger.rogersesiment.mrsun.util.RogerUtils;
import com.roger.rogersesiment.mrsun.view.SharePopWindow;
import com.roger.rogersesiment.mrsun.view.WaitingDialog;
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
import java.util.Map;
import java.util.Timer;

import okhttp3.Call;

import org.json.JSONObject;

public abstract class BaseFragment extends Fragment {

    private static final String TAG = "BaseFragment";
    /**
     * Set in onAttach and used as the context for toasts, dialogs and system services, so those
     * helpers need the fragment to be attached.
     */
    protected Context bfCxt;
    /**
     * Mirrors the last visibility hint: true at creation, then set by setUserVisibleHint before
     * lazyLoad or onInvisible is called.
     */
    protected boolean isVisible = true;
    private Timer timer;
    /**
     * Current load dialog; each showLoadProgress dismisses the old one before replacing it, and
     * onResume, onPause and onDestroy dismiss it.
     */
    private LoadProgressDialog dialog;
    private SharePopWindow popWindow;
    private IWXAPI wxApi;
    private Tencent mTencent;
    private ShareListener myListener;
    /**
     * Network-settings dialog, built once by connectNetwork and reused on later calls.
     */
    private EnsureDialog dialogs;
    private ProgressDialog dialogMsg;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stores the attached context for the toast, dialog and keyboard helpers below.
        this.bfCxt = getContext();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The popup and both share clients are built once per fragment here; showShareDialog,
        // shareQQ and shareWechat read them, so none of those may be called before onCreate.
        popWindow = new SharePopWindow(getContext());
        /**
         * QQ分享
         */
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getActivity());
        /***
         * 微信分享
         */
        wxApi = WXAPIFactory.createWXAPI(getActivity(), AppConfig.SHARE_WECHAT);
        wxApi.registerApp(AppConfig.SHARE_WECHAT);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }


    /**
     * Guards gotoWebViewActivity against launching the web view twice: set true when it starts the
     * activity and reset in onResume and onDestroy, so taps between launch and return are ignored.
     */
    boolean isClick = false;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the duplicate-click guard and closes the load dialog when the fragment is
        // destroyed.
        isClick = false;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back from the superclass and calls exactly one of the two hooks, so
        // lazyLoad runs on each call made with true, not only the first.
        if (getUserVisibleHint()) {
            isVisible = true;
            lazyLoad();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    /**
     * Lets callers run the same lazyLoad hook directly, outside setUserVisibleHint.
     */
    public void onVisible() {
        lazyLoad();
    }

    /**
     * 懒加载，当Fragment显示时，回调
     */
    protected abstract void lazyLoad();

    /**
     * Fragment不可用时，回调
     */
    protected void onInvisible() {
    }

    /**
     * Makes a WeChat transaction id by appending the current time in milliseconds: "webpage" gives
     * "webpage" followed by the millisecond count, and a null type gives the count alone.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    protected void showLoadProgress() {
        Log.w("ct--", "showLoadProgress ===== ");
        // Dismisses any dialog still showing so that only one is up before the field is
        // overwritten.
        disLoadProgress();
        dialog = new LoadProgressDialog(bfCxt);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // Closes the dialog automatically after 3000 ms even if the caller never calls
        // disLoadProgress; the Handler posts to the looper of the calling thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                disLoadProgress();
            }
        }, 3000);

    }

    protected void disLoadProgress() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    WaitingDialog waitingDialog;

    protected void showWaitDialog() {
        // Created lazily and kept, so repeated calls reuse one WaitingDialog.
        if (waitingDialog == null)
            waitingDialog = new WaitingDialog(getContext());
        waitingDialog.show();
    }

    protected void showWaitDialog(String text) {
        // Uses the existing waitingDialog, so showWaitDialog() must have created it first.
        waitingDialog.showInfo(text);
    }

    protected void dissMissWaitDialog() {
        if (waitingDialog != null) {
            waitingDialog.dismiss();
        }
    }

    protected void gotoActivity(Class<?> cls) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), cls);
        startActivity(intent);
    }

    /**
     * Dims the host window to alpha 0.3 while the share popup is open; the popup's dismiss
     * listener sets it back to 1.0.
     */
    private void lightOff() {
        //设置透明度为0.3
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.3f;
        getActivity().getWindow().setAttributes(lp);
    }

    protected void showWeChart(ShareEntity shareEntity) {
        shareWechat(shareEntity);
    }

    /***
     * 分享兼浏览器打开
     * @param v
     */
    protected void showShareDialog(final ShareEntity shareEntity, View v) {
        final String url = shareEntity.getUrl();
        // A null or empty URL, or the literal "无", stops here with a toast and no popup.
        if (StringUtil.isNull(url) || "无".equals(url)) {
            UiTipUtil.showToast(bfCxt, "没有链接");
            return;
        }

        popWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        lightOff();
        // Every way the popup closes, whether a button or outside dismissal, passes through this
        // listener, which restores full window opacity.
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                //恢复透明度为1.0
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1.0f;
                getActivity().getWindow().setAttributes(lp);
            }
        });

        // Each button runs its action and then dismisses the popup, which fires the dismiss
        // listener above; the cancel button only dismisses.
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
                // Opens the share URL with a generic VIEW intent, leaving the choice of app to the
                // system.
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
                // Hands the entity to RogerUtils, which starts another app by the given package
                // name.
                RogerUtils.startAPPFromPackageName(getContext(), "com.view.asim.gov", shareEntity);
                popWindow.dismiss();

            }
        });

    }

    private void shareMSG(ShareEntity shareEntity) {
        // The SMS body is the title and URL on two lines; the smsto: URI carries no number, so the
        // messaging app opens with no recipient filled in.
        String s = shareEntity.getTitle() + "\n" + shareEntity.getUrl();
        Uri smsToUri = Uri.parse("smsto:");
        Intent sendIntent = new Intent(Intent.ACTION_VIEW, smsToUri);
        sendIntent.putExtra("sms_body", s);
        startActivity(sendIntent);

    }

    /***
     * QQ好友分享
     */
    private void shareQQ(ShareEntity shareEntity) {
        // A fresh ShareListener is made for each share and kept in myListener as the QQ SDK's
        // callback for this request.
        myListener = new ShareListener();
        final Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, shareEntity.getTitle());
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, shareEntity.getContent());
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, shareEntity.getUrl());
        mTencent.shareToQQ(getActivity(), params, myListener);

    }


    /***
     * 微信好友分享
     */

    private void shareWechat(ShareEntity shareEntity) {
//      WXWebpageObject可以替换为MedioMessage 来多装几种东西
        WXWebpageObject webpage = new WXWebpageObject();
        // Builds a WeChat webpage message with title, description and a fixed app image as
        // thumbnail, decoded again on each share, and sends it to the chat-session scene, that is,
        // to a single friend.
        webpage.webpageUrl = shareEntity.getUrl();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareEntity.getTitle();
        msg.description = shareEntity.getContent();

        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_wx_share_logo);
        msg.setThumbImage(thumb);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        wxApi.sendReq(req);
    }

    protected void showErrorMsg(String err) {
        // Falls back to the error_no_data string when err is null or empty.
        if (StringUtil.isNull(err)) {
            UiTipUtil.showToast(bfCxt, R.string.error_no_data);
        } else {
            UiTipUtil.showToast(bfCxt, err);
        }
    }

    protected void renewFLogin() {
        // The login screen is started first, then every activity AppManager tracks is finished.
        UiTipUtil.showToast(bfCxt, "请重新登录");
        Intent intent = new Intent();
        intent.setClass(bfCxt, Login_NewActivity.class);
        startActivity(intent);
        AppManager.getAppManager().finishAllActivity();
    }

    /**
     * 点击事件防止重复跳转
     */

    /****
     * 链接跳转
     */
    protected void gotoWebViewActivity(ShareEntity shareEntity) {

        String url = shareEntity.getUrl();
        if (StringUtil.isNull(url) || "无".equals(url)) {
            UiTipUtil.showToast(bfCxt, "没有链接");
            return;

        }
        if (!isClick) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            intent.setClass(getActivity(), WebViewActivity.class);
            // The entity travels as a Serializable extra under the key "key_bean", the same key
            // the report screen is given.
            bundle.putSerializable("key_bean", shareEntity);
            intent.putExtras(bundle);
            isClick = true;
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        disLoadProgress();
        // Reset here so that coming back from the web view unlocks gotoWebViewActivity again.
        isClick = false;
    }

    /***
     * 舆情上报
     */
    protected void gotoReportPublicActivity(ShareEntity shareEntity) {
        // Only a user whose ifReport flag equals 1 may open the report screen; any other value
        // shows the no-permission toast.
        if (getBaseUser().getIfReport() == 1) {

            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            intent.setClass(getActivity(), ReportPublicActivity.class);
            bundle.putSerializable("key_bean", shareEntity);
            intent.putExtras(bundle);
            getActivity().startActivity(intent);
        } else {
            UiTipUtil.showToast(bfCxt, R.string.no_report_permissions);
        }

    }


    /***
     * 复制
     * @param shareEntity
     */
    protected void copyPublic(ShareEntity shareEntity) {
        // Puts title, URL and content on the clipboard as three lines of plain text.
        ClipboardManager c = (ClipboardManager) getContext().getSystemService(getContext().CLIPBOARD_SERVICE);
        c.setText(shareEntity.getTitle() + "\n" + shareEntity.getUrl() + "\n" + shareEntity.getContent());
        if (c.hasText()) {
            c.getText();
        }
    }

    /***
     * 检查URL是否已经舆情上报
     */
    public void checkUrlIsCopy(String url, ResPriFocusEntity favorite) {
        // Shows the load dialog, then POSTs {"url": url} as JSON with the session cookie; both
        // callbacks dismiss the dialog.
        showLoadProgress();
        Map<String, String> param = new HashMap<>();
        param.put("url", url);
        OkHttpUtils
                .postString()
                .url(AppConfig.GET_URLMESSAGE())
                .addHeader("cookie", RGApplication.getInstance().getSession())
                .content(new Gson().toJson(param))
                .mediaType(okhttp3.MediaType.parse("application/json; charset=utf-8"))

                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        disLoadProgress();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("test", response);
                        disLoadProgress();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // This return code only adds a toast; parsing still goes on to read
                            // returnData.
                            if (jsonObject.getString("returnCode").equals("20011")) {
                                UiTipUtil.showToast(bfCxt, "报送未授权!");
                            }
                            // An empty createTime opens the report screen with an entity built
                            // from favorite, and a non-empty one does nothing; a missing field or
                            // non-JSON body throws, is caught below, and also leads to no
                            // navigation.
                            String createTime = jsonObject.getJSONObject("returnData").getString("createTime");
                            if (StringUtil.isNull(createTime)) {
                                gotoReportPublicActivity(getShareEntity(favorite));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public void showDialog(final String url, final ResPriFocusEntity favorite) {

        // Non-cancelable confirmation; only the positive button goes on to checkUrlIsCopy, while
        // the negative button just closes it.
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(bfCxt);
        normalDialog.setTitle("提示");
        normalDialog.setMessage("检测到您复制了一个链接，是否上报舆情？");
        normalDialog.setPositiveButton("确定",
                (dialog, which) -> checkUrlIsCopy(url, favorite))
                .setNegativeButton("取消",
                        (dialog, which) -> {
                        }).setCancelable(false);
        // 显示
        normalDialog.show();
    }

    /**
     * 由收藏条目构建分享实体
     */
    private ShareEntity getShareEntity(ResPriFocusEntity favorite) {
        String contentcc = favorite.getContent();
        String titlecc = favorite.getTitle();

        // A null or empty website name or content becomes an empty string.
        String websiteName = "";
        if (!StringUtil.isNull(favorite.getWebsiteName())) {
            websiteName = favorite.getWebsiteName();
        }
        if (!StringUtil.isNull(contentcc)) {
            // Content longer than 200 characters is cut to its first 200 before ReplaceUtil
            // processes it, e.g. a 350-character text keeps characters 0 to 199.
            if (contentcc.length() > 200) {
                contentcc = contentcc.substring(0, 200);
            }
        } else contentcc = "";
        final ShareEntity shareEntity = new ShareEntity();
        // Any exception while filling the entity is printed, and the partly filled entity is still
        // returned.
        try {
            //内容
            shareEntity.setUrl(favorite.getUrl());
            shareEntity.setPublishTime(favorite.getPublishTime() + "");
            shareEntity.setContent(ReplaceUtil.replaceAll(contentcc));
            shareEntity.setTitle(titlecc);
            shareEntity.setWebsiteName(websiteName);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return shareEntity;
    }


    protected void showMsgProgress() {
        showMsgProgress("正在进行中，请稍后...");
    }

    protected void showMsgProgress(String msg) {
        // Each call builds a new ProgressDialog and overwrites dialogMsg, so disMsgProgress closes
        // only the latest one.
        dialogMsg = new ProgressDialog(bfCxt);
        dialogMsg.setTitle("提示");
        dialogMsg.setMessage(msg);
        dialogMsg.show();
    }

    protected void disMsgProgress() {
        if (dialogMsg != null)
            dialogMsg.dismiss();
    }

    protected UserImpl getBaseUser() {
        // Current user as held by the application instance; gotoReportPublicActivity reads its
        // report flag from here.
        return RGApplication.getInstance().getUser_2();
    }

    /***
     * 设置网络
     */
    protected void gotoSetting() {
        connectNetwork();
    }

    public void connectNetwork() {
        String mess = "亲！您的网络出问题了，请检查设置！";
        // Built once and reused; the isShowing check stops a second show while it is already up.
        if (dialogs == null) {
            dialogs = new EnsureDialog(getActivity(), mess, "网络设置", onNetClickListener);
        }
        if (dialogs != null && !dialogs.isShowing()) {
            dialogs.show();
        }
    }

    private View.OnClickListener onNetClickListener = new View.OnClickListener() {

        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_ok: {
                    Intent intent;
                    // API levels above 10 use the standard wireless-settings action; older levels
                    // target the settings app's WirelessSettings component by name.
                    if (android.os.Build.VERSION.SDK_INT > 10) {
                        intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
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
                case R.id.btn_cancle:
                    if (dialogs != null && dialogs.isShowing()) {
                        dialogs.dismiss();
                        // Cancelling while still offline finishes all tracked activities; if the
                        // network is back, only the dialog closes.
                        if (!ProjectUtil.isNetworkConnected(getContext())) {
                            AppManager.getAppManager().finishAllActivity();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    protected void hideKeyBoard(IBinder windowToken) {
        InputMethodManager mInputMethodManager = (InputMethodManager) bfCxt.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard for the given window token only when the input method manager
        // exists and reports itself active.
        if (mInputMethodManager != null) {
            boolean active = mInputMethodManager.isActive();
            if (active)
                mInputMethodManager.hideSoftInputFromWindow(windowToken, 0);
        }


    }

    /***
     * 设置屏幕的透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        Window window = getActivity().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Alpha runs from 0.0, fully transparent, to 1.0, opaque; the dim-behind flag is added on
        // each call.
        lp.alpha = bgAlpha; //0.0-1.0
        window.setAttributes(lp);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismisses the load dialog when the fragment pauses so it does not stay over the next
        // screen.
        if (dialog != null)
            dialog.dismiss();
    }
}
