/*
 * Shows one submitted report: its title, status, severity, source site, times, summary and an
 * attachment preview, with the reported page loaded in an embedded WebView below. On creation it
 * fetches the current user's report role from the server; only that response fills the screen and
 * decides whether review actions are offered. A reviewer can mark the report passed, rejected with
 * a remark and a penalty score, or adopted with a positive score. A successful update re-fetches
 * the report and redraws everything, and pressing back publishes the latest status on the
 * EventBus.
 */
package com.roger.rogersesiment.mrsun.activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.roger.rogersesiment.activity.BaseActivity;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.activity.login.entity.UserInfo;
import com.roger.rogersesiment.activity.publicsubmit.entity.ResPublicSubmitEntity;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.DateHelper;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.StringUtil;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.entity.ShareEntity;
import com.roger.rogersesiment.mrsun.model.EventBusCarrier;
import com.roger.rogersesiment.mrsun.view.UserDefineScrollView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is also used as a plain click listener, which is how the WebView error handlers
 * attach the retry button to the same onClick switch.
 */
public class ReportDetailActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.back_title_back_img)
    ImageView backTitleBackImg;
    @Bind(R.id.back_title_back)
    RelativeLayout backTitleBack;
    @Bind(R.id.originlink)
    RelativeLayout originlink;
    @Bind(R.id.ll_top)
    RelativeLayout llTop;
    @Bind(R.id.ll_jiaoban)
    LinearLayout llJiaoban;
    @Bind(R.id.tv_reply)
    TextView tvReply;
    @Bind(R.id.ll_pass)
    LinearLayout llPass;
    @Bind(R.id.tv_do_zhuanfa)
    TextView tvDoZhuanfa;
    @Bind(R.id.ll_nopass)
    LinearLayout llNopass;
    @Bind(R.id.tv_do_or_recieve)
    TextView tvDoOrRecieve;
    @Bind(R.id.ll_lindao)
    LinearLayout llLindao;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.ll_name)
    LinearLayout llName;
    @Bind(R.id.iv_name)
    ImageView ivName;
    @Bind(R.id.tv_countdown)
    TextView tvCountdown;
    @Bind(R.id.reportzt)
    TextView reportzt;
    @Bind(R.id.sheshidiqute)
    TextView sheshidiqute;
    @Bind(R.id.tasknumber)
    TextView tasknumber;
    @Bind(R.id.timeshangbaosj)
    TextView timeshangbaosj;
    @Bind(R.id.taskstyle)
    TextView taskstyle;
    @Bind(R.id.tasklink)
    TextView tasklink;
    @Bind(R.id.tasklinktext)
    TextView tasklinktext;
    @Bind(R.id.taskcontent)
    TextView taskcontent;
    @Bind(R.id.linepass)
    View linepass;
    @Bind(R.id.linenopass)
    View linenopass;
    @Bind(R.id.us_report_detail)
    UserDefineScrollView us_report_detail;
    @Bind(R.id.ll_bottom1)
    LinearLayout llBottom1;
    @Bind(R.id.taskmedia)
    TextView taskmedia;
    @Bind(R.id.taskmediaimg)
    ImageView taskmediaimg;
    @Bind(R.id.taskmediaimgtxt)
    TextView taskmediaimgtxt;
    @Bind(R.id.imagelayout)
    LinearLayout imagelayout;
    @Bind(R.id.layoutmedia)
    LinearLayout layoutmedia;
    @Bind(R.id.iv_report_status)
    ImageView iv_report_status;
    @Bind(R.id.ll_reportdetail_reject)
    LinearLayout ll_reportdetail_reject;
    @Bind(R.id.tv_reportdetail_reject)
    TextView tv_reportdetail_reject;

    /**
     * These two views are not bound through annotations. They are looked up in initWebView, so
     * they are null until setData has run at least once.
     */
    private LinearLayout ll_webviewerror;
    private Button layout_recall_bt;

    private String url;
    /**
     * Holds the report being shown. It starts as the intent's "item" extra and is replaced by the
     * server copy after each successful status update, so every later action reads the fresh
     * values.
     */
    ResPublicSubmitEntity.Result tmp = null;
    private ProgressBar pb;
    private WebView webview;
    /**
     * Holds the last score picked in the adopt dialog. It starts at 1 and is never reset, so
     * confirming without a choice sends the previous pick, or 1 the first time.
     */
    int caiyScore = 1;
    /**
     * Holds the penalty picked in the reject dialog, from 0 down to -10. Like caiyScore, it keeps
     * its value between dialog openings.
     */
    int bhscore = 0;
    /**
     * Holds the rejection remark typed in the reject dialog. It is read only when updateReportList
     * builds a status "4" request.
     */
    private String nopassOrigin = "";
    /**
     * Set from the server's user info. The value 2 combined with a report the user did not submit
     * (mine false) enables the review buttons.
     */
    private int reportRole;
    /**
     * Comes from the intent's "mine" extra and defaults to false. When it is true, the review bar
     * is hidden whatever the user's role.
     */
    private boolean mine;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding must happen right after setContentView so the annotated fields exist before any
        // network callback touches them. No data is shown here; setData waits for the user-info
        // response.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reportdetail);
        ButterKnife.bind(this);
        try {
            // If the extra is missing, tmp stays null. The request still goes out, but its
            // callback skips all view setup, so the screen stays empty.
            tmp = (ResPublicSubmitEntity.Result) getIntent().getSerializableExtra("item");
            Log.w("ct--", "ReportDetailActivity tmp == " + tmp);
            mine = getIntent().getBooleanExtra("mine", false);
            getReportUserInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs at the end of every setData call, so each refresh after a status update looks the views
     * up again and reloads the report URL.
     */
    private void initWebView() {
        ll_webviewerror = (LinearLayout) findViewById(R.id.ll_webviewerror);

        layout_recall_bt = (Button) findViewById(R.id.layout_recall_bt);
        pb = (ProgressBar) findViewById(R.id.webview_pb);
        pb.setMax(100);
        webview = (WebView) findViewById(R.id.webview_web);

        // Registers the JSHook methods on the page as window.hello. They are registered before
        // loadUrl so the page's scripts can call them as soon as it loads.
        webview.addJavascriptInterface(new JSHook(), "hello");
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setDomStorageEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // Loads the original page of the report. The same URL is reused by the retry button and
        // the originlink button.
        webview.loadUrl(tmp.getUrl());
        webview.setWebViewClient(new HelloWebViewClients());
        webview.setWebChromeClient(new HelloWebChromeClient());
    }
    /**
     * Holds the report status as a string, for example "6" from the integer 6. setData sets it and
     * a successful update overwrites it; the back button publishes it.
     */
    private String curStatus = "";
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
         * From API 23 on, the WebView calls this three-argument version. Only failures of the main
         * document switch to the error panel, so a broken image or script inside the page leaves
         * the page visible.
         */
        @TargetApi(23)
        @Override
        public void onReceivedError(WebView view,
                                    WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            Log.e("test", "onReceivedError 3个参数");
            if (request.isForMainFrame()) {// 是否是为main frame创建的。
                ll_webviewerror.setVisibility(View.VISIBLE);
                webview.setVisibility(View.GONE);
                // The retry button gets its listener here as well as through the binder. Either
                // way the tap ends up in onClick's layout_recall_bt case, which reloads the page.
                layout_recall_bt.setOnClickListener(ReportDetailActivity.this);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Log.e("test", "onReceivedError 4个参数");
            // 断网或者网络连接超时
            if (Build.VERSION.SDK_INT < 23) {
                ll_webviewerror.setVisibility(View.VISIBLE);
                webview.setVisibility(View.GONE);
                layout_recall_bt.setOnClickListener(ReportDetailActivity.this);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            Log.e("test", "onReceivedSslError");
            // 证书校验失败时拒绝访问
            handler.cancel();
        }
    }

    // 辅助 WebView 处理Javascript的对话框,网站图标,网站标题等等
    private class HelloWebChromeClient extends WebChromeClient {
        /**
         * The first time it reaches 100 the bar hides and the WebView is resized to fit below the
         * scroll view; a reload keeps that size.
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            Log.e("test", "onProgressChanged:" + newProgress);
            pb.setProgress(newProgress);
            // The visibility check makes the resize happen once per loaded page. Retry creates a
            // new client, but the bar is already gone, so the earlier size is kept.
            if (newProgress == 100 && pb.getVisibility() != View.GONE) {
                pb.setVisibility(View.GONE);
                ViewGroup.LayoutParams params = webview.getLayoutParams();
                //屏幕宽度,单位像素
                params.width = getResources().getDisplayMetrics().widthPixels;
                // For example, a WebView 1800 px tall under a 600 px scroll view is set to 1200
                // px. This keeps the page area from reaching past the visible screen below the
                // details.
                params.height = webview.getHeight() - us_report_detail.getHeight();
                webview.setLayoutParams(params);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    /**
     * Bridges page JavaScript to the activity: the page can close the screen, or show a blocking
     * notice that closes it when confirmed.
     */
    public class JSHook {
        @JavascriptInterface
        public void showAndroid() {
            finish();
        }

        @JavascriptInterface
        public void showAlert() {
            // Methods called from JavaScript run on a WebView background thread, so the dialog
            // must be built on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new AlertDialog.Builder(ReportDetailActivity.this)
                            .setTitle("系统提示")
                            .setMessage("已落实的不能进行操作！")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    finish();
                                }
                            })
                            .show();
                }
            });

        }
    }


    /**
     * Fills every detail view from tmp and then rebuilds the WebView. It may throw on unexpected
     * data, such as a short timestamp string, and both callers catch and only print the exception.
     */
    private void setData() throws Exception {


        curStatus = tmp.getStatus() + "";
        tvTitle.setText(tmp.getTitle());
        String dearge = tmp.getDegree() + "";
        // The status picks the stamp image. In the existing labels, "6" is pass, "7" is caiyong
        // (adopted), "4" is nopass and "5" is the review stamp. Only "6" hides the rejection
        // panel; for "4" with an empty remark the panel keeps whatever visibility it had.
        if (curStatus.equals("5")) {
            iv_report_status.setImageResource(R.drawable.report_detail_shenhe);


        } else if (curStatus.equals("6")) {
            // pass
            ll_reportdetail_reject.setVisibility(View.GONE);
            iv_report_status.setImageResource(R.drawable.report_detail_hege);

        } else if (curStatus.equals("7")) {
            // caiyong
            iv_report_status.setImageResource(R.drawable.report_detail_caiyong);
        } else if (curStatus.equals("4")) {
            // nopass
            if (!TextUtils.isEmpty(tmp.getHandleRemark())) {

                ll_reportdetail_reject.setVisibility(View.VISIBLE);
                tv_reportdetail_reject.setText(tmp.getHandleRemark());

            }
            iv_report_status.setImageResource(R.drawable.report_detail_unqualified);
        }

        // The degree picks the label, color and icon. "4" changes only the text and color, and "5"
        // only the color, so the label's background and icon stay as the layout defines them for
        // those two.
        if (dearge.equals("1")) {// 特大
            tvName.setText("特大");
            tvName.setTextColor(getResources().getColor(R.color.teda));
            llName.setBackgroundResource(R.color.teda_bg);
            ivName.setImageResource(R.drawable.report_detail_teda);
        } else if (dearge.equals("2")) {// 重大
            tvName.setText("重大");
            tvName.setTextColor(getResources().getColor(R.color.zhongda));
            llName.setBackgroundResource(R.color.zhongda_bg);
            ivName.setImageResource(R.drawable.report_detail_zhongda);

        } else if (dearge.equals("3")) {//  一般
            tvName.setText("一般");
            tvName.setTextColor(getResources().getColor(R.color.yiban));
            llName.setBackgroundResource(R.color.yiban_bg);
            ivName.setImageResource(R.drawable.report_detail_yiban);

        } else if (dearge.equals("4")) {// 舆情
            tvName.setText("舆情");
            tvName.setTextColor(getResources().getColor(R.color.four));
        } else if (dearge.equals("5")) {
            tvName.setTextColor(getResources().getColor(R.color.five));
        }
        // The unit and the submitter are joined with an underscore, for example "Unit_Name". A
        // null getter shows up as the text "null".
        tvCountdown.setText(tmp.getCustName() + "_" + tmp.getCreateUserName());
        if (!TextUtils.isEmpty(tmp.getTaskName())) {
            // Names longer than six characters are cut to six followed by "...", so a 10-character
            // name shows as 9 characters. An empty name leaves the view unchanged.
            if (tmp.getTaskName().length() > 6) {
                String str = tmp.getTaskName().substring(0, 6) + "...";
                reportzt.setText(str);

            } else {
                reportzt.setText(tmp.getTaskName());

            }
        }
        sheshidiqute.setText(tmp.getArea());//地区
        tasknumber.setText(DateHelper.timestamp2str(tmp.getPublishTime()));//发布时间
        // Only characters 5 to 15 of the formatted time are kept. A string shorter than 16
        // characters throws, and the rest of setData is skipped, including initWebView.
        timeshangbaosj.setText(DateHelper.timestamp2str(tmp.getCreateTime()).substring(5, 16));// 上报时间

        if (!StringUtil.isNull(tmp.getWebsite())) {
            if (tmp.getWebsite().length() > 6) {
                String str = tmp.getWebsite().substring(0, 6) + "...";
                taskstyle.setText(str);
            } else {
                taskstyle.setText(tmp.getWebsite());
            }
        }

        tasklinktext.setText(tmp.getUrl());
        // Keeps the report link in a field as well as showing it in tasklinktext.
        url = tmp.getUrl();// 被转发内容的链接
        if (!StringUtil.isNull(tmp.getSummary())) {
            taskcontent.setText(tmp.getSummary().trim());// 摘要
        }
        Log.w("ct--", "tmp taskcontent == " + tmp.getSummary() + ", getFileName == " + tmp.getFileName() + ",  getFilePath == " + tmp.getFilePath());
        // A stored attachment needs both a file path and a file name. If either is missing, the
        // picture URL is used instead, and only image extensions get a preview, with no caption.
        if (StringUtil.isNull(tmp.getFilePath()) || (StringUtil.isNull(tmp.getFileName()))) {
            if (!StringUtil.isNull(tmp.getPicUrl())) {
                layoutmedia.setVisibility(View.VISIBLE);
                String fileName = tmp.getPicUrl();
                // The extension is everything after the last dot, for example "a.b.png" gives
                // "png". With no dot, lastIndexOf returns -1, so the whole name is used. The
                // comparison is case-sensitive, so "photo.JPG" gives "JPG", which matches none of
                // the image types.
                String fileNameType = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
                if (fileNameType.equals("jpg") || fileNameType.equals("png") || fileNameType.equals("jpeg") || fileNameType.equals("JPEG")) {
                    Glide.with(this).load(AppConfig.TEST_URL + "file/" + tmp.getPicUrl()).into(taskmediaimg);
                }


            } else {
                layoutmedia.setVisibility(View.GONE);
            }
        } else {
            layoutmedia.setVisibility(View.VISIBLE);
            String fileName = tmp.getFileName();
            String fileNameType = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
            if (fileNameType.equals("jpg") || fileNameType.equals("png") || fileNameType.equals("jpeg") || fileNameType.equals("JPEG")) {
                // The download address is the config base URL, then "file/", then the stored path
                // and file name joined directly, so any separator between them has to be part of
                // the path value.
                Glide.with(this).load(AppConfig.TEST_URL + "file/" + tmp.getFilePath() + tmp.getFileName()).into(taskmediaimg);
                taskmediaimgtxt.setText(fileName);
            } else {
                if(fileNameType.equals("doc")||fileNameType.equals("docx")){
                    taskmediaimg.setBackgroundResource(R.drawable.word1);
                    taskmediaimgtxt.setText(fileName);
                }else if(fileNameType.equals("xls")||fileNameType.equals("xlsx")){
                    taskmediaimg.setBackgroundResource(R.drawable.execl1);
                    taskmediaimgtxt.setText(fileName);
                }else if (fileNameType.equals("txt")){
                    taskmediaimg.setBackgroundResource(R.drawable.even);
                    taskmediaimgtxt.setText(fileName);
                }else{
                    taskmediaimg.setBackgroundResource(R.drawable.even);
                    taskmediaimgtxt.setText(fileName);
                }


            }

        }


        // Called last so the page reloads only after the detail views are filled, and again after
        // every successful refresh.
        initWebView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    @OnClick({R.id.back_title_back, R.id.ll_jiaoban, R.id.ll_pass, R.id.ll_nopass, R.id.ll_lindao, R.id.originlink, R.id.tasklinktext, R.id.imagelayout, R.id.layout_recall_bt})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_title_back:
                // Other screens listening on the EventBus receive the status as it stands when
                // leaving, which reflects any update made here, before the activity closes.
                EventBusCarrier eventBusCarrier = new EventBusCarrier();
                eventBusCarrier.setEventType(curStatus);
                EventBus.getDefault().post(eventBusCarrier);
                finish();
                break;
            case R.id.ll_jiaoban: {
                // Opens the early warning screen with the same report, and the "report" flag tells
                // that screen where it was opened from.
                Intent intent = new Intent(this, EarlyWarningActivity.class);
                intent.putExtra("item", tmp);
                intent.putExtra("report", true);
                startActivity(intent);
                break;
            }
            case R.id.ll_pass: {
                // pass
                updateReportList(tmp, "6", 0, 0);
                break;
            }
            case R.id.ll_nopass: {

                // nopass
                talkDialog(tmp, "4", 0);
                break;
            }
            case R.id.ll_lindao: {
                // Opens the 1 to 10 point picker. Its confirm button sends status "7" with the
                // chosen score.
                showScoreDialog(0);
                break;
            }
            case R.id.originlink: {
                // lianjie
                final String url = tmp.getUrl();
                // A link that is null or the placeholder "无" (none) shows a toast instead of
                // opening the viewer.
                if (StringUtil.isNull(url) || "无".equals(url)) {
                    UiTipUtil.showToast(this, "没有链接");
                } else {
                    gotoWebViewActivity(getShareEntity(tmp));
                }
                break;
            }
            case R.id.imagelayout: {
                // Opens the attachment screen with the whole report, which is the full attachment
                // data.
                Intent intent = new Intent(this, ReportDetailUploadAcy.class);
                intent.putExtra("tmp", tmp);
                startActivity(intent);
                break;

            }
            case R.id.layout_recall_bt:
                // Shows the WebView again, then reloads the report URL. New clients are installed,
                // so the progress handler resizes only if the bar is still visible.
                webview.setVisibility(View.VISIBLE);
                ll_webviewerror.setVisibility(View.GONE);
                webview.loadUrl(tmp.getUrl());
                webview.setWebViewClient(new HelloWebViewClients());
                webview.setWebChromeClient(new HelloWebChromeClient());
                break;

        }
    }

    /**
     * Posts an empty JSON body "{}" with the session cookie. The response is the only place where
     * the review bar is configured and setData is first called, so the screen's content depends on
     * this request succeeding.
     */
    private void getReportUserInfo() {
        HashMap<String, String> map = new HashMap<>();
        String s1 = new Gson().toJson(map);
        try {
            OkHttpUtils
                    .postString()
                    .url(AppConfig.LOGIN_GETOKEN_REPORTURLINFO())
                    .content(s1)
                    .addHeader("cookie", RGApplication.getInstance().getSession())
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.i("test", "error报送个人信息:" + e);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.w("ct--", "first login  报送个人信息 ==" + response);

                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String object = jsonObject.getString("returnData");
                                String returnCode = jsonObject.getString("returnCode");
                                // getJSONObject throws if returnData is not a JSON object. The
                                // catch below swallows that, so neither the role check nor setData
                                // runs.
                                JSONObject returnData = jsonObject.getJSONObject("returnData");
                                UserInfo userInfo = new Gson().fromJson(object, UserInfo.class);
                                reportRole = userInfo.getReportRole();
                                Log.w("ct--", "ReportDetailActivity getReportUserInfo reportRole == " + reportRole);
                                if (tmp != null) {
                                    // Only a user with role 2 looking at a report they did not
                                    // submit gets the review bar and the adopt button.
                                    if (reportRole == 2 && !mine) {
                                        Log.w("ct--", "ReportDetailActivity mine == " + mine + ", getReportRole 1111 == " + reportRole);
                                        llBottom.setVisibility(View.VISIBLE);
                                        llLindao.setVisibility(View.VISIBLE);

                                        // Statuses -1 and 5 keep pass, reject and adopt all
                                        // visible. Any other status hides only the action that
                                        // would set the current status again.
                                        if (tmp.getStatus() != -1 && tmp.getStatus() != 5) {
                                            if (tmp.getStatus() == 6) {
                                                // pass
                                                llPass.setVisibility(View.GONE);
                                                linepass.setVisibility(View.GONE);
                                            } else if (tmp.getStatus() == 4) {
                                                // nopass
                                                llNopass.setVisibility(View.GONE);
                                                linenopass.setVisibility(View.GONE);
                                            } else if (tmp.getStatus() == 7) {
                                                // 已采用
                                                llNopass.setVisibility(View.VISIBLE);
                                                linenopass.setVisibility(View.VISIBLE);
                                                llPass.setVisibility(View.VISIBLE);
                                                linepass.setVisibility(View.VISIBLE);
                                                llLindao.setVisibility(View.GONE);
                                                linenopass.setVisibility(View.GONE);
                                            }
                                        }

                                    } else {
                                        // Setting the height of llBottom1 to 0, not only hiding
                                        // llBottom, also removes the space the action bar reserves
                                        // in the layout.
                                        ViewGroup.LayoutParams lp = llBottom1.getLayoutParams();
                                        lp.height = 0;
                                        llBottom1.setLayoutParams(lp);
                                        llBottom.setVisibility(View.GONE);
                                    }

                                    llName = (LinearLayout) findViewById(R.id.ll_name);
                                    // setData runs only after the role has decided the layout, and
                                    // only when tmp is present. Its exceptions land in the
                                    // surrounding catch.
                                    setData();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the report id and the new status, shows the loading indicator until a response or
     * error arrives, and on success re-fetches the report.
     */
    private void updateReportList(ResPublicSubmitEntity.Result resPublicSubmitEntity, String status, final int position, int score) {
        showLoadProgress();
        HashMap<String, String> map = new HashMap<>();
        map.put("id", resPublicSubmitEntity.getId() + "");
        map.put("status", status);
        // The body depends on the status. "4" also sends the remark and a penalty score, for
        // example {"id":"12","status":"4","handleRemark":"dup","score":"-3"}. "6" sends only id
        // and status. "7" also sends the positive score.
        if (status.equals("4")) {
            map.put("handleRemark", nopassOrigin);
            map.put("score", score + "");

        } else if (status.equals("6")) {


        } else if (status.equals("7")) {
            map.put("score", score + "");
        }

        OkHttpUtils
                .postString()
                .url(AppConfig.UPDATE_REPORT_LIST())
                .addHeader("cookie", RGApplication.getInstance().getSession())
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("updateReportList", "异常==" + e.getMessage());
                        disLoadProgress();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d("updateReportList", "updateReportList response==" + response);
                        disLoadProgress();

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String returnCode = jsonObject.getString("returnCode");
                            String returnMsg = jsonObject.getString("returnMsg");
                            // Only return code "100" counts as success. Any other code shows the
                            // server's returnMsg and leaves curStatus and the views unchanged.
                            if (returnCode.equals("100")) {
                                curStatus = status;
                                // curStatus is updated before the re-fetch, so the back button
                                // reports the new status even if the re-fetch fails.
                                updateDate(resPublicSubmitEntity.getId() + "");
                                Toast.makeText(ReportDetailActivity.this, "操作成功!", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(ReportDetailActivity.this, returnMsg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Fetches the updated report by id and redraws the whole screen with it, which includes
     * reloading the WebView.
     */
    private void updateDate(String id) {

        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);

        OkHttpUtils
                .postString()
                .url(AppConfig.UPDATE_DETAIL_DATE())
                .addHeader("cookie", RGApplication.getInstance().getSession())
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("updateDate", "异常==" + e.getMessage());
                        disLoadProgress();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d("updateDate", "updateDate response==" + response);
                        disLoadProgress();

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String returnCode = jsonObject.getString("returnCode");
                            String returnMsg = jsonObject.getString("returnMsg");
                            if (returnCode.equals("100")) {
                                String returnData = jsonObject.getString("returnData");
                                // The server copy replaces tmp, so later actions and the back
                                // button use the updated status and remark.
                                tmp = JSON.parseObject(returnData, ResPublicSubmitEntity.Result.class);
                                try {
                                    setData();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                Toast.makeText(ReportDetailActivity.this, returnMsg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Builds a bottom-anchored, full-width reply sheet. The user types the rejection reason and
     * picks a penalty, and confirming sends status "4".
     */
    private void talkDialog(final ResPublicSubmitEntity.Result resPublicSubmitEntity, final String status, final int position) {
        final AlertDialog builder = new AlertDialog.Builder(this).create();
        // The dialog must be shown before setContentView, because AlertDialog builds its window
        // content during show; the custom layout would otherwise be replaced.
        builder.show();
        builder.setContentView(R.layout.dialog_relyscore);
        Window window = builder.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // AlertDialog sets this flag when it has no editable content of its own. Clearing it lets
        // the EditText in the custom layout bring up the soft keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        final EditText ed_reply = (EditText) window.findViewById(R.id.ed_reply);
        Button bt_publish = (Button) window.findViewById(R.id.bt_publish);
        RadioGroup radiogroup = (RadioGroup) window.findViewById(R.id.radiogroup);
        final RadioButton b1 = (RadioButton) window.findViewById(R.id.rd1);
        final RadioButton b2 = (RadioButton) window.findViewById(R.id.rd2);
        final RadioButton b3 = (RadioButton) window.findViewById(R.id.rd3);
        final RadioButton b4 = (RadioButton) window.findViewById(R.id.rd4);
        final RadioButton b5 = (RadioButton) window.findViewById(R.id.rd5);
        bt_publish.setText("确认");
        bt_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The remark is read at confirm time, and the penalty comes from the bhscore
                // field, which is the last radio choice or an earlier value if none was made.
                nopassOrigin = ed_reply.getText().toString();
                updateReportList(resPublicSubmitEntity, "4", position, bhscore);
                builder.dismiss();
            }
        });
        // 隐藏添加照片按钮
        ImageView img_add = (ImageView) window.findViewById(R.id.img_add);
        img_add.setVisibility(View.GONE);
        // Each radio button maps to a penalty: rd1 gives 0, rd2 -2, rd3 -3, rd4 -5, rd5 -10.
        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == b1.getId()) {
                    bhscore = 0;
                }
                if (checkedId == b2.getId()) {
                    bhscore = -2;
                }
                if (checkedId == b3.getId()) {
                    bhscore = -3;
                }
                if (checkedId == b4.getId()) {
                    bhscore = -5;
                }
                if (checkedId == b5.getId()) {
                    bhscore = -10;
                }

            }
        });

    }

    /**
     * The list shows labels, and the parallel int array gives the score for each index. The two
     * arrays must stay the same length and in the same order.
     */
    public void showScoreDialog(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择分数");

        final String[] items = {"1分", "2分", "3分", "5分", "10分"};// 定义分值
        final int[] itemscore = {1, 2, 3, 5, 10};// 定义分值
        // Passing -1 leaves no item preselected, so until a tap the score stays at its previous
        // value.
        builder.setSingleChoiceItems(items, -1,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The tapped index selects the matching score, for example index 3 ("5分")
                        // sets caiyScore to 5.
                        caiyScore = itemscore[which];
                    }
                });

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                // Sends the score held at confirm time, which is the last tapped item or the
                // earlier value if none was tapped.
                updateReportList(tmp, "7", position, caiyScore);
                dialogInterface.dismiss();
            }

        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Packs the summary, title and URL for the link viewer. The local tmp shadows the report
     * field, and any exception returns the entity partly filled.
     */
    private ShareEntity getShareEntity(ResPublicSubmitEntity.Result entity) {

        ShareEntity tmp = new ShareEntity();
        try {
            String summary = entity.getSummary();
            // A null summary is replaced by an empty string so the viewer always receives content
            // text.
            if (StringUtil.isNull(summary)) {
                summary = "";
            }
            tmp.setContent(summary);// 摘要
            tmp.setTitle(entity.getTitle());
            tmp.setUrl(entity.getUrl());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return tmp;
    }
}
