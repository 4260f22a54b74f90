/*
 * Inflates a layout that holds either an embedded web page or a native content block with a phone
 * text. initView chooses between them by the application's customer id. For id 1096 it shows the
 * web frame, configures the WebView and loads the URL from RGApplication with logging clients; for
 * any other id it shows the native block. Tapping the phone text places a call through ACTION_CALL
 * once CALL_PHONE is granted, and asks for that permission otherwise. Page scripts can reach a
 * JSHook instance, while the refresh-delegate and lazyLoad hooks do nothing.
 */
package com.roger.rogersesiment.mrsun.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.util.BGARefreshLayout;

import com.jaeger.library.StatusBarUtil;
import com.roger.rogersesiment.activity.BaseFragment;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;

public class YjzbFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * Root view inflated in onCreateView; initView looks up every child through it, so it must be
     * set before initView runs.
     */
    private View view;
    private TextView tv_yjzb_phone;
    private WebView webview;
    private String url;
    private LinearLayout ll_yjzb_content;
    private FrameLayout fl_web_h5;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_layout_yjzb, container, false);
        // Tints the host activity's status bar with jbcolor; the last argument is the status-bar
        // alpha passed to StatusBarUtil.
        StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.jbcolor), 0);
        initView();
        return view;
    }

    @Override
    protected void lazyLoad() {

    }

    private void initView() {
        webview = (WebView) view.findViewById(R.id.webview_yjzb);
        // Only methods marked @JavascriptInterface on JSHook are reachable from the page through
        // this bridge.
        webview.addJavascriptInterface(new JSHook(), "hello");  //hello里的这个是在调用时的类名
        ll_yjzb_content = ((LinearLayout) view.findViewById(R.id.ll_yjzb_content));
        fl_web_h5 = ((FrameLayout) view.findViewById(R.id.fl_web_h5));
        tv_yjzb_phone = (TextView) view.findViewById(R.id.tv_yjzb_phone);
        tv_yjzb_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without the permission, a tap only requests it with request code 111 on API 23
                // and up, and does nothing on older versions; the call itself happens on a later
                // tap after the grant.
                if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 111);
                    }
                } else {
                    // ACTION_CALL dials straight away without showing the dialer, which is why
                    // CALL_PHONE is checked first.
                    startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "13000000000")));

                }

            }
        });
        WebSettings settings = webview.getSettings();
        //必须设置支持Js,没有识别不到Js活动按钮事件
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // DOM storage lets the loaded page use localStorage and sessionStorage.
        settings.setDomStorageEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);//隐藏缩放按钮
        // url is read from RGApplication on each initView but is used only in the 1096 branch.
        url = RGApplication.getInstance().getYjzbUrl();
        Log.w("ct--", "YjzbFragment url == " + url);
        Log.w("ct--", "YjzbFragment custID == " + RGApplication.getInstance().getCustId());
        // Only this exact customer id gets the web page; for any other id the WebView is never
        // loaded or given clients.
        if (RGApplication.getInstance().getCustId() == 1096) {
            fl_web_h5.setVisibility(View.VISIBLE);
            ll_yjzb_content.setVisibility(View.GONE);
            webview.loadUrl(url);
            webview.setWebViewClient(new HelloWebViewClients());
            webview.setWebChromeClient(new HelloWebChromeClient());
        } else {
            fl_web_h5.setVisibility(View.GONE);
            ll_yjzb_content.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRefreshing(BGARefreshLayout refreshLayout) {

    }

    @Override
    public boolean onLoadingMore(BGARefreshLayout refreshLayout) {
        return false;
    }

    /**
     * Both bridge methods have empty bodies, so calls from the page return without effect.
     */
    public class JSHook {
        @JavascriptInterface
        public void showAndroid() { // 这个地方的方法是在js中被调用的
        }

        @JavascriptInterface
        public void showAlert() {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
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
         * WebView invokes this overload on API 23 and later, hence TargetApi; the four-argument
         * overload below serves older versions.
         */
        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            Log.e("test", "onReceivedError 3个参数");

            if (request.isForMainFrame()) {
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Log.e("test", "onReceivedError 4个参数");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            }

        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            Log.e("test", "onReceivedSslError");
            // Cancelling refuses the page on any certificate error, so HTTPS pages with bad
            // certificates do not load rather than proceeding.
            handler.cancel();
        }
    }


    private class HelloWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            Log.e("test", "onProgressChanged:" + newProgress);
            super.onProgressChanged(view, newProgress);
        }
    }
}
