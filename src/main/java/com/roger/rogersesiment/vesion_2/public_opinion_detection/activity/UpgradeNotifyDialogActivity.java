/*
 * Shows an upgrade prompt in a full-screen dimmed window, then downloads and installs the new APK.
 * onCreate binds the views and sizes the window. init then reads the "updata" VersionInfo and the
 * "content" text from the intent extras, takes the download URL and posts RESULT so the handler
 * shows the text. A tap on any of the four edge views closes the activity. The submit button opens
 * a progress dialog that cannot be cancelled and runs downloadRun on a new thread. That thread
 * writes the file to the external cache, sends progress to checkHandler on the main thread, and at
 * end of stream calls installAPk to open the system installer.
 */
package com.roger.rogersesiment.vesion_2.public_opinion_detection.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.activity.login.entity.VersionInfo;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.mrsun.util.CallOtherOpeanFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * @Description:App端: 新app升级请求
 */

public class UpgradeNotifyDialogActivity extends Activity {

    @Bind(R.id.upgrade_vTop)
    View upgradeVTop;
    @Bind(R.id.upgrade_vLeft)
    View upgradeVLeft;
    @Bind(R.id.upgrade_tvContent)
    TextView upgradeTvContent;
    @Bind(R.id.upgrade_tvSubmit)
    TextView upgradeTvSubmit;
    @Bind(R.id.upgrade_vRight)
    View upgradeVRight;
    @Bind(R.id.upgrade_vBottom)
    View upgradeVBottom;
    /**
     * This is the message code for the handler, not an activity result code.
     */
    private static final int RESULT = 100;
    private VersionInfo versionInfo;
    /**
     * Filled from VersionInfo.getUpdateUrl in init; downloadRun opens it, so it stays null if init
     * fails.
     */
    private String newApkPath;
    private String content;
    //进度条
    private ProgressBar mProgress;

    private Dialog downloadDialog;
    private TextView textView;
    /**
     * The download thread writes this and checkHandler reads it on the main thread; the message
     * itself only triggers the refresh.
     */
    private int progress;
    /**
     * Set in onCreate before init, because showDownloadDialog and downloadRun both need it.
     */
    private Context context;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade_notify);
        ButterKnife.bind(this);
        context = this;
        initWindow();
        init();
    }

    /**
     * @throw:接收updata信息和更新内容，取得版本更新文件地址
     */
    private void init() {
        // With no extras nothing is read, and the prompt keeps its layout text.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            try {
                // If "updata" is absent, versionInfo is null and the line after next throws. The
                // catch swallows the exception, so RESULT is never sent and newApkPath stays null.
                versionInfo = (VersionInfo) bundle.getSerializable("updata");
                content = bundle.getString("content");
                newApkPath = versionInfo.getUpdateUrl();
                // The message goes to the main looper, so the text is set after onCreate returns
                // rather than during it.
                handler.sendEmptyMessage(RESULT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * @throw:初始化window布局
     */
    private void initWindow() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        // 0.5 dims whatever lies behind the window to half brightness.
        params.dimAmount = 0.5f;//设置昏暗度
        getWindow().setAttributes(params);
    }

    /**
     * The four edge views act as tap-outside areas around the content. Every case sets -1, which
     * is Activity.RESULT_OK. Only submit leaves the activity open, and it closes later from
     * installAPk or from the download's catch.
     */
    @OnClick({R.id.upgrade_vTop, R.id.upgrade_vLeft, R.id.upgrade_tvSubmit, R.id.upgrade_vRight, R.id.upgrade_vBottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.upgrade_vTop:
                setResult(-1);
                finish();
                break;
            case R.id.upgrade_vLeft:
                setResult(-1);
                finish();
                break;
            case R.id.upgrade_tvSubmit:
                setResult(-1);
                showDownloadDialog();
                break;
            case R.id.upgrade_vRight:
                setResult(-1);
                finish();
                break;
            case R.id.upgrade_vBottom:
                setResult(-1);
                finish();
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case RESULT:
                    if (content != null) {
                        upgradeTvContent.setText(content);
                    }
                    break;
            }
        }
    };

    /**
     * @throw:显示下载apk进度框
     */
    private void showDownloadDialog() {
        // The dialog is built on this activity, so it is tied to the activity's window.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("更新");
        final LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.download_progress, null);
        mProgress = v.findViewById(R.id.downlaod_progressbar);
        textView = v.findViewById(R.id.downlaod_text);
        builder.setView(v);
        // Back cannot dismiss the dialog, so it stays up until the activity finishes.
        builder.setCancelable(false);
        downloadDialog = builder.create();
        downloadDialog.show();
        //启动线程
        new Thread(downloadRun).start();
    }

    /**
     * @throw:下载runnable
     */
    Runnable downloadRun = new Runnable() {
        @Override
        public void run() {
            try {
                // A null or malformed URL throws here. The catch below logs it and closes the
                // activity.
                URL url = new URL(newApkPath);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.connect();
                // The content length is the denominator for the percentage. For a 2048-byte file,
                // count is 1024 after the first full read, so progress is (1024/2048)*100 = 50.
                int length = conn.getContentLength();
                InputStream is = conn.getInputStream();
                // The name is fixed, so each download overwrites the previous file.
                String APkPath = context.getExternalCacheDir() + "/RogerSesiment.apk";
                File ApkFile = new File(APkPath);
                FileOutputStream fos = new FileOutputStream(ApkFile);
                int count = 0;
                byte buf[] = new byte[1024];
                do {
                    // read returns -1 at end of stream, and the numread <= 0 check below treats
                    // that as completion.
                    int numread = is.read(buf);
                    count += numread;
                    progress = (int) (((float) count / length) * 100);
                    // Each read posts one message. Several can queue up between frames, and each
                    // one shows the latest value of progress.
                    checkHandler.sendEmptyMessage(progress);
                    //下载完成
                    if (numread <= 0) {
                        installAPk(ApkFile);
                        fos.close();
                        is.close();

                        break;
                    }
                    fos.write(buf, 0, numread);
                } while (true);

            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.e("CheckUpdate", "下载异常Exception==" + e.toString());
                setResult(-1);
                finish();
            }
        }
    };
    @SuppressLint("HandlerLeak")
    Handler checkHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mProgress.setProgress(progress);
            textView.setText(progress + "/100");
        }
    };

    /**
     * @param apkFile
     * @throw:Apk下载完成安装
     */
    private void installAPk(File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        //修改读取文件权限
        try {
            String[] order = {"chmod", "644", apkFile.toString()};
            ProcessBuilder builder = new ProcessBuilder(order);
            builder.start();
            if (Build.VERSION.SDK_INT >= 24) {//判读版本是否在7.0以上
                String type = CallOtherOpeanFile.getMIMEType(apkFile);
                Uri contentUri = FileProvider.getUriForFile(
                        context, RGApplication.getContextObject().getPackageName() + ".provider", apkFile);//在AndroidManifest中的android:authorities值
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                //添加这一句表示对目标应用临时授权该Uri所代表的文件
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // setFlags replaces all flags rather than adding to them. After this line only the
                // read grant set here is kept.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            }
            // If startActivity throws, the empty catch leaves the activity and the progress dialog
            // open.
            startActivity(intent);
            finish();
        } catch (Exception e) {

        }

    }
}
