/*
 * Drives a report form: the user picks a topic, which loads an area tree, then a region, a level
 * from a grade dictionary, a publish time, text fields and optionally one attachment, and the form
 * is sent through ReportUtil.reportPublic. Submitting runs submitContent for validation, then
 * either a URL duplicate check or directly a delayed report(). With an attachment, upLoad runs
 * first and posts message 1000, so submitContent runs after it. Results come back as messages to
 * handler, which shows dialogs and, on warning codes, may resend with types set to 1. Views must
 * be bound before init and event run, and init must set context before getGrade uses it.
 */
package com.roger.rogersesiment.vesion_2.report;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.ess.filepicker.FilePicker;
import com.ess.filepicker.model.EssFile;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lljjcoder.citypickerview.widget.CityPicker;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.roger.rogersesiment.activity.BaseActivity;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.activity.login.entity.UserImpl;
import com.roger.rogersesiment.activity.publicsubmit.entity.ResEntity;
import com.roger.rogersesiment.activity.reportpublic.ChooseTopichange1Activity;
import com.roger.rogersesiment.activity.reportpublic.ReportUtil;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.NetUtil;
import com.roger.rogersesiment.common.StringUtil;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.mrsun.model.CityBean;
import com.roger.rogersesiment.mrsun.model.DictionaryList;
import com.roger.rogersesiment.mrsun.model.MakeTagBean;
import com.roger.rogersesiment.mrsun.model.ReportSave;
import com.roger.rogersesiment.mrsun.model.UpLoadFileBean;
import com.roger.rogersesiment.vesion_2.public_opinion_detection.response.ClassificationGroupResponse;
import com.roger.rogersesiment.vesion_2.report.response.GradeResponse;
import com.roger.rogersesiment.vesion_2.util.FastUtil;
import com.roger.rogersesiment.vesion_2.view.ReportView;
import com.roger.rogersesiment.view.BackTitle;
import com.roger.rogersesiment.view.LocalThreadPools;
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

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONObject;

public class ReportActivity extends BaseActivity implements ReportView {

    private static final String TAG = ReportActivity.class.getSimpleName();

    /**
     * Set to this activity in init; dialogs, toasts and getGrade's network check all use it, so it
     * is null before init runs.
     */
    private Context context;

    @Bind(R.id.about_titleView)
    BackTitle aboutTitleView;
    @Bind(R.id.report_ivRight)
    LinearLayout reportIvRight;
    @Bind(R.id.report_rlTopic)
    RelativeLayout reportRlTopic;
    /**
     * Title, source and summary are editable text, while topic, publish time and area are
     * display-only text filled by the choosers and pickers.
     */
    @Bind(R.id.report_tvTitleContent)
    EditText reportTvTitleContent;
    @Bind(R.id.report_llTitleLayout)
    LinearLayout reportLlTitleLayout;
    @Bind(R.id.report_ivDateRight)
    LinearLayout reportIvDateRight;
    @Bind(R.id.report_tvPublish)
    TextView reportTvPublish;
    @Bind(R.id.report_rvPublishLayout)
    RelativeLayout reportRvPublishLayout;
    @Bind(R.id.report_tvSource)
    EditText reportTvSource;
    @Bind(R.id.report_ivAreaRight)
    LinearLayout reportIvAreaRight;
    @Bind(R.id.report_rvArea)
    RelativeLayout reportRvArea;
    @Bind(R.id.report_llEspeciallyBig)
    LinearLayout reportLlEspeciallyBig;
    @Bind(R.id.report_llMajor)
    LinearLayout reportLlMajor;
    @Bind(R.id.report_llGeneral)
    LinearLayout reportLlGeneral;
    @Bind(R.id.report_etSummary)
    EditText reportEtSummary;
    @Bind(R.id.report_llUpload)
    LinearLayout reportLlUpload;
    @Bind(R.id.report_btnSubmit)
    Button reportBtnSubmit;
    @Bind(R.id.report_tvEspeciallyBig)
    TextView reportTvEspeciallyBig;
    @Bind(R.id.report_ivEspeciallyBig)
    ImageView reportIvEspeciallyBig;
    @Bind(R.id.report_tvMajor)
    TextView reportTvMajor;
    @Bind(R.id.report_ivMajor)
    ImageView reportIvMajor;
    @Bind(R.id.report_tvGeneral)
    TextView reportTvGeneral;
    @Bind(R.id.report_ivGeneral)
    ImageView reportIvGeneral;
    @Bind(R.id.report_tvAreaContent)
    TextView reportTvAreaContent;
    @Bind(R.id.report_tvTopicContent)
    TextView reportTvTopicContent;
    @Bind(R.id.report_ivDeletePhoto)
    ImageView reportIvDeletePhoto;
    @Bind(R.id.report_llDeletePhoto)
    LinearLayout reportLlDeletePhoto;
    @Bind(R.id.report_flDeletePhotoLayout)
    FrameLayout reportFlDeletePhotoLayout;

    /**
     * Request code for the file picker. Topic selection uses the literal 85 instead, which has the
     * same value as a handler message code but is a separate request code.
     */
    private static final int REQUEST_CODE_CHOOSE = 100;
    /**
     * Null means no attachment; otherwise only index 0 is used, since the picker allows one file.
     */
    private ArrayList<EssFile> essFileList;
    private String imagePath;
    private String msgContent;
    private String title;
    private String source;
    /**
     * Publish time passed in the intent, copied into the view through message 200.
     */
    private String data;
    private static final int RESULT = 200;
    private static final int CLASSIFICATION = 101;


    private List<DictionaryList> gradelist;
    /**
     * Snapshots of the form taken in submitContent. report reads these rather than the views,
     * except for the area text.
     */
    private String yqsb_zt;
    private String yqsb_biaoti;
    private String yqsb_publishtime;
    private String yqsb_origin_editstr;
    private String sRegion;
    /**
     * Empty unless the intent supplies a url; a non-empty value routes submission through
     * checkUrlIsSub.
     */
    private String urlAddress = "";
    boolean b = false;
    private MakeTagBean makeTagBean = null;
    /**
     * Media type sent with the report; it stays 1 unless checkUrlIsSub classifies the URL.
     */
    private int url_type = 1;


    /**
     * Level labels in dictionary order: index i shows the name of grade entry i.
     */
    private TextView[] degreenGroup;
    /**
     * Null until getGrade gets a response. The level taps ignore clicks unless it holds return
     * code "100".
     */
    private GradeResponse gradeResponse;


    /**
     * Main-thread dispatcher. It is passed to ReportUtil.reportPublic in report(). Codes 85, 86
     * (and 203, 207 with the server's message) and 87 end a submission, and each dismisses the
     * progress dialog first; 208 and 209 ask whether to report anyway. 200 fills the form from
     * intent extras. 1000 resumes submission after an attachment upload.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 203:
                case 207:
                case 86:
                    disLoadProgress();
                    String smsg = (String) msg.obj;
                    // An empty server message falls back to a fixed text.
                    if (StringUtil.isNull(smsg)) {
                        showTipDialog(false, "\u63d0\u4ea4\u5931\u8d25!");
                    } else {
                        showTipDialog(false, smsg);
                    }
                    break;
                case 85:
                    disLoadProgress();
                    // Stores the topic just reported and the default tag id application-wide.
                    // Values are written as strings, so a missing defaultTagId becomes "null" and
                    // an unset topicId becomes "0".
                    HashMap<String, String> map = new HashMap<>();
                    map.put("topicId", "" + topicId);
                    map.put("topicTitle", "" + yqsb_zt);
                    map.put("defaultTagId", "" + defaultTagId);
                    RGApplication.getInstance().setTopicmap(map);
                    showTipDialog(true, "\u63d0\u4ea4\u6210\u529f");
                    break;
                case 87:
                    disLoadProgress();
                    showTipDialog(false, "\u670d\u52a1\u5668\u9519\u8bef\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5\uff01");
                    break;
                case 208:
                case 209:
                    // The progress dialog stays up here. showWarnDialog's cancel button dismisses
                    // it, and its confirm button resubmits.
                    showWarnDialog((String) msg.obj);
                    break;
                case 200:
                    // Fills the form from init's stripped extras; the publish time is the raw text
                    // of the data extra.
                    reportTvTitleContent.setText(title);
                    reportTvSource.setText(source);
                    reportTvPublish.setText(data);
                    reportEtSummary.setText(msgContent);
                    break;
                case 1000:
                    try {
                        // Runs after a successful upload, so validation and submission see the
                        // uploaded fileName and filePath.
                        submitContent();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    };
    private String yqsb_gaoyao;
    /**
     * 0 until a topic is picked; the area picker refuses to open while it is 0.
     */
    private long topicId;
    /**
     * Server name and URL of the uploaded attachment; null when there is none, and cleared by the
     * delete button.
     */
    private String filePath;
    private String fileName;
    /**
     * Value string of the chosen grade entry, parsed as an int in report; null blocks submission.
     */
    private String degree;
    /**
     * Region code from the city picker. 0 means no region has been picked, and parseJson then does
     * not search the tree.
     */
    private long areraId;
    /**
     * The user's city id, used to preselect the picker through the application's city code map.
     */
    private long cityId;
    private String defaultTagId;
    private String regionCode;
    /**
     * Raw JSON of the area tree, kept so parseJson can rerun on each region pick.
     */
    private String areaTree;
    /**
     * 1 only for the resubmission confirmed in showWarnDialog; report resets it to 0 after each
     * call.
     */
    private int types = 0;
    private UserImpl user;
    private List<ClassificationGroupResponse> list;

    /**
     * On success the dialog cannot be dismissed except through its button, which clears the
     * picture cache and closes the activity. On failure it can be dismissed any way, and the form
     * stays as filled.
     */
    private void showTipDialog(boolean isSuc, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("\u63d0\u793a");
        builder.setMessage(msg);
        builder.setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (isSuc) {
                    PictureFileUtils.deleteCacheDirFile(context);
                    finish();
                }
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(!isSuc);
        alertDialog.setCancelable(!isSuc);
        alertDialog.show();
    }

    /**
     * 预警词提示：确定后带预警标志（type 1）重新上报，取消则不上报。
     */
    private void showWarnDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("\u63d0\u793a");
        builder.setMessage(msg);
        builder.setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // report reads this flag and then resets it, so only this one resend is marked.
                types = 1;
                reportPubSubmiss();
            }
        }).setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                disLoadProgress();
            }
        });
        // Not cancelable, so the user must press one of the two buttons, and either path ends the
        // pending progress state.
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Order matters: the layout must exist before ButterKnife.bind, the views must be bound before
     * init writes to them, and init sets context before event's getGrade reads it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_report);
        ButterKnife.bind(this);
        init();
        event();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        b = false;
    }

    /**
     * Two results are handled: the file picker (REQUEST_CODE_CHOOSE) and the topic chooser (85).
     * Results other than RESULT_OK leave the form unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CHOOSE) {
                reportFlDeletePhotoLayout.setVisibility(View.VISIBLE);
                reportLlUpload.setVisibility(View.GONE);
                // Only the first selection is previewed and later uploaded.
                essFileList = data.getParcelableArrayListExtra("extra_result_selection");
                Glide.with(this)
                        .load(essFileList.get(0).getAbsolutePath())
                        .into(reportIvDeletePhoto);
            } else if (requestCode == 85) {
                // The chosen topic replaces topicId and the area tree is reloaded for it; once the
                // tree arrives, parseJson reapplies any region already picked.
                ResEntity bean = (ResEntity) data.getExtras().getSerializable("key_bean");
                topicId = bean.getId();
                reportTvTopicContent.setText(bean.getTitle());
                getReportype();
            }

        }
    }

    /**
     * degreenGroup must be built before getGrade, whose callback writes labels into it.
     */
    private void event() {
        //初始化默认舆情等级
        degreenGroup = new TextView[]{reportTvEspeciallyBig, reportTvMajor, reportTvGeneral};
        getGrade();
        aboutTitleView.setBackListener(this);
    }

    private void init() {

        //获取跳转过来的上报专题的id
        Bundle extras = getIntent().getExtras();
        if (null != extras) {
            try {
                // The url extra decides whether submission checks for a duplicate, and the id
                // extra goes into the application-wide map written on success.
                urlAddress = extras.getString("url");
                defaultTagId = extras.getString("id");
                // Each text extra has the <ROGER> and </ROGER> markers removed; message 200 copies
                // the results into the views once the handler runs.
                source = extras.getString("source").replace("<ROGER>", "").replace("</ROGER>", "");
                title = extras.getString("title").replace("<ROGER>", "").replace("</ROGER>", "");
                data = extras.getString("data").replace("<ROGER>", "").replace("</ROGER>", "");
                msgContent = extras.getString("msg").replace("<ROGER>", "").replace("</ROGER>", "");
                handler.sendEmptyMessage(200);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // Without a user, cityId stays 0 and the area picker opens on its default province.
        user = getBaseUser();

        if (null != user) {
            cityId = user.getCityId();
        }
        context = ReportActivity.this;
        list = new ArrayList<>();
        aboutTitleView.setTitleName("\u8206\u60c5\u4e0a\u62a5");
        reportFlDeletePhotoLayout.setVisibility(View.GONE);
        if (null != user && user.getTopCustId() == 24328) {
            b = true;
        } else {
            b = false;
        }

    }

    /**
     * Runs on the LocalThreadPools executor and posts {"key":"grade"} with the session cookie. On
     * return code "100", the third entry becomes the default degree and each entry's name labels
     * one level view; otherwise the server's message is shown. With fewer than three entries,
     * get(2) throws, the error is printed and degree stays null.
     */
    public void getGrade() {
        LocalThreadPools.getInstance(this).execute(new Runnable() {
            @Override
            public void run() {
                if (null == list || list.size() == 0) {
                    if (!NetUtil.hasNetConnect(context)) {
                        UiTipUtil.showLongToast(context, R.string.open_phone_net_and_again);
                    } else {
                        Map<String, String> map = new HashMap<>();
                        map.put("key", "grade");
                        OkHttpUtils.postString()
                                .url(AppConfig.URL_GETDICTIONARY())
                                .addHeader("cookie", RGApplication.getInstance().getSession())
                                .content(new Gson().toJson(map))
                                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        UiTipUtil.showLongToast(context, "\u7f51\u7edc\u8fde\u63a5\u5f02\u5e38,\u8bf7\u91cd\u65b0\u9009\u62e9\u4e13\u9898");
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        try {
                                            gradeResponse = JSON.parseObject(response, GradeResponse.class);
                                            if (gradeResponse.getReturnCode().equals("100")) {
                                                //默认一般舆情
                                                degree = gradeResponse.getReturnData().get(2).getValue();
                                                //循环展示默认的舆情级别
                                                for (int i = 0; i < gradeResponse.getReturnData().size(); i++) {
                                                    GradeResponse.ReturnDataBean returnDataBean = gradeResponse.getReturnData().get(i);
                                                    // degreenGroup holds three views, so a fourth entry
                                                    // throws and is caught after the first three labels
                                                    // are set.
                                                    degreenGroup[i].setText(returnDataBean.getName());
                                                }

                                            } else {
                                                ToastUtils.showShort(gradeResponse.getReturnMsg());
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }

                                });
                    }
                }
            }
        });


    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hintProgress() {
        disLoadProgress();
    }

    @Override
    public String getCookie() {
        // Read from getJitmonitorSession, not from the getSession that this class's own requests
        // send.
        return RGApplication.getInstance().getJitmonitorSession();
    }

    @Override
    public Context getMContent() {
        return context;
    }

    @Override
    public void reLogin() {
        renewALogin();
    }

    /**
     * One handler for nine views, told apart by id; these ids must match the ones the binder
     * attaches listeners to.
     */
    @OnClick({R.id.report_rlTopic, R.id.report_rvPublishLayout, R.id.report_rvArea, R.id.report_llUpload, R.id.report_llEspeciallyBig,
            R.id.report_llMajor, R.id.report_llGeneral, R.id.report_btnSubmit, R.id.report_llDeletePhoto})
    public void onViewClicked(View view) {
        Intent intents;
        switch (view.getId()) {
            case R.id.report_rlTopic:
                intents = new Intent();
                intents.setClass(context, ChooseTopichange1Activity.class);
                // 85 is matched in onActivityResult, which stores the topic and loads its area
                // tree.
                startActivityForResult(intents, 85);
                break;
            case R.id.report_rvPublishLayout:
                initTimePicker();
                break;
            case R.id.report_rvArea:
                // The area tree is loaded only after a topic is chosen, so the picker waits for
                // one.
                if (topicId == 0) {
                    UiTipUtil.showToast(context, "\u8bf7\u5148\u9009\u62e9\u4e0a\u62a5\u4e13\u9898");
                } else {
                    Map<String, String> mCityCodeMap = RGApplication.getInstance().getmCityCodeMap();
                    String spro = "\u6e56\u5357\u7701";
                    String scity = " ";
                    String sdist = " ";
                    // Preselects the user's region from the application map when present. The
                    // value is split on "-" and needs three parts, e.g. "P-C-D" gives spro P,
                    // scity C and sdist D. Otherwise the fixed province with a blank city and
                    // district is used.
                    if (cityId != 0 && null != mCityCodeMap) {
                        String area = mCityCodeMap.get(String.valueOf(cityId));
                        if (!StringUtil.isNull(area)) {
                            String[] arrArea = area.split("-");
                            spro = arrArea[0];
                            scity = arrArea[1];
                            sdist = arrArea[2];
                        }
                    }
                    showCityPicker(spro, scity, sdist);//选择地域
                }
                break;
            case R.id.report_llUpload:
                // Allows one file of the listed extensions; the result returns to onActivityResult
                // under REQUEST_CODE_CHOOSE.
                FilePicker.from(this)
                        .chooseForMimeType()
                        .setMaxCount(1)
                        .setFileTypes("png", "doc", "apk", "mp3", "gif", "txt", "mp4", "zip", "jpg", "xlsx")
                        .requestCode(REQUEST_CODE_CHOOSE)
                        .start();
                break;
            // Each level option takes the value at index 0, 1 or 2 of the grade dictionary and
            // highlights only itself. Until getGrade has succeeded, a tap does nothing.
            case R.id.report_llEspeciallyBig:
                if (gradeResponse == null || !"100".equals(gradeResponse.getReturnCode())) break;
                degree = gradeResponse.getReturnData().get(0).getValue();
                reportLlEspeciallyBig.setBackgroundResource(R.drawable.bg_repotr_select);
                reportTvEspeciallyBig.setTextColor(getResources().getColor(R.color.dark_blue));
                reportIvEspeciallyBig.setVisibility(View.VISIBLE);

                reportLlMajor.setBackgroundResource(R.drawable.bg_repotr_unselect);
                reportTvMajor.setTextColor(getResources().getColor(R.color.color_666666));
                reportIvMajor.setVisibility(View.GONE);

                reportLlGeneral.setBackgroundResource(R.drawable.bg_repotr_unselect);
                reportTvGeneral.setTextColor(getResources().getColor(R.color.color_666666));
                reportIvGeneral.setVisibility(View.GONE);
                break;
            case R.id.report_llMajor:
                if (gradeResponse == null || !"100".equals(gradeResponse.getReturnCode())) break;
                degree = gradeResponse.getReturnData().get(1).getValue();
                reportLlEspeciallyBig.setBackgroundResource(R.drawable.bg_repotr_unselect);
                reportTvEspeciallyBig.setTextColor(getResources().getColor(R.color.color_666666));
                reportIvEspeciallyBig.setVisibility(View.GONE);

                reportLlMajor.setBackgroundResource(R.drawable.bg_repotr_select);
                reportTvMajor.setTextColor(getResources().getColor(R.color.dark_blue));
                reportIvMajor.setVisibility(View.VISIBLE);

                reportLlGeneral.setBackgroundResource(R.drawable.bg_repotr_unselect);
                reportTvGeneral.setTextColor(getResources().getColor(R.color.color_666666));
                reportIvGeneral.setVisibility(View.GONE);
                break;
            case R.id.report_llGeneral:
                if (gradeResponse == null || !"100".equals(gradeResponse.getReturnCode())) break;
                degree = gradeResponse.getReturnData().get(2).getValue();
                reportLlEspeciallyBig.setBackgroundResource(R.drawable.bg_repotr_unselect);
                reportTvEspeciallyBig.setTextColor(getResources().getColor(R.color.color_666666));
                reportIvEspeciallyBig.setVisibility(View.GONE);

                reportLlMajor.setBackgroundResource(R.drawable.bg_repotr_unselect);
                reportTvMajor.setTextColor(getResources().getColor(R.color.color_666666));
                reportIvMajor.setVisibility(View.GONE);

                reportLlGeneral.setBackgroundResource(R.drawable.bg_repotr_select);
                reportTvGeneral.setTextColor(getResources().getColor(R.color.dark_blue));
                reportIvGeneral.setVisibility(View.VISIBLE);
                break;
            case R.id.report_btnSubmit:

                try {
                    // With an attachment, the upload runs first and submitContent follows through
                    // message 1000; the upload starts only when FastUtil.isFastClick returns true.
                    // Without one, submitContent runs at once.
                    if (essFileList != null) {
                        //判断快速点击
                        if (FastUtil.isFastClick()) {
                            upLoad(essFileList.get(0).getAbsolutePath());
                        } else ToastUtils.showShort("\u63d0\u4ea4\u8fc7\u4e8e\u9891\u7e41");
                    } else {
                        submitContent();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.report_llDeletePhoto:
                // fileName and filePath are cleared too, so an earlier uploaded file stays out of
                // the next report.
                essFileList = null;
                fileName = null;
                filePath = null;
                reportFlDeletePhotoLayout.setVisibility(View.GONE);
                reportLlUpload.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Checks network and user, snapshots the form into fields, then validates in a fixed order;
     * the first empty value shows its toast and stops. degree is missing only if getGrade did not
     * succeed and no level was tapped.
     */
    public void submitContent() throws Exception {
        if (!NetUtil.hasNetConnect(context)) {
            UiTipUtil.showToast(context, R.string.check_phone_net);
        } else {
            if (user == null) {
                renewALogin();
            } else {
                //获取到图片的路径
                if (essFileList != null) {
                    imagePath = essFileList.get(0).getAbsolutePath();
                }
                //舆情专题
                yqsb_zt = reportTvTopicContent.getText().toString();
                //舆情标题
                yqsb_biaoti = reportTvTitleContent.getText().toString();
                //选择区域
                sRegion = reportTvAreaContent.getText().toString();
                //发表时间
                yqsb_publishtime = reportTvPublish.getText().toString();
                //选择来源
                yqsb_origin_editstr = reportTvSource.getText().toString();
                //舆情信息摘要
                yqsb_gaoyao = reportEtSummary.getText().toString();

                if (StringUtil.isNull(yqsb_zt)) {
                    UiTipUtil.showToast(context, "\u8bf7\u9009\u62e9\u4e0a\u62a5\u4e13\u9898\uff01");
                } else if (StringUtil.isNull(yqsb_biaoti)) {
                    UiTipUtil.showToast(context, "\u8bf7\u8f93\u5165\u6807\u9898\uff01");
                } else if (StringUtil.isNull(sRegion)) {
                    UiTipUtil.showToast(context, "\u9009\u62e9\u6d89\u4e8b\u5730\u57df\uff01");
                } else if (StringUtil.isNull(degree)) {
                    UiTipUtil.showToast(context, "\u8bf7\u9009\u62e9\u8206\u60c5\u7ea7\u522b\uff01");
                } else if (StringUtil.isNull(yqsb_publishtime)) {
                    UiTipUtil.showToast(context, "\u8bf7\u9009\u62e9\u53d1\u8868\u65f6\u95f4\uff01");
                } else if (StringUtil.isNull(reportEtSummary.getText().toString())) {
                    UiTipUtil.showToast(context, "\u8bf7\u8f93\u5165\u8206\u60c5\u6458\u8981\uff01");
                } else if (!StringUtil.isNull(urlAddress) && !urlAddress.equals("\u65e0")) {
                    checkUrlIsSub(urlAddress);
                } else {
                    // The progress dialog shown here is dismissed by the handler once ReportUtil
                    // reports back.
                    showLoadProgress();
                    reportPubSubmiss();
                }
            }
        }
    }

    /**
     * Posts report() 2000 ms later on a Handler bound to the calling thread's looper. Exceptions
     * from report, such as a non-numeric degree, are only printed.
     */
    private void reportPubSubmiss() {
        /**延迟两秒后提交*/
        new Handler().postDelayed(new Runnable() {
            public void run() {
                try {//延迟执行的代码
                    report();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 2000);
    }

    /**
     * Builds the ReportSave from the snapshots taken in submitContent and the ids from parseJson;
     * the area text is read from the view at this moment.
     */
    public void report() throws Exception {

        ReportSave reportSave = new ReportSave();
        reportSave.setTitle(yqsb_biaoti);//标题
        reportSave.setUrl(urlAddress);//URl
        reportSave.setMediaType(url_type);// 媒体类型
        reportSave.setWebsite(yqsb_origin_editstr);//网站
        reportSave.setArea(reportTvAreaContent.getText().toString());   //地域 省名称
        //摘要为空时用标题代替
        if (StringUtil.isNull(yqsb_gaoyao)) {
            reportSave.setSummary(yqsb_biaoti);
        } else {
            reportSave.setSummary(yqsb_gaoyao);//摘要
        }

        // degree is the dictionary value string, e.g. "3" becomes 3; a non-numeric value throws
        // and nothing is sent.
        reportSave.setDegree(Integer.parseInt(degree));//舆情级别
        // The topic text is what is sent as the degree name.
        reportSave.setDegreeName(yqsb_zt);//舆情专题。
        reportSave.setPublishTime(yqsb_publishtime);  //发表时间
        reportSave.setAuthor("");//作者
        reportSave.setScore(0);// 分数
        // belongArea and optionsId1 to optionsId3 come from parseJson (the area tree, loaded when
        // a topic is chosen, searched again for the region picked).
        reportSave.setBelongArea(belongArea); //归属地域
        reportSave.setFileName(fileName); //附件名称
        reportSave.setFilePath(filePath);//附件路径
        reportSave.setTaskId(topicId);//获取到的专题的id taskId
        reportSave.setBelongAreaProvinceId(optionsId1);//归属地域的省份id
        reportSave.setBelongAreaCityId(optionsId2);//归属地域的城市id
        reportSave.setBelongAreaCountyId(optionsId3);//归属地域的区县id
        Log.e("tAG", "ResportActivity===>>==>" + reportSave);
        // Result codes come back to handler; types is cleared right after, so a later submit goes
        // out unflagged.
        ReportUtil.reportPublic(handler, reportSave, user, types);
        types = 0;
    }

    // 从服务器获取地区数据
    private void getReportype() {

        // Posts an empty JSON object with the session cookie to the area-tree endpoint.
        Map<String, String> map = new HashMap<>();
        LogUtil.i(TAG, "\u8bf7\u6c42\u5bf9\u8c61==" + AppConfig.URL_GET_REPORTYPE() + map.toString());
        OkHttpUtils.postString()
                .url(AppConfig.AREATREE())
                .addHeader("cookie", RGApplication.getInstance().getSession())
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    // Failures are ignored; areaTree keeps its previous value, or null on the
                    // first load.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("test", "getReportype:" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // returnData is read as a string and kept, so that showCityPicker's
                            // listener can parse it again.
                            areaTree = jsonObject.getString("returnData");
                            parseJson(areaTree);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    // 解析服务器返回的地区数据
    ArrayList<CityBean> provinceBeanList = null; // 省
    /**
     * Per province, its cities; index 0 of every list is a blank entry with id 0.
     */
    private ArrayList<ArrayList<CityBean>> options2Items = null; // 市
    /**
     * Per province and city, its districts; index 0 is again a blank entry with id 0.
     */
    private ArrayList<ArrayList<ArrayList<CityBean>>> options3Items = null; // 镇
    /**
     * Indices into the three lists for the matched region; parseJson uses them to pick belongArea.
     */
    int select1 = 0, select2 = 0, select3 = 0;

    /**
     * Rebuilds all three levels on each call from the flat list, where a province has pid 0 and a
     * child's pid is its parent's id. If areraId is set, it then finds that id at any level to
     * fill the area text, the three ids and belongArea. For example, province A id 1, city B id 11
     * pid 1 and district C id 111 pid 11 give options2Items[0] = [blank, B] and
     * options3Items[0][1] = [blank, C].
     */
    public void parseJson(String str) throws Exception {
        provinceBeanList = new ArrayList<CityBean>();
        options2Items = new ArrayList<ArrayList<CityBean>>();
        options3Items = new ArrayList<ArrayList<ArrayList<CityBean>>>();
        Gson gson = new Gson();
        List<CityBean> cityBeanList = (List<CityBean>) gson.fromJson(str, new TypeToken<List<CityBean>>() {
        }.getType());
        for (int i = 0; i < cityBeanList.size(); i++) {
            if (cityBeanList.get(i).getPid() == 0)
                provinceBeanList.add(cityBeanList.get(i));
        }
        for (int i = 0; i < provinceBeanList.size(); i++) {
            ArrayList<CityBean> cityList = new ArrayList<CityBean>();
            // The blank head lets index 0 mean that no city is chosen.
            cityList.add(new CityBean(0, 0, ""));
            for (int j = 0; j < cityBeanList.size(); j++) {
                // Provinces with these two ids get a single city entry with id 999998 instead of
                // their children.
                if (provinceBeanList.get(i).getId() == 999998 || provinceBeanList.get(i).getId() == 999999) {
                    cityList.add(new CityBean(999998, 999998, ""));
                    break;
                }
                if (provinceBeanList.get(i).getId() == cityBeanList.get(j).getPid())
                    cityList.add(cityBeanList.get(j));
            }
            options2Items.add(cityList);
        }
        for (int c = 0; c < options2Items.size(); c++) {
            ArrayList<ArrayList<CityBean>> province_AreaList = new ArrayList<ArrayList<CityBean>>();
            for (int i = 0; i < options2Items.get(c).size(); i++) {
                ArrayList<CityBean> city_AreaList = new ArrayList<CityBean>();
                city_AreaList.add(new CityBean(0, 0, " "));
                for (int k = 0; k < cityBeanList.size(); k++) {
                    // The blank city gets a district list of two blank entries, so district index
                    // 0 always has id 0.
                    if (options2Items.get(c).get(i).getId() == 0) {
                        city_AreaList.add(new CityBean(0, 0, " "));
                        break;
                    }
                    if (options2Items.get(c).get(i).getId() == cityBeanList.get(k).getPid())
                        city_AreaList.add(cityBeanList.get(k));
                }
                province_AreaList.add(city_AreaList);
            }
            options3Items.add(province_AreaList);
        }

        // Each search level overwrites the previous one, so the deepest match wins. If areraId
        // matches nothing, the ids stay 0 and select1 points at the first province.
        if (areraId != 0) {
            select1 = 0;
            select2 = 0;
            select3 = 0;
            optionsId1 = 0;
            optionsId2 = 0;
            optionsId3 = 0;
            belongArea = "";
            for (int i = 0; i < provinceBeanList.size(); i++) {
                if (provinceBeanList.get(i).getId() == areraId) {
                    reportTvAreaContent.setText(provinceBeanList.get(i).getLabel());
                    optionsId1 = provinceBeanList.get(i).getId();
                    select1 = i;
                    break;
                }
            }
            for (int i = 0; i < options2Items.size(); i++) {
                for (int j = 0; j < options2Items.get(i).size(); j++) {
                    if (options2Items.get(i).get(j).getId() == areraId) {
                        // Labels are concatenated without separators, replacing the space-joined
                        // text the picker wrote.
                        reportTvAreaContent.setText(provinceBeanList.get(i).getLabel() + options2Items.get(i).get(j).getLabel());
                        optionsId1 = provinceBeanList.get(i).getId();
                        optionsId2 = options2Items.get(i).get(j).getId();
                        select1 = i;
                        select2 = j;
                        // This break leaves only the inner loop; later provinces are still
                        // searched, so with duplicate ids the last match wins.
                        break;
                    }
                }
            }
            for (int i = 0; i < options3Items.size(); i++) {
                for (int j = 0; j < options3Items.get(i).size(); j++) {
                    for (int k = 0; k < options3Items.get(i).get(j).size(); k++) {
                        if (options3Items.get(i).get(j).get(k).getId() == areraId) {
                            reportTvAreaContent.setText(provinceBeanList.get(i).getLabel() + options2Items.get(i).get(j).getLabel() + options3Items.get(i).get(j).get(k).getLabel());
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
            if (StringUtil.isNull(reportTvAreaContent.getText().toString())) {
                reportTvAreaContent.setText("");
            }
        }
        // belongArea becomes the label of the deepest non-blank level selected, district over city
        // over province. For example, select1=0, select2=1 and select3=0 yield the label of the
        // first real city.
        if (StringUtil.isNull(belongArea)) {
            belongArea = provinceBeanList.get(select1).getLabel();
        }
        if (options2Items.get(select1).get(select2).getId() != 0) {
            belongArea = options2Items.get(select1).get(select2).getLabel();
        }
        if (options3Items.get(select1).get(select2).get(select3).getId() != 0) {
            belongArea = options3Items.get(select1).get(select2).get(select3).getLabel();
        }
    }

    /**
     * Sent as the report's belonging area; reset to empty before each region search in parseJson.
     */
    public String belongArea = "";

    /**
     * Asks the server whether url is already reported under topicId. A non-empty
     * returnData.createTime means it exists, and the submit stops; otherwise url_type is set from
     * the url and the delayed report runs. A missing key makes org.json throw, which dismisses the
     * progress and sends nothing.
     */
    private void checkUrlIsSub(final String url) {
        showLoadProgress();
        Map<String, String> map = new HashMap<>();
        map.put("taskId", String.valueOf(topicId));
        map.put("url", url);
        OkHttpUtils.postString()
                .url(AppConfig.GET_URLMESSAGE())
                .addHeader("cookie", RGApplication.getInstance().getSession())
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure dismisses the progress and stops; no report is sent.
                        disLoadProgress();
                        UiTipUtil.showToast(context, R.string.server_error);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("test", "\u68c0\u6d4burl\u54cd\u5e94\uff1a" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String attachments = jsonObject.getString("returnCode");
                            //20011 授权失败
                            if (attachments.equals("20011")) {
                                UiTipUtil.showToast(context, "\u62a5\u9001\u6388\u6743\u5931\u8d25!");
                            }
                            JSONObject jsonObject1 = jsonObject.getJSONObject("returnData");
                            String string = jsonObject1.getString("createTime");
                            if (!StringUtil.isNull(string)) {
                                disLoadProgress();
                                UiTipUtil.showToast(context, R.string.wang_wen_exist);
                            } else {

                                // The progress dialog is dismissed before the delayed report is
                                // scheduled.
                                disLoadProgress();
                                url_type = checkUrlType(url);
                                reportPubSubmiss();
                            }
                        } catch (Exception e) {
                            disLoadProgress();
                            e.printStackTrace();
                        }
                    }

                });
    }

    /**
     * Scratch array, refilled by every checkUrlType call.
     */
    int urlType[] = new int[7];

    /**
     * Looks for each marker anywhere in the url, and earlier markers take precedence. For example,
     * a url containing "weibo." gives 4, one containing both "weixin." and "bbs." gives 5, and one
     * with no marker gives 1.
     */
    public int checkUrlType(String url) throws Exception {
        urlType[0] = url.indexOf("weixin.");
        urlType[1] = url.indexOf("weibo.");
        urlType[2] = url.indexOf("blog.");
        urlType[3] = url.indexOf("bbs.");
        urlType[4] = url.indexOf("bbs1.");
        urlType[5] = url.indexOf("tieba.");
        urlType[6] = url.indexOf("forum.");
        int type = 1;
        if (urlType[0] != -1) {
            type = 5;
        } else if (urlType[1] != -1) {
            type = 4;
        } else if (urlType[2] != -1) {
            type = 3;
        } else if (urlType[3] != -1 || urlType[4] != -1 || urlType[5] != -1 || urlType[6] != -1) {
            type = 2;
        } else {
            type = 1;
        }
        return type;
    }

    /**
     * 上传文件到服务器
     *
     * @param path 文件地址
     */
    private void upLoad(String path) {

        try {
            // The name sent is the text after the last "/", e.g. "/sdcard/a/b.png" gives "b.png".
            String filename = path.substring(path.lastIndexOf("/") + 1);
            File file = new File(path);
            Map<String, String> map = new HashMap<>();

            // A null user throws here, and the outer catch ends the upload with nothing sent.
            map.put("userId", "" + getBaseUser().getUserId());

            PostFormBuilder postFormBuilder = OkHttpUtils.post();
            postFormBuilder.addFile("file", filename, file);
            postFormBuilder.url(AppConfig.FILEUPLOAD())
                    .addHeader("cookie", RGApplication.getInstance().getSession())
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // An upload failure shows a toast; nothing is reported and the
                            // attachment stays selected.
                            dissMissLoad();
                            UiTipUtil.showToast(context, "\u4e0a\u4f20\u5931\u8d25");
                            LogUtil.d(TAG, "\u5f02\u5e38" + e.getMessage());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                dissMissLoad();
                                Gson gson = new Gson();
                                UpLoadFileBean upLoadFileBean = gson.fromJson(response, UpLoadFileBean.class);
                                UpLoadFileBean.AssignmFile assignmFile = upLoadFileBean.getAssignmFile();
                                // Success needs both assignmFile and its fileName; an assignmFile
                                // with a null name is ignored without any message.
                                if (assignmFile != null) {
                                    if (assignmFile.getFileName() != null) {
                                        UiTipUtil.showToast(context, "\u6587\u4ef6\u4e0a\u4f20\u6210\u529f");
                                        fileName = assignmFile.getFileName();
                                        filePath = assignmFile.getFileUrl();
                                        // Message 1000 runs submitContent on the handler with
                                        // fileName and filePath now set.
                                        handler.sendEmptyMessage(1000);

                                    }
                                } else {
                                    // No assignmFile counts as failure, and submission does not
                                    // continue.
                                    UiTipUtil.showToast(context, "\u6587\u4ef6\u4e0a\u4f20\u5931\u8d25");
                                }

                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }


                        }

                    });

        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Offers times from the fixed start set below up to the moment the picker opens. The pick is
     * written as yyyy-MM-dd HH:mm:ss into reportTvPublish, which submitContent then reads.
     */
    private void initTimePicker() {
        Calendar cal = Calendar.getInstance();

        //时间选择器
        Calendar startDate = Calendar .getInstance();
        startDate.set(2013, 0, 1);

        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Date systemDate = new Date();
                // A pick later than the current time is refused with a toast, and the field keeps
                // its old value.
                if(date.getTime() > systemDate.getTime()){
                    UiTipUtil.showToast(ReportActivity.this,"\u53d1\u8868\u65f6\u95f4\u4e0d\u80fd\u5927\u4e8e\u7cfb\u7edf\u65f6\u95f4!");
                }else {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    reportTvPublish.setText(sdf.format(date));
                }
            }
        }).setType(new boolean[]{true, true, true, true, true, true}).setCancelText("\u53d6\u6d88")
                .setSubmitText("\u786e\u5b9a").setTitleSize(20).setTitleText("\u53d1\u8868\u65f6\u95f4")
                .setOutSideCancelable(true).isCyclic(true) .setTitleColor(Color.WHITE).setSubmitColor(Color.WHITE)
                .setCancelColor(Color.WHITE).setTitleBgColor(0xFF00A0FF).setDate(cal).setRangDate(startDate,cal)
                .setLabel("\u5e74", "\u6708", "\u65e5", "\u65f6", "\u5206", "\u79d2").setType(new boolean[]{true, true, true, true, true, false})
                .isCenterLabel(false).build();
        pvTime.show();
    }

    /**
     * Preselects the given names. The listener gets province, city and district at indices 0 to 2
     * and a code at index 3. The three names are shown joined by single spaces; the code is kept in
     * regionCode and looked up in the area tree as areraId, which sets the ids and belongArea.
     */
    private void showCityPicker(String spro, String scity, String sdist) {
        // The province wheel loops while the city and district wheels do not; the three names
        // passed in are the preselection.
        CityPicker cityPicker = new CityPicker.Builder(context)
                .textSize(20)
                .titleTextColor("#FFFFFF")
                .backgroundPop(0xA0000000)
                .province(spro)
                .city(scity)
                .district(sdist)
                .textColor(Color.parseColor("#000000"))
                .provinceCyclic(true)
                .cityCyclic(false)
                .districtCyclic(false)
                .visibleItemsCount(7)
                .itemPadding(10)
                .build();

        cityPicker.show();

        //监听方法，获取选择结果
        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(String... citySelected) {
                //省 市 区
                String region = citySelected[0] + " " + citySelected[1] + " " + citySelected[2];
                reportTvAreaContent.setText(region);
                //城市code码
                regionCode = citySelected[3];
                // 所选地域在地域树中的id与归属地域
                try {
                    // A non-numeric code throws before parseJson, so the ids and belongArea keep
                    // their earlier values while the text shows the new names.
                    areraId = Long.parseLong(regionCode);
                    parseJson(areaTree);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }


    /**
     * Province, city and district ids of the matched region, filled by parseJson and sent by
     * report; 0 means that level is not set.
     */
    public int optionsId1 = 0;
    public int optionsId2 = 0;
    public int optionsId3 = 0;

}
