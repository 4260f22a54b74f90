/*
 * Builds and submits a handling task: the user fills in a link, title, summary and requirements,
 * may attach one uploaded file, picks handling units, and everything is sent as one JSON request.
 * Text watchers on the top three fields debounce edits through handlerRun. When only the link is
 * filled, a 2000 ms pause triggers geturlInfo, which asks the server for the page's title and
 * content; if either comes back empty, it scrapes the page with Jsoup on a background thread and
 * returns the title through handler. File and unit selection go through startActivityForResult and
 * arrive in onActivityResult, which updates path, fileSize, fileId and companyList. submit reads
 * all of this shared state back when the button is pressed.
 */
package com.roger.rogersesiment.mrsun.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.roger.rogersesiment.activity.BaseActivity;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.activity.publicsubmit.entity.ResPublicSubmitEntity;
import com.roger.rogersesiment.activity.reportpublic.ParseHtml;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.StringUtil;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.entity.LinkInfo;
import com.roger.rogersesiment.mrsun.activity.jiaoban.SelectCompanyHandleActivity;
import com.roger.rogersesiment.mrsun.adapter.MyGridAdapter;
import com.roger.rogersesiment.mrsun.adapter.MyGridHandleAdapter;
import com.roger.rogersesiment.mrsun.model.CompanyInfo;
import com.roger.rogersesiment.mrsun.model.LabelListBean;
import com.roger.rogersesiment.mrsun.model.MakeTagBean;
import com.roger.rogersesiment.mrsun.model.UpLoadFileBean;
import com.roger.rogersesiment.mrsun.util.MyFileUtils;
import com.roger.rogersesiment.mrsun.view.WaitingDialog;
import com.roger.rogersesiment.view.BackTitle;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * One instance serves as click listener for the back, upload, delete and submit views and as touch
 * listener for the summary field, and both callbacks dispatch by view id.
 */
public class EarlyWarningHandleActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener{

    @Bind(R.id.back_title_jb)
    BackTitle back_title_jb;
    @Bind(R.id.tv_left4)
    TextView tvLeft4;
    @Bind(R.id.ed_yqlj)
    EditText ed_yqlj;//舆情链接
    @Bind(R.id.tv_left3)
    TextView tvLeft3;
    @Bind(R.id.ed_yqbt)
    EditText ed_yqbt;//舆情标题
    @Bind(R.id.ed_yqzy)
    EditText ed_yqzy;//舆情摘要
    @Bind(R.id.ed_jyyq)
    EditText ed_jyyq;//建议要求
    @Bind(R.id.iv_upload_file)
    ImageView iv_upload_file;//文件上传icon
    @Bind(R.id.tv_file_name)
    TextView tv_file_name;//文件名称
    @Bind(R.id.tv_file_size)
    TextView tv_file_size;//文件大小
    @Bind(R.id.iv_delete)
    ImageView iv_delete;//删除文件
    @Bind(R.id.rcv_company)
    RecyclerView rcv_company;//交办单位
    @Bind(R.id.bt_submit)
    Button bt_submit;//提交
    WaitingDialog dialog;
    private int minute;
    private int hour;
    private int day;
    private int month;
    private int year;
    private String startTime;
    private String endTime;
    String systemTime;
    private int dayOrLabel;
    private boolean isSelfDefine;
    public  final  String TAG = "EarlyWarningActivity";
    private String yqlj;//舆情链接
    private String yqbt;//舆情标题
    private String yqzy;//舆情摘要
    private String jyyq;//舆情建议要求
    private String yqbq;//舆情标签
    public static boolean isBannei = true;//是否办内处置
    public static boolean isBanwai = false;//是否办外处置
    /**
     * Request code for the storage permission prompt, kept apart from the activity-result codes 1,
     * 2 and 4.
     */
    private static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 3;
    private String path;//文件路径
    private String fileName;//回传过来的文件名
    private String fileSize;//文件大小
    private long fileId;//文件Id
    /**
     * Request codes for startActivityForResult; onActivityResult acts only on SELECT_FILE and
     * SELECT_COMPANY.
     */
    public static final int SELECT_FILE = 1;
    public static final int SELECT_COMPANY = 2;//选择交办单位
    public static final int SELECT_DAY_OR_LABEL = 4;
    /**
     * The company picker must return this result code together with a "list" extra of CompanyInfo
     * for onActivityResult to accept the selection; any other code leaves companyList unchanged.
     */
    public final int RESULTOK = 22;
    public final String SELECT_LIST = "list";
    MyGridHandleAdapter adapter;
    private boolean isReport = false;
    private int linkType;//获取url信息类型，1为视频url
    /**
     * Read only when isReport is true, to prefill title, link and summary.
     */
    private ResPublicSubmitEntity.Result item;//舆情上报详情item
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_early_warninghandle);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // The "report" and "item" extras let another screen open this one prefilled; an exception
        // while reading them is only printed.
        try{isReport= intent.getBooleanExtra("report", false);
            item= (ResPublicSubmitEntity.Result) intent.getSerializableExtra("item");
        }catch (Exception e){e.printStackTrace();}
        // init must follow ButterKnife.bind because it uses the bound views right away.
        init();

    }

    private void init() {
        back_title_jb.setTitleName("新建办内处置");
        back_title_jb.getBackView().setOnClickListener(this);
        iv_upload_file.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
        bt_submit.setOnClickListener(this);
        ed_yqzy.setOnTouchListener(this);
        initRcv();
        Date systemDate=new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
         systemTime=sdf.format(systemDate.getTime());
        // The three watchers share one rule: while link, title and summary are all non-empty, each
        // change cancels any pending delayRun and posts it again 2000 ms later, so only an edit
        // followed by a two-second pause reaches it.
        ed_yqbt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(StringUtil.isNull(editable.toString())){//输入为空
                    return;
                }
                if(StringUtil.isNull(ed_yqlj.getText().toString())||StringUtil.isNull(ed_yqzy.getText().toString())){
                    return;
                }

                if(delayRun!=null){
                    //每次editText有变化的时候，则移除上次发出的延迟线程
                    handlerRun.removeCallbacks(delayRun);
                }
                if(!TextUtils.isEmpty(ed_yqlj.getText())){
                    //延迟2000ms，如果不再输入字符，则执行该线程的run方法
                    handlerRun.postDelayed(delayRun, 2000);
                }
            }
        });

        ed_yqlj.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (StringUtil.isNull(editable.toString())) {//输入为空
                    return;
                }
                // With title and summary both filled, the link watcher debounces delayRun like the
                // others. With both empty it debounces delayRungetInfo instead, so a URL typed
                // character by character is looked up only once, 2000 ms after the last keystroke.
                // With exactly one of the two filled, nothing is scheduled.
                if (!StringUtil.isNull(ed_yqbt.getText().toString()) && !StringUtil.isNull(ed_yqzy.getText().toString())) {
                    if (delayRun != null) {
                        //每次editText有变化的时候，则移除上次发出的延迟线程
                        handlerRun.removeCallbacks(delayRun);
                    }
                    if (!TextUtils.isEmpty(ed_yqlj.getText())) {
                        //延迟2000ms，如果不再输入字符，则执行该线程的run方法
                        handlerRun.postDelayed(delayRun, 2000);
                    }
                } else if (StringUtil.isNull(ed_yqbt.getText().toString()) && StringUtil.isNull(ed_yqzy.getText().toString())) {
                    //标题和摘要都为空时，延迟根据链接获取信息
                    if (delayRungetInfo != null) {
                        handlerRun.removeCallbacks(delayRungetInfo);
                    }
                    if (!TextUtils.isEmpty(ed_yqlj.getText())) {
                        handlerRun.postDelayed(delayRungetInfo, 2000);
                    }
                }


            }
        });
        ed_yqzy.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(StringUtil.isNull(editable.toString())){//输入为空
                    return;
                }
                if(StringUtil.isNull(ed_yqlj.getText().toString())||StringUtil.isNull(ed_yqbt.getText().toString())){
                    return;
                }

                if(delayRun!=null){
                    //每次editText有变化的时候，则移除上次发出的延迟线程
                    handlerRun.removeCallbacks(delayRun);
                }
                if(!TextUtils.isEmpty(ed_yqlj.getText())){
                    //延迟2000ms，如果不再输入字符，则执行该线程的run方法
                    handlerRun.postDelayed(delayRun, 2000);
                }


            }
        });
        // Prefill runs after the watchers are attached, so each setText fires them. With non-empty
        // values, setting the title first means the link watcher then sees a filled title and an
        // empty summary and schedules nothing, so no link lookup starts. The summary setText then
        // posts delayRun.
        if(isReport){
            ed_yqbt.setText(item.getTitle());
            ed_yqlj.setText(item.getUrl());
            ed_yqzy.setText(item.getSummary());
        }
    }

    ///////////////////////////////选择文件////////////////////////////////
    private void selectFile() {
        // Asks any app for an openable file of any type; the result arrives in onActivityResult
        // under SELECT_FILE. If no app can handle the intent, the exception is swallowed and
        // nothing happens.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");//无类型限制
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(Intent.createChooser(intent, "Select a File to Upload"), SELECT_FILE);
        } catch (ActivityNotFoundException ex) {
        }
    }

    private MakeTagBean makeTagBean;

    //上报生成标签
    private void reportMakeTag(String yqsb_biaoti, String yqsb_gaoyao, String yqsb_publishtime) {
        // 获取标签
        Map<String, String> map = new HashMap<>();
        map.put("title", yqsb_biaoti);
        if (StringUtil.isNull(yqsb_gaoyao)) {
            map.put("content", yqsb_biaoti);
        } else {
            map.put("content", yqsb_gaoyao);
        }
        map.put("source", "2");
        map.put("publishTime", yqsb_publishtime);
        OkHttpUtils.postString().url(AppConfig.MAKETAG()).addHeader("cookie", RGApplication.getInstance().getSession()).content(new Gson().toJson(map)).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("test", response);
                try {
                    disLoadProgress();
                    JSONObject jsonObject = new JSONObject(response);
                    String returnCode = jsonObject.getString("returnCode");
                    if (returnCode.equals("301")) {

                    } else if (returnCode.equals("100")) {
                        makeTagBean = new Gson().fromJson(response, MakeTagBean.class);
                        //取第一个标签

                        yqbq = makeTagBean.getReturnData().get(0).getTags().get(0).getName();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    ////////////////////////////////////删除文件//////////////////////////
    private void deleteFiles() {
        // Clearing fileName is what drops fileids from the next submit, because submit checks
        // fileName. fileSize keeps its text, but both labels are hidden.
        path = null;
        fileName = null;
        fileId = 0;
        tv_file_size.setVisibility(View.GONE);
        tv_file_name.setVisibility(View.GONE);
    }

    //////////////////////rcv服务单位列表//////////////////////////////////////////////////
    private void initRcv() {
        // Three-column grid. The first adapter wraps the still-empty companyList and has only the
        // add-item listener; an accepted selection in onActivityResult replaces it.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,3);
        rcv_company.setLayoutManager(gridLayoutManager);
        //设置adapter
        adapter = new MyGridHandleAdapter(this, companyList);
        rcv_company.setAdapter(adapter);
        adapter.setClickImgListener(new MyGridAdapter.clickImgListener() {
            @Override
            public void clickItem() {
                //跳转选择交办单位
                Intent intent = new Intent();
                intent.setClass(EarlyWarningHandleActivity.this, SelectCompanyHandleActivity.class);
                // The cast holds because companyList is the ArrayList created at its declaration
                // and is never reassigned.
                intent.putParcelableArrayListExtra("companyList", (ArrayList<? extends Parcelable>) companyList);
                startActivityForResult(intent, SELECT_COMPANY);
            }

        });

    }


    /**
     * Shared by the grid adapters, the picker intents and submit. It is changed in place with
     * clear, addAll and remove, never replaced, so the same list object is handed to every
     * adapter.
     */
    private List<CompanyInfo> companyList = new ArrayList<>();
    private List<LabelListBean.Label> lableList = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SELECT_FILE:
                if (data != null) {
                    LogUtil.d(TAG, "选择文件成功");
                    final Uri uri = data.getData();
                    showLoadDialog();
                    // Resolving the path and size runs off the main thread. After upLoad starts
                    // the request, handler receives message 0 and shows the name and size on the
                    // main thread, while upLoad's callbacks report the upload outcome separately.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            path = MyFileUtils.getRealFilePath(EarlyWarningHandleActivity.this, uri);
                            fileSize = MyFileUtils.getAutoFileOrFilesSize(path);
                            Log.e("test", "EarlyWarningActivityFileSize:" + fileSize);
                            upLoad(path);
                            handler.obtainMessage(0).sendToTarget();
                        }
                    }.start();
                }
                break;

            case SELECT_COMPANY:
                if (RESULTOK == resultCode) {
                    List<CompanyInfo> list = data.getParcelableArrayListExtra(SELECT_LIST);
                    // The picker's list replaces companyList and is cleaned in two passes: entries
                    // with a null name are removed first, then any later entry whose name equals
                    // an earlier one. For names [A, null, B, A], the first pass gives [A, B, A]
                    // and the second gives [A, B].
                    companyList.clear();
                    companyList.addAll(list);
//                    去除集合里的null
                    for (int i = 0; i < companyList.size(); ) {
                        if (companyList.get(i).getName() == null) {
                            // i is not advanced after a removal because the next element shifts
                            // into index i.
                            companyList.remove(i);
                        } else {
                            i++;
                        }
                    }
//                    去除重复的单位
                    for (int i = 0; i < companyList.size() ; i++) {
                        for (int j = i+1; j < companyList.size(); ) {
                            if (companyList.get(i).getName().equals(companyList.get(j).getName())) {
                                // j is not advanced here for the same reason: the following
                                // element moves into position j.
                                companyList.remove(j);
                                LogUtil.d(TAG,"companyList.remove(j);"+j);
                            }else {
                                j++;
                            }
                        }
                    }

                    //设置adapter
                    adapter = new MyGridHandleAdapter(this, companyList);
                    //设置item点击删除事件
                    adapter.setClickDeletListener(new MyGridHandleAdapter.clickDeletListener() {


                        @Override
                        public void delete(View view, int position) {
                            // Removes the clicked position from companyList itself, so the grid
                            // and the later submit both see the shorter list.
                            companyList.remove(position);
                            LogUtil.d(TAG, "移除了集合位置：" + position);
                            adapter.notifyDataSetChanged();
                        }
                    });
                    //设置最后一个addIcon点击事件
                    adapter.setClickImgListener(new MyGridAdapter.clickImgListener() {
                        @Override
                        public void clickItem() {
                            //跳转选择交办单位
                            Intent intent = new Intent();
                            intent.setClass(EarlyWarningHandleActivity.this, SelectCompanyHandleActivity.class);
                            intent.putParcelableArrayListExtra("companyList", (ArrayList<? extends Parcelable>) companyList);
                            startActivityForResult(intent, SELECT_COMPANY);
                        }

                    });
                    // Each accepted selection installs a fresh adapter with both the delete and
                    // the add listener; the add listener reopens the picker with the current list.
                    rcv_company.setAdapter(adapter);
                    LogUtil.d(TAG, "选中的集合大小：" + list.size());
                }
                break;

        }
    }

    public int radioValue1 = 0;//是否涉及群体性事件
    public int radioValue2 = 1;//是否敏感信息

    //////////////////////////////文件上传//////////////////////////////////
    private void upLoad(String path) {
        // Takes the text after the last '/': "/sdcard/Download/report.pdf" gives "report.pdf". A
        // path with no '/' gives index -1 + 1 = 0, so the whole string is kept.
        String filename = path.substring(path.lastIndexOf("/") + 1);//文件名称
        LogUtil.d(TAG, "文件名" + filename);
        File file = new File(path);
        Map<String, String> map = new HashMap<>();
        map.put("userId", "" + getBaseUser().getUserId());
        LogUtil.d(TAG, "是否是文件==" + file.isFile() + ",文件名" + file.getName() + "用户id：" + getBaseUser().getUserId() + ",文件：" + file);
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        // The file goes out as the multipart part "file", with the session cookie header added
        // below.
        postFormBuilder.addFile("file", filename, file);

        postFormBuilder
                .url(AppConfig.FILEUPLOAD())
                .addHeader("cookie", RGApplication.getInstance().getSession())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dissMissLoad();
                        UiTipUtil.showToast(EarlyWarningHandleActivity.this, "上传失败");
                        LogUtil.d(TAG, "异常" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Both callbacks close the loading dialog opened in onActivityResult.
                        dissMissLoad();
                        LogUtil.d(TAG, "response==" + response);
                        UpLoadFileBean upLoadFileBean = null;
                        try {
                            upLoadFileBean = new Gson().fromJson(response, UpLoadFileBean.class);
                        } catch (Exception e) {
                            LogUtil.d(TAG, "异常" + e.getMessage());
                        }
                        // fileName and fileId change only when the response parses and carries an
                        // assignment file with a name. A parse failure leaves upLoadFileBean null,
                        // shows the failure toast and keeps any earlier fileName and fileId.
                        UpLoadFileBean.AssignmFile assignmFile = upLoadFileBean == null ? null : upLoadFileBean.getAssignmFile();
                        if (assignmFile != null) {
                            if (assignmFile.getFileName() != null) {
                                UiTipUtil.showToast(EarlyWarningHandleActivity.this, "文件上传成功");
                                fileName = assignmFile.getFileName();
                                fileId = assignmFile.getId();
                            }
                        } else {
                            UiTipUtil.showToast(EarlyWarningHandleActivity.this, "文件上传失败");

                        }

                    }
                });
    }

    /**
     * Created during field initialization on the activity's thread, so handleMessage runs on the
     * main thread and may touch views. Message 0 comes from the file thread in onActivityResult,
     * and 9999 comes from parseVideoData.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    LogUtil.d("文件路径==", path);
                    tv_file_name.setVisibility(View.VISIBLE);
                    tv_file_size.setVisibility(View.VISIBLE);
                    // Same last-'/' rule as in upLoad, so the label matches the uploaded part's
                    // file name.
                    tv_file_name.setText(path.substring(path.lastIndexOf("/")+1,path.length()));
                    tv_file_size.setText(fileSize);
                    break;
                // The scraped "txt" entry fills the title only if the title field is still blank
                // after trimming, so a title typed in the meantime is kept.
                case 9999:
                    HashMap<String, String> map = (HashMap<String, String>) msg.obj;
                    String title = map.get("txt");
                    if (!StringUtil.isNull(title)) {
                        if (StringUtil.isNull(ed_yqbt.getText().toString().trim())) {
                            ed_yqbt.setText(title);
                        }
                    }
                    break;
            }
        }
    };


    private void submit() {
        yqbt = ed_yqbt.getText().toString();
        yqlj = ed_yqlj.getText().toString();
        yqzy = ed_yqzy.getText().toString();
        jyyq = ed_jyyq.getText().toString();
        // Builds the ids to send from companyList in order. Entries whose id StringUtil.isNull
        // flags are skipped, and the first id "0" ends the scan, so nothing after it is sent. For
        // ids ["12", "7", "0", "9"] the list is ["12", "7"].
        List<String> companyIdList = new ArrayList<>();
        for (CompanyInfo companyInfo : companyList) {
            if (StringUtil.isNull(companyInfo.getId())) {
                continue;
            }
            if (companyInfo.getId().equals("0")) {
                break;
            }
            companyIdList.add("" + companyInfo.getId());

        }
        LogUtil.d(TAG, "companyIdList集合toSring==" + companyIdList.toString());
        // Checks run in order: title, summary, requirements, then at least one id. The first
        // failure shows a toast and returns before any request is made.
        if (yqbt.length() == 0 || yqbt == null) {
            UiTipUtil.showToast(this, "舆情标题不能为空");
            return;
        }
        if (yqzy.length() == 0 || yqzy == null) {
            UiTipUtil.showToast(this, "舆情摘要不能为空");
            return;
        }
        if (jyyq.length() == 0 || jyyq == null) {
            UiTipUtil.showToast(this, "建议要求不能为空");
            return;
        }
        if (companyIdList.size() == 0) {
            UiTipUtil.showToast(this, "请选择发送单位");
            return;
        }
//        判断列表位置元素是否重复
        for (int i = 0; i < companyList.size() ; i++) {
            for (int j = i+1; j < companyList.size(); j++) {
                if (companyList.get(i).getName().equals(companyList.get(j).getName())) {
                    UiTipUtil.showToast(this,"请去除重复的单位");
                    return;
                }
            }
        }
        //拼接结果以"null"开头，提交时截掉前4个字符
        String companyIds = null;
        // Joins the ids with commas and no trailing comma. For ["12", "7"] the string becomes
        // "null12,7", and substring(4) below sends "12,7".
        for (int i = 0; i < companyIdList.size(); i++) {
            if (i == companyIdList.size() - 1) {
                companyIds += companyIdList.get(i);
            } else {
                companyIds += companyIdList.get(i) + ",";
            }
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("sendType","[2]");
        map.put("addCustIds", companyIds.substring(4) );
        map.put("demand", "" + jyyq);
        map.put("yqTitle", "" + yqbt);
        map.put("yqUrl", "" + yqlj);
        map.put("yqContent", yqzy);
        map.put("yqTag",yqbq);
        // fileids is sent only after an upload that set fileName and that deleteFiles has not
        // cleared since.
        if (fileName != null) {
            map.put("fileids", "" + fileId);
        }
        LogUtil.d(TAG, "map==" + map.toString());
        // The dialog is closed in both the error and the response callback.
        showLoadDialog();
        OkHttpUtils.postString().url(AppConfig.INSERTINSIDEM()).addHeader("cookie", RGApplication.getInstance().getSession()).content(new Gson().toJson(map)).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.d(TAG, "新建交办异常==" + e.getMessage());
                dissMissLoad();
            }

            @Override
            public void onResponse(String response, int id) {
                dissMissLoad();
                LogUtil.d(TAG, "新建交办response==" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String returnCode = jsonObject.getString("returnCode");
                    // Return code "100" counts as success: it resets both radio values and closes
                    // the screen. Any other code shows the server's returnMsg. A body that is not
                    // JSON only prints the exception and leaves the form open.
                    if (returnCode.equals("100")) {
                        UiTipUtil.showToast(EarlyWarningHandleActivity.this, "发布成功");
                        radioValue1 = 0;
                        radioValue2 = 1;
                        finish();
                    } else {
                        UiTipUtil.showToast(EarlyWarningHandleActivity.this, jsonObject.getString("returnMsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_title_back:
                finish();
                break;
            case R.id.bt_submit:
                submit();
                break;
            case R.id.iv_upload_file:
                // Without READ_EXTERNAL_STORAGE, this tap only shows the prompt with code 3. The
                // chooser opens only on a tap made while the permission is already held.
                if (ContextCompat.checkSelfPermission(this,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
                } else {
                    //已经有权限了获取信息即可
                    selectFile();
                }
                break;
            case R.id.iv_delete:
                deleteFiles();
                break;
        }
    }


    /**
     * Created on the main thread, so both delayed runnables run there. removeCallbacks needs the
     * same Runnable instance that was posted, which is why delayRun and delayRungetInfo are fields
     * rather than new objects per keystroke.
     */
    private Handler handlerRun = new Handler();
    private Runnable delayRun = new Runnable() {

        @Override
        public void run() {
        }
    };
    private Runnable delayRungetInfo = new Runnable() {

        @Override
        public void run() {
            // The link is read and trimmed when the delay expires, not when it was scheduled, so
            // the lookup uses the final typed text.
            geturlInfo(ed_yqlj.getText().toString().trim());
        }
    };

    private void geturlInfo(final String url) {
        // Sends {"url": link} as JSON with the session cookie; the progress indicator is closed in
        // both callbacks.
        showLoadProgress();
        Map<String, String> map = new HashMap<>();
        map.put("url", url);
        LogUtil.i(TAG, "请求对象==" + AppConfig.GETINFOBYLINK() + map.toString());
        OkHttpUtils.postString().url(AppConfig.GETINFOBYLINK()).addHeader("cookie", RGApplication.getInstance().getSession()).content(new Gson().toJson(map)).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadProgress();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("test", "geturlInfo:" + response);
                try {
                    disLoadProgress();
                    LinkInfo linkInfo = new Gson().fromJson(response, LinkInfo.class);
                    //标题为空时，用链接信息填充标题和摘要
                    if (StringUtil.isNull(ed_yqbt.getText().toString().trim())) {
                        ed_yqbt.setText(linkInfo.getReturnData().getTitle());
                        String content = linkInfo.getReturnData().getContent();
                        // Content longer than 200 characters is cut to its first 190: 250
                        // characters become 190, while exactly 200 are kept whole.
                        if (content.length() > 200) {
                            ed_yqzy.setText(content.substring(0, 190));
                        } else {
                            ed_yqzy.setText(content);
                        }
                        // When the server returns an empty title or content, the page is fetched
                        // with Jsoup on a new thread, because that call does blocking network I/O
                        // that Android does not allow on the main thread.
                        if (StringUtil.isNull(linkInfo.getReturnData().getTitle()) || StringUtil.isNull(content)) {
                            new Thread() {
                                @Override
                                public void run() {
                                    try {
                                        parseVideoData(url);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }.start();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void parseVideoData(String link) throws Exception {
        // The fetch sits outside the try, so a network failure propagates to the caller's catch on
        // the worker thread.
        Document dc = Jsoup.connect(link).get();
        try {
            linkType = ParseHtml.checkUrl(link);
            // Links classified as type 1 produce no message, so their title stays as the server
            // lookup left it.
            if (linkType != 1) {
                HashMap<String, String> map = ParseHtml.parse(dc, linkType);
                Message msg = new Message();
                msg.what = 9999;
                msg.obj = map;
                handler.sendMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // As written, && binds tighter than ||, so the summary field always qualifies and ed_jyyq
        // qualifies only when the summary can scroll. While a touch qualifies, the parent is asked
        // not to intercept it so the text scrolls inside the field, and that request is lifted on
        // ACTION_UP. Returning false leaves normal touch handling to the EditText.
        if (view.getId() == R.id.ed_yqzy || view.getId() == R.id.ed_jyyq && canVerticalScroll(ed_yqzy)) {
            view.getParent().requestDisallowInterceptTouchEvent(true);
            if (motionEvent.getAction() == MotionEvent.ACTION_UP)
                view.getParent().requestDisallowInterceptTouchEvent(false);
        }
        return false;
    }

    /**
     * Compares the laid-out text height with the visible height inside the compound padding.
     * Example: text 500 px high in a 220 px view with 10 px top and bottom padding gives 500 - 200
     * = 300.
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        // A zero difference means the text fits exactly and nothing can scroll.
        if (scrollDifference == 0) {
            return false;
        }

        // With a difference of 300, scrollY 0 gives true because 0 < 299. Text shorter than the
        // view, for example a difference of -50, gives false at scrollY 0 because 0 > 0 and 0 <
        // -51 both fail.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    /**
     * 隐藏键盘
     */
    public  void hideKeyboard(View v) {
        // Hides the soft keyboard for the window that holds v, passing no extra flags.
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

}
