/*
 * Shows one attachment passed in the Intent, saves it into the public Downloads folder under
 * attach/0, and lets the user open the saved copy. onCreate reads the extras, and setValue picks a
 * preview by file extension and then calls downLoad. downLoad either reuses a copy already on disk
 * or starts a background probe that reads the whole response to count its bytes. The probe posts
 * message 2 to mHanler, which shows the size and, once write permission is held, starts the OkHttp
 * file download whose callbacks move the progress bar and reveal the open button. If permission is
 * still missing, waitingPermission makes onRequestPermissionsResult post message 2 again after the
 * grant.
 */
package com.roger.rogersesiment.mrsun.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.roger.rogersesiment.activity.BaseActivity;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.mrsun.model.UpLoadFileBean;
import com.roger.rogersesiment.mrsun.util.CallOtherOpeanFile;
import com.roger.rogersesiment.mrsun.util.MyFileUtils;
import com.roger.rogersesiment.mrsun.util.SDCardHelper;
import com.roger.rogersesiment.view.BackTitle;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import okhttp3.Call;

public class AttachUploadAcy extends BaseActivity implements View.OnClickListener {

    /**
     * Two layout pairs swap state: lldownload and ll_downsuccess when a local file is ready,
     * ll_compare and ll_downloadding when the size probe finishes.
     */
    private LinearLayout lldownload, ll_downsuccess,ll_compare,ll_downloadding;
    private ImageView image_img;
    private TextView tv_filetitle, text_changetext,text_totaltext;
    private Button btn_open;
    private RelativeLayout activity_attach_back, activity_attach_share;
    private UpLoadFileBean.AssignmFile assignmFile;

    private BackTitle backTitle;
    private ProgressBar progressBar;

    /**
     * Counter for message 0, raised by one per second up to 100; real download progress is set
     * directly in inProgress instead.
     */
    int total = 0;
    /**
     * The file that btn_open hands to CallOtherOpeanFile, set either from an existing copy in
     * downLoad or from the finished download, and null until one of those happens.
     */
    private File mFile;
    /**
     * temPath stays empty and path stays null when no SD card is mounted, so the existence check
     * in downLoad then tests an empty path.
     */
    private String temPath = "", path, fileName;
    /**
     * Byte count written by the probe thread and read on the handler's thread once message 2
     * arrives.
     */
    private int totalSum=0;
    /**
     * Set only when message 2 finds the write permission missing, so onRequestPermissionsResult
     * posts message 2 again only when a download is actually waiting on the grant.
     */
    private boolean waitingPermission = false;

    /**
     * Uses request code 1, which onRequestPermissionsResult matches; when the permission is
     * already held it does nothing.
     */
    public void checkPermission() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // ActivityCompat.requestPermissions 方法的第二个参数是一个字符串数组，即把你要申请的权限放在一个数组中
            // 会弹出对话框供用户选择
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }
    /**
     * A value of 1 hides the share button in initView; any other value, including the default 0
     * when the extra is absent, leaves it shown.
     */
    private int type = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attachupload);
        Intent intent = getIntent();
        // The extra must be present, since setValue reads assignmFile without a null check.
        assignmFile = (UpLoadFileBean.AssignmFile) intent.getSerializableExtra("assignmFile");
        type = intent.getIntExtra("type", 0);
        checkPermission();
        initView();
    }

    private void initView() {
        backTitle = (BackTitle) findViewById(R.id.back_title);
        backTitle.setTitleName("查看附件");
        backTitle.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        image_img = (ImageView) findViewById(R.id.image_img);
        tv_filetitle = (TextView) findViewById(R.id.tv_filetitle);
        text_changetext = (TextView) findViewById(R.id.text_changetext);
        text_totaltext = (TextView) findViewById(R.id.text_totaltext);
        // The progress bar id comes from the com.ess.filepicker R class rather than the app's own
        // R.
        progressBar = (ProgressBar) findViewById(com.ess.filepicker.R.id.progressBar);
        lldownload = (LinearLayout) findViewById(R.id.lldownload);
        ll_downsuccess = (LinearLayout) findViewById(R.id.ll_downsuccess);
        ll_compare = (LinearLayout) findViewById(R.id.ll_compare);
        ll_downloadding = (LinearLayout) findViewById(R.id.ll_downloadding);

        btn_open = (Button) findViewById(R.id.btn_open);
        activity_attach_back = (RelativeLayout) findViewById(R.id.activity_attach_back);
        activity_attach_back.setOnClickListener(this);
        btn_open.setOnClickListener(this);

        activity_attach_share = (RelativeLayout) findViewById(R.id.activity_attach_share);

        if (type==1){
            activity_attach_share.setVisibility(View.GONE);
        }

        // setValue runs last because it writes into the views bound above.
        setValue();

    }

    private void setValue() {
        // Only the last path segment is kept, so "docs/plan.docx" becomes "plan.docx", which is
        // also the name the download is saved under.
        fileName = new File(assignmFile.getFilename()).getName();
        // The extension is whatever follows the last dot: "plan.docx" gives "docx", while a name
        // with no dot gives the whole name because lastIndexOf returns -1.
        String fileNameType = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
        if (SDCardHelper.isSDCardMounted()) {
            String SDpath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath().toString();
            // The local copy lives at Downloads/attach/0/fileName, the exact path downLoad checks
            // and downloadFile writes to.
            path = SDpath + File.separator + "attach" + File.separator + "0";
            temPath = path + File.separator + fileName;
        }

        // Matching is case-sensitive except for JPEG, so "PNG" or "JPG" fall through to the
        // generic icon; each branch only changes the preview and all of them end in downLoad.
        if (fileNameType.equals("jpg") || fileNameType.equals("png") || fileNameType.equals("jpeg") || fileNameType.equals("JPEG")) {
            // Images are previewed straight from the same server URL the download uses.
            Glide.with(this).load(AppConfig.TEST_URL + "file/id/" + assignmFile.getId()).into(image_img);
            tv_filetitle.setText(fileName);
            downLoad();
        } else if (fileNameType.equals("doc") || fileNameType.equals("docx")) {
            image_img.setBackgroundResource(R.drawable.word1);
            tv_filetitle.setText(fileName);
            downLoad();
        } else if (fileNameType.equals("xls") || fileNameType.equals("xlsx")) {
            image_img.setBackgroundResource(R.drawable.execl1);
            tv_filetitle.setText(fileName);
            downLoad();
        } else if (fileNameType.equals("txt")) {
            tv_filetitle.setText(fileName);
            downLoad();
        } else {
            image_img.setBackgroundResource(R.drawable.even);
            tv_filetitle.setText(fileName);
            downLoad();
        }

    }

    URL url = null;
    HttpURLConnection urlcon = null;

    /**
     * Reads the entire attachment once just to measure it, then posts message 2; the download
     * started by message 2 requests the same URL a second time.
     */
    public void getFileLength() {

        try {
            // On a malformed URL the exception is only printed and the url field stays null when
            // the worker thread reads it.
            url = new URL(AppConfig.TEST_URL + "file/id/" + assignmFile.getId());
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    int fileLength = 0;
                    // Read through the app's OkHttp client, so the probe reaches the same server as
                    // the download below (rg.server, where it is set).
                    BufferedInputStream bin = new BufferedInputStream(OkHttpUtils.getInstance().getOkHttpClient()
                            .newCall(new okhttp3.Request.Builder().url(url).build()).execute().body().byteStream());
                    byte[] buffer = new byte[1024];
                    int re = 0;
                    // The size is the sum of chunk lengths, so a 2500-byte body counts as 1024 +
                    // 1024 + 452.
                    while ((re = bin.read(buffer)) != -1) {
                        fileLength += re;
                    }
                    Log.d("test", "文件大小为：" + fileLength + "btye");
                    totalSum=fileLength;
                    // Posting to mHanler moves the UI update off this worker thread onto the
                    // thread that created the handler.
                    mHanler.sendEmptyMessage(2);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }


    /**
     * Skips the network when a file already exists at temPath and goes straight to the open state.
     */
    private void downLoad() {
        File downLoad=new File(temPath);
        if (!downLoad.exists()) {
            getFileLength();
            Log.i("test", "UrL:" + AppConfig.AssUrl + "fileDownload.jhtml?name=" + assignmFile.getFilepath());

        } else {
            lldownload.setVisibility(View.GONE);
            ll_downsuccess.setVisibility(View.VISIBLE);
            mFile = downLoad;
        }

    }

    /**
     * Created during the activity's field initialisation, so it is bound to the main thread's
     * looper and all handling below runs there.
     */
    private Handler mHanler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 0 raises total by one and schedules itself again a second later, stopping
            // after 100 steps.
            if (msg.what == 0) {
                if (total < 100) {
                    total++;
                    progressBar.setProgress(total);
                    mHanler.sendEmptyMessageDelayed(0, 1000);
                }
            } else if (msg.what==2){
                ll_compare.setVisibility(View.GONE);
                ll_downloadding.setVisibility(View.VISIBLE);
                String totalStr=MyFileUtils.FormetFileSize(totalSum);
                Log.d("test","totalStr："+totalStr);
                text_totaltext.setText(totalStr);
                checkPermission();
                // While the grant is still missing, message 2 is posted again only once the
                // user allows the request.
                if (ActivityCompat.checkSelfPermission(AttachUploadAcy.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    waitingPermission = true;
                } else {

                    // Saves into path under fileName, the same location downLoad checks, so a
                    // later visit finds the copy.
                    downloadFile(AppConfig.TEST_URL + "file/id/" + assignmFile.getId(), path, fileName);
                }

            }
        }
    };

    /**
     * Starts the once-per-second message 0 loop.
     */
    private void setProgressNum() {
        mHanler.sendEmptyMessage(0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 counts, and only while a download is waiting; a denial leaves
        // waitingPermission set and nothing is downloaded.
        if (requestCode == 1 && waitingPermission && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            waitingPermission = false;
            mHanler.sendEmptyMessage(2);
        }
    }

    public void downloadFile(String url, String destFileDir, String destFileName) {
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new FileCallBack(destFileDir, destFileName) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // 下載失敗
                        Log.e("test", "onError :" + e.getMessage());
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        // 進度
                        int a = (int) (progress * 100);
                        progressBar.setProgress(a);
                        text_changetext.setText(100 * progress + "");
                        Log.e("test", "inProgress" + a);
                    }

                    @Override
                    public void onResponse(File file, int id) {
                        // 下載完成
                        Log.e("test", "onResponse :" + file.getAbsolutePath());
                        // Stores the saved file for btn_open and swaps in the open layout.
                        mFile = file;
                        lldownload.setVisibility(View.GONE);
                        ll_downsuccess.setVisibility(View.VISIBLE);
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_attach_back:
                finish();
                break;
            case R.id.btn_open:
                // Opens whatever mFile holds at click time, which is null if no copy exists yet.
                CallOtherOpeanFile.openFile(this, mFile);
                break;
        }
    }
}
