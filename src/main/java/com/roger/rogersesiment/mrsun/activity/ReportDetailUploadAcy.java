/*
 * Shows one attachment record passed in through the intent, choosing an image preview or a type
 * icon from its file extension, and keeps a local copy under the public Downloads folder in
 * attach/0. onCreate reads the record and asks for storage permission, then initView binds the
 * views and calls setValue, which builds the local path temPath and calls downLoad. If no file
 * exists at temPath, getFileLength posts message 2 to mHanler, which checks permission and calls
 * downloadFile; if the grant is still missing, onRequestPermissionsResult posts message 2 again
 * later. The mFile and shareFile fields carry the local file to the open and share buttons in
 * onClick.
 */
package com.roger.rogersesiment.mrsun.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.DrawableRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.roger.rogersesiment.activity.BaseActivity;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.activity.publicsubmit.entity.ResPublicSubmitEntity;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.StringUtil;
import com.roger.rogersesiment.mrsun.util.CallOtherOpeanFile;
import com.roger.rogersesiment.mrsun.util.MyFileUtils;
import com.roger.rogersesiment.mrsun.util.SDCardHelper;
import com.roger.rogersesiment.view.BackTitle;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import okhttp3.Call;

public class ReportDetailUploadAcy extends BaseActivity implements View.OnClickListener {
    private Context context;

    private LinearLayout lldownload;//下载

    private ImageView image_img;//图片
    private ImageView image_img1;
    private TextView text_changetext;//文字
    private TextView text_totaltext;//后面消失只显示文字。
    private ProgressBar progressBar;//进度

    private LinearLayout ll_compare;//文档大小
    private LinearLayout ll_downloadding;//下载中的布局
    private LinearLayout ll_downsuccess;//下载完成提示开始下载或者打开
    private LinearLayout ll_uploadlayout;
    private TextView textsp;//单位

    private TextView tv_filetitle;
    private Button btn_open;
    private RelativeLayout shareClick;//分享文件
    /**
     * File opened by btn_open; it is assigned only when downLoad finds an existing copy or the
     * download's onResponse runs, so it stays null before that.
     */
    private File mFile;
    private BackTitle backTitle;
    private String fileName;
    String fileNameType;//文件名的类型
    /**
     * Stays null when the SD card is not mounted, since it is only assigned inside the
     * isSDCardMounted checks.
     */
    private String path;//文件下载保存的路径

    /**
     * Attachment record read from the "tmp" extra; if it is null, the NullPointerException thrown
     * in setValue is caught by initView and the screen keeps its layout defaults.
     */
    ResPublicSubmitEntity.Result tmp = null;


    /**
     * Request code 1 must match the check in onRequestPermissionsResult, which resumes a download
     * that was held back for this grant.
     */
    public void checkPermission() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attachupload);
        context = this;
        tmp = (ResPublicSubmitEntity.Result) getIntent().getSerializableExtra("tmp");
        // The permission request is made before initView so that the dialog may already be
        // answered by the time message 2 runs its own check.
        checkPermission();
        initView();

    }


    private void initView() {
        findViewById(R.id.activity_attach_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        shareClick = (RelativeLayout) findViewById(R.id.activity_attach_share);
        shareClick.setOnClickListener(this);
        backTitle = (BackTitle) findViewById(R.id.back_title);
        backTitle.setTitleName("查看附件");
        backTitle.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        image_img = (ImageView) findViewById(R.id.image_img);
        image_img1 = (ImageView) findViewById(R.id.image_img1);
        //统一为这种显示样式
        tv_filetitle = (TextView) findViewById(R.id.tv_filetitle);
        text_changetext = (TextView) findViewById(R.id.text_changetext);
        text_totaltext = (TextView) findViewById(R.id.text_totaltext);
        textsp = (TextView) findViewById(R.id.textsp);
        // The progress bar id comes from the com.ess.filepicker library's R class, not this app's.
        progressBar = (ProgressBar) findViewById(com.ess.filepicker.R.id.progressBar);

        lldownload = (LinearLayout) findViewById(R.id.lldownload);
        ll_downsuccess = (LinearLayout) findViewById(R.id.ll_downsuccess);
        ll_compare = (LinearLayout) findViewById(R.id.ll_compare);
        ll_downloadding = (LinearLayout) findViewById(R.id.ll_downloadding);
        ll_uploadlayout = (LinearLayout) findViewById(R.id.ll_uploadlayout);

        btn_open = (Button) findViewById(R.id.btn_open);
        btn_open.setOnClickListener(this);
        // The total size and its unit start hidden; message 2 later fills text_totaltext but never
        // makes it visible.
        text_totaltext.setVisibility(View.GONE);
        textsp.setVisibility(View.GONE);
        // Any exception from setValue is only logged, so the activity still opens with whatever
        // views were set up.
        try {
            setValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Full local path of the downloaded copy; it stays empty when there is no file name or no SD
     * card, and then downLoad finds no file there and starts a download.
     */
    private String temPath = "";   //  /storage/emulated/0/Download/attach/0/09-150PWAYe391.jpg

    //根据文件的类型显示对应的图片
    private void setValue() throws Exception {
        fileName = tmp.getFileName();   //"09-150PWAYe391.jpg"
        Log.w("ct--", "setValue 111 fileName == " + fileName);
        if (!StringUtil.isNull(fileName)) {
            // Takes the text after the last dot, e.g. "report.docx" gives "docx"; with no dot,
            // lastIndexOf returns -1 and the whole name is used.
            fileNameType = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
            //下载文件的路径
            if (SDCardHelper.isSDCardMounted()) {
                String SDpath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath().toString();
                path = SDpath + File.separator + "attach" + File.separator + "0";
                // localFileName drops any directory parts, so the saved file always sits directly
                // inside path.
                temPath = path + File.separator + localFileName(fileName);
            }
        }
        Log.w("ct--", "setValue 111 fileNameType == " + fileNameType);

        if (!StringUtil.isNull(fileNameType)) {
            // jpg ,png, jpeg, JPEG
            if (fileNameType.equals("jpg") || fileNameType.equals("png") || fileNameType.equals("jpeg") || fileNameType.equals("JPEG")) {
                ll_uploadlayout.setVisibility(View.GONE);
                image_img1.setVisibility(View.VISIBLE);
                // The preview is loaded straight from the server URL by Glide and does not wait
                // for the local download.
                Glide.with(this).load(AppConfig.TEST_URL + "file/" + tmp.getFilePath() + tmp.getFileName()).into(image_img1);
                //文件名称
                tv_filetitle.setText(fileName);
                //文件下载
                downLoad();
            } else if (fileNameType.equals("doc") || fileNameType.equals("docx")) {
                // Non-image types only get an icon on image_img while the download layout stays
                // visible.
                image_img.setBackgroundResource(R.drawable.word1);
                //文件名称
                tv_filetitle.setText(fileName);
                //文件下载
                downLoad();
            } else if (fileNameType.equals("xls") || fileNameType.equals("xlsx")) {
                image_img.setBackgroundResource(R.drawable.execl1);
                tv_filetitle.setText(fileName);
                downLoad();
            } else if (fileNameType.equals("txt")) {
                image_img.setBackgroundResource(R.drawable.even);
                tv_filetitle.setText(fileName);
                downLoad();
            } else {
                // 如过 picUrl 不为null，则为图片，更新界面显示
                if (!StringUtil.isNull(tmp.getPicUrl())) {
                    Log.w("ct--", "setValue 111 getPicUrl11 == " + tmp.getPicUrl());
                    ll_uploadlayout.setVisibility(View.GONE);
                    image_img1.setVisibility(View.VISIBLE);
                    // fileName is replaced by picUrl here, but temPath keeps the value built from
                    // getFileName above.
                    fileName = tmp.getPicUrl();     //   2017/09/06/09-15046397777880.jpg
                    fileNameType = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
                    if (fileNameType.equals("jpg") || fileNameType.equals("png") || fileNameType.equals("jpeg") || fileNameType.equals("JPEG")) {
                        Glide.with(this).load(AppConfig.TEST_URL + "file/" + tmp.getPicUrl()).into(image_img1);
                        //文件名称
                        tv_filetitle.setText(fileName);
                        downLoad();
                    }

                } else {
                    image_img.setBackgroundResource(R.drawable.even);
                    tv_filetitle.setText(fileName);
                    //文件下载
                    downLoad();
                }

            }

        } else { // 如果filetype 是null值
            // 如过 picUrl 不为null，则为图片，更新界面显示
            if (!StringUtil.isNull(tmp.getPicUrl())) {   //   2017/09/06/09-15046397777880.jpg
                Log.w("ct--", "setValue 111 getPicUrl == " + tmp.getPicUrl());
                ll_uploadlayout.setVisibility(View.GONE);
                image_img1.setVisibility(View.VISIBLE);
                fileName = tmp.getPicUrl();

                //下载文件的路径
                if (SDCardHelper.isSDCardMounted()) {
                    String SDpath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath().toString();
                    path = SDpath + File.separator + "attach" + File.separator + "0";

                    // Drops the first 18 characters of picUrl; the handler applies the same cut
                    // when getFileName is empty, so the downloaded file lands at this temPath.
                    fileName = fileName.substring(18); //   09-15046397777880.jpg
                    temPath = path + File.separator + localFileName(fileName); //  /storage/emulated/0/Download/attach/0/09-15046397777880.jpg
                }

                fileNameType = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
                if (fileNameType.equals("jpg") || fileNameType.equals("png") || fileNameType.equals("jpeg") || fileNameType.equals("JPEG")) {
                    Log.w("ct--", "setValue 111 fileNameType == " + fileNameType);
                    Glide.with(this).load(AppConfig.TEST_URL + "file/" + tmp.getPicUrl()).into(image_img1);
                    //文件名称
                    tv_filetitle.setText(fileName);
                    downLoad();
                }
            }
        }
    }

    /**
     * Built by getFileLength but not read by any shown method.
     */
    URL url = null;
    HttpURLConnection urlcon = null;
    /**
     * Size shown in text_totaltext; set to 50 by the thread in getFileLength.
     */
    private int totalSum = 0;
    /**
     * Set when message 2 found the storage grant missing, so only a grant that follows a blocked
     * download restarts it.
     */
    private boolean waitingPermission = false;

    /**
     * 设置下载文件的大小，并通知开始下载
     */
    public void getFileLength() {

        try {
            if (!StringUtil.isNull(tmp.getPicUrl())) {  //   2017/09/06/09-15046397777880.jpg
                url = new URL(AppConfig.TEST_URL + "file/" + tmp.getPicUrl());
            } else {
                url = new URL(AppConfig.TEST_URL + "file/" + tmp.getFilePath() + tmp.getFileName());
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        // mHanler was created on the main thread, so message 2 posted from this thread is handled
        // there and may touch views.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    totalSum = 50;
                    mHanler.sendEmptyMessage(2);//在线程中操作UI线程的方法
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * An existing file at temPath skips the download and shows the finished layout at once;
     * otherwise the download chain starts through getFileLength.
     */
    private void downLoad() {
        Log.w("ct--", "setValue 111 temPath == " + temPath);
        File file = new File(temPath);
        if (!file.exists()) {
            getFileLength();
        } else {
            lldownload.setVisibility(View.GONE);
            ll_downsuccess.setVisibility(View.VISIBLE);
            mFile = file;
        }

        // shareFile points at temPath even when the file has not been written yet.
        shareFile = file;
    }

    private File shareFile;//分享针对下载文件还是显示图片


    /**
     * Counter driven by message 0, one step per second up to 100.
     */
    int total = 0;

    /**
     * 设置进度条百分比
     */
    private void setProgressNum() {
        //进程通过handler更新
        mHanler.sendEmptyMessage(0);

    }

    /**
     * 进度条
     */
    private Handler mHanler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Message 0 reposts itself with a 1000 ms delay until total reaches 100, e.g. 100
            // messages take about 100 seconds to fill the bar.
            if (msg.what == 0) {
                if (total < 100) {
                    total++;
                    progressBar.setProgress(total);
                    mHanler.sendEmptyMessageDelayed(0, 1000);
                }

            } else if (msg.what == 2) {
                // Message 2 swaps the size layout for the in-progress layout before the download
                // begins.
                ll_compare.setVisibility(View.GONE);
                ll_downloadding.setVisibility(View.VISIBLE);


                // MyFileUtils.FormetFileSize turns the raw byte count in totalSum into display
                // text.
                String totalStr = MyFileUtils.FormetFileSize(totalSum);
                Log.d("test", "totalStr：" + totalStr);
                text_totaltext.setText(totalStr);

                // While the grant is still missing, message 2 is posted again only once the
                // user allows the request. The download starts only once the check passes.
                checkPermission();
                if (ActivityCompat.checkSelfPermission(ReportDetailUploadAcy.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    waitingPermission = true;
                } else {
                    // An empty getFileName means the record names its file only through picUrl, so
                    // both the URL and the saved name come from picUrl.
                    if (StringUtil.isNull(tmp.getFileName())) {
                        //tmp.getPicUrl()  =  2017/09/06/09-15046396286648.JPEG
                        downloadFile(AppConfig.TEST_URL + "file/" + tmp.getPicUrl(), path, tmp.getPicUrl().substring(18));//下载本地
                    } else {
                        //下载文件
                        downloadFile(AppConfig.TEST_URL + "file/" + tmp.getFilePath() + tmp.getFileName(), path, fileName);//下载本地
                    }
                }
            }

        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes, or ones arriving when no download is waiting, are
        // ignored; a denied grant leaves waitingPermission true so a later grant can still resume.
        if (requestCode == 1 && waitingPermission && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            waitingPermission = false;
            mHanler.sendEmptyMessage(2);
        }
    }

    /**
     * @param url          文件地址
     * @param destFileDir  保存的目录
     * @param destFileName 文件的名称   1.jpg
     */
    public void downloadFile(String url, final String destFileDir, final String destFileName) {
        Log.w("ct--", "downloadFile url == " + url + ", destFileDir == " + destFileDir +
                ", destFileName ==  " + destFileName);
        // The saved name is reduced to its last path part, matching how temPath was built, so a
        // later visit finds the file.
        final String localName = localFileName(destFileName);
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new FileCallBack(destFileDir, localName)
                {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("test", "onError :" + e.getMessage());
                        // On failure the download layout is hidden and the success layout is not
                        // shown, so btn_open stays out of view.
                        lldownload.setVisibility(View.GONE);
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        // progress runs from 0 to 1, so 0.42 sets the bar to 42; the text shows
                        // the unrounded float, e.g. "42.0".
                        progressBar.setProgress((int) (100 * progress));
                        text_changetext.setText("" + 100 * progress);
                        Log.e("test", "inProgress" + (int) (100 * progress));
                    }

                    @Override
                    public void onResponse(File file, int id) {
                        Log.e("test", "onResponse :" + file.getAbsolutePath());
                        // Only a completed download makes the file available to btn_open.
                        mFile = file;
                        lldownload.setVisibility(View.GONE);
                        ll_downsuccess.setVisibility(View.VISIBLE);
                    }
                });
    }

    //只保留文件名部分，去掉其中的目录
    private static String localFileName(String name) {
        // File.getName keeps the part after the last separator, e.g. "a/b/c.jpg" gives "c.jpg";
        // "." and ".." return an empty name instead.
        String base = new File(name).getName();
        if (".".equals(base) || "..".equals(base)) {
            return "";
        }
        return base;
    }

    //R.drawable 获取Uri 路径
    private String getResourcesUri(@DrawableRes int id) {
        Resources resources = getResources();
        // Builds an android.resource URI from package, type and entry names, and shows it in a
        // toast before returning it.
        String uriPath = ContentResolver.SCHEME_ANDROID_RESOURCE +
                "://" + resources.getResourcePackageName(id) + "/" + resources.getResourceTypeName(id) + "/" + resources.getResourceEntryName(id);
        Toast.makeText(this, "Uri:" + uriPath, Toast.LENGTH_SHORT).show();
        return uriPath;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_attach_share:
                // A null shareFile means setValue never reached downLoad, so the share tap does
                // nothing.
                if (shareFile != null) {
                    Log.w("ct--", "activity_attach_share mFile == " + mFile + ", getPackageName = " +
                            RGApplication.getContextObject().getPackageName());

                    // The content URI authority is the application package name plus ".provider",
                    // which must match a FileProvider declared for the app.
                    Uri photoURI = FileProvider.getUriForFile(
                            this,
                            RGApplication.getContextObject().getPackageName() + ".provider",
                            shareFile);

                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
                    // The MIME type is left open so any receiving app may be offered in the
                    // chooser.
                    shareIntent.setType("*/*");
                    startActivity(Intent.createChooser(shareIntent, "分享"));

                }

                break;
            case R.id.btn_open:
                //打开文件
                CallOtherOpeanFile.openFile(this, mFile);
                break;
        }
    }

    /**
     * @param path 需要安装的apk路径
     */
    public static void installApkFile(Context context, String path) {
        // From API 24 the APK is handed over as a FileProvider content URI with a read grant;
        // earlier versions use a plain file URI and start the installer in a new task.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= 24) {//大于等于7.0时
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Uses a fixed authority string, unlike the package-based authority used for sharing
            // in onClick.
            Uri apkUri = FileProvider.getUriForFile(context, "com.yuneec.android.saleelfin.fileprovider"
                    , new File(path));
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {//7.0以前
            intent.setDataAndType(Uri.fromFile(new File(path)),
                    "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

}
