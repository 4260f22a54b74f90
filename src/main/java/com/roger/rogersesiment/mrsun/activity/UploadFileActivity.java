/*
 * Lets the user pick one file from any app that serves openable content, checks its size on a
 * worker thread, and returns the accepted file's local path to the caller. The `path` field is the
 * shared result. It can be preset from the launching Intent or set by the picker thread, and it is
 * cleared by the delete icon or by a rejection message. The OK view returns whatever `path` holds
 * at that moment. The worker thread talks back to the UI only through `handler` messages: 0 means
 * accepted, 1 means over 5 MB, 2 means zero size. `upLoad` posts a file as multipart form data and
 * shows the server's stored name through the same message 0.
 */
package com.roger.rogersesiment.mrsun.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.roger.rogersesiment.activity.BaseActivity;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.mrsun.adapter.MyGridAdapter;
import com.roger.rogersesiment.mrsun.model.CompanyInfo;
import com.roger.rogersesiment.mrsun.model.UpLoadFileBean;
import com.roger.rogersesiment.mrsun.util.MyFileUtils;
import com.roger.rogersesiment.view.BackTitle;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class UploadFileActivity extends BaseActivity {

    /**
     * Request code for the file picker; `onActivityResult` acts only on this code.
     */
    public static final int SELECT_FILE = 1;
    public static final int SELECT_COMPANY = 2;
    private BackTitle backTitle;
    private ImageView image_deletefile;
    private LinearLayout ll_nofile;
    private Button addfilebtn;
    private TextView uploadfilname;
    /**
     * Empty means no file is chosen; an empty string is then returned as "path" when OK is tapped.
     */
    private String path = "";//上传文件的路径
    private MyGridAdapter adapter;
    private long fileId;
    private String fileName;
    private String fileSize;
    private TranslateAnimation mShowAction;
    private TranslateAnimation mHiddenAction;
    private String TAG = "UploadFileActivity";
    private static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 3;
    public final String SELECT_LIST = "list";
    public final int RESULTOK = 22;
    private List<CompanyInfo> companyList = new ArrayList<>();
    /**
     * Set to true by the worker thread when the picked file was rejected for zero or over-5 MB
     * size, and to false when it is accepted.
     */
    private boolean noCanUseFile = false;
    /**
     * Created in a field initializer while the activity is being built on the main thread, so it
     * is bound to the main looper. This is what lets the worker thread change views only through
     * it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Accepted file: shows the delete icon and the file name, and fades the "no file"
                // placeholder out over 1.2 s as it is hidden.
                case 0:
                    image_deletefile.setVisibility(View.VISIBLE);
                    AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                    alphaAnimation.setDuration(1200);
                    ll_nofile.setAnimation(alphaAnimation);
                    ll_nofile.setVisibility(View.GONE);
                    uploadfilname.setText(fileName);
                    break;
                // Too large: clears the `path` the worker thread just set, so OK will not return
                // the rejected file.
                case 1:
                    path = "";
                    Toast.makeText(UploadFileActivity.this, "文件不能超过5MB,请重新添加文件!", Toast.LENGTH_LONG).show();
                    break;
                // Zero-size result: also clears `path`, with a message that the file type is
                // unsupported.
                case 2:
                    path = "";
                    Toast.makeText(UploadFileActivity.this, "不支持该类型文件上传!", Toast.LENGTH_LONG).show();
                    break;
            }
        }
    };
    private String tempPath = "";//选中文件的路径
    private String tempFileName = "";//选中文件的名字

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uploadfile);
        Intent mintent = getIntent();
        // Preset path and name passed in by the caller, used by `initView` to show an already
        // attached file.
        tempPath = mintent.getStringExtra("mPath");
        tempFileName = mintent.getStringExtra("filename");
        initView();
        showView();
        hideView();
    }

    private void initView() {
        backTitle = (BackTitle) findViewById(R.id.back_title);
        image_deletefile = (ImageView) findViewById(R.id.image_deletefile);
        uploadfilname = (TextView) findViewById(R.id.uploadfilname);
        ll_nofile = (LinearLayout) findViewById(R.id.ll_nofile);
        addfilebtn = (Button) findViewById(R.id.addfilebtn);
        backTitle.getOkView();
        backTitle.settv_rightShow(View.VISIBLE);
        backTitle.settv_rightName("确定");
        backTitle.setTitleName("上传附件");
        backTitle.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The preset counts only when both path and name are non-empty. The screen then opens in
        // the "file chosen" state with `path` already filled.
        if (!tempPath.equals("") && !tempFileName.equals("")) {
            image_deletefile.setVisibility(View.VISIBLE);
            ll_nofile.setVisibility(View.GONE);
            path = tempPath;
            uploadfilname.setText(tempFileName);
        }
        //确定按钮
        backTitle.getOkView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("path", path);
                // The result code is the literal 1, which is the value of `RESULT_FIRST_USER`, not
                // `RESULT_OK`. The caller has to check for 1 and read the "path" extra.
                setResult(1, intent);
                finish();
            }
        });
        addfilebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //检查读取存储的权限
                int hasWRITE_EXTERNAL = ContextCompat.checkSelfPermission(UploadFileActivity.this,
                        Manifest.permission.READ_EXTERNAL_STORAGE);
                // A return of 0 is `PERMISSION_GRANTED`. Any other value only asks for the
                // permission, and this branch does not open the picker.
                if (hasWRITE_EXTERNAL != 0) {
                    //没有读文件的权限，去申请，系统会弹出权限许可对话框
                    ActivityCompat.requestPermissions(UploadFileActivity.this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
                } else {
                    //有读的权限，后续相关操作
                    selectFile();
                }
            }
        });
        image_deletefile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Undoes a choice: fades the placeholder back in over 1.2 s, then clears the name
                // and `path` so OK returns an empty path.
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                alphaAnimation.setDuration(1200);
                ll_nofile.setAnimation(alphaAnimation);
                ll_nofile.setVisibility(View.VISIBLE);
                fileName = "";
                path = "";
                uploadfilname.setText(fileName);
                image_deletefile.setVisibility(View.GONE);
            }
        });

    }

    /**
     * 选择文件的回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // `resultCode` is not examined. A null `data` Intent, as when the picker is cancelled, is
        // what skips processing.
        switch (requestCode) {
            case SELECT_FILE:
                if (data != null) {
                    LogUtil.d(TAG, "选择文件成功");
                    // Resolving the real path and reading the size happen on a new thread to keep
                    // disk work off the main thread. The thread writes `path`, `fileSize`,
                    // `fileName` and `noCanUseFile` directly and then signals `handler`.
                    final Uri uri = data.getData();
                    //异步子线程处理文件真实路径和文件的大小
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            path = MyFileUtils.getRealFilePath(UploadFileActivity.this, uri);
                            HashMap<String, Object> map = MyFileUtils.getAutoFileOrFilesSizeAndLongSize(path);
                            fileSize = (String) map.get("strsize");
                            long longFileSize = (long) map.get("longsize");
                            // The byte count is divided by 1,048,576 to give megabytes. For
                            // example, 3,145,728 bytes gives 3.0 and is accepted, 6,291,456 bytes
                            // gives 6.0 and is rejected with message 1, and 0 bytes is rejected
                            // with message 2.
                            double fileSize1 = longFileSize / (1024 * 1024.00);
                            if (fileSize1 == 0) {

                                noCanUseFile = true;
                                handler.sendEmptyMessage(2);
                            } else if (fileSize1 > 5) {
                                noCanUseFile = true;
                                handler.sendEmptyMessage(1);
                            } else {
                                noCanUseFile = false;
                                // The name is the part after the last '/'. For example,
                                // "/sdcard/docs/report.pdf" gives "report.pdf"; a path with no '/'
                                // is used whole because `lastIndexOf` returns -1.
                                fileName = path.substring(path.lastIndexOf("/") + 1);

                                handler.sendEmptyMessage(0);
                            }
                            Log.e("test", "FileSize:" + fileSize);
                            Log.e("test", "FiledoubleSize:" + fileSize1);
                        }
                    }.start();
                }
                break;
        }
    }


    /**
     * 上传文件
     */
    private void upLoad(String path) {
        // The multipart file part is named after the last path segment, and the user id comes from
        // `BaseActivity`'s current user.
        final String filename = path.substring(path.lastIndexOf("/") + 1);
        LogUtil.d(TAG, "文件名" + filename);
        final File file = new File(path);
        LogUtil.d(TAG, "是否是文件==" + file.isFile() + ",文件名" + file.getName() + "用户id：" + getBaseUser().getUserId() + ",文件：" + file);
        OkHttpUtils.post()
                .url(AppConfig.FILEUPLOAD())
                .addParams("userId", "" + getBaseUser().getUserId())
                .addFile("file", filename, file)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dissMissLoad();
                        UiTipUtil.showToast(UploadFileActivity.this, "上传失败");
                        LogUtil.d(TAG, "异常" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dissMissLoad();
                        LogUtil.d(TAG, "response==" + response);
                        UpLoadFileBean bean = new Gson().fromJson(response, UpLoadFileBean.class);
                        UpLoadFileBean.AssignmFile assignmFile = bean.getAssignmFile();
                        // The upload counts as successful only when the reply holds an
                        // `assignmFile` with a filename. The server's name and id are then stored
                        // and message 0 shows that name. An `assignmFile` without a filename gives
                        // no toast at all.
                        if (assignmFile != null) {
                            if (assignmFile.getFilename() != null) {
                                UiTipUtil.showToast(UploadFileActivity.this, "文件上传成功");
                                fileName = assignmFile.getFilename();
                                fileId = assignmFile.getId();
                                handler.sendEmptyMessage(0);
                            }
                        } else {
                            UiTipUtil.showToast(UploadFileActivity.this, "文件上传失败");
                        }
                    }
                });
    }

    /**
     * 打开文件选择器
     */
    private void selectFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*"); //选择任意类型文件
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            // If no app can handle the chooser, the exception is caught and nothing happens.
            startActivityForResult(Intent.createChooser(intent, "Select a File to Upload"), SELECT_FILE);
        } catch (ActivityNotFoundException ex) {

        }
    }

    public void hideView() {
        // Builds a 500 ms slide that moves the view up by its own full height, ending off its
        // original spot. It is only stored here, not started.
        mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
        mHiddenAction.setDuration(500);
    }

    public void showView() {
        // The reverse of `hideView`: a 500 ms slide from one own-height above back into place. It
        // is also only stored.
        mShowAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        mShowAction.setDuration(500);
    }


}
