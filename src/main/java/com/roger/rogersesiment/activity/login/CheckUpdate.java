/*
 * Asks the user to update, then downloads the APK at newApkPath into the app's external cache on a
 * background thread and shows progress in a dialog. It installs the file only when its signing
 * certificates match the running app's. The constructor shows the prompt right away, so the object
 * must be built on a thread with a Looper and with a Context that can host dialogs. The download
 * thread reports progress through checkHandler, which repaints views on the constructing thread.
 * Errors reach the caller's handler as down_file_fai, and a successful install hands off to the
 * system installer and finishes the host Activity.
 */
package com.roger.rogersesiment.activity.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.mrsun.util.CallOtherOpeanFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

/**
 * 功能: 自动更新。（提示版本更新，下载安装新版本app）
 */

public class CheckUpdate {


    /**
     * Remote URL of the APK, opened directly by the download thread.
     */
    private String newApkPath;
    private Context mContext;
    private Handler handler;

    /**
     * Message codes for the caller's Handler; down_file_fai is sent after a download exception or
     * a signature mismatch.
     */
    public static final int no_update = 0;
    public static final int down_file_fai = 1;
    private ProgressBar mProgress;
    /**
     * Latest percentage, written by the download thread and read by checkHandler when it repaints.
     */
    private int progress;
    private TextView textView;
    private Dialog downloadDialog;
    private String cookie;


    /**
     * showDialog runs last so that mContext, handler and newApkPath are already set when the user
     * confirms.
     */
    public CheckUpdate(Context context, Handler mHandler, String newApkPath) {
        this.mContext = context;
        this.handler = mHandler;
        this.newApkPath = newApkPath;
        showDialog();

    }

    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        // Not cancelable and with only a positive button, so the prompt can only be closed by
        // starting the download.
        builder.setCancelable(false);
        builder.setTitle("提示").setMessage("云目舆情有更新，是否下载最新版本？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showDownloadDialog();
                    }
                }).show();
    }


    private void showDownloadDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("更新");
        final View v = LayoutInflater.from(mContext).inflate(R.layout.download_progress, null);
        // mProgress and textView must be assigned before the thread starts, because checkHandler
        // uses them on every message.
        mProgress = (ProgressBar) v.findViewById(R.id.downlaod_progressbar);
        textView = (TextView) v.findViewById(R.id.downlaod_text);
        builder.setView(v);
        builder.setCancelable(false);
        downloadDialog = builder.create();
        downloadDialog.show();

        // The download runs off the UI thread because Android refuses network I/O on the main
        // thread.
        new Thread(downloadRun).start();

    }

    Runnable downloadRun = new Runnable() {
        @Override
        public void run() {

            try {
                URL url = new URL(newApkPath);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.connect();
                // 获取文件大小
                int length = conn.getContentLength();
                // 创建输入流
                InputStream is = conn.getInputStream();

                // Fixed file name in the external cache, so each download overwrites the previous
                // one.
                String apkPath = mContext.getExternalCacheDir() + File.separator + "RogerSesiment.apk";
                File ApkFile = new File(apkPath);

                FileOutputStream fos = new FileOutputStream(ApkFile);
                int count = 0;
                byte[] buf = new byte[1024];

                while (true) {
                    int numread = is.read(buf);
                    count += numread;

                    //下载进度
                    progress = (int) (((float) count / length) * 100);

                    //下载进度
                    checkHandler.sendEmptyMessage(progress);

                    // A read returning -1 marks end of stream, and the finished file is verified
                    // before anything is installed.
                    if (numread <= 0) {
                        fos.flush();
                        if (hasSameSignature(ApkFile)) {
                            installAPk(ApkFile);
                        } else {
                            LogUtil.e("CheckUpdate", "安装包签名校验失败");
                            ApkFile.delete();
                            handler.sendEmptyMessage(down_file_fai);
                        }
                        break;
                    }
                    // Reached only for positive reads, and writes exactly the bytes just read.
                    fos.write(buf, 0, numread);
                }
                fos.close();
                is.close();

            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.e("CheckUpdate", "下载异常Exception==" + e.toString());
                handler.sendEmptyMessage(down_file_fai);
            }
        }
    };

    /**
     * Bound to the Looper of the thread that built this object; every message repaints the bar and
     * the "n/100" text from progress and ignores msg.what.
     */
    Handler checkHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mProgress.setProgress(progress);
            textView.setText(progress + "/" + 100);
        }
    };

    /**
     * Reads the signatures of both the archive and the installed package and compares the arrays
     * element by element, in order. An unreadable archive, an archive without signatures, or a
     * missing installed package all count as a mismatch.
     */
    private boolean hasSameSignature(File apkFile) {
        PackageManager pm = mContext.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getPath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void installAPk(File apkFile) {

        String path = apkFile.toString();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        try {
            String[] command = {"chmod", "644", path};
            ProcessBuilder builder = new ProcessBuilder(command);
            builder.start();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判读版本是否在7.0以上
                Uri contentUri = null;
                String type = CallOtherOpeanFile.getMIMEType(apkFile);
                contentUri = FileProvider.getUriForFile(mContext, RGApplication.getContextObject().getPackageName() + ".provider", apkFile);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            }
            // The cast to Activity needs mContext to be an Activity; any exception in this block
            // is silently swallowed.
            mContext.startActivity(intent);
            ((Activity) mContext).finish();
        } catch (Exception e) {
        }

    }


}
