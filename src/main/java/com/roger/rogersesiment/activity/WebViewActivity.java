/*
 * Displays a web page described by a ShareEntity passed in the intent extras, with a load progress
 * bar, a retry panel for failed loads and a share popup. onCreate reads the entity, adds an http
 * scheme to the URL where needed and loads it with HelloWebViewClients and HelloWebChromeClient.
 * Progress callbacks drive the bar; main-frame errors hide the WebView behind ll_webviewerror,
 * whose button reloads the same URL through onClick. Page scripts can close the activity through
 * JSHook, and the share button opens SharePopWindow, dimming the window until it is dismissed.
 */
package com.roger.rogersesiment.activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.roger.rogersesiment.R;
import com.roger.rogersesiment.common.StringUtil;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.entity.ShareEntity;
import com.roger.rogersesiment.mrsun.util.RogerUtils;
import com.roger.rogersesiment.mrsun.view.SharePopWindow;

public class WebViewActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "WebViewActivity";
    private WebView webview;
    private ProgressBar pb;
    private LinearLayout ll_webviewerror;
    private Button layout_recall_bt;
    /**
     * Holds the normalised URL once onCreate has run; the retry button and the browser share
     * option both load this value rather than the entity's raw URL.
     */
    private String url;
    private SharePopWindow popWindow;
    private ShareEntity shareEntity;
    private RelativeLayout shareClick;
    private RelativeLayout rl_all;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        findViewById(R.id.activity_webview_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rl_all = (RelativeLayout) findViewById(R.id.rl_all);
        popWindow= new SharePopWindow(this);
        shareClick = (RelativeLayout) findViewById(R.id.activity_webview_share);
        ll_webviewerror = (LinearLayout) findViewById(R.id.ll_webviewerror);
        layout_recall_bt = (Button) findViewById(R.id.layout_recall_bt);
        pb= (ProgressBar) findViewById(R.id.webview_pb);
        pb.setMax(100);
        webview = (WebView) findViewById(R.id.webview_web);
        // Exposes JSHook to page scripts as the global object hello, so a loaded page can call
        // hello.showAndroid() or hello.showAlert(). That only works with JavaScript enabled, which
        // the settings below turn on before any load.
        webview.addJavascriptInterface(new JSHook(), "hello");
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        // Pinch zoom stays available through the built-in controls, while the on-screen zoom
        // buttons are hidden.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // getExtras is dereferenced directly, so the starting intent must carry extras. A missing
        // or null "key_bean" leaves the page unloaded and the share button not set up.
        shareEntity = (ShareEntity) bundle.getSerializable("key_bean");
        if(shareEntity!=null){
            setShareLayout();
            url = shareEntity.getUrl();
            if (url != null && !url.equals("")) {
                if (url.length() > 4 && !url.substring(0, 4).equals("http")) {
                    url = "http://" + url;
                }
            }
            Log.e("test", "url:" + url);
            webview.loadUrl(url);
            webview.setWebViewClient(new HelloWebViewClients());
            webview.setWebChromeClient(new HelloWebChromeClient());
      }

    }
    /**
     * WebView invokes these methods on its JavaScript bridge thread, not the UI thread, so
     * showAlert posts its dialog through runOnUiThread, while finish() is called directly.
     */
    public class JSHook {
        @JavascriptInterface
        public void showAndroid() {
            finish();
        }

        @JavascriptInterface
        public void showAlert() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Pressing the confirm button closes the activity as well as the dialog.
                    new AlertDialog.Builder(WebViewActivity.this).setTitle("系统提示").setMessage("已落实的不能进行操作！").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            finish();
                        }
                    }).show();
                }
            });
        }
    }
    @Override
    public void onClick(View v) {
        // Only the retry button is handled; it is wired to this listener only after a main-frame
        // load error.
        switch (v.getId()) {
            case R.id.layout_recall_bt:
                // Shows the WebView again, hides the error panel and reloads the stored url,
                // installing fresh client instances for the new load.
                webview.setVisibility(View.VISIBLE);
                ll_webviewerror.setVisibility(View.GONE);
                webview.loadUrl(url);
                webview.setWebViewClient(new HelloWebViewClients());
                webview.setWebChromeClient(new HelloWebChromeClient());
                break;
        }
    }

    private void setShareLayout() {
        shareClick.setVisibility(View.VISIBLE);
        shareClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShareDialog1(shareEntity,rl_all);
            }
        });
    }

    private class HelloWebViewClients extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Log.e("test", "onPageStarted");
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.e("test", "onPageFinished");
        }

        /**
         * Called on API 23 and later for every failed resource. Only main-frame failures swap the
         * page for the error panel, so a failed image or script leaves the page visible.
         */
        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // On API 23 and later this super call forwards main-frame errors to the four-argument
            // overload below, which is why that overload checks the SDK version.
            super.onReceivedError(view, request, error);
            Log.e("test", "onReceivedError 3个参数");
            //在6.0以上执行
            if (request.isForMainFrame()) {
                ll_webviewerror.setVisibility(View.VISIBLE);
                webview.setVisibility(View.GONE);
                layout_recall_bt.setOnClickListener(WebViewActivity.this);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Log.e("test", "onReceivedError 4个参数");
            // The version check prevents handling the same error twice on API 23 and later, where
            // the three-argument overload already shows the error panel.
            if (Build.VERSION.SDK_INT< Build.VERSION_CODES.M) {
                //在6.0以下执行
                ll_webviewerror.setVisibility(View.VISIBLE);
                webview.setVisibility(View.GONE);
                layout_recall_bt.setOnClickListener(WebViewActivity.this);
            }
        }
            /**
             * Cancels the request on any certificate error, so a page whose certificate fails
             * validation is not loaded.
             */
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                Log.e("test", "onReceivedSslError");
                handler.cancel();
            }
    }

    private class HelloWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            Log.e("test","onProgressChanged:" + newProgress);
            // Progress arrives in the range 0 to 100, matching setMax(100) in onCreate; at 100 the
            // bar is hidden.
            pb.setProgress(newProgress);
            if (newProgress == 100) {
                pb.setVisibility(View.GONE);
            }
            super.onProgressChanged(view, newProgress);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Dims the whole window to 30% opacity while the share popup is open; the dismiss listener set
     * in showShareDialog1 restores it to 1.
     */
    private void lightOff() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
    }

    protected void showShareDialog1(final ShareEntity shareEntity, View view) {
        String url = shareEntity.getUrl();
        // The popup opens only when the entity URL passes StringUtil.isNull's check and is not the
        // literal "无"; otherwise a toast is shown instead.
        if(!StringUtil.isNull(url)&&!"无".equals(url) ) {
            popWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            lightOff();
            // Set on each show, replacing the previous listener, and resets the alpha however the
            // popup is closed.
            popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.alpha = 1f;
                    getWindow().setAttributes(lp);
                }
            });
            // Each option performs its action and then dismisses the popup, which in turn triggers
            // the alpha reset above.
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
                    Intent share_intent = new Intent();
                    share_intent.setAction(Intent.ACTION_VIEW);
                    // Opens the URL loaded in the page, with the scheme prefixed where the extra
                    // had none.
                    Uri content_url = Uri.parse(WebViewActivity.this.url);
                    share_intent.setData(content_url);
                    startActivity(share_intent);
                    popWindow.dismiss();
                }
                @Override
                public void OnCancelClick() {
                    popWindow.dismiss();
                }
                @Override
                public void OnMiXinClick() {
                    RogerUtils.startAPPFromPackageName(WebViewActivity.this, "com.view.asim.gov", shareEntity);
                    popWindow.dismiss();
                }
            });
        }else{
            UiTipUtil.showToast(this,"没有链接");
        }
    }
}
