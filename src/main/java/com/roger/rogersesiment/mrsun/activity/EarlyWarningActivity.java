/*
 * Collects an assignment or warning notice (opinion title, link, summary, requirements, time
 * limit, label, attachment and receiving units) and sends it to the server as one JSON map. Form
 * values live in fields filled by click handlers and by onActivityResult from selection screens.
 * submit validates them, writes them into the map field, then chains checkTitle, checkUrl and
 * submitNet, each starting the next only when the server answers returnCode "100". Text watchers
 * on the title and link debounce a link lookup that can prefill the title and summary, with a
 * Jsoup page parse on a worker thread as fallback. File picking and upload start on a worker
 * thread and report back to the main thread through the handler field.
 */
package com.roger.rogersesiment.mrsun.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.roger.rogersesiment.activity.Base2Activity;
import com.roger.rogersesiment.activity.Illegal.ProjectUtil;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.activity.login.entity.VersionInfo;
import com.roger.rogersesiment.activity.publicsubmit.LeaderDetailActivity;
import com.roger.rogersesiment.activity.publicsubmit.entity.ResPublicSubmitEntity;
import com.roger.rogersesiment.activity.reportpublic.ParseHtml;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.StringUtil;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.entity.JiaobanData;
import com.roger.rogersesiment.entity.JiaobanData1;
import com.roger.rogersesiment.entity.LinkInfo;
import com.roger.rogersesiment.mrsun.activity.Early.AssingBean;
import com.roger.rogersesiment.mrsun.activity.Early.RemindListAdapter;
import com.roger.rogersesiment.mrsun.activity.jiaoban.SelectActivity;
import com.roger.rogersesiment.mrsun.activity.jiaoban.SelectCompanyActivity;
import com.roger.rogersesiment.mrsun.activity.jiaoban.SubAsSignActivity;
import com.roger.rogersesiment.mrsun.adapter.DayLimitAdapter;
import com.roger.rogersesiment.mrsun.adapter.LabelListAdapter;
import com.roger.rogersesiment.mrsun.adapter.MyGridAdapter;
import com.roger.rogersesiment.mrsun.model.CompanyInfo;
import com.roger.rogersesiment.mrsun.model.EventBusCarrier;
import com.roger.rogersesiment.mrsun.model.LabelListBean;
import com.roger.rogersesiment.mrsun.model.MakeTagBean;
import com.roger.rogersesiment.mrsun.model.UpLoadFileBean;
import com.roger.rogersesiment.mrsun.util.MyFileUtils;
import com.roger.rogersesiment.mrsun.view.WaitingDialog;
import com.roger.rogersesiment.vesion_2.Login.response.UserInfoResultResponse;
import com.roger.rogersesiment.view.BackTitle;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * Acts as the click listener for every form view wired up in init; its touch-listener part always
 * returns false.
 */
public class EarlyWarningActivity extends Base2Activity implements View.OnClickListener, View.OnTouchListener {
    public final String TAG = "EarlyWarningActivity";

    /**
     * Request code for the system file chooser; onActivityResult branches on it.
     */
    public final static int SELECT_FILE = 1;
    /**
     * The selection screens answer with result code 22.
     */
    public final int RESULTOK = 22;
    /**
     * Request code for SelectCompanyActivity, whose answer carries the chosen units under
     * SELECT_LIST.
     */
    public final static int SELECT_COMPANY = 2;
    /**
     * Request code for SelectActivity, used for both the time limit and the label. The returned
     * dayOrLabel extra (1 or 2) tells which one came back.
     */
    public final static int SELECT_DAY_OR_LABEL = 4;
    /**
     * Extra key under which SelectCompanyActivity returns the chosen CompanyInfo list.
     */
    public final String SELECT_LIST = "list";

    /**
     * Sent as timeLimit when no custom end time is chosen. getEndTime reads it as minutes, so the
     * default 1440 equals 24 hours, matching the "一天以内" text set in init.
     */
    private String xsyq = "1440"; // 限时要求
    /**
     * True when the activity was started with the "report" extra; init then prefills title, link,
     * summary and attachment from item.
     */
    private boolean isReport = false;
    private ResPublicSubmitEntity.Result item;
    WaitingDialog dialog;
    /**
     * Filled by reportMakeTag from the tag service reply; its first tag becomes the label.
     */
    private MakeTagBean makeTagBean;

    /**
     * Current send-type choice from request 50. radioValue1 1 means 办外 and radioValue2 1 means 办内,
     * so the starting 1/0 is 办外 only. submitNet restores 1/0 after a successful save.
     */
    public int radioValue1 = 1;
    public int radioValue2 = 0;
    /**
     * Either 1 or 2, toggled by early_jb_yj and sent with both checks and the final save. Value 2
     * hides the time-limit row.
     */
    private int classify = 1;
    private int day, month, year, hour, minute;
    /**
     * startTime is set by getCurrentTime together with the date fields above, and getEndTime falls
     * back to it when xsyq is null.
     */
    private String startTime;

    @Bind(R.id.ll_day_limit)
    LinearLayout ll_day_limit;

    @Bind(R.id.tv_day_limit)
    TextView tv_day_limit;

    @Bind(R.id.ll_yq_label1)
    LinearLayout ll_yq_label1;

    @Bind(R.id.tv_yq_label)
    TextView tv_yq_label;

    @Bind(R.id.back_title_jb)
    BackTitle back_title_jb;

    @Bind(R.id.ed_tbbt)
    EditText ed_tbbt;

    @Bind(R.id.ed_yqbt)
    EditText ed_yqbt;

    @Bind(R.id.ed_yqlj)
    EditText ed_yqlj;

    /**
     * Summary preview, looked up in init with findViewById rather than bound. It shows at most ten
     * characters plus "...", while the full text stays in yqzy.
     */
    TextView ed_yqzy;

    /**
     * Preview of the requirements text, found the same way; the full text stays in jyyq.
     */
    TextView ed_jyyq;

    @Bind(R.id.iv_upload_file)
    ImageView iv_upload_file;

    @Bind(R.id.tv_file_name)
    TextView tv_file_name;

    @Bind(R.id.tv_file_size)
    TextView tv_file_size;

    @Bind(R.id.iv_delete)
    ImageView iv_delete;

    @Bind(R.id.bt_submit)
    Button bt_submit;

    @Bind(R.id.tv_jiaobanclass)
    TextView tvJiaobanclass;

    @Bind(R.id.jiaobanclassvalue)
    TextView jiaobanclassvalue;

    @Bind(R.id.layoutjiaobanclass)
    LinearLayout layoutjiaobanclass;

    @Bind(R.id.tv_left)
    TextView tvLeft;

    @Bind(R.id.layoutbannei)
    LinearLayout layoutbannei;

    @Bind(R.id.tv_left1)
    TextView tvLeft1;

    @Bind(R.id.layoutbanneibootom)
    LinearLayout layoutbanneibootom;

    // 选择的划分市州值
    public static boolean isBannei = false;
    /**
     * Static, so both flags outlive this activity and are seen by any later instance. Request 50
     * sets them from the radio pair, and submitNet restores false/true on success. While isBanwai
     * is false, submit skips the notice title, time-limit and label checks.
     */
    public static boolean isBanwai = true;

    @Bind(R.id.tv_early_1)
    TextView tv_early_1;

    @Bind(R.id.tv_early_2)
    TextView tv_early_2;

    @Bind(R.id.tv_early_3)
    TextView tv_early_3;

    /**
     * yqzy and jyyq hold the full texts behind the truncated previews; submit checks and sends
     * these fields, not the view text.
     */
    private String yqzy;
    private String yqlj;
    private String yqbq;
    private String yqbt;
    private String jyyq;
    private LinearLayout ll_early_unit;
    private LinearLayout ll_jyyq, ll_yqzy;
    /**
     * Passed to MyGridAdapter as the same list object, so edits here appear after
     * notifyDataSetChanged. Request 50 can reset it to a single empty CompanyInfo.
     */
    private List<CompanyInfo> companyList = new ArrayList<>();
    /**
     * getLabel appends each reply to this list without clearing it first.
     */
    private List<LabelListBean.Label> lableList = new ArrayList<>();
    private String tbbt, yuqbq;

    @Bind(R.id.rl_early_remind)
    RelativeLayout rl_early_remind;

    @Bind(R.id.tv_early_close)
    TextView tv_early_close;

    @Bind(R.id.lv_early_list)
    ListView lv_early_list;

    @Bind(R.id.view_early_time)
    View view_early_time;

    @Bind(R.id.ll_early_time)
    LinearLayout ll_early_time;

    private TextView tv_jsdx;

    private TextView early_jb_yj;

    RemindListAdapter remindListAdapter;
    MyGridAdapter adapter;
    @Bind(R.id.rcv_company)
    RecyclerView rcv_company;
    String systemTime;

    private int EarlyId;

    /**
     * Back-navigation target taken from the "index" extra. Value 0 only finishes, and 1 to 4 open
     * a fixed screen first (see onClick).
     */
    private int index;

    /**
     * Created during field initialisation on the main thread, so messages sent from worker threads
     * are handled where views may be touched. Message 0 shows the picked file, and message 9999
     * offers a title parsed from the linked page.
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
                    iv_delete.setVisibility(View.VISIBLE);
                    // Shows the text after the last slash, e.g. "/sdcard/doc/a.pdf" gives "a.pdf".
                    // A path without a slash gives lastIndexOf -1, so the whole path is shown.
                    tv_file_name.setText(path.substring(path.lastIndexOf("/") + 1, path.length())); // 获取文件名
                    tv_file_size.setText(fileSize);
                    break;
                case 9999:
                    // The map comes from ParseHtml.parse in parseVideoData, and only its "txt"
                    // entry is used.
                    HashMap<String, String> returnMap = (HashMap<String, String>) msg.obj;
                    String parseTitle = returnMap.get("txt");
                    // Fills the title only while it is empty, so text the user typed before the
                    // page parse finished is kept.
                    if (!StringUtil.isNull(parseTitle) && StringUtil.isNull(ed_yqbt.getText().toString().trim())) {
                        ed_yqbt.setText(parseTitle);
                    }
                    break;
            }
        }
    };

    private String fileName;
    private String fileSize;

    /**
     * Request body for the final save. It is created in initRcv, request 50 adds sendType, and
     * submit adds the remaining keys. Because it is a field, keys written by earlier attempts stay
     * in it.
     */
    HashMap<String, String> map;
    private int dayOrLabel;
    private String endTime;
    /**
     * True when SelectActivity returned a custom end time. submit then sends timeLimit -1 together
     * with limitEndTime instead of xsyq.
     */
    private boolean isSelfDefine;
    /**
     * Runs the debounce runnables on the main thread. Calling removeCallbacks before each
     * postDelayed keeps at most one run of a given runnable pending.
     */
    private Handler handlerRun  = new Handler();
    /**
     * Posted by both the title and link watchers with a two-second delay; each new edit removes
     * the pending post before reposting.
     */
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
        }
    };

    // 推荐 标题
    private Runnable delayRungetInfo = new Runnable() {
        // Reads the link when it fires, so it uses the text as it stands two seconds after the
        // last change.
        @Override
        public void run() {
            geturlInfo(ed_yqlj.getText().toString().trim());
        }
    };
    private int linkType;
    /**
     * Radio values recorded when the company picker opened or at the last request 50. Case 50
     * compares them with the new answer to tell whether the send type changed.
     */
    private int radioId1 = 1;
    private int radioId2 = 0;
    /**
     * Local path of the picked file. It is written on the worker thread in onActivityResult and
     * read by handler message 0.
     */
    private String path;
    /**
     * Server id of the uploaded or registered attachment; submit adds it as fileids only when
     * fileName is non-null.
     */
    private long fileId;
    /**
     * Request code passed with the storage permission request made from the upload icon.
     */
    private static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 3;
    /**
     * Set from MyFileUtils.getAutoFileOrFilesSizes after a file is picked. While it is true,
     * submit refuses with the 5M attachment message; deleteFiles clears it.
     */
    private boolean isFile = false;
    /**
     * Receiving unit ids from EarlyUnitActivity (request 104). submit needs at least one and joins
     * them into addCustIds.
     */
    private List<Integer> listIds = new ArrayList<>(); // 发送单位id集合
    /**
     * Result holder for initEvent; it starts true and keeps its last value between calls.
     */
    private boolean isUserID = true;

    /**
     * Binds the views, subscribes to EventBus for handleEvent, reads the launch extras and then
     * builds the form in init. init must come after ButterKnife.bind because it uses the bound
     * fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_early_warning);
        ButterKnife.bind(this);
        // EventBus does not accept a second registration of the same subscriber, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);  //EventBus 订阅
        }
        Intent intent = getIntent();
        // Extras are read inside try; on a failure, whatever was read before it stays and the
        // remaining fields keep their defaults.
        try {
            isReport = intent.getBooleanExtra("report", false);
            // item is only read when isReport is true, so report launches must pass it.
            item = (ResPublicSubmitEntity.Result) intent.getSerializableExtra("item");
            index = intent.getIntExtra("index",0);
            EarlyId = intent.getIntExtra("EarlyId",0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        init();
    }

    @Override
    protected void onDestroy() {
        // Balances the register in onCreate so a finished activity gets no more events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void init() {
        // These views are not among the ButterKnife bindings, so they are looked up by id here.
        ed_yqzy = (TextView)this.findViewById(R.id.ed_yqzy);
        ed_jyyq = (TextView)this.findViewById(R.id.ed_jyyq);
        ll_yqzy = (LinearLayout)this.findViewById(R.id.ll_yqzy);
        ll_jyyq = (LinearLayout)this.findViewById(R.id.ll_jyyq);
        tv_jsdx = (TextView)this.findViewById(R.id.tv_jsdx);
        ll_early_unit = (LinearLayout)this.findViewById(R.id.ll_early_unit);
        ll_yqzy.setOnClickListener(this);
        ll_jyyq.setOnClickListener(this);
        ll_early_unit.setOnClickListener(this);
        ed_yqzy.setOnClickListener(this);
        back_title_jb.setTitleName("通报交办");
        back_title_jb.getBackView().setOnClickListener(this);
        ll_day_limit.setOnClickListener(this);
        tv_yq_label.setOnClickListener(this);
        ed_yqzy.setOnClickListener(this);
        tv_early_close.setOnClickListener(this);
        ll_yq_label1.setOnClickListener(this);
        iv_upload_file.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
        bt_submit.setOnClickListener(this);
        tv_early_1.setOnClickListener(this);
        tv_early_2.setOnClickListener(this);
        tv_early_3.setOnClickListener(this);
        early_jb_yj = (TextView)findViewById(R.id.early_jb_yj);
        early_jb_yj.setOnClickListener(this);
        // initRcv also creates the map field, so it must run before any result or submit writes to
        // map.
        initRcv();

        Date systemDate = new Date(); //系统时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        systemTime = sdf.format(systemDate.getTime());
        tv_day_limit.setText("一天以内");
        // When the opinion title loses focus, getAssign checks it for similar earlier assignments.
        ed_yqbt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            /**
             * Called when the focus state of a view has changed.
             *
             * @param v        The view whose state has changed.
             * @param hasFocus The new focus state of v.
             */
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    Log.e("EditText", "获取焦点");
                } else {
                    getAssign(ed_yqbt.getText().toString());
                    Log.e("EditText", "失去焦点");
                }
            }
        });


        // Restarts a two-second timer on each edit, but only while title, link and summary are all
        // non-empty.
        ed_yqbt.addTextChangedListener(new TextWatcher() {
            /**
             * This method is called to notify you that, within {@code s},
             * the {@code count} characters beginning at {@code start}
             * are about to be replaced by new text with length {@code after}.
             * It is an error to attempt to make changes to {@code s} from
             * this callback.
             *
             * @param s
             * @param start
             * @param count
             * @param after
             */
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            /**
             * This method is called to notify you that, within {@code s},
             * the {@code count} characters beginning at {@code start}
             * have just replaced old text that had length {@code before}.
             * It is an error to attempt to make changes to {@code s} from
             * this callback.
             *
             * @param s
             * @param start
             * @param before
             * @param count
             */
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            /**
             * This method is called to notify you that, somewhere within
             * {@code s}, the text has been changed.
             * It is legitimate to make further changes to {@code s} from
             * this callback, but be careful not to get yourself into an infinite
             * loop, because any changes you make will cause this method to be
             * called again recursively.
             * (You are not told where the change took place because other
             * afterTextChanged() methods may already have made other changes
             * and invalidated the offsets.  But if you need to know here,
             * you can use {@link Spannable#setSpan} in {@link #onTextChanged}
             * to mark your place and then look up from here where the span
             * ended up.
             *
             * @param s
             */
            @Override
            public void afterTextChanged(Editable s) {
                // Example: with link and summary filled, typing three letters quickly removes and
                // reposts delayRun three times, so it fires once, two seconds after the last
                // letter.
                if (!StringUtil.isNull(s.toString()) && ! StringUtil.isNull(ed_yqlj.getText().toString()) && !StringUtil.isNull(ed_yqzy.getText().toString())) {
                    if (delayRun != null) {
                        //每次editText有变化的时候，则移除上次发出的延迟线程
                        handlerRun.removeCallbacks(delayRun);
                    }
                    //延迟2秒，如果不再输入字符，则执行该线程的run方法
                    if(!TextUtils.isEmpty(ed_yqlj.getText()))
                        handlerRun.postDelayed(delayRun, 2 * 1000);
                }
            }
        });
        // Watches the link and chooses between the two debounce runnables depending on whether
        // title and summary are filled.
        ed_yqlj.addTextChangedListener(new TextWatcher() {
            /**
             * This method is called to notify you that, within {@code s},
             * the {@code count} characters beginning at {@code start}
             * are about to be replaced by new text with length {@code after}.
             * It is an error to attempt to make changes to {@code s} from
             * this callback.
             *
             * @param s
             * @param start
             * @param count
             * @param after
             */
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            /**
             * This method is called to notify you that, within {@code s},
             * the {@code count} characters beginning at {@code start}
             * have just replaced old text that had length {@code before}.
             * It is an error to attempt to make changes to {@code s} from
             * this callback.
             *
             * @param s
             * @param start
             * @param before
             * @param count
             */
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            /**
             * This method is called to notify you that, somewhere within
             * {@code s}, the text has been changed.
             * It is legitimate to make further changes to {@code s} from
             * this callback, but be careful not to get yourself into an infinite
             * loop, because any changes you make will cause this method to be
             * called again recursively.
             * (You are not told where the change took place because other
             * afterTextChanged() methods may already have made other changes
             * and invalidated the offsets.  But if you need to know here,
             * you can use {@link Spannable#setSpan} in {@link #onTextChanged}
             * to mark your place and then look up from here where the span
             * ended up.
             *
             * @param s
             */
            @Override
            public void afterTextChanged(Editable s) {
                // Title, link and summary all filled: the same delayRun debounce as in the title
                // watcher.
                if (!StringUtil.isNull(s.toString()) &&  !StringUtil.isNull(ed_yqbt.getText().toString()) && !StringUtil.isNull(ed_yqzy.getText().toString())) {
                    if (delayRun != null) {
                        //每次editText有变化的时候，则移除上次发出的延迟线程
                        handlerRun.removeCallbacks(delayRun);
                    }
                    //延迟2秒，如果不再输入字符，则执行该线程的run方法
                    if(!TextUtils.isEmpty(ed_yqlj.getText()))
                        handlerRun.postDelayed(delayRun, 2 * 1000);
                }else if(!StringUtil.isNull(s.toString()) &&  StringUtil.isNull(ed_yqbt.getText().toString()) && StringUtil.isNull(ed_yqzy.getText().toString())){
                    // A link typed while title and summary are both empty: after two quiet
                    // seconds, delayRungetInfo asks the server about the link to prefill them. If
                    // only one of the two is filled, neither runnable is posted.
                    if (delayRungetInfo != null) {
                        //每次editText有变化的时候，则移除上次发出的延迟线程
                        handlerRun.removeCallbacks(delayRungetInfo);
                    }
                    //延迟2秒，如果不再输入字符，则执行该线程的run方法
                    if(!TextUtils.isEmpty(ed_yqlj.getText()))
                        handlerRun.postDelayed(delayRungetInfo, 2 * 1000);
                }


            }
        });
        // Report launches prefill from item. setText on the title and link fires their watchers,
        // and the summary is stored in yqzy and previewed in ed_yqzy.
        if (isReport) {
            ed_yqbt.setText(item.getTitle());
            ed_yqlj.setText(item.getUrl());
            yqzy = item.getSummary();
            // An attachment on the reported item is registered with the server to obtain the
            // fileId that submit sends.
            if (!StringUtil.isNull(item.getFileName())) {
                // 请求网络
                getFileByUrlAndName();
            }
            if (!StringUtil.isNull(item.getSummary())) {
                // Example: a 12-character summary shows its first 10 characters plus "...", while
                // a 9-character one shows in full.
                if (item.getSummary().length() < 10) {
                    ed_yqzy.setText(item.getSummary());
                } else {
                    ed_yqzy.setText(item.getSummary().substring(0, 10) + "...");
                }
            }

        }
    }

    /**
     * 当时从上报转发过来时，当有附件的时候，要传递给后台相关的参数
     */
    private void getFileByUrlAndName() {

        // Sends the item's file name and path as JSON; the returnData.id of the reply becomes
        // fileId.
        HashMap<String, String> map = new HashMap<>();
        map.put("fileName", item.getFileName());
        map.put("fileUrl", item.getFilePath());

        OkHttpUtils.postString().url(AppConfig.FILE_GET_FILE_BY_URL_AND_NAME()).addHeader("cookie", RGApplication.getInstance().getSession()).content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Errors are only logged; fileName stays unset, so submit sends no fileids.
                LogUtil.e("updateDate", "getFileByUrlAndName 异常==" + e.getMessage());
                disLoadProgress();
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d("updateDate", "getFileByUrlAndName response==" + response);
                disLoadProgress();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String returnCode = jsonObject.getString("returnCode");
                    String returnMsg = jsonObject.getString("returnMsg");
                    // returnCode "100" means success throughout this class; any other code here
                    // shows returnMsg.
                    if (returnCode.equals("100")) {
                        JSONObject returnData = jsonObject.getJSONObject("returnData");
                        if (!StringUtil.isNull(item.getFileName())) {
                            tv_file_name.setVisibility(View.VISIBLE);
                            iv_delete.setVisibility(View.VISIBLE);
                            tv_file_name.setText(item.getFileName());
                            // Setting fileName here is what makes submit include fileids for the
                            // reported attachment.
                            fileId = returnData.getInt("id");
                            fileName = returnData.getString("fileName");
                            Log.w("ct--", "isReport fileId ==== " + fileId);
                        }
                    } else {
                        Toast.makeText(EarlyWarningActivity.this, returnMsg, Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });

    }

    /*
        限时要求
         */
    private void selectDayLimit() {
        // Drop-down under ll_day_limit with choices 1 to 10. Picking one stores that number in
        // xsyq and labels it as days.
        PopupWindow popupWindow = new PopupWindow(this);
        popupWindow.setWidth(300);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = LayoutInflater.from(this).inflate(R.layout.popup_day_limit, null);
        ListView listView = (ListView) view.findViewById(R.id.lv_day_limit);
        final List<String> list = new ArrayList<>();
        // i + 1 + "" evaluates left to right, giving "1" through "10".
        for (int i = 0; i < 10; i++) {
            list.add(i + 1 + "");
        }
        listView.setAdapter(new DayLimitAdapter(this, list));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                xsyq = list.get(position);
                LogUtil.d("限时要求", xsyq + "天以内");
                tv_day_limit.setText(xsyq + "天以内");
                popupWindow.dismiss();
            }
        });
        popupWindow.setContentView(view);
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(ll_day_limit, 0, 1);
    }

    /*
    选择標签
     */
    private void selectLabel(final List<LabelListBean.Label> list) {
        // Same drop-down pattern, anchored under ll_yq_label1. The chosen label's task name goes
        // into yqbq and the label view, whose text turns black to show it is set.
        PopupWindow popupWindow = new PopupWindow(this);
        popupWindow.setWidth(300);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = LayoutInflater.from(this).inflate(R.layout.popup_yq_label, null);
        ListView listView = (ListView) view.findViewById(R.id.lv_yq_label);
        listView.setAdapter(new LabelListAdapter(this, list));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                yqbq = list.get(position).getTaskName();
                LogUtil.d("舆情标签", yqbq + ".....");
                tv_yq_label.setText(yqbq);
                tv_yq_label.setTextColor(Color.BLACK);
                popupWindow.dismiss();
            }
        });
        popupWindow.setContentView(view);
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(ll_yq_label1, 0, 1);
    }

    /**
     * Posts an empty JSON object to the remark-tree endpoint and only logs the reply.
     */
    private void getRemarkLabel() {
        HashMap<String, String> map = new HashMap<>();
        LogUtil.d(TAG, "map==" + map.toString());
        showLoadDialog();
        OkHttpUtils.postString().url(AppConfig.GETREMARKZTREE()).addHeader("cookie", RGApplication.getInstance().getSession()).content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.d(TAG, "GETREMARKZTREE==" + e.getMessage());
                dissMissLoad();
            }

            @Override
            public void onResponse(String response, int id) {
                dissMissLoad();
                LogUtil.d(TAG, "GETREMARKZTREE==" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    jsonObject.getString("returnCode");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 标题查重
     *
     */
    private void getAssign(String title) {
        // Posts the title as yqTitle. returnCode "302" means similar assignments exist, and they
        // are listed in the rl_early_remind panel, which tv_early_close hides again. Other codes
        // and network errors change nothing on screen.
        HashMap<String, String> map = new HashMap<>();
        map.put("yqTitle", title);
        OkHttpUtils.postString().url(AppConfig.ASSIGN_CHECKASSIGNMSIMILARITY()).addHeader("cookie", RGApplication.getInstance().getSession()).content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.d(TAG, "ASSIGN_CHECKASSIGNMSIMILARITY onError ==" + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d(TAG, "ASSIGN_CHECKASSIGNMSIMILARITY==" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String returnCode = jsonObject.getString("returnCode");
                    if (returnCode.equals("302")) {
                        rl_early_remind.setVisibility(View.VISIBLE);
                        // The keyboard is hidden so it does not cover the panel.
                        hideKeyboard(ed_yqbt);
                        String returnData = jsonObject.getString("returnData");
                        List<AssingBean> resultBeanList = JSON.parseArray(returnData, AssingBean.class);
                        remindListAdapter = new RemindListAdapter(EarlyWarningActivity.this, resultBeanList);
                        lv_early_list.setAdapter(remindListAdapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取舆情标签
     */
    private void getLabel() {
        // Loads the user's labels by form post of the user id, appends them to lableList and opens
        // selectLabel with the whole list.
        OkHttpUtils.post().url(AppConfig.GETLABELLIST()).addParams("userId", "" + getBaseUser().getUserId())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.d(TAG, "获取标签异常" + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d(TAG, "获取标签response==" + response);
                LabelListBean bean = new Gson().fromJson(response, LabelListBean.class);
                lableList.addAll(bean.getReturnData());
                selectLabel(lableList);

            }
        });
    }

    /*
    选择文件
     */
    private void selectFile() {
        // Opens any openable file type through a chooser, and the result arrives in
        // onActivityResult as SELECT_FILE. If no app can handle it, the exception is caught and
        // nothing happens.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*"); //设置类型 我这里是任意类型 任意后缀的可以这样写。
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(Intent.createChooser(intent, "Select a File to Upload"), SELECT_FILE);
        } catch (ActivityNotFoundException ex) {
        }
    }

    /*
    删除文件
     */
    private void deleteFiles() {
        // Clears the local path and the uploaded file values, and hides the file rows.
        path = null;
        fileName = null;
        fileId = 0;
        // Clearing isFile also lifts the size block in submit.
        isFile = false;
        tv_file_size.setVisibility(View.GONE);
        tv_file_name.setVisibility(View.GONE);
        iv_delete.setVisibility(View.GONE);
    }

    /**
     * Three-column grid of chosen units backed by companyList. Tapping the add item opens
     * SelectCompanyActivity with the current list and radio values.
     */
    private void initRcv() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rcv_company.setLayoutManager(gridLayoutManager);
        adapter = new MyGridAdapter(this, companyList);
        rcv_company.setAdapter(adapter);
        adapter.setClickImgListener(new MyGridAdapter.clickImgListener() {
            @Override
            public void clickItem() {
                Intent intent = new Intent();
                intent.setClass(EarlyWarningActivity.this, SelectCompanyActivity.class);
                intent.putParcelableArrayListExtra("companyList", (ArrayList<? extends Parcelable>) companyList);
                // Records the radio values being sent, so case 50 can later tell whether they
                // changed.
                radioId1 = radioValue1;
                radioId2 = radioValue2;
                intent.putExtra("radioValue1", radioValue1);
                intent.putExtra("radioValue2", radioValue2);
                startActivityForResult(intent, SELECT_COMPANY);

            }
        });
        // map is created here rather than at declaration; sendType and the submit keys are then
        // added to this instance.
        map = new HashMap<>();
    }


    /**
     * Dispatches on the request code; each branch copies its answer into the form fields that
     * submit later reads.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SELECT_FILE:
                // Any non-null data is accepted, whatever the resultCode.
                if (data != null) {
                    LogUtil.d(TAG, "选择文件成功");
                    final Uri uri = data.getData();
                    showLoadDialog();
                    // Path resolution, size check and upload start on a worker thread. The view
                    // updates go through handler message 0 because views must be changed on the
                    // main thread.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            path = MyFileUtils.getRealFilePath(EarlyWarningActivity.this, uri);
                            fileSize = MyFileUtils.getAutoFileOrFilesSize(path);
                            Log.e("test", "EarlyWarningActivityFileSize:" + fileSize);
                            // Both branches upload and show the file; they differ only in isFile,
                            // which when true makes submit refuse with the 5M attachment message.
                            if(MyFileUtils.getAutoFileOrFilesSizes(path)) {
                                isFile = true;
                                upLoad(path);
                                handler.obtainMessage(0).sendToTarget();
                            }else{
                                isFile = false;
                                upLoad(path);
                                handler.obtainMessage(0).sendToTarget();
                            }
                        }
                    }.start();

                }
                break;

            case SELECT_COMPANY:
                // SelectCompanyActivity answers with RESULTOK (22), not the platform RESULT_OK.
                if (RESULTOK == resultCode) {
                    // 清理集合中的单位
                    List<CompanyInfo> list = data.getParcelableArrayListExtra(SELECT_LIST);
                    companyList.clear();
                    companyList.addAll(list);
                    // Entries without a name are dropped; i-- keeps the index on the element that
                    // slid into the removed slot.
                    for (int i = 0; i < companyList.size(); i++) { // 判断确定返回的集合中有无空数据
                        if (companyList.get(i).getName() == null) {
                            companyList.remove(i);
                            i--;
                        }
                    }
                    // Compares names pairwise and drops a later entry whose name matches an
                    // earlier one.
                    for (int i = 0; i < companyList.size(); i++) {// 两两比较去除集合中重复的数据
                        for (int j = i + 1; j < companyList.size(); j++) {
                            if (companyList.get(i).getName().equals(companyList.get(j).getName())) {
                                companyList.remove(j);
                                LogUtil.d(TAG, "companyList.remove(j);" + j);

                            }
                        }
                    }
                    // A new adapter is built with the same add-item behaviour as in initRcv, plus
                    // a delete listener that removes one unit by position and refreshes the grid.
                    adapter = new MyGridAdapter(this, companyList);
                    adapter.setClickImgListener(new MyGridAdapter.clickImgListener() {
                        @Override
                        public void clickItem() {
                            Intent intent = new Intent();
                            intent.setClass(EarlyWarningActivity.this, SelectCompanyActivity.class);
                            intent.putParcelableArrayListExtra("companyList", (ArrayList<? extends Parcelable>) companyList);
                            intent.putExtra("radioValue1", radioValue1);
                            intent.putExtra("radioValue2", radioValue2);
                            startActivityForResult(intent, SELECT_COMPANY);

                        }
                    });

                    adapter.setClickDeletListener(new MyGridAdapter.clickDeletListener() {
                        @Override
                        public void delete(View view, int position) {
                            companyList.remove(position);
                            LogUtil.d(TAG,"移除了集合位置："+position);
                            adapter.notifyDataSetChanged();
                        }
                    });
                    rcv_company.setAdapter(adapter);
                    LogUtil.d(TAG, "选中的集合大小：" + list.size());

                }
                break;
            case SELECT_DAY_OR_LABEL: //  点击  限时要求  请求回来
                if (RESULTOK == resultCode) {
                    // dayOrLabel 1 is a time-limit answer and 2 a label answer; 0 (extra missing)
                    // changes nothing.
                    dayOrLabel = data.getIntExtra("dayOrLabel", 0);
                    if (dayOrLabel == 1) {
                        // For a custom end time, the view shows that time and submit will send
                        // timeLimit -1 with it. Otherwise xsyq takes the preset value and the view
                        // shows its display text.
                        if (data.getBooleanExtra("isSelfDefine", false)) {
                            isSelfDefine = data.getBooleanExtra("isSelfDefine", false);
                            tv_day_limit.setText(data.getStringExtra("endTime"));
                            endTime = data.getStringExtra("endTime");
                        } else {
                            isSelfDefine = false;
                            xsyq = data.getStringExtra("xsyq");
                            tv_day_limit.setText(data.getStringExtra("xsyqText"));
                        }
                    } else if (dayOrLabel == 2) {
                        yqbq = data.getStringExtra("yqbq");
                        tv_yq_label.setText(yqbq);
                        tv_yq_label.setTextColor(Color.BLACK);
                    }
                }
                break;
            // Request 50 is JiaoBanClassActivity, whose answer is accepted with resultCode 0.
            case 50:
                if (resultCode == 0) {
                    radioValue1 = data.getIntExtra("radio1", 0);
                    radioValue2 = data.getIntExtra("radio2", 0);
                    // Both branches store the new values in radioId1/2. If the pair changed, the
                    // unit grid is also reset to a single empty CompanyInfo.
                    if (radioId1 == radioValue1 && radioId2 == radioValue2) {
                        radioId1 = radioValue1;
                        radioId2 = radioValue2;
                    } else {
                        radioId1 = radioValue1;
                        radioId2 = radioValue2;
                        Log.w("ct--", "50 11 size == " + companyList.size());
                        companyList.clear();
                        CompanyInfo companyInfo = new CompanyInfo();
                        companyList.add(companyInfo);
                        adapter.notifyDataSetChanged();
                    }
                    // Mapping: 1/0 is 办外 with sendType "1"; 0/1 is 办内 with sendType "2", hides the
                    // two in-office rows and clears isBanwai; 1/1 is both with sendType "1,2". 0/0
                    // shows the rows but sets no text or sendType, so any earlier sendType stays
                    // in map.
                    if (radioValue1 == 0 && radioValue2 == 0) {
                        layoutbannei.setVisibility(View.VISIBLE);
                        layoutbanneibootom.setVisibility(View.VISIBLE);
                        isBannei = false;
                        isBanwai = true;

                    } else if (radioValue1 == 1 && radioValue2 == 0) {  // 选择办外
                        jiaobanclassvalue.setText("办外");
                        layoutbannei.setVisibility(View.VISIBLE);
                        layoutbanneibootom.setVisibility(View.VISIBLE);
                        isBannei = false;
                        isBanwai = true;

                        map.put("sendType", "1");
                    } else if (radioValue1 == 0 && radioValue2 == 1) {
                        jiaobanclassvalue.setText("办内");
                        layoutbannei.setVisibility(View.GONE);
                        layoutbanneibootom.setVisibility(View.GONE);
                        isBannei = true;
                        isBanwai = false;

                        map.put("sendType", "2");
                    } else if (radioValue1 == 1 && radioValue2 == 1) {
                        jiaobanclassvalue.setText("办外，办内");
                        layoutbannei.setVisibility(View.VISIBLE);
                        layoutbanneibootom.setVisibility(View.VISIBLE);
                        isBannei = true;
                        isBanwai = true;
                        map.put("sendType", "1,2");
                    }
                }
                break;
            case 101:
                // 101 is EarlyProposalActivity. The full text goes to jyyq and the view shows a
                // preview: 15 characters appear as the first 10 plus "...".
                if (resultCode == RESULT_OK) {
                    jyyq = data.getStringExtra("pro_content");
                    Log.w("ct--", "earlyWarning add onActivityResult jyyq == " + jyyq);
                    if (!TextUtils.isEmpty(jyyq)) {
                        if (jyyq.length() > 10) {
                            ed_jyyq.setText(jyyq.substring(0, 10) + "...");
                        } else {
                            ed_jyyq.setText(jyyq);
                        }
                    } else {
                        ed_jyyq.setText("");
                    }
                }
                break;
            case 102:
                // 102 is EarlyAbstractActivity; the same preview rule applies to the summary
                // stored in yqzy.
                if (resultCode == RESULT_OK) {
                    yqzy = data.getStringExtra("abs_content");
                    Log.w("ct--", "earlyWarning add onActivityResult yqzy == " + yqzy);
                    if (!TextUtils.isEmpty(yqzy)) {
                        if (yqzy.length() > 10) {
                            ed_yqzy.setText(yqzy.substring(0, 10) + "...");
                        } else {
                            ed_yqzy.setText(yqzy);
                        }
                    } else {
                        ed_yqzy.setText("");
                    }
                }
                break;
            case 104:
                if (resultCode == RESULT_OK) {
                    // Replaces listIds with the chosen ids and shows their count.
                    listIds = data.getIntegerArrayListExtra("listIds");
                    tv_jsdx.setText("已选择" + listIds.size() + "家单位");
                    Log.w("ct--", "eraly warning 104 listIds = " + listIds.size());
                }
        }

    }


    /**
     * 上传文件传递到服务器
     *
     * @param path
     */
    private void upLoad(String path) {
        // Multipart upload of the file under the field "file" with the session cookie. On success,
        // the server's file name and id are kept for the fileids entry that submit sends.
        String filename = path.substring(path.lastIndexOf("/") + 1);   //文件名
        LogUtil.d(TAG, "文件名" + filename);
        File file = new File(path);
        Map<String, String> map = new HashMap<>();
        map.put("userId", "" + getBaseUser().getUserId());
        LogUtil.d(TAG, "是否是文件==" + file.isFile() + ",文件名" + file.getName() + "用户id：" + getBaseUser().getUserId() + ",文件：" + file);
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        postFormBuilder.addFile("file", filename, file);
        postFormBuilder.url(AppConfig.FILEUPLOAD()).addHeader("cookie", RGApplication.getInstance().getSession()).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The loading dialog opened when the file was picked is closed on both
                        // outcomes.
                        dissMissLoad();

                        UiTipUtil.showToast(EarlyWarningActivity.this, "上传失败");
                        LogUtil.d(TAG, "异常" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dissMissLoad();
                        LogUtil.d(TAG, "response==" + response);
                        UpLoadFileBean upLoadFileBean = null;
                        try {
                            upLoadFileBean = new Gson().fromJson(response, UpLoadFileBean.class);
                        } catch (Exception e) {
                            LogUtil.d(TAG, "异常" + e.getMessage());
                        }
                        // A body Gson cannot read leaves upLoadFileBean null and is reported as a
                        // failure, as is a reply without assignmFile.
                        UpLoadFileBean.AssignmFile assignmFile = upLoadFileBean == null ? null : upLoadFileBean.getAssignmFile();
                        if (assignmFile != null) {
                            // A reply with assignmFile but no file name shows no message and keeps
                            // the previous fileName and fileId.
                            if (assignmFile.getFileName() != null) {
                                UiTipUtil.showToast(EarlyWarningActivity.this, "文件上传成功");
                                fileName = assignmFile.getFileName();
                                fileId = assignmFile.getId();
                            }
                        } else {
                            UiTipUtil.showToast(EarlyWarningActivity.this, "文件上传失败");

                        }
                    }
                });


    }
    /**
     * 提交
     */
    private void submit() throws Exception {
        // The notice title is the one typed in its own field; left empty, it is the opinion title.
        tbbt = StringUtil.isNull(ed_tbbt.getText().toString()) ? ed_yqbt.getText().toString() : ed_tbbt.getText().toString();
        yqbt = ed_yqbt.getText().toString();
        yqlj = ed_yqlj.getText().toString();
        // The label is read from the label view's text, not from yqbq.
        yuqbq = tv_yq_label.getText().toString();
        // 过滤掉空单位
        List<String> companyIdList = new ArrayList<>();
        for (CompanyInfo companyInfo : companyList) {
            if (!StringUtil.isNull(companyInfo.getId())) {
                if (companyInfo.getId().equals("0")) {
                    break;
                } else {
                    companyIdList.add(companyInfo.getId() + "");
                }
            }

        }
        LogUtil.d(TAG, "listIds集合toSring==" + listIds.toString());
        // Notice title, time limit and label are required only while isBanwai is true, that is for
        // 办外 or both.
        if(isBanwai) {
            if (tbbt.length() == 0 || tbbt == null) {
                UiTipUtil.showToast(this, "通报标题不能为空");
                return;
            } else if (tbbt.length() > 250) {
                UiTipUtil.showToast(this, "通报标题过长!");
                return;
            } else if (!isSelfDefine && xsyq == null) {
                UiTipUtil.showToast(this, "限制时间不能为空");
                return;
            }else if(StringUtil.isNull(yuqbq)){
                UiTipUtil.showToast(this, "舆情标签不能为空");
                return;
            }
        }
        if (yqbt.length() == 0 || yqbt == null) {
            UiTipUtil.showToast(this, "舆情标题不能为空");
        } else if (yqbt.length() <= 5 || yqbt.length() >= 250) {
            UiTipUtil.showToast(this, "舆情标题少于5个字或大于250个字!");

        } else if (StringUtil.isNull(yqlj)) {
            UiTipUtil.showToast(this, "请输入舆情链接！");
        }  else if (!StringUtil.isNull(yqlj) && !yqlj.equals("无") && !isValid(yqlj)) {
            UiTipUtil.showToast(this, "请输入正确的链接！");
        } else if (yqzy == null) {
            UiTipUtil.showToast(this, "舆情摘要不能为空");
        } else if (yqzy.length() == 0) {
            UiTipUtil.showToast(this, "舆情摘要不能为空");
        } else if (jyyq == null || jyyq.length() == 0) {
            UiTipUtil.showToast(this, "建议要求不能为空");
        }else if(listIds.size() == 0) {
            UiTipUtil.showToast(this, "请选择发送单位");
        }else{
            // A file flagged by the size check blocks the whole submit until it is deleted or
            // replaced.
            if(!isFile) {
                // 检查重复的单位
                for (int i = 0; i < companyList.size(); i++) {
                    for (int j = i + 1; j < companyList.size(); j++) {
                        if (companyList.get(i).getName().equals(companyList.get(j).getName())) {
                            UiTipUtil.showToast(this, "请去除重复的单位");
                            return;
                        }
                    }
                }
                // companyIds starts as null, and string concatenation turns null into "null", so
                // ids 3 and 7 give "null3,7". substring(4) below strips that prefix to "3,7".
                // listIds is non-empty here, so the string always has the prefix.
                String companyIds = null;
                for (int i = 0; i < listIds.size(); i++) {
                    if (i == listIds.size() - 1) {
                        companyIds = companyIds + String.valueOf(listIds.get(i));
                        break;
                    }
                    companyIds = companyIds + String.valueOf(listIds.get(i)) + ",";
                }
                Log.w("ct--", "early warning submit companyIds == " + companyIds);

                // 去掉开头拼接出的 "null"
                map.put("addCustIds", companyIds.substring(4));
                map.put("title", tbbt);
                map.put("demand", jyyq);
                map.put("yqTitle", yqbt);
                map.put("yqUrl", yqlj);
                map.put("yqContent", yqzy);
                map.put("yqTag", yuqbq);
                map.put("classify", classify + "");
                // timeLimit is -1 with limitEndTime for a custom end time; otherwise it is the
                // preset xsyq.
                if (isSelfDefine) {
                    map.put("timeLimit", "-1");
                    map.put("limitEndTime", endTime);
                } else {
                    map.put("timeLimit", xsyq);
                }
                Log.w("ct--", "isReport fileName  ==== " + fileName + ",  fileids == " + fileId);
                // A non-null fileName marks an uploaded or registered attachment; deleteFiles
                // nulls it so this branch is skipped.
                if (fileName != null) {
                    map.put("fileids", fileId + "");
                }
                LogUtil.d(TAG, "map==" + map.toString());

                // Starts the server checks; submitNet runs only after checkTitle and checkUrl both
                // return "100".
                checkTitle();
            }else{
                ProjectUtil.show(this, "选择的附件不能大于5M!");
            }
        }
    }

    /**
     * Returns true when the pattern finds a non-empty match anywhere in the text. find() is not
     * anchored, so surrounding text does not prevent a match.
     */
    public boolean linkString(String linkInfo){
        boolean result =  false;
        Pattern p = Pattern.compile("(((https|http)?://)?([a-z0-9]+[.])|(www.))" +

                "\\w+[.|\\/]([a-z0-9]{0,})?[[.]([a-z0-9]{0,})]+((/[\\S&&[^,;\u4E00-\u9FA5]]+)+)?([.][a-z0-9]{0,}+|/?)");//等等匹配规则
        Matcher m =p.matcher(linkInfo);
        if(m.find() && !StringUtil.isNull(m.group())){
            Log.w("ct--","linkString group == " + m.group());
            result = true;
        }
        return result;
    }

    /**
     * Runs on the main thread. Event type "101" sends the prepared map straight through submitNet,
     * bypassing both checks, and "100" does nothing. Exceptions, including a null event type, are
     * caught and printed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventBusCarrier carrier) {
        try {
            String content = carrier.getEventType();
            if(content.equals("101")){
                submitNet();
            }else if(content.equals("100")){

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Title similarity check with yqTitle, classify and an empty id. "100" moves on to checkUrl,
     * and "302" parses the similar assignments and shows them with showListDialog. Other codes
     * show returnMsg.
     */
    private void checkTitle() throws Exception {

                    HashMap<String, String> map1 = new HashMap<>();
                    map1.put("yqTitle", yqbt);
                    map1.put("classify",classify+"");
                    map1.put("id","");
                    OkHttpUtils.postString().url(AppConfig.CHECKASSIGNMSIMILARITY()).addHeader("cookie", RGApplication.getInstance().getSession()).content(new Gson().toJson(map1))
                            .mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A network error is only logged; the user sees no message and can tap
                            // submit again.
                            LogUtil.d(TAG, "新建交办异常==" + e.getMessage());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtil.d(TAG, "检查标题==" + response);
                            try {
                                JSONObject object = new JSONObject(response);
                                String success = object.getString("returnCode");
                                if (success.equals("100")) {
                                    try {
                                        checkUrl();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }else if(success.equals("302")){
                                    JiaobanData jiaobanData = new Gson().fromJson(response,JiaobanData.class);
                                    List<JiaobanData.ReturnData> list = jiaobanData.getReturnData();
                                    showListDialog(list);
                                }else {
                                    UiTipUtil.showToast(EarlyWarningActivity.this,object.getString("returnMsg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
    }

    /**
     * Same shape as checkTitle, but for the link. "100" calls submitNet, and "302" names up to
     * three units the link was already assigned to and shows them with showJiaoBanDialog.
     */
    private void checkUrl() throws Exception {

                    HashMap<String, String> map1 = new HashMap<>();
                    map1.put("yqUrl", yqlj);
                    map1.put("classify",classify+"");
                    map1.put("id","");
                    OkHttpUtils.postString().url(AppConfig.CHECKASSIGNM()).addHeader("cookie", RGApplication.getInstance().getSession()).content(new Gson().toJson(map1))
                            .mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            LogUtil.d(TAG, "新建交办异常==" + e.getMessage());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtil.d(TAG, "检查链接==" + response);
                            try {
                                JSONObject object = new JSONObject(response);
                                String success = object.getString("returnCode");
                                if (success.equals("100")) {
                                    try {
                                        submitNet();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }else if(success.equals("302")){
                                    JiaobanData1 jiaobanData = new Gson().fromJson(response,JiaobanData1.class);
                                    List<JiaobanData1.ReturnData> list = jiaobanData.getReturnData();
                                    String companyNames = "";
                                    // Example: units A, B, C and D give "A,B,C," and the dialog
                                    // shows that text followed by "...".
                                    for(int i = 0 ;i<list.size() && i < 3;i++){
                                        companyNames = companyNames + list.get(i).getrCustName() + ",";
                                    }
                                    showJiaoBanDialog("该链接已经交办给"+companyNames+"...");
                                }else {
                                    UiTipUtil.showToast(EarlyWarningActivity.this,object.getString("returnMsg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
    }
    /**
     * Posts the full map to the save endpoint behind a loading dialog. On "100" it resets the
     * send-type state to 办外 only, posts an EventBusCarrier of type "1" to any subscribers and
     * finishes. Other codes show returnMsg and keep the form.
     */
    private void submitNet() throws Exception {
        showLoadDialog();
        OkHttpUtils.postString().url(AppConfig.SAVEORUPDATEASSIGNM()).addHeader("cookie", RGApplication.getInstance().getSession()).content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new StringCallback() {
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
                    JSONObject object = new JSONObject(response);
                    String returnCode = object.getString("returnCode");
                    if (returnCode.equals("100")) {
                        UiTipUtil.showToast(EarlyWarningActivity.this, "发布成功");
                        // The static flags are reset here because they outlive this activity.
                        radioValue1 = 1;
                        radioValue2 = 0;
                        isBannei = false;
                        isBanwai = true;

                        EventBusCarrier eventBusCarrier = new EventBusCarrier();
                        eventBusCarrier.setEventType("1");
                        EventBus.getDefault().post(eventBusCarrier);
                        finish();

                    } else {
                        UiTipUtil.showToast(EarlyWarningActivity.this, object.getString("returnMsg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Compares the cached login info with the comma-separated cust and user id lists of the
     * version info. A matching cust id sets isUserID false, and a matching user id then sets it
     * back to true. Example: with custIds "5,8" and userIds "12", cust 8 with user 12 gives true
     * and cust 8 with user 13 gives false. A non-matching cust id, or missing version info or
     * cache, leaves the field unchanged.
     */
    private boolean initEvent() {
        try {
            Object cachedInfo = Hawk.get(AppConfig.UPDATAINFO);
            String[] custIdArr ;
            String[] usrIDs;
            VersionInfo versionInfo = RGApplication.getInstance().getVersionInfo();
            if (versionInfo == null) {
                return isUserID;
            }
            if (cachedInfo == null) {
                return isUserID;
            } else {
                // The cast expects the Hawk entry to be a UserInfoResultResponse; any failure is
                // caught below and the current isUserID is returned.
                UserInfoResultResponse userInfoResultResponse = (UserInfoResultResponse) cachedInfo;
                custIdArr = versionInfo.getCustId().split(",");
                 usrIDs = versionInfo.getUserId().split(",");
                boolean isFlag = false;
                try {
                    for (String custId : custIdArr) {
                        if (custId.equals(String.valueOf(userInfoResultResponse.getCustId()))) {
                            isFlag = true;
                            isUserID = false;
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if(isFlag){
                    try {
                        for(String usrID : usrIDs){
                            if(usrID.equals(String.valueOf(userInfoResultResponse.getUserid()))){
                                isUserID = true;
                                break;
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isUserID;
    }

    /**
     * A single handler for all clickable views, chosen by id. A fresh Intent is made on each
     * click, but only the two SelectActivity branches use it.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.back_title_back:
                // index from the launch extras decides where back leads; values outside 0 to 4
                // leave the screen open.
                switch (index){
                    case 0:
                        finish();
                        break;
                    case 1:
                        Intent intent1 = new Intent(this, AsSignHandleActivity.class);
                        startActivity(intent1);
                        finish();
                        break;
                    case 2:
                        Intent intent2 = new Intent(this, AsSignActivity.class);
                        startActivity(intent2);
                        finish();
                        break;
                    case 3:
                        Intent intent3 = new Intent(this, LeaderDetailActivity.class);
                        startActivity(intent3);
                        finish();
                        break;
                    case 4:
                        Intent intent4 = new Intent(this, SubAsSignActivity.class);
                        startActivity(intent4);
                        finish();
                        break;
                }
                break;
            case R.id.ll_day_limit:
                intent.setClass(this, SelectActivity.class);
                // dayOrLabel tells SelectActivity which choice to offer, and the same key comes
                // back in its answer.
                intent.putExtra("dayOrLabel", 1);
                startActivityForResult(intent, SELECT_DAY_OR_LABEL);
                break;
            case R.id.tv_yq_label:
                intent.setClass(this, SelectActivity.class);
                intent.putExtra("dayOrLabel", 2);
                startActivityForResult(intent, SELECT_DAY_OR_LABEL);
                break;
            case R.id.iv_upload_file:
                // Without read-storage permission, only the permission request is made and the
                // chooser does not open; the user taps again after granting.
                if (ContextCompat.checkSelfPermission(EarlyWarningActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(
                            EarlyWarningActivity.this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                            MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
                } else {
                    selectFile();
                }
                break;
            case R.id.iv_delete:
                deleteFiles();
                break;
            // A preset fills the field and jyyq, which submit checks and sends (as the 101 result does).
            case R.id.tv_early_1:
                ed_jyyq.setText("反馈信息并及时申请办结，用文字描述办理结果，不能简单“见附件”");
                jyyq = ed_jyyq.getText().toString();
                break;
            case R.id.tv_early_2:
                ed_jyyq.setText("请将线索交办给相关单位、部门进行核实、处置，并根据情况对网民妥善引导，简要在系统反馈处置经过和结果，并申请办结。用文字描述办理结果，不能简单“见附件”");
                jyyq = ed_jyyq.getText().toString();
                break;
            case R.id.tv_early_3:
                ed_jyyq.setText("请市州以正式函件形式回复，标明是否属实等相关情况，并将市州函件以附件形式提交（需盖公章），可附上区县函件。 省办以市州回复为准。");
                jyyq = ed_jyyq.getText().toString();
                break;
            case R.id.tv_early_close:
                rl_early_remind.setVisibility(View.GONE);
                break;
            // submit declares Exception, so the call is wrapped here.
            case R.id.bt_submit:
                try {
                    submit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ll_early_unit:
                Intent intent4 = new Intent(this, EarlyUnitActivity.class);
                // The current ids are passed along, and the answer returns as request 104.
                intent4.putIntegerArrayListExtra("userIds", (ArrayList<Integer>) listIds);
                startActivityForResult(intent4, 104);
                break;
            case R.id.ed_yqzy:
                Log.w("ct--","ll_yqzy_click ===========");
                Intent intent2 = new Intent(this, EarlyAbstractActivity.class);
                // Passes the full summary from yqzy, not the truncated preview.
                intent2.putExtra("AbsText", yqzy);
                startActivityForResult(intent2, 102);
                break;
            case R.id.ll_jyyq:
                Intent intent3 = new Intent(this, EarlyProposalActivity.class);
                intent3.putExtra("proText", jyyq);
                startActivityForResult(intent3, 101);
                break;
            case R.id.layoutjiaobanclass:
                Intent intent1 = new Intent(this, JiaoBanClassActivity.class);
                intent1.putExtra("radio1", radioValue1);
                intent1.putExtra("radio2", radioValue2);
                startActivityForResult(intent1, 50);
                break;
            // Toggles classify between 1 and 2; 2 hides the time-limit row and its divider, and 1
            // shows them again.
            case R.id.early_jb_yj:
                if (classify == 1) {
                    classify = 2;
                    early_jb_yj.setBackgroundResource(R.drawable.jb_yj_bg1);
                    ll_early_time.setVisibility(View.GONE);
                    view_early_time.setVisibility(View.GONE);
                } else if (classify == 2) {
                    classify = 1;
                    early_jb_yj.setBackgroundResource(R.drawable.jb_yj_bg);
                    ll_early_time.setVisibility(View.VISIBLE);
                    view_early_time.setVisibility(View.VISIBLE);
                }

                break;
        }
    }


    /**
     * 获取当前时间
     *
     * @return
     */
    private String getCurrentTime() {// 获得当前日期
        // Builds "year-month-day hour:minute" without zero padding, and also stores the parts in
        // the date fields. Calendar.MONTH is zero-based, hence month + 1: month index 0 prints as
        // 1, and minute 5 prints as "5", not "05".
        final Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        startTime = "" + year + "-" + (month + 1) + "-" + day + " " + hour + ":" + minute;
        return startTime;
    }

    /**
     * 获取结束时间
     *
     * @return
     */
    private String getEndTime() {
        // Adds xsyq minutes to the current time and formats the result in 24-hour time: xsyq
        // "1440" adds 1440 × 60 × 1000 = 86,400,000 ms, one day. With xsyq null it returns
        // startTime, which stays null until getCurrentTime has run. A non-numeric xsyq makes
        // Long.parseLong throw.
        String endTime;
        // 判断是否为空
        if (xsyq != null) {
            String startTime = xsyq;
            Long time = System.currentTimeMillis();
            long parseLong = Long.parseLong(startTime);
            long l = parseLong * 60 * 1000l;
            time = time + l;
            Date date = new Date(time);
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            endTime = sf.format(date);
            LogUtil.e(TAG, "结束时间：" + endTime);
        } else {
            endTime = startTime;
        }

        return endTime;
    }

    /**
     * 上报内容智能标签，生成标签
     *
     * @param yqsb_biaoti
     * @param yqsb_gaoyao
     * @param yqsb_publishtime
     */
    private void reportMakeTag(String yqsb_biaoti, String yqsb_gaoyao, String yqsb_publishtime) {
        // Asks the tag service for tags from the title and summary, with source "2"; the title
        // doubles as content when the summary is empty. On "100", the first tag of the first
        // result becomes the label and yqbq. An empty result list throws inside the try and is
        // only printed.
        Map<String, String> map = new HashMap<>();
        map.put("title", yqsb_biaoti);
        if ((StringUtil.isNull(yqsb_gaoyao)))
            map.put("content", yqsb_biaoti);
        else
            map.put("content", yqsb_gaoyao);
        map.put("source", "2");
        map.put("publishTime", yqsb_publishtime);
        OkHttpUtils.postString().url(AppConfig.MAKETAG()).addHeader("cookie", RGApplication.getInstance().getSession()).content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new StringCallback() {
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
                    if (returnCode.equals("100")) {
                        makeTagBean = new Gson().fromJson(response, MakeTagBean.class);
                        tv_yq_label.setText(makeTagBean.getReturnData().get(0).getTags().get(0).getName());
                        tv_yq_label.setTextColor(Color.BLACK);
                        yqbq = tv_yq_label.getText().toString().trim();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows a progress view and posts the link to the link-info endpoint; the progress view is
     * closed on both outcomes.
     */
    private void geturlInfo(final String url) {
        showLoadProgress();
        Map<String, String> map = new HashMap<>();
        map.put("url", url);
        LogUtil.i(TAG, "请求对象==" + AppConfig.GETINFOBYLINK() + map.toString());
        OkHttpUtils.postString().url(AppConfig.GETINFOBYLINK()).addHeader("cookie", RGApplication.getInstance().getSession()).content(new Gson().toJson(map)).
                mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadProgress();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("test", "geturlInfo:"+response);
                try {
                    disLoadProgress();
                    LinkInfo linkInfo = new Gson().fromJson(response, LinkInfo.class);
                    // Only an empty title is filled. Content longer than 200 characters is cut to
                    // 190 in the summary view, so 250 characters become 190.
                    if (StringUtil.isNull(ed_yqbt.getText().toString().trim())) {//未编辑
                        ed_yqbt.setText(linkInfo.getReturnData().getTitle());

                        // 标签摘要
                        String content = linkInfo.getReturnData().getContent();
                        if (!TextUtils.isEmpty(content)) {
                            if (content.length() > 200) {
                                ed_yqzy.setText(content.substring(0, 190));
                            } else {
                                ed_yqzy.setText(content);
                            }
                        }

                        // If the reply lacks a title or content, the page is fetched and parsed on
                        // a worker thread, since Android does not allow network access on the main
                        // thread.
                        if (!StringUtil.isNull(linkInfo.getReturnData().getTitle()) && !StringUtil.isNull(content)) {
                        } else {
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


    /**
     * Runs off the main thread and downloads the page with Jsoup. For link types other than 1,
     * ParseHtml's result is handed to handler as message 9999, which sets the title if it is still
     * empty. A failed download throws out to the caller's catch.
     */
    private void parseVideoData(final String link) throws Exception {
        Document document = Jsoup.connect(link).get();
        try {
            linkType = ParseHtml.checkUrl(link);
            if (linkType != 1) {
                HashMap<String, String> map = ParseHtml.parse(document, linkType);
                Message msg = new Message();
                msg.what = 9999;
                msg.obj = map;
                handler.sendMessage(msg);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false, so touch events continue to the views' normal handling.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * True when the text can still scroll, either because it has been scrolled down from the top
     * or because it has not reached the bottom. Example: 500 px of content with 300 px visible
     * gives a difference of 200, and scrollY 0 returns true since 0 < 199. A difference of 0
     * returns false.
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() -editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        if(scrollDifference == 0) {
            return false;
        }

        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    /**
     * 隐藏键盘
     * @param view
     */
    public void hideKeyboard(View view)
    {
        // Closes the soft keyboard for the window holding view; flag 0 asks for no special
        // conditions.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
