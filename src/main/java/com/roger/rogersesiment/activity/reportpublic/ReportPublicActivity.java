/*
 * Collects a public-opinion report (topic, link, title, source site, region, level, publish time,
 * summary and at most one picture) and posts it to the server. A link that is typed, shared in
 * through the intent extras or found on the clipboard drives auto-fill. checkUrlOrigin fills the
 * source site, and geturlInfo asks the server for title, region, time and summary. A WebView loads
 * the same page so that its HTML and title can be parsed locally when the server leaves title or
 * time empty. Choosing a topic leads to getTaskDetail, which presets the level and default area
 * and then rebuilds the region picker. Submitting runs subYqContent, the optional upLoad,
 * submitContent, checkUrlIsSub, then reportPubSubmiss, with results coming back through the
 * Handler; many fields are written by several asynchronous callbacks, so the last response to
 * arrive wins.
 */
package com.roger.rogersesiment.activity.reportpublic;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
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
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.roger.rogersesiment.activity.BaseActivity;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.activity.login.entity.UserImpl;
import com.roger.rogersesiment.activity.publicsubmit.entity.ResEntity;
import com.roger.rogersesiment.activity.reportpublic.entity.ResPublicFeiLeiEntity;
import com.roger.rogersesiment.activity.reportpublic.photo.FullyGridLayoutManager;
import com.roger.rogersesiment.activity.reportpublic.photo.GridImageAdapter;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.DateHelper;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.NetUtil;
import com.roger.rogersesiment.common.ReplaceUtil;
import com.roger.rogersesiment.common.SpHelper;
import com.roger.rogersesiment.common.StringUtil;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.entity.Citydown;
import com.roger.rogersesiment.entity.LinkInfo;
import com.roger.rogersesiment.entity.ShareEntity;
import com.roger.rogersesiment.mrsun.adapter.MyGridLabelAdapter;
import com.roger.rogersesiment.mrsun.model.CityBean;
import com.roger.rogersesiment.mrsun.model.DictionaryList;
import com.roger.rogersesiment.mrsun.model.MakeTagBean;
import com.roger.rogersesiment.mrsun.model.ReportSave;
import com.roger.rogersesiment.mrsun.model.TagBean;
import com.roger.rogersesiment.activity.submitted.bean.TaskDetailBean;
import com.roger.rogersesiment.mrsun.model.UpLoadFileBean;
import com.roger.rogersesiment.mrsun.model.UrlCheckBean;
import com.roger.rogersesiment.view.BackTitle;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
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

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 舆情上报
 * 
 */
public class ReportPublicActivity extends BaseActivity implements View.OnClickListener
{
    /**
     * Log tag passed to LogUtil for request, response and upload traces.
     */
    private static final String TAG = "Activity舆情上报";

    // 舆情上报
    private ScrollView yqsb_scrollView;
    /**
     * Bound by ButterKnife in onCreate; both branches of the customer check in initView set it to
     * GONE, so the label grid inside it is never shown in this code.
     */
    @Bind(R.id.lltag) LinearLayout lltag;
    private LinearLayout yqsb_link_all_layout, yqsb_biaoti_all_layout, yqsb_region_layout, yqsb_time_layout, yqsb_upload_pic_layout, yqsb_degree_all_layout, ll_bsyq_title;
    
    /**
     * Receives the label list returned by the activity for request code 89, which is then appended
     * to the label grid adapter.
     */
    List<TagBean> listTag =null;
    
    private TextView yqsb_zt_text, yqsb_region_text, yqsb_fenlei_text, yqsb_czbf_text, yqsb_time_text, tv_bsyq_content;
    private RelativeLayout yqsb_fenlei_all_layout, yqsb_region_all_layout, yqsb_czbf_all_layout;
    private ImageView yqsb_region_img;
    private RadioGroup degreeRg;
    private RadioButton degreeHigh, degreeLow, degreeMiddle, degreegood;
    private RadioButton[] radioButtons;
    /**
     * isSystem becomes true whenever the activity is started with any extras bundle. It stops the
     * WebView loading dialog and stops processHTML and onReceivedTitle from storing the page HTML
     * and title, so local parsing has nothing to work on in that mode.
     */
    boolean isSystem = false, showSingle =false;
    
    private EditText et_copyurl, et_biaoti, yqsb_origin_edit, et_gaiyao;

    private Button get_biaoti_bt, yqsbSubmit;
    
    /**
     * degree holds the dictionary value of the chosen level, not the button id. An empty or null
     * value makes submitContent refuse to submit, and report parses it with Integer.parseInt, so
     * it must be numeric by then. The other strings are snapshots taken by submitContent that
     * report and reportMakeTag read afterwards.
     */
    private String degree = "", yqsb_zt, yqsb_biaoti, yqsb_url, yqsb_czbf, yqsb_gaoyao, yqsb_publishtime, imagePath, yqsb_origin_editstr;

    private Context mContext;

    private SpHelper helper;

    private UserImpl user;

    private int userStatus;

    private String webSitName;

    /**
     * Publish time taken from the shared entity and converted by DateHelper.timestampstr; it
     * becomes empty when the entity has none, which clears the current time set by initView.
     */
    private String qysb_time;

    char configArea, configCutpic, configDegree, configProcess, configTitle, configType;

    /**
     * Loads the report link so that the page title (onReceivedTitle) and full HTML (processHTML)
     * can be captured for local parsing.
     */
    @Bind(R.id.webViewCotent)
    WebView webViewCotent;

    // 保存上报
    private List<DictionaryList> list;
    private boolean isExistLink = false;
    private String url_area = "";
    private String url_name = "";
    /**
     * Media type sent with the report. It starts at 1, is set by checkUrlType after a link check,
     * and is forced to 7 when the link is the literal 无 ("none").
     */
    private int url_type = 1;
    /**
     * True only for the customer id tested in initView. getGrade then also labels the fourth level
     * button, when the dictionary has exactly four entries.
     */
    boolean showGoodDegree = false;

    /**
     * areraId is the topic's default area id from the task detail and drives the picker
     * preselection in parseJson. topicId 0 means no topic is chosen yet: onClick then refuses the
     * category and region pickers, and the link checks send "0" as taskId.
     */
    private long areraId, topicId, topicParentId, fenLeiId, tId, lastTopicId, cityId, occurredAreaId;
    private String regionCode, topicTitle, topicDepart, titleAll;
    private int topicSocre;

    // 分类与处置方法
    private List<ResPublicFeiLeiEntity> feileis, dealWayBeans;
    private String stringFenLei;
    private int score;
    private boolean hasFenLei = true;
    private boolean getFenLeiFai = false;

    /**
     * Set when the user opens the region or time picker, so a page that starts loading meanwhile
     * does not pop up the load dialog over the picker; onStop and onDestroy reset it.
     */
    boolean clickBtn = false;

    private RecyclerView recyleviewlist;
    private MyGridLabelAdapter adapter;
    private List<TagBean> labelInfoList = new ArrayList<>();
    private int num = 0;
    /**
     * Default tag id of the chosen topic. reportMakeTag sends it, and a successful submission
     * stores it in the application topic map. It is cleared before the topic chooser opens, so a
     * cancelled choice leaves it empty.
     */
    private String defaultTagId = "";
    
    /**
     * Set to 1 when the user confirms the server prompt shown for codes 208 and 209; report passes
     * it to ReportUtil.reportPublic as the last argument and then resets it to 0.
     */
    private int types = 0;

    /**
     * Created on the main thread as an activity field, so these cases run on the UI thread.
     * Messages come from ReportUtil.reportPublic (submission results), upLoad (1000) and
     * parseVideoData (9999).
     */
    private Handler handler = new Handler()
    {

        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                // Saves the topic id, title and default tag id in the application so that the next
                // time this screen opens, initView preselects the same topic and fetches its
                // details again.
                case 85:    //提交成功
                {
                    disLoadProgress();
                    HashMap<String, String> map1 = new HashMap<>();
                    map1.put("topicId", "" + topicId);
                    map1.put("topicTitle", "" + yqsb_zt);
                    map1.put("defaultTagId", "" + defaultTagId);
                    RGApplication.getInstance().setTopicmap(map1);
                    showTipDialog(true,"提交成功");
                    break;
                }
                // The server message in msg.obj may be null or empty, in which case a generic
                // failure text is shown instead.
                case 86: //舆情失败
                {
                    disLoadProgress();
                    String smsg = (String) msg.obj;
                    if (StringUtil.isNull(smsg)) {
                        showTipDialog(false,"提交失败!");
                    } else {
                        showTipDialog(false, smsg);
                    }
                    break;
                }
                case 87://服务器异常
                    disLoadProgress();
                    showTipDialog(false, "服务器错误，请稍后重试！");
                    break;
                // Codes 208 and 209 are handled the same way: a non-cancelable confirm dialog
                // whose OK button resubmits with types set to 1.
                case 208:
                {
                    String smsg = (String) msg.obj;
                    showDialog1(smsg);
                    break;
                }
                case 209:
                {
                    String smsg = (String) msg.obj;
                    showDialog1(smsg);
                    break;
                }
                // Codes 203 and 207 only show the message; nothing is resubmitted.
                case 203:
                {
                    String smsg = (String) msg.obj;
                    showError(smsg);
                    break;
                }
                case 207:
                {
                    String smsg = (String) msg.obj;
                    showError(smsg);
                    break;
                }
                // Sent by upLoad once the server returned a file name, so submitContent now runs
                // with fileName and filePath filled in.
                case 1000:
                    try {
                        submitContent();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // The map comes from ParseHtml.parse; key "txt" carries the parsed title and
                // "time" the parsed publish time.
                case 9999: //解析网站数据成功
                    HashMap<String, String> map = (HashMap<String, String>) msg.obj;
                    String parseTitle = map.get("txt");
                    String parseTime = map.get("time");
                    
                    if(!StringUtil.isNull(parseTitle)){
                        Log.w("ct--", "yuqing 111 initViewDataNew parseTitle == " + parseTitle);
                        et_biaoti.setText(parseTitle);
                        // The parsed time is used only for linkType 4, and only when it holds none
                        // of the relative words for minutes, hours or today, because
                        // DateHelper.timewbstamp is given an absolute stamp here; a time of "0" is
                        // ignored.
                        if (!StringUtil.isNull(parseTime) && !parseTime.equals("0")) {
                            if (linkType == 4 && 
                                parseTime.indexOf("分钟") == -1 && parseTime.indexOf("小时") == -1 &&
                                parseTime.indexOf("今日") == -1) {
                                yqsb_time_text.setText(DateHelper.timewbstamp(parseTime));
                            }
                        }
                    } else {
                        // When the HTML gave no title, the title captured by the WebView's
                        // onReceivedTitle is used instead, if any.
                        if(!StringUtil.isNull(titleAll)){
                            Log.w("ct--", "yuqing 111 initViewDataNew titleAll 111 == " + titleAll);
                            et_biaoti.setText(titleAll);
                        }
                    }
                    
                    break;

                default:
                    break;
            }
        }

    };

    //选择舆情级别
    RadioGroup.OnCheckedChangeListener rgListener = new RadioGroup.OnCheckedChangeListener() {
        // Maps the checked button to a dictionary value by fixed position: 0 high, 1 middle, 2
        // low, 3 good, the same order getGrade uses for the labels. While the dictionary has not
        // loaded, degree is left unchanged; getGrade calls this listener again once the list
        // arrives.
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            try {
                switch (checkedId) {
                    // Id 0 is what setValue checks when the topic has no default level, so degree
                    // is cleared here.
                    case 0:
                        degree = "";
                        break;
                    case R.id.yqsb_degree_good_rb:
                        if (list != null && list.size() != 0) {
                            degree = list.get(3).getValue();
                        }
                        break;
                    case R.id.yqsb_degree_high_rb:
                        if (list != null && list.size() != 0) {
                            degree = list.get(0).getValue();
                        }
                        Log.i("test", "degree:" + degree);
                        break;
                    case R.id.yqsb_degree_low_rb:
                        if (list != null && list.size() != 0) {
                            degree = list.get(2).getValue();
                        }
                        Log.i("test", "degree:" + degree);
                        break;
                    case R.id.yqsb_degree_midlle_rb:
                        if (list != null && list.size() != 0) {
                            degree = list.get(1).getValue();
                        }
                        Log.i("test", "degree:" + degree);
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Error dialog whose OK button only closes the progress dialog; it never resubmits.
     */
    private  void showError(String msg){
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("提示");
        builder.setMessage(msg);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                disLoadProgress();
            }
        });
        AlertDialog alertDialog = builder.create();//创建AlertDialog对象
        alertDialog.show();
    }
    /**
     * Non-cancelable, so the user must pick a button. OK sets types to 1 and calls
     * reportPubSubmiss again, which repeats the auto-tag request and the delayed report; Cancel
     * only closes the progress dialog.
     */
    private void showDialog1(String str)
    {
        android.app.AlertDialog.Builder normalDialog = new android.app.AlertDialog.Builder(this);
        normalDialog.setTitle("提示");
        normalDialog.setMessage(str);
        normalDialog.setPositiveButton("确定", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                disLoadProgress();
                types = 1;
                reportPubSubmiss();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                disLoadProgress();
            }
        });
        // 显示
        normalDialog.setCancelable(false);
        normalDialog.show();
    }
    /**
     * On success the dialog cannot be dismissed by Back or an outside tap, so the only way out is
     * OK, which clears the picture selector cache and finishes the screen. On failure it can be
     * dismissed and the form stays editable.
     */
    private void showTipDialog(final boolean isSuc, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("提示");
        builder.setMessage(msg);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (isSuc) {
                    PictureFileUtils.deleteCacheDirFile(mContext);
                    finish();
                }
            }
        });
        AlertDialog alertDialog = builder.create();//创建AlertDialog对象
        alertDialog.setCanceledOnTouchOutside(!isSuc);
        alertDialog.setCancelable(!isSuc);
        alertDialog.show();
    }

    /**
     * Second-level and third-level regions collected by geturlInfo from the server response; both
     * lists are recreated on every call.
     */
    List<Citydown> citydowns2;
    List<Citydown> citydowns3;
    
    InputMethodManager imm;
    /**
     * Order matters: views are bound and the user is read before initView wires listeners and may
     * fetch the topic detail. initViewDataNew needs those views, and it may start loading a shared
     * link before initWebView installs the JavaScript interface and clients.
     */
    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_report_public);

        ButterKnife.bind(this);
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        mContext = this;
        user = getBaseUser();

        if(user != null){
            cityId = user.getCityId();
        }
        
        // One try block covers all four steps, so an exception in an early step skips every later
        // step.
        try {
            initView();
            initViewDataNew();
            initRcv();
            initWebView();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }
    
    /**
     * Three-column grid over labelInfoList; labels returned for request 89 are appended through
     * addAllAdapter.
     */
    private void initRcv(){
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyleviewlist.setLayoutManager(gridLayoutManager);
        adapter = new MyGridLabelAdapter(this, labelInfoList);
        recyleviewlist.setAdapter(adapter);
    }
    
    /**
     * 初始化图片选择列表
     */
    private void setImageRecycler() throws Exception {
        // Four-column picture grid that is limited to maxSelectNum entries. Tapping an item
        // previews it only when PictureMimeType reports type 1 for it; the adapter's add button
        // opens the gallery through onAddPicClickListener. initView calls this only when a user is
        // logged in.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false);
        imgRecycler.setLayoutManager(manager);
        gridImageAdapter = new GridImageAdapter(mContext, onAddPicClickListener);
        gridImageAdapter.setList(selectList);
        gridImageAdapter.setSelectMax(maxSelectNum);
        imgRecycler.setAdapter(gridImageAdapter);
        gridImageAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Guards against taps before any picture is chosen, when the position would have
                // no entry in selectList.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(ReportPublicActivity.this).externalPicturePreview(position, selectList);
                            break;
                    }
                }
            }
        });
    }
    private GridImageAdapter gridImageAdapter;
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * With a maximum of one picture, the adapter's getPicPath yields at most one path, and
     * subYqContent uploads just that file.
     */
    private int maxSelectNum = 1;  //最多选择的图片数
    private int chooseMode = PictureMimeType.ofImage(); //只选择图片
    private int compressMode = 1; //是否使用系统压缩。1系统，2luban
    private int themeId = R.style.picture_default_style; //选择器样式
    
    /**
     * The current selectList is passed back in so earlier picks stay selected. The result arrives
     * in onActivityResult under request code 188, which replaces the list.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Exceptions from the picker builder are only logged, so a failure simply leaves the
            // gallery unopened.
            try {
                //调出系统相册
                PictureSelector.create(ReportPublicActivity.this)
                        .openGallery(chooseMode)
                        .theme(themeId)
                        .maxSelectNum(maxSelectNum)
                        .minSelectNum(1)
                        .imageSpanCount(4)
                        .selectionMode(2)
                        .previewImage(true)
                        .previewVideo(false)
                        .enablePreviewAudio(false) // 是否播放音频
                        .compressGrade(3)
                        .isCamera(true)
                        .isZoomAnim(true)
                        .compress(true)     //图片压缩
                        .compressMode(compressMode) //系统自带compressMode==1
                        .glideOverride(160, 160)
                        .isGif(false)
                        .openClickSound(false)
                        .selectionMedia(selectList)
                        .forResult(188);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    };
    
    /**
     * The chooser screens return their choices through onActivityResult using request codes 85
     * (topic), 86 (category) and 88 (handling method); the submit button starts subYqContent.
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        // 返回
            case R.id.back_title_back:
                finish();
                break;
            case R.id.yqsb_fenlei_layout: //舆情上报选择分类
            {
                hideKeyBoard(yqsb_zt_text.getWindowToken());

                // Categories depend on the chosen topic, so the chooser is refused until one is
                // chosen.
                if (topicId == 0) {
                    UiTipUtil.showToast(mContext, "请先选择上报专题");
                    return;
                }

                //如果专题还没有分类,可不填
                if (!hasFenLei) {
                    UiTipUtil.showLongToast(mContext, "该专题还没有所属分类数据,可不填");
                    return;
                }

                Intent intent = new Intent();
                intent.setClass(mContext, ChooseTopicFeiLeiActivity.class);
                Bundle bundle = new Bundle();
                // The category list goes to the chooser as a Serializable in the bundle; the
                // chosen entry comes back under "key_bean".
                bundle.putSerializable("key_array_bean", (Serializable) feileis);
                intent.putExtras(bundle);
                startActivityForResult(intent, 86);
                break;
            }
            case R.id.yqsb_region_layout: //选择涉事地域
                // clickBtn is set before the picker opens so that onPageStarted does not show the
                // load dialog on top of it.
                clickBtn = true;
                hideKeyBoard(yqsb_zt_text.getWindowToken());
                
                if (topicId == 0) {
                    UiTipUtil.showToast(mContext, "请先选择上报专题");
                    return;
                }
                try {
                    // The three string arguments are not read by showCityPicker; the initial
                    // position comes from select1 to select3, which parseJson set.
                    showCityPicker("", "", "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.yqsb_zt_layout: //选择上报专题
                // Cleared first so that a cancelled chooser leaves no stale default tag; a
                // successful choice sets it again in onActivityResult.
                defaultTagId = "";
                Intent intents = new Intent();
                intents.setClass(mContext, ChooseTopichange2Activity.class);
                startActivityForResult(intents, 85);
                break;
            case R.id.yqsb_czbf_layout: //选择处置方法
                Intent intentc = new Intent();
                Bundle bundle = new Bundle();
                // The whole list, with its check flags, is sent to the chooser and returned under
                // the same key, so earlier ticks are kept between visits.
                bundle.putSerializable("key_array_bean", (Serializable) dealWayBeans);
                intentc.setClass(mContext, ChooseDealWayActivity.class);
                intentc.putExtras(bundle);
                startActivityForResult(intentc, 88);
                break;
            case R.id.yqsb_time_layout: //选择发表时间
                clickBtn = true;
                initTimePicker();
                break;
            case R.id.yqsb_submit://舆情的提交
                try {
                    subYqContent();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }
    }

    /**
     * The picker starts at the current time and allows times from January 1 of the year set below
     * up to now. The second setType call replaces the first, so seconds are hidden, and a chosen
     * time later than the current time is rejected with a toast, leaving the text unchanged.
     */
    private void initTimePicker() {

        Calendar cal = Calendar.getInstance();
        
        final Calendar startDate = Calendar.getInstance();
        
        // Calendar months are zero-based, so month 0 here is January.
        startDate.set(2013,0,1);

        final TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                //两个时间比较
                
                Date systemDate = new Date();
                
                Log.w("ct--", "startTimePicker1 endTime == " + date.getTime() + ", startTime == " + systemDate.getTime());
                
                // Compares epoch milliseconds; a time equal to the current system time is
                // accepted.
                if(date.getTime() > systemDate.getTime()){
                    UiTipUtil.showToast(mContext, "发表时间不能大于系统时间!");
                } else {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    yqsb_time_text.setText(sdf.format(date));
                }
            }
        })
        .setType(new boolean[]{true, true, true, true, true, true}) //分别对应年月日时分秒，默认全部显示
        .setCancelText("取消")//取消按钮文字
        .setSubmitText("确定")//确认按钮文字
        .setTitleSize(20)//标题文字大小
        .setTitleText("发表时间")//标题文字
        .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
        .isCyclic(true)//是否循环滚动
        .setTitleColor(Color.WHITE)//标题文字颜色
        .setSubmitColor(Color.WHITE)//确定按钮文字颜色
        .setCancelColor(Color.WHITE)//取消按钮文字颜色
        .setTitleBgColor(0xFF00A0FF)//标题背景颜色
        .setDate(cal)
        .setRangDate(startDate,cal)//起始终止年月日设定
        .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
        .setType(new boolean[]{true, true, true, true, true, false})//不显示秒
        .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
        .build();

        pvTime.show();
    }

    /**
     * Needs the three lists built by parseJson; before the region tree has loaded, it only shows a
     * toast. On confirm it writes the joined labels into the region text and sets optionsId1 to
     * optionsId3 and belongArea for report.
     */
    private void showCityPicker(String spro, String scity, String sdist) throws Exception {
        if(provinceBeanList == null || provinceBeanList.size() < 1){
            UiTipUtil.showToast(mContext, "涉事地域解析错误!");
            return;
        }

        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener()
        {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v)
            {
                // tx2 and tx3 stay empty when the province has no lower levels, so the text shows
                // only the province.
                String tx, tx2 = "", tx3 = "";
                if(provinceBeanList != null){
                    optionsId1 = provinceBeanList.get(options1).getId();
                    tx = provinceBeanList.get(options1).getLabel();
                    belongArea = tx;
                    // Every city and district list starts with an id-0 placeholder, so picking
                    // index 0 at a lower level keeps the id at 0 and the label empty. For example,
                    // province index 2 with city index 0 gives optionsId2 0 and the province label
                    // alone in the text.
                    if(options2Items.get(options1).size() > 0 || options3Items.get(options1).get(option2).size() > 0){
                        tx2 = options2Items.get(options1).get(option2).getLabel();
                        tx3 = options3Items.get(options1).get(option2).get(options3).getLabel();
                        
                        optionsId2 = options2Items.get(options1).get(option2).getId();
                        optionsId3 = options3Items.get(options1).get(option2).get(options3).getId();
                    } 
                    
                    // belongArea moves down to the deepest level whose id is not 0, so it ends as
                    // the district, the city or the province label.
                    if(options2Items.get(options1).get(option2).getId() != 0){
                        belongArea = options2Items.get(options1).get(option2).getLabel();
                    }
                    
                    if(options3Items.get(options1).get(option2).get(options3).getId() != 0){
                        belongArea = options3Items.get(options1).get(option2).get(options3).getLabel();
                    }
                    
                    Log.w("ct--", "showCityPicker tx == " + tx + ", tx2 == " + tx2 + ", tx3 == " + tx3);
                    
                    yqsb_region_text.setText(tx + tx2 + tx3);
                }
            }
        }).setTitleText("涉事地域").setSubCalSize(18)
                .setTitleSize(20)
                .setContentTextSize(18)
                .setTitleColor(Color.WHITE)//标题文字颜色
                .setSubmitColor(Color.WHITE)//确定按钮文字颜色
                .setCancelColor(Color.WHITE)//取消按钮文字颜色
                .setTitleBgColor(0xFF00A0FF)//标题背景颜色
                .setSelectOptions(select1, select2, select3)
                .setOutSideCancelable(false)
                .build();
        pvOptions.setPicker(provinceBeanList, options2Items, options3Items);//三级选择器
        pvOptions.show();

        pvOptions.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
            }
        });

    }
    /**
     * Posts an empty JSON object with the session cookie and hands the returnData string to
     * parseJson. Network errors are ignored, which leaves the picker data unchanged.
     */
    private void getReportype() //获取地域树
    {
        //请求参数
        Map<String, String> map = new HashMap<String, String>();

        LogUtil.i(TAG, "请求对象==" + AppConfig.URL_GET_REPORTYPE() + map.toString());

        OkHttpUtils.postString().url(AppConfig.AREATREE()).addHeader("cookie", RGApplication.getInstance().getSession()).content(new Gson().toJson(map)).mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build().execute(new StringCallback()
        {
            @Override
            public void onError(Call call, Exception e, int id)
            {

            }

            @Override
            public void onResponse(String response, int id)
            {
                Log.i("test", "getReportype:" + response);
                try
                {
                    JSONObject jsonObject = new JSONObject(response);
                    parseJson(jsonObject.getString("returnData"));

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 涉事地域：省、市、区县三级数据
     */
    private OptionsPickerView pvOptions;
    /**
     * Province, city and county ids sent with the report; 0 means that level was not chosen. They
     * are written by the picker, by parseJson's preselection and by geturlInfo, so the last writer
     * wins.
     */
    public int optionsId1 = 0, optionsId2 = 0, optionsId3 = 0;
    /**
     * Label of the deepest chosen region level, sent to the server as the report's belonging area.
     */
    public String belongArea = "";
    /**
     * Top level of the picker data: entries whose parent id is 0.
     */
    ArrayList<CityBean> provinceBeanList = null;

    /**
     * options2Items[p] lists the cities of province p; options3Items[p][c] lists the districts of
     * city c. Both are indexed in parallel with provinceBeanList, and the picker relies on this.
     */
    private ArrayList<ArrayList<CityBean>> options2Items = null;
    private ArrayList<ArrayList<ArrayList<CityBean>>> options3Items = null;
    /**
     * Initial picker positions. parseJson sets them from areraId, and they also index belongArea's
     * lookup.
     */
    int select1 = 0, select2 = 0, select3 = 0;
    PopupWindow popupWindow = null;

    /**
     * Turns the flat area list into the three parallel picker levels by parent id, then preselects
     * areraId. Each level scans the whole list again, so the work grows with entries times
     * parents. For example, A(id 10, pid 0), B(11, 10) and C(12, 11) give provinces [A], cities
     * [[placeholder, B]] and districts [[[placeholder, placeholder], [placeholder, C]]].
     */
    public void parseJson(String str) throws Exception {
        provinceBeanList = new ArrayList<>();
        options2Items = new ArrayList<>();
        options3Items = new ArrayList<>();
        
        Log.w("ct--", "parseJson get str == " + str);
        
        Gson gson = new Gson();
        List<CityBean> cityBeanList = gson.fromJson(str, new TypeToken<List<CityBean>>(){}.getType());
        
        //先添加所有省
        for (int i = 0; i < cityBeanList.size(); i++) {
            // A parent id of 0 marks a province.
            if (cityBeanList.get(i).getPid() == 0) {
                Log.w("ct--", "parseJson get j == " + cityBeanList.get(i));
                provinceBeanList.add(cityBeanList.get(i));
            }
        }
        
        //根据省添加所有市
        for (int i = 0; i < provinceBeanList.size(); i++) {
            ArrayList<CityBean> cityList = new ArrayList<CityBean>();
            // Placeholder at index 0, so the picker can stop at the province; showCityPicker
            // treats id 0 as "level not chosen".
            cityList.add(new CityBean(0, 0, ""));
            //选择全国时，不序列化后续数据。即当id == 999999时
            for (int j = 0; j < cityBeanList.size(); j++) {
                // For these two province ids the children are not collected: a single entry with
                // id 999998 is added instead, and the scan stops.
                if (provinceBeanList.get(i).getId() == 999998 || provinceBeanList.get(i).getId() == 999999) {
                    cityList.add(new CityBean(999998, 999998,""));
                    break;
                } else if (provinceBeanList.get(i).getId() == cityBeanList.get(j).getPid()) {
                    cityList.add(cityBeanList.get(j));
                }
            }
            options2Items.add(cityList);
        }

        // Second pass: every city entry, the placeholder included, gets its own district list, so
        // options3Items has the same shape as options2Items.
        for (int c = 0; c < options2Items.size(); c++) {
            ArrayList<ArrayList<CityBean>> province_AreaList = new ArrayList<>();
            for (int i = 0; i < options2Items.get(c).size(); i++) {
                ArrayList<CityBean> city_AreaList = new ArrayList<>();
                // Every district list starts with a blank placeholder of id 0, like the city
                // lists.
                city_AreaList.add(new CityBean(0, 0, " "));
                //选择全国时，不序列化后续数据。即当id == 0时
                for (int k = 0; k < cityBeanList.size(); k++) {
                    // For the id-0 city placeholder, a second blank entry is added and the scan
                    // ends; it never collects entries whose parent id is 0, which would be
                    // provinces.
                    if(options2Items.get(c).get(i).getId() == 0){
                        city_AreaList.add(new CityBean(0, 0, " "));
                        break;
                    }
                    if (options2Items.get(c).get(i).getId() == cityBeanList.get(k).getPid()) {
                        city_AreaList.add(cityBeanList.get(k));
                    }
                }
                province_AreaList.add(city_AreaList);
            }
            options3Items.add(province_AreaList);
        }

        
        // Each level is searched in turn and later matches overwrite earlier ones, so the deepest
        // level holding areraId sets the text and the select indices. With the example above and
        // areraId 12, the text becomes "ABC" and the selection is 0, 1, 1.
        if(areraId != 0){
            for (int i = 0; i < provinceBeanList.size(); i++) {
                if (provinceBeanList.get(i).getId() == areraId) {
                    yqsb_region_text.setText(provinceBeanList.get(i).getLabel());
                    optionsId1 = provinceBeanList.get(i).getId();
                    select1 = i;
                    break;
                }
            }
            
            // The break only leaves the inner loop, so the search goes on through the remaining
            // provinces; area ids repeated across provinces would let the last one win.
            for (int i = 0; i < options2Items.size(); i++) {
                for (int j = 0; j < options2Items.get(i).size(); j++) {
                    if (options2Items.get(i).get(j).getId() == areraId) {
                        yqsb_region_text.setText(provinceBeanList.get(i).getLabel() + options2Items.get(i).get(j).getLabel());
                        optionsId1 = provinceBeanList.get(i).getId();
                        optionsId2 = options2Items.get(i).get(j).getId();
                        select1 = i;
                        select2 = j;
                        break;
                    }

                }
            }
    
            for (int i = 0; i < options3Items.size(); i++) {
                for (int j = 0; j < options3Items.get(i).size(); j++) {
                    for (int k = 0; k < options3Items.get(i).get(j).size(); k++) {
                        if (options3Items.get(i).get(j).get(k).getId() == areraId) {
                            yqsb_region_text.setText(provinceBeanList.get(i).getLabel() + options2Items.get(i).get(j).getLabel()
                                    + options3Items.get(i).get(j).get(k).getLabel());
                            optionsId1 = provinceBeanList.get(i).getId();
                            optionsId2 = options2Items.get(i).get(j).getId();
                            optionsId3 = options3Items.get(i).get(j).get(k).getId();
                            select1 = i;
                            select2 = j;
                            select3 = k;
                            break;
                        }
                    }
    
                }
            }
        } else {
            if(StringUtil.isNull(yqsb_region_text.getText().toString())){//areraId == 0, and textview ==""
                yqsb_region_text.setText("");
            }
        }
        
        // belongArea falls back to the selected province only when nothing set it yet. The next
        // two checks then move it down to the preselected city or district whose id is not 0.
        if(StringUtil.isNull(belongArea)){
            belongArea = provinceBeanList.get(select1).getLabel();
        } 
        
        if(options2Items.get(select1).get(select2).getId() != 0){
            belongArea = options2Items.get(select1).get(select2).getLabel();
        } 
        
        if(options3Items.get(select1).get(select2).get(select3).getId() != 0){
            belongArea = options3Items.get(select1).get(select2).get(select3).getLabel();
        }
        
    }

    private RecyclerView imgRecycler;


    /**
     * Fills the form from the ShareEntity that was passed in under "key_bean". Any extras bundle
     * turns on isSystem, even one without an entity.
     */
    private void initViewDataNew() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // isSystem here also stops the WebView from storing page HTML and title, so for shared
            // links the title and time come only from the entity and geturlInfo.
            isSystem = true;
            ShareEntity entity = (ShareEntity)bundle.getSerializable("key_bean");
            if(entity != null){
                if(!StringUtil.isNull(entity.getWebsiteName())){
                    yqsb_origin_edit.setText(entity.getWebsiteName());
                }
                String url = entity.getUrl();
                if(!StringUtil.isNull(url)){
                    et_copyurl.setText(url);
                    // Source check, page load and server lookup all start in parallel; their
                    // callbacks may overwrite the title, source and time set just below.
                    checkUrlOrigin(url);
                    try {
                        loadUrl(url);
                        geturlInfo(url);//需要接着读取数据
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                String biaoti = entity.getTitle();
                if(!StringUtil.isNull(biaoti)){
                    // The shared title is cleaned with ReplaceUtil before display.
                    biaoti = ReplaceUtil.replaceAll(biaoti);
                    Log.w("ct--", "yuqing 111 initViewDataNew biaoti == " + biaoti);
                    et_biaoti.setText(biaoti);
                }

                //time
                qysb_time = entity.getPublishTime();

                // An empty entity time becomes an empty string, which replaces the current time
                // that initView placed in the time field.
                if(!StringUtil.isNull(qysb_time)){
                    qysb_time = DateHelper.timestampstr(qysb_time);
                } else {
                    qysb_time = "";
                }

                yqsb_time_text.setText(qysb_time);

                if(!StringUtil.isNull(entity.getContent())){
                    et_gaiyao.setText(entity.getContent());
                }
            }

            // Kept for setValue: when a topic has no default level and a url extra was given, the
            // middle level is preselected.
            copyUrl = bundle.getString("url");

        }
    }

    /**
     * 获取h5标题
     * @param copyUrl
     */
    private void getUrlTitle(String copyUrl) {
        OkHttpUtils.get().url(copyUrl).build().execute(new StringCallback()
        {
            @Override
            public void onError(Call call, Exception e, int id)
            {

            }

            @Override
            public void onResponse(String response, int id)
            {
                Log.i("test", "getReportype:" + response);

                Document document = Jsoup.parse(response);
                Elements elements = document.getElementsByTag("title");
                Element element = elements.get(0);
                if (!StringUtil.isNull(element.text())) {
                    et_biaoti.setText(element.text());
                }
            }
        });
    }

    /**
     * 初始化控件
     *
     */
    private void initView() throws Exception {
        // Looks up the views and wires their listeners, decides the level and picture features
        // from the user, starts the level dictionary request, restores the last topic and puts the
        // current time in the time field.
        BackTitle title = (BackTitle) findViewById(R.id.yqsb_title);
        title.setTitleName("舆情上报");
        title.getBackView().setOnClickListener(this);
        yqsb_scrollView = (ScrollView) findViewById(R.id.yqsb_scrollView);
        //舆情上报
        findViewById(R.id.yqsb_zt_layout).setOnClickListener(this);
        yqsb_zt_text = (TextView) findViewById(R.id.yqsb_zt_text);
        yqsb_link_all_layout = (LinearLayout) findViewById(R.id.yqsb_link_all_layout);
        et_copyurl = (EditText) findViewById(R.id.yqsb_link_edit);
        yqsb_biaoti_all_layout = (LinearLayout) findViewById(R.id.yqsb_biaoti_all_layout);
        et_biaoti = (EditText) findViewById(R.id.yqsb_biaoti_edit);
        et_biaoti.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    Log.e("EditText", "获取焦点");
                } else {
                    // Warns when focus leaves a title shorter than five characters, the same
                    // minimum that submitContent enforces.
                    if (et_biaoti.getText().length() < 5) {
                        Toast.makeText(ReportPublicActivity.this, "请输入完整的舆情标题！", Toast.LENGTH_SHORT).show();
                    }
                    Log.e("EditText", "失去焦点");
                }
            }
        });
        yqsb_origin_edit = (EditText) findViewById(R.id.yqsb_origin_edit);
        yqsb_region_all_layout = (RelativeLayout) findViewById(R.id.yqsb_region_all_layout);
        yqsb_region_layout = (LinearLayout) findViewById(R.id.yqsb_region_layout);
        yqsb_region_layout.setOnClickListener(this);
        yqsb_region_text = (TextView) findViewById(R.id.yqsb_region_text);
        yqsb_region_img = (ImageView) findViewById(R.id.yqsb_region_img);
        yqsb_time_layout = (LinearLayout) findViewById(R.id.yqsb_time_layout);
        yqsb_time_layout.setOnClickListener(this);
        yqsb_time_text = (TextView) findViewById(R.id.yqsb_time_text);
        yqsb_fenlei_all_layout = (RelativeLayout) findViewById(R.id.yqsb_fenlei_all_layout);
        findViewById(R.id.yqsb_fenlei_layout).setOnClickListener(this);
        yqsb_fenlei_text = (TextView) findViewById(R.id.yqsb_fenlei_text);
        yqsb_czbf_all_layout = (RelativeLayout) findViewById(R.id.yqsb_czbf_all_layout);
        findViewById(R.id.yqsb_czbf_layout).setOnClickListener(this);
        yqsb_czbf_text = (TextView) findViewById(R.id.yqsb_czbf_text);
        yqsb_degree_all_layout = (LinearLayout) findViewById(R.id.yqsb_degree_all_layout);
        degreeRg = (RadioGroup) findViewById(R.id.yqsb_degree_radioGroup);
        degreeHigh = (RadioButton) findViewById(R.id.yqsb_degree_high_rb);
        degreeMiddle = (RadioButton) findViewById(R.id.yqsb_degree_midlle_rb);
        degreeLow = (RadioButton) findViewById(R.id.yqsb_degree_low_rb);
        degreegood = (RadioButton) findViewById(R.id.yqsb_degree_good_rb);
        radioButtons = new RadioButton[]{null, degreeHigh, degreeMiddle, degreeLow, degreegood};
        yqsb_upload_pic_layout = (LinearLayout) findViewById(R.id.yqsb_upload_pic_layout); 
        et_gaiyao = (EditText) findViewById(R.id.yqsb_gaiyao_edit);
        imgRecycler = (RecyclerView) findViewById(R.id.yqsb_img_recycler);
        recyleviewlist = (RecyclerView) findViewById(R.id.recyleviewlist);
        yqsbSubmit = (Button) findViewById(R.id.yqsb_submit);
        yqsbSubmit.setOnClickListener(this);
        ll_bsyq_title = (LinearLayout) findViewById(R.id.ll_bsyq_title);
        tv_bsyq_content = (TextView) findViewById(R.id.tv_bsyq_content);
        degreeRg.setOnCheckedChangeListener(rgListener);
        // When the link field loses focus, the source site, duplicate check, page load and server
        // lookup all run for the new link.
        et_copyurl.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    Log.w("ct--", "Report Public initView et_copyurl ");
                    String link = et_copyurl.getText().toString().trim();
                    // The literal 无 means "no link", so none of the checks are made for it.
                    if(!link.equals("无") && !StringUtil.isNull(link)){
                        checkUrlOrigin(link);//检查来源网站
                        checkLink(link);//检查链接是否已报送
                        try {
                            loadUrl(link);
                            geturlInfo(link);//需要接着读取数据
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        
        // Only this top customer id gets the fourth level; the grid is hidden in both branches.
        if (user != null && user.getTopCustId() == 24328l) {
            showGoodDegree = true;
            lltag.setVisibility(View.GONE);
        } else {//设置无颜色的评分
            showGoodDegree = false;
            lltag.setVisibility(View.GONE);
        }

        // The picture grid is shown and set up only for a logged-in user; without one,
        // gridImageAdapter stays null.
        if (user != null) {
            yqsb_upload_pic_layout.setVisibility(View.VISIBLE);
            try {
                setImageRecycler();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Starts the level dictionary request; setValue may check a level before it arrives, which
        // getGrade resolves by calling the listener again.
        getGrade();
        // This map is written by handler case 85 after a successful submission, so a new report
        // starts on the topic used last time.
        HashMap<String, String> map = RGApplication.getInstance().getTopicmap();
        //区域专题选择的数据
        if(map != null && !StringUtil.isNull(map.get("topicId"))){
            // The topic id is parsed from the stored string; a value that is not numeric throws
            // here, and onCreate's catch then skips the remaining setup.
            String tempId = map.get("topicId");

            topicId = Long.parseLong(tempId);
            
            yqsb_zt_text.setText(map.get("topicTitle"));
            defaultTagId = map.get("defaultTagId");
            getTaskDetail();//获取专题信息(专题的id)
        }

        //设置舆情上报初始的参数，还需要在网络请求之后，需要再次设置
        Date systemDate = new Date();
        // Default publish time. It is replaced by the shared entity, by the server page time, by
        // the clipboard dialog or by the time picker.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        yqsb_time_text.setText(sdf.format(systemDate.getTime())); //初始化系统当前时间
    }

    /**
     * Checks whether the link was already reported for the current topic. It only warns; otherwise
     * it closes any popup and sets url_type. It uses topicId as it is now, which is 0 before a
     * topic is chosen.
     */
    private void checkLink(String url) {
        showLoadProgress();
        Map<String, String> map = new HashMap<>();
        map.put("taskId", String.valueOf(topicId));
        map.put("url", url);
        OkHttpUtils.postString().url(AppConfig.GET_URLMESSAGE()).addHeader("cookie", RGApplication.getInstance().getSession())
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadProgress();
                UiTipUtil.showToast(mContext, R.string.server_error);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("test", "检测url响应："+response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    
                    // Code 20011 shows a toast, but parsing goes on with the same response.
                    if(jsonObject.getString("returnCode").equals("20011"))
                    {
                        UiTipUtil.showToast(mContext, "报送授权失败!");
                    }
                    
                    // A non-empty createTime means the server already holds this link for the
                    // topic.
                    String createTime = jsonObject.getJSONObject("returnData").getString("createTime");
                    if (!StringUtil.isNull(createTime)) {
                        //已报送
                        disLoadProgress();
                        showError("该舆情已报送！");
                    } else {
                        if(popupWindow != null){
                            popupWindow.dismiss();
                        }
                        disLoadProgress();
                        // Sets url_type early, so a submission with this link does not depend only
                        // on checkUrlIsSub.
                        url_type = checkUrlType(url);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Asks the server which site a link belongs to and writes the name into the source field.
     * geturlInfo also writes that field, so the later response wins; errors are ignored.
     */
    private void checkUrlOrigin(String trim) {
        if(!StringUtil.isNull(trim)){
            Map<String, String> map = new HashMap<>();
            map.put("url", trim);
            LogUtil.i(TAG, "请求对象==" + AppConfig.CHECKURL() + map.toString());
            OkHttpUtils.postString().url(AppConfig.CHECKURL()).addHeader("cookie", RGApplication.getInstance() .getSession())
                    .content(new Gson().toJson(map))
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build().execute(new StringCallback()
            {
                @Override
                public void onError(Call call, Exception e, int id)
                {

                }

                @Override
                public void onResponse(String response, int id)
                {
                    Log.i("test", "getReportype:" + response);
                    try{
                        JSONObject jsonObject = new JSONObject(response);
                        
                        String jsonArray = jsonObject.getString("returnData");
                        
                        if(jsonObject.getString("returnCode").equals("20011"))
                        {
                            UiTipUtil.showExceptionDialog(ReportPublicActivity.this);
                        }
                        
                        // The field is changed only when returnData is present and carries a
                        // non-empty name.
                        if(!StringUtil.isNull(jsonArray)){
                            UrlCheckBean taskDetailBean = new Gson().fromJson(jsonArray, UrlCheckBean.class);

                            if(!StringUtil.isNull(taskDetailBean.getName())){
                                yqsb_origin_edit.setText(taskDetailBean.getName());
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    //有图片时先上传图片，再提交
    private void subYqContent() throws Exception {
        // When a picture is chosen it is uploaded first, and the upload callback posts 1000 to
        // reach submitContent. Form validation therefore runs only after a successful upload.
        if(!StringUtil.isNull(gridImageAdapter.getPicPath())){
            upLoad(gridImageAdapter.getPicPath());
        } else {
            submitContent();
        }
    }

    /**
     * Checks the network and login, copies every field into members, validates them in a fixed
     * order so that only the first problem is reported, then either checks the link for duplicates
     * or, for the 无 link, reports at once.
     */
    public void submitContent() throws Exception {
        if(!NetUtil.hasNetConnect(mContext)){
            UiTipUtil.showToast(mContext, R.string.check_phone_net);
            return;
        }

        // renewALogin is called with no user, and nothing is submitted.
        if (user == null) {
            renewALogin();
            return;
        }
        
        // The picture path is recorded again here, even though upLoad already sent the file.
        if(gridImageAdapter != null){
            imagePath = gridImageAdapter.getPicPath();
        }

        yqsb_biaoti = et_biaoti.getText().toString();
        yqsb_zt = yqsb_zt_text.getText().toString();//专题名称
        String sRegion = yqsb_region_text.getText().toString();

        yqsb_url = et_copyurl.getText().toString().trim();

        yqsb_czbf = yqsb_czbf_text.getText().toString().trim();

        yqsb_publishtime = yqsb_time_text.getText().toString().trim();

        yqsb_origin_editstr = yqsb_origin_edit.getText().toString().trim();//网站来源

        yqsb_gaoyao = et_gaiyao.getText().toString().trim();

        // The checks run in this order: topic, title, region, level, time, link, source, link
        // format, then title length.
        if (StringUtil.isNull(yqsb_zt)) {
            UiTipUtil.showToast(mContext, "请选择上报专题！");
            return;
        }

        if (StringUtil.isNull(yqsb_biaoti)) {
            UiTipUtil.showToast(mContext, "请输入标题！");
            return;
        }

        if (StringUtil.isNull(sRegion)) {
            UiTipUtil.showToast(mContext, "选择涉事地域！");
            return;
        }

        if (StringUtil.isNull(degree)) {
            UiTipUtil.showToast(mContext, "请选择舆情级别！");
            return;
        }

        if (StringUtil.isNull(yqsb_publishtime)) {
            UiTipUtil.showToast(mContext, "请选择发表时间！");
            return;
        }

        if (StringUtil.isNull(yqsb_url)) {
            UiTipUtil.showToast(mContext, "请输入舆情链接！");
            return;
        }

        if (StringUtil.isNull(yqsb_origin_editstr)) {
            UiTipUtil.showToast(mContext, "请输入来源网站！");
            return;
        }

        // Only real links are checked for format; 无 passes without one.
        if (!StringUtil.isNull(yqsb_url) && !yqsb_url.equals("无")){
            if(!isValid(yqsb_url)) {
                UiTipUtil.showToast(mContext, "请输入正确的链接！");
                return;
            }
        }

        
        
        // length() counts UTF-16 units, so five Chinese characters already meet the minimum.
        if (yqsb_biaoti.length() < 5) {
            UiTipUtil.showToast(mContext, "请输入五个字以上的标题！");
            return;
        }

        // Empty links were rejected above, so the else branch is reached only for 无, which skips
        // the duplicate check and uses media type 7.
        if (!StringUtil.isNull(yqsb_url) && !yqsb_url.equals("无")) {//链接不为空时检测是否已报送
            checkUrlIsSub(yqsb_url);
        } else {//舆情链接为无时，设置默认网站类型
            yqsb_url = "无";
            url_type = 7;
            reportPubSubmiss();
        }
    }

    /**
     * A link counts as valid only if java.net.URL accepts it and it also passes URLUtil.isValidUrl
     * and a full Patterns.WEB_URL match. A string with no scheme fails in the URL constructor, so
     * a bare host without http is rejected; checkClipData uses the same test.
     */
    public static boolean isValid(String urlString) {
        boolean flag = false;
        try {
            URL url = new URL(urlString);
            if (URLUtil.isValidUrl(urlString) && Patterns.WEB_URL.matcher(urlString).matches()){
                flag = true;
            }
        } catch (MalformedURLException e) {
            // Do nothing
        }

        return flag;
    }

    public static boolean isHttpUrl(String urls) {
        boolean isurl = false;
        String regex = "(((https|http)?://)?([a-z0-9]+[.])|(www.))"
                + "\\w+[.|\\/]([a-z0-9]{0,})?[[.]([a-z0-9]{0,})]+((/[\\S&&[^,;\u4E00-\u9FA5]]+)+)?([.][a-z0-9]{0,}+|/?)";//设置正则表达式

        Pattern pat = Pattern.compile(regex.trim());//比对
        Matcher mat = pat.matcher(urls.trim());
        isurl = mat.matches();//判断是否匹配
        if (isurl) {
            isurl = true;
        }
        return isurl;
    }

    /**
     * Last server check before reporting. A link that already exists for the topic stops the
     * submission with a toast; otherwise url_type is set and reportPubSubmiss starts.
     */
    private void checkUrlIsSub(final String url) {
        Map<String, String> map = new HashMap<>();
        map.put("taskId", String.valueOf(topicId));
        map.put("url", url);
        OkHttpUtils.postString().url(AppConfig.GET_URLMESSAGE()).addHeader("cookie", RGApplication.getInstance().getSession())
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadProgress();
                UiTipUtil.showToast(mContext, R.string.server_error);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("test", "检测url响应："+response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    
                    if(jsonObject.getString("returnCode").equals("20011"))
                    {
                        UiTipUtil.showToast(mContext, "报送授权失败!");
                    }
                    
                    // A response without returnData or createTime throws here, and the catch only
                    // logs it, so the submission does not continue.
                    String createTime = jsonObject.getJSONObject("returnData").getString("createTime");
                    if (!StringUtil.isNull(createTime)) {
                        //已报送
                        disLoadProgress();
                        UiTipUtil.showToast(mContext, R.string.wang_wen_exist);
                    } else {
                        disLoadProgress();
                        url_type = checkUrlType(url);
                        reportPubSubmiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Scratch array rewritten on every checkUrlType call; it holds the index of each marker in the
     * link.
     */
    int[] urlType = new int[7];
    /**
     * Returns the media type from the first marker found in priority order: weixin. gives 5,
     * weibo. 4, blog. 3, any forum marker 2, otherwise 1. A link containing both weibo. and blog.
     * gives 4, because weibo is tested first. bbs1. is listed on its own since it does not contain
     * "bbs.".
     */
    public int checkUrlType(String url) throws Exception {
        //获取 indexof  数值
        urlType[0] = url.indexOf("weixin.");
        urlType[1] = url.indexOf("weibo.");
        urlType[2] = url.indexOf("blog.");
        urlType[3] = url.indexOf("bbs.");
        urlType[4] = url.indexOf("bbs1.");
        urlType[5] = url.indexOf("tieba.");
        urlType[6] = url.indexOf("forum.");
        
        int check = 1;
        if (urlType[0] != -1) {
            check = 5;
        } else if (urlType[1] != -1) {
            check = 4;
        } else if (urlType[2] != -1) {
            check = 3;
        } else if (urlType[3] != -1 || urlType[4] != -1 || urlType[5] != -1 || urlType[6] != -1) {
            check = 2;
        }
        
        return check;
    }



    /**
     * 上报
     * @throws Exception
     */
    public void report() throws  Exception{
        // Builds the request from the values submitContent captured, together with the region ids,
        // belongArea, the uploaded file and any auto-tag result, and sends it through ReportUtil,
        // which answers on handler.
        ReportSave reportSave = new ReportSave();
        reportSave.setTitle(yqsb_biaoti);
        reportSave.setUrl(yqsb_url);
        reportSave.setMediaType(url_type);
        reportSave.setWebsite(yqsb_origin_editstr);
        reportSave.setArea(yqsb_region_text.getText().toString());
        // An empty summary is replaced by the title, matching the content that reportMakeTag sent.
        if (StringUtil.isNull(yqsb_gaoyao)) {
            reportSave.setSummary(yqsb_biaoti);
        } else {
            reportSave.setSummary(yqsb_gaoyao);
        }
        // Throws NumberFormatException when degree is not numeric; reportPubSubmiss catches it,
        // and then nothing is sent.
        reportSave.setDegree(Integer.parseInt(degree));
        reportSave.setDegreeName(yqsb_zt);
        reportSave.setPublishTime(yqsb_publishtime);
        reportSave.setAuthor("");
        reportSave.setScore(0);
        reportSave.setBelongArea(belongArea);

        // Both stay null unless an upload succeeded in this screen's lifetime.
        reportSave.setFileName(fileName);
        reportSave.setFilePath(filePath);
        
        reportSave.setTaskId(topicId);
        reportSave.setBelongAreaProvinceId(optionsId1);
        reportSave.setBelongAreaCityId(optionsId2);
        reportSave.setBelongAreaCountyId(optionsId3);
        
        try{
            // makeTagBean is never cleared, so without a fresh tag response the tags from an
            // earlier submission in this screen are used; only the first returned entry is read.
            if(makeTagBean != null && makeTagBean.getReturnData().size() > 0){
                reportSave.setTagLabels(makeTagBean.getReturnData().get(0).getTags());
                reportSave.setManuaLabels(makeTagBean.getReturnData().get(0).getTags());
                reportSave.setPlacesList(makeTagBean.getReturnData().get(0).getPlaces());
                reportSave.setSource("2");
                reportSave.setZtId(makeTagBean.getReturnData().get(0).getId());
                reportSave.setIsReview(makeTagBean.getReturnData().get(0).isReview() ? "1":"0");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        
        // The resend flag is used for one report and then reset.
        if(types == 1){
            ReportUtil.reportPublic(handler, reportSave, user, 1);
            types = 0;
        } else {
            ReportUtil.reportPublic(handler, reportSave, user, 0);
        }
    }
    
    /**
     * Starts auto-tagging and reports after a fixed 2000 ms. If the tag response is slower, the
     * report goes without it; tagging never delays it further.
     */
    private void reportPubSubmiss() {
        reportMakeTag();//自动打标签，回调成功之后有打好的标签
        
        // Handler() binds to the calling thread's looper; the callers here are button and dialog
        // callbacks.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //执行上报接口
                try {
                    report();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 2000);//等待自动打标签返回后再上报
    }

    /**
     * Shows the progress dialog that the handler's result cases close. It posts the title,
     * summary, publish time, origin and the topic's default tag.
     */
    private void reportMakeTag() {
        showLoadProgress();
        //请求参数
        Map<String, String> map = new HashMap<>();
        // Reads the snapshots taken by submitContent, so it must run after that method has filled
        // them.
        map.put("title", yqsb_biaoti);
        if (StringUtil.isNull(yqsb_gaoyao)) {
            map.put("content", yqsb_biaoti);
        } else {
            map.put("content", yqsb_gaoyao);
        }
        map.put("source","2");
        map.put("publishTime", yqsb_publishtime);
        map.put("origin", yqsb_origin_editstr);
        //专题默认标签
        map.put("defaultTagId", defaultTagId);
        Log.i("test", "自动打标签的参数："+ map.toString());
        OkHttpUtils.postString().url(AppConfig.MAKETAG()).addHeader("cookie", RGApplication.getInstance().getSession())
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("自动打标签的响应", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    String returnCode = jsonObject.getString("returnCode");
                    // Code 301 is ignored; only code 100 stores the tags, and any other code
                    // leaves the previous makeTagBean in place.
                    if (returnCode.equals("301")) {
                        
                    } else if(returnCode.equals("100")){
                        //tag auto mark
                        makeTagBean = new Gson().fromJson(response, MakeTagBean.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Auto-tag result read by report; written only by a reportMakeTag response with code 100.
     */
    MakeTagBean makeTagBean = null;

    /**
     * Handles results from the choosers and the picture selector. A null data intent, such as a
     * back press, is ignored for every request code.
     */
    @Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data)
	{
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode is not checked except for request 89, so any result that carries data is
        // applied.
        if (data != null) {
            switch (requestCode) {
                // Stores the topic and shows its reporting requirement, then reloads the task
                // detail so that the default level and region follow the new topic.
                case 85: //选择专题成功
                {
                    ResEntity channelItem = (ResEntity) data.getSerializableExtra("key_bean");
                    
                    tId = channelItem.getId();
                    topicId = channelItem.getId();
                    topicTitle = channelItem.getTitle();
                    yqsb_zt_text.setText(topicTitle);
                    
                    Log.w("ct--", "initView taskMemo report = " + channelItem.getTaskMemo());

                    // Both branches make the requirement row visible; a topic without a memo gets
                    // a fixed reminder.
                    if(!StringUtil.isNull(channelItem.getTaskMemo())){
                        ll_bsyq_title.setVisibility(View.VISIBLE);
                        tv_bsyq_content.setText("报送要求：" + channelItem.getTaskMemo());
                        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the text takes the full
                        // width and grows as tall as it needs.
                        tv_bsyq_content.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                    } else {
                        ll_bsyq_title.setVisibility(View.VISIBLE);
                        tv_bsyq_content.setText("报送要求：请报送本专题相关舆情，勿报送无关信息！");
                    }
                    // Takes the topic's own default tag, replacing the empty value that onClick
                    // set before opening the chooser.
                    defaultTagId = channelItem.getDefaultTagId();
                    
                    getTaskDetail();//获取专题信息(专题的id)
                    break;
                }
                case 86: // 选择分类
                {
                    ResPublicFeiLeiEntity feiLeiEntity = (ResPublicFeiLeiEntity)data.getSerializableExtra("key_bean");
                    stringFenLei = feiLeiEntity.getTypeName();
                    fenLeiId = feiLeiEntity.getId();
                    yqsb_fenlei_text.setText(stringFenLei);
                }
                break;
                // The first loop joins the checked names with commas and sums their ids into
                // score. The second loop then overwrites score with 7 if the first checked entry
                // is 省网信办, otherwise 6. For example, X (id 2) and 省网信办 (id 3) give the text
                // "X,省网信办", a sum of 5, and a final score of 6.
                case 88://选择处置方法
                    boolean isStrSel = true;
                    dealWayBeans = (List<ResPublicFeiLeiEntity>) data.getSerializableExtra("key_array_bean");
                    StringBuffer sb = new StringBuffer();
                    score = 0;
                    for (ResPublicFeiLeiEntity bean: dealWayBeans) {
                        if(bean.isCheck() == true){
                            if(isStrSel){
                                isStrSel = false;
                                sb.append(bean.getTypeName());
                            }else{
                                sb.append(",");
                                sb.append(bean.getTypeName());
                            }
                            score +=bean.getId();
                        }
                    }
                    
                    for (ResPublicFeiLeiEntity bean: dealWayBeans) {
                        if(bean.isCheck() == true){
                            if(bean.getTypeName().equals("省网信办")) {    
                                score = 7;
                            }else {
                                score = 6;
                            }
                            break;
                        }
                    }

                    yqsb_czbf_text.setText(sb.toString());
                    break;
                case 89: 
                {                                         
                    // Labels are taken only when the result code is 0.
                    if (resultCode == 0) {
                        listTag = data.getParcelableArrayListExtra("list");
                        adapter.addAllAdapter(listTag);
                    }
                }
                break;
                // Replaces the whole selection; the adapter's getPicPath then reports the new
                // picture for upload.
                case 188:{
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    gridImageAdapter.setList(selectList);
                    gridImageAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
	}
    
    private void upLoad(String path) {
        // Sends the file as a multipart part named "file", under the last path segment as its
        // name.
        String filename = path.substring(path.lastIndexOf("/") + 1);
        File file = new File(path);
        Map<String , String> map = new HashMap<String , String>();
        map.put("userId", getBaseUser().getUserId() +"");
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        postFormBuilder.addFile("file", filename, file);
        postFormBuilder
                .url(AppConfig.FILEUPLOAD())
                .addHeader("cookie",RGApplication.getInstance().getSession())
                .build()
                .execute(new StringCallback()
                {

                    @Override
                    public void onError(Call call, Exception e, int id)
                    {
                        dissMissLoad();
                        UiTipUtil.showToast(ReportPublicActivity.this, "上传失败");
                        LogUtil.d(TAG, "异常" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id)
                    {
                        dissMissLoad();
                        LogUtil.d(TAG, "response==" + response);
                        Gson gson = new Gson();
                        UpLoadFileBean upLoadFileBean = gson.fromJson(response, UpLoadFileBean.class);
                        UpLoadFileBean.AssignmFile bean = upLoadFileBean.getAssignmFile();
                        // Success is recognised by a non-null file name. A response whose bean has
                        // no file name shows nothing and does not submit.
                        if (bean != null) {
                            if (bean.getFileName() != null) {
                                UiTipUtil.showToast(ReportPublicActivity.this, "文件上传成功");
                                fileName = bean.getFileName();
                                filePath = bean.getFileUrl();
                                handler.sendEmptyMessage(1000);
                            }
                        } else {
                            UiTipUtil.showToast(ReportPublicActivity.this, "文件上传失败");
                        }
                    }
                });
    }

    /**
     * 给上报界面赋值
     */
    private void getTaskDetail() {
        //请求参数
        Map<String, String> map = new HashMap<>();
        // Fetches the topic detail by id. setValue then presets the level and loads the region
        // tree, so every topic change rebuilds the region picker.
        map.put("id", String.valueOf(topicId));
        
        OkHttpUtils.postString().url(AppConfig.URL_GETDETAIL()).addHeader("cookie", RGApplication.getInstance().getSession())
                .content(new Gson().toJson(map)).mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build().execute(new StringCallback()
        {
            @Override
            public void onError(Call call, Exception e, int id)
            {
                
            }

            @Override
            public void onResponse(String response, int id)
            {
                Log.d("test", "getTaskDetail:" + response);
                try {

                        JSONObject jsonObject = new JSONObject(response);
                        String jsonArray = jsonObject.getString("returnData");
                        
                        // Code 20011 shows the exception dialog, but the returnData is still
                        // parsed and applied.
                        if(jsonObject.getString("returnCode").equals("20011"))
                        {
                            UiTipUtil.showExceptionDialog(ReportPublicActivity.this);
                        }
                        
                        // A missing or malformed returnData makes Gson throw or return null;
                        // setValue's exception is caught below, so the defaults stay unchanged.
                        TaskDetailBean taskDetailBean = new Gson().fromJson(jsonArray, TaskDetailBean.class);
                    try {
                        setValue(taskDetailBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 设置上报数据内容
     * @param taskDetailBean
     */
    private void setValue(TaskDetailBean taskDetailBean) throws Exception {

        // Checking a button fires rgListener, which turns the button into a dictionary value once
        // the level list is loaded.
        if (taskDetailBean.getDefaultDegree() == 1) {
            degreeRg.check(R.id.yqsb_degree_high_rb);
        } else if (taskDetailBean.getDefaultDegree() == 2) {
            degreeRg.check(R.id.yqsb_degree_midlle_rb);
        } else if (taskDetailBean.getDefaultDegree() == 3){
            degreeRg.check(R.id.yqsb_degree_low_rb);
        } else {
            // Without a default level, degree is cleared, so the user must pick one, unless the
            // screen was opened with a url extra, in which case middle is checked.
            degree = null;
            degreeRg.check(0);
            if(!StringUtil.isNull(copyUrl)){
                degreeRg.check(R.id.yqsb_degree_midlle_rb);
            }
        }
        // The default area has to be stored before getReportype, because parseJson uses it to
        // preselect the picker.
        areraId = taskDetailBean.getDefaultAreaId();
        getReportype();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            //获取剪贴板中的链接
            String copyUrl = checkClipData();
            // Runs on every resume, so returning from a chooser with a valid link still on the
            // clipboard prompts again until the link is accepted, which clears the clipboard.
            if (!StringUtil.isNull(copyUrl)) {
                showDialog(copyUrl);//复制改变了之后就会弹框
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String checkClipData() throws Exception
    {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // With an empty clipboard or a non-text item, this throws, and onResume's catch skips the
        // prompt.
        ClipData.Item item = cm.getPrimaryClip().getItemAt(0);
        String content = item.getText().toString();
        // Only clipboard text that passes isValid counts as a link; anything else yields an empty
        // string.
        if (!isValid(content)) {
            content = "";
        }
        return  content;
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onStop() {
        super.onStop();
        
        // Lets page loads started after the screen returns show the load dialog again.
        clickBtn = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        showGoodDegree = false;
        degreeRg = null;
        isSystem = false;
        clickBtn = false;
    }
    //获取舆情级别
    public void getGrade() throws Exception{
        // Uses the cached level dictionary when present; otherwise it checks the network and
        // fetches the "grade" dictionary, then applies the same labelling.
        if (list != null && list.size()!= 0) {
            if (!showGoodDegree) {
                degreeHigh.setText(list.get(0).getName());
                degreeMiddle.setText(list.get(1).getName());
                degreeLow.setText(list.get(2).getName());
            } else {
                degreeHigh.setText(list.get(0).getName());
                degreeMiddle.setText(list.get(1).getName());
                degreeLow.setText(list.get(2).getName());
                // The fourth label is set only when showGoodDegree is true and there are exactly
                // four entries.
                if (list.size() == 4) {
                    degreegood.setText(list.get(3).getName());
                }
            }
        } else {
            // With no network, a toast is shown and the list stays null, so picking a level leaves
            // degree unset until a later call.
            if (!NetUtil.hasNetConnect(mContext)) {
                UiTipUtil.showLongToast(mContext, R.string.open_phone_net_and_again);
                return;
            }
            Map<String, String> map = new HashMap<String, String>();
            map.put("key", "grade");
            OkHttpUtils.postString()
                    .url(AppConfig.URL_GETDICTIONARY())
                    .addHeader("cookie", RGApplication.getInstance().getSession())
                    .content(new Gson().toJson(map))
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new StringCallback()
                    {
                        @Override
                        public void onError(Call call, Exception e, int id)
                        {
                            UiTipUtil.showLongToast(mContext, "网络连接异常,请重新选择专题");
                        }

                        @Override
                        public void onResponse(String response, int id)
                        {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String returnData = jsonObject.getString("returnData");
                                
                                if(jsonObject.getString("returnCode").equals("20011"))
                                {
                                    UiTipUtil.showExceptionDialog(ReportPublicActivity.this);
                                }

                                // The list is stored before the labels are set, so that the
                                // listener call after it can map the already checked button. For
                                // example, middle checked by setValue beforehand gets
                                // list.get(1).getValue().
                                list = new Gson().fromJson(returnData, new TypeToken<List<DictionaryList>>()
                                {}.getType());
                                if (list != null && list.size() != 0) {
                                    if (!showGoodDegree) {
                                        degreeHigh.setText(list.get(0).getName());
                                        degreeMiddle.setText(list.get(1).getName());
                                        degreeLow.setText(list.get(2).getName());
                                    } else {
                                        degreeHigh.setText(list.get(0).getName());
                                        degreeMiddle.setText(list.get(1).getName());
                                        degreeLow.setText(list.get(2).getName());
                                        if (list.size() == 4) {
                                            degreegood.setText(list.get(3).getName());
                                        }
                                    }
                                    // 字典到达前已选中的级别（专题的默认级别）此时才取到值
                                    rgListener.onCheckedChanged(degreeRg, degreeRg.getCheckedRadioButtonId());
                                }
                                
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * Accepting the prompt fills the link, checks its source site, loads the page, sets the time
     * to half an hour ago and asks the server for details. Unlike the focus-loss path, it does not
     * run checkLink.
     */
    private void showDialog(final String copyUrl) {
        android.app.AlertDialog.Builder normalDialog = new android.app.AlertDialog.Builder(this);
        normalDialog.setTitle("提示");
        normalDialog.setMessage("检测到您复制了一个链接，是否上报舆情？");
        normalDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                et_copyurl.setText(copyUrl);
                checkUrlOrigin(copyUrl);//检查网站类型
                try {
                    loadUrl(copyUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                
                try {
                    Date systemDate = new Date();
                    long tempTime = (systemDate.getTime() - 1800000);//往前推移半个小时
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    yqsb_time_text.setText(sdf.format(tempTime));
                    // The server's page time, when returned with a title, replaces the
                    // half-hour-earlier default set above.
                    geturlInfo(copyUrl);//需要接着读取数据
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Clearing the clipboard stops onResume from offering the same link again; Cancel
                // leaves it, so the prompt comes back.
                clearClipData();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
            }
        }).setCancelable(false);
        
        // 显示
        normalDialog.show();
    }

    /**
     * Enables JavaScript and exposes MyJavaScriptInterface as HTMLOUT, which the script run in
     * onPageFinished calls to pass back the page HTML.
     */
    private void initWebView()
    {
        WebSettings settings = webViewCotent.getSettings();
        settings.setJavaScriptEnabled(true);
        // The name "HTMLOUT" must match the window.HTMLOUT call that onPageFinished injects.
        webViewCotent.addJavascriptInterface(new MyJavaScriptInterface(), "HTMLOUT");

        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDomStorageEnabled(true);
        settings.setDisplayZoomControls(false);

        webViewCotent.setWebViewClient(new HelloWebViewClients());
        webViewCotent.setWebChromeClient(new HelloWebChromeClient());
    }
    /**
     * Type from ParseHtml.checkUrl for the last loaded link; handler case 9999 accepts a parsed
     * time only for type 4.
     */
    private int linkType;
    /**
     * Local fallback when the server returned no title or no time. For link types other than 1,
     * the HTML is parsed by ParseHtml and the result posted as 9999; for type 1, the WebView title
     * is used.
     */
    private void parseVideoData(String html) throws  Exception {
        
        Document dc = Jsoup.parse(html);
        
        try {
            // linkAll is the link as loadUrl actually loaded it, with any added scheme.
            this.linkType = ParseHtml.checkUrl(this.linkAll);
            
            if (this.linkType != 1) {
                HashMap<String, String> map = ParseHtml.parse(dc, this.linkType);
                Message msg = new Message();
                msg.what = 9999;
                msg.obj = map;
                handler.sendMessage(msg);
            } else {
                // Runs on the calling thread; here that is geturlInfo's response callback.
                if(!StringUtil.isNull(titleAll)){
                    Log.w("ct--", "yuqing 111 initViewDataNew titleAll == " + titleAll);
                    et_biaoti.setText(titleAll);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Latest page HTML from processHTML; it is never set while isSystem is true.
     */
    private String currentHtml;
    /**
     * Asks the server to read the link, then fills the source, title, region, time and summary,
     * and falls back to parsing the page HTML when title or time is missing.
     */
    private void geturlInfo(String url) throws Exception {
        citydowns2 = new ArrayList<>();
        citydowns3 = new ArrayList<>();

        Map<String, String> map = new HashMap<>();
        map.put("url", url);
        LogUtil.i(TAG, "请求对象==" + AppConfig.GETINFOBYLINK() + map.toString());
        OkHttpUtils.postString().url(AppConfig.GETINFOBYLINK())
                .addHeader("cookie", RGApplication.getInstance().getSession())
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback()
                {

                    @Override
                    public void onError(Call call, Exception e, int id)
                    {

                    }

                    @Override
                    public void onResponse(String response, int id)
                    {

                        Log.i("test", "geturlInfo:" + response);
                        try
                        {
                            LinkInfo linkInfo = new Gson().fromJson(response, LinkInfo.class);

                            //网站来源
                            yqsb_origin_edit.setText(linkInfo.getReturnData().getWebsite().getReturnData().getName());
                            //标题
                            if (!TextUtils.isEmpty(linkInfo.getReturnData().getTitle())) {
                                Log.w("ct--", "yuqing 111 initViewDataNew getTitle == " + linkInfo.getReturnData().getTitle());
                                et_biaoti.setText(linkInfo.getReturnData().getTitle());
                            }
                            //涉事地域
                            if(linkInfo.getReturnData().getCitys() != null && linkInfo.getReturnData().getCitys().size() != 0){
                                String s = "";
                                // The first entry is taken as the province; later entries whose
                                // parent is that province are cities, and the last such city is
                                // chosen. Districts of that city are then gathered in the same
                                // way. For example, P(1), C1(5, parent 1), C2(6, parent 1) and
                                // D(9, parent 6) give ids 1, 6 and 9, the text "PC2D" and
                                // belongArea "D".
                                for(int i = 0 ; i<linkInfo.getReturnData().getCitys().size() ; i++){
                                    if (i == 0) {//表示一级行政区域
                                        optionsId1 = linkInfo.getReturnData().getCitys().get(i).getId();
                                        s = linkInfo.getReturnData().getCitys().get(i).getCity();
                                        belongArea = s;
                                    } else {//表示二级行政区域
                                        // optionsId2 and optionsId3 are only written when a
                                        // matching level exists, so a response without it keeps
                                        // the previous ids.
                                        if(Integer.parseInt(linkInfo.getReturnData().getCitys().get(i).getParentId()) == optionsId1){
                                            //当前循环下,只有地市一级存在
                                            citydowns2.add(new Citydown(linkInfo.getReturnData().getCitys().get(i).getId(), linkInfo.getReturnData().getCitys().get(i).getCity()));
                                        }
                                    }
                                }
                                // The last city found wins when the response lists several.
                                if (citydowns2 != null && citydowns2.size()>0) {
                                    optionsId2 = citydowns2.get(citydowns2.size()-1).getCityId();
                                    s = s + citydowns2.get(citydowns2.size()-1).getCityName();
                                    belongArea = citydowns2.get(citydowns2.size()-1).getCityName();
                                    for(int j = 0; j<linkInfo.getReturnData().getCitys().size(); j++){
                                        if(!StringUtil.isNull(linkInfo.getReturnData().getCitys().get(j).getParentId()) &&
                                            Integer.parseInt(linkInfo.getReturnData().getCitys().get(j).getParentId()) == optionsId2){
                                            //当前循环下,只有区县一级存在
                                            citydowns3.add(new Citydown(linkInfo.getReturnData().getCitys().get(j).getId(), linkInfo.getReturnData().getCitys().get(j).getCity()));
                                        }
                                    }
                                }
                                // As with cities, the last district found is used, and it becomes
                                // belongArea.
                                if(citydowns3 != null && citydowns3.size() > 0){
                                    optionsId3 = citydowns3.get(citydowns3.size()-1).getCityId();
                                    s= s + citydowns3.get(citydowns3.size()-1).getCityName();
                                    belongArea = citydowns3.get(citydowns3.size()-1).getCityName();
                                }
                                
                                yqsb_region_text.setText(s);
                            }
                            
                            //时间
                            if (!TextUtils.isEmpty(linkInfo.getReturnData().getTitle())) {
                                // The page time is applied only when the title is non-empty, even
                                // if a time was returned without one.
                                Log.w("ct--", "yuqing 111 initViewDataNew getPageTime == " + linkInfo.getReturnData().getPageTime());
                                yqsb_time_text.setText(linkInfo.getReturnData().getPageTime());
                            }

                            //概要
                            String content = linkInfo.getReturnData().getContent();
                            // The summary is shortened only above 200 characters, and then to the
                            // first 190. For example, 250 characters become 190, while exactly 200
                            // are kept whole.
                            if (!TextUtils.isEmpty(content)) {
                                // An empty content leaves any summary that is already in the field
                                // unchanged.
                                if (content.length() > 200) {
                                    et_gaiyao.setText(content.substring(0, 190));
                                } else {
                                    et_gaiyao.setText(content);
                                }
                            }

                            // Uses the HTML that processHTML captured; if the page has not
                            // finished loading yet, currentHtml is still the previous page or
                            // null.
                            if(StringUtil.isNull(linkInfo.getReturnData().getTitle()) || StringUtil.isNull(linkInfo.getReturnData().getPageTime())){
                                parseVideoData(currentHtml);
                            }
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }

                    }
                });
        
    }

    private void loadUrl(String link) throws Exception {
        // The check is on the first four letters, so an https link is left as it is.
        if (link != null && !link.equals("") && link.length() >4 && !link.substring(0,4).equals("http")) {
            link = "http://" + link;
        }
        webViewCotent.loadUrl(link);
        // Records the loaded form for ParseHtml.checkUrl in parseVideoData.
        linkAll = link;
    }

    /**
     * Set only by a successful upLoad and never cleared, so later reports from the same screen
     * send the same file.
     */
    private String fileName;//									保存的文件的名称
    /**
     * URL of the uploaded file as returned by the server, sent with the report.
     */
    private String filePath;//									保存的文件的路径

    /**
     * webview 加载请求过程监听
     * 
     */
    private class HelloWebViewClients extends WebViewClient
    {

        /**
         * The load dialog is shown only for links the user entered here, and not while a picker is
         * open.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            super.onPageStarted(view, url, favicon);
            Log.e("test", "onPageStarted");
            // onPageFinished closes the dialog under the same not-isSystem rule.
            if (!isSystem && !clickBtn) {
                showLoadDialog();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url)
        {
            super.onPageFinished(view, url);
            Log.e("test", "onPageFinished");
            // onPageFinished can fire before loading is complete, so the HTML is captured only at
            // full progress.
            if (webViewCotent.getProgress() == 100) {
                if (!isSystem) {
                    dissMissLoad();
                }
                // Sends the html element's inner HTML, wrapped in head tags, to processHTML so
                // that Jsoup can parse the full document later.
                view.loadUrl("javascript:window.HTMLOUT.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
            }
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
        {
            super.onReceivedError(view, request, error);
            Log.e("test", "onReceivedError 3个参数");
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
        {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Log.e("test", "onReceivedError 4个参数");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {}
        }

        /**
         * Any certificate problem stops the load, so no HTML or title is captured for that page.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
        {
            handler.cancel(); // 证书无效时不继续加载
        }
    }
    
    /**
     * Bridge object registered as HTMLOUT; the injected script calls processHTML with the page
     * markup.
     */
    class MyJavaScriptInterface
    {
        /**
         * Called by the WebView on a background thread, not the UI thread, so it only stores the
         * HTML and closes the progress dialog.
         */
        @JavascriptInterface
        public void processHTML(String html)
        {
            LogUtil.i("html", "processHTML: ===" + html);
            // Pages loaded from a shared entity are not kept; currentHtml then stays as it was.
            if (!isSystem) {//点击复制的链接进入app时
                disLoadProgress();
                currentHtml = html;
            }
        }
    }

    /**
     * 标题加载进度条
     * 
     */
    
    public String linkAll;
    /**
     * Url extra from the starting intent, read by setValue; onResume uses a local variable of the
     * same name that leaves this field unchanged.
     */
    private String copyUrl;
    /**
     * Tracks the page's progress and records its title, which is the last fallback for the report
     * title.
     */
    private class HelloWebChromeClient extends WebChromeClient
    {
        @Override
        public void onProgressChanged(WebView view, int newProgress)
        {
            Log.e("test", "onProgressChanged:"+newProgress+"titleAll:"+titleAll);
            super.onProgressChanged(view, newProgress);
            // showSingle is set once a page reaches full progress and is never reset here.
            if(newProgress == 100){
                showSingle = true;
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title)
        {
            super.onReceivedTitle(view, title);
            // The title is kept only for links entered here; it becomes the fallback in handler
            // case 9999 and in parseVideoData.
            if (!isSystem) {
                Log.e("test", "title:" + title);
                titleAll = title;
            }
        }
    }
}
