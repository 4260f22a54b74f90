/*
 * Drives an Android form for filing a public-opinion report. The user first picks a topic in a
 * child screen (request 85); topicChange then reads the topic's one-character config strings to
 * show, hide, lock or preset each section, and it stores those flags in fields. The category (86),
 * handling-way (88) and image (188) pickers also report back through onActivityResult and write
 * into shared fields such as fenLeiId, score and selectList. On submit, subYqContent checks the
 * network, the user and the required fields in a fixed order. An empty link goes straight to
 * reportPubSubmiss. A valid link is first sent to the server for a duplicate check. The region and
 * category buttons refuse to act until a topic has been chosen.
 */
package com.roger.rogersesiment.activity.reportpublic;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lljjcoder.citypickerview.widget.CityPicker;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.roger.rogersesiment.activity.BaseActivity;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.activity.login.entity.UserImpl;
import com.roger.rogersesiment.activity.publicsubmit.entity.ResPublicTopicEntity;
import com.roger.rogersesiment.activity.reportpublic.entity.ReqReportEntity;
import com.roger.rogersesiment.activity.reportpublic.entity.ResIsExistUrlEntity;
import com.roger.rogersesiment.activity.reportpublic.entity.ResPublicFeiLeiEntity;
import com.roger.rogersesiment.activity.reportpublic.photo.FullyGridLayoutManager;
import com.roger.rogersesiment.activity.reportpublic.photo.GridImageAdapter;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.DateHelper;
import com.roger.rogersesiment.common.DateUtils;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.NetUtil;
import com.roger.rogersesiment.common.ReplaceUtil;
import com.roger.rogersesiment.common.SpHelper;
import com.roger.rogersesiment.common.StringUtil;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.entity.PageNew;
import com.roger.rogersesiment.entity.ShareEntity;
import com.roger.rogersesiment.view.BackTitle;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ReportPublichangeActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "Activity舆情上报";
    private LinearLayout yqsb_link_all_layout, yqsb_biaoti_all_layout,
            yqsb_degree_all_layout, yqsb_upload_pic_layout;
    private EditText et_copyurl, et_biaoti, et_gaiyao;
    private Button yqsbSubmit, get_biaoti_bt;
    private RelativeLayout yqsb_czbf_all_layout, yqsb_fenlei_all_layout, yqsb_region_all_layout;
    private TextView yqsb_fenlei_text, yqsb_czbf_text, yqsb_region_text, yqsb_zt_text;
    private ImageView yqsb_region_img;
    /**
     * lastTopicId is the topic that topicChange last applied. Comparing it against topicId lets a
     * repeated pick of the same topic leave the form untouched.
     */
    private long topicId, lastTopicId;//上报的专题
    /**
     * Zero marks a top-level topic. reportPubSubmiss then sends topicId and the chosen category;
     * otherwise it sends the user's own type ids.
     */
    private long topicParentId;//专题的父id是否为0，来确定是否为子专题
    private long fenLeiId;//上报的分类id
    /**
     * Default area that comes with the topic. When nonzero, it locks the region picker in
     * topicChangeArea and replaces regionCode at submit time.
     */
    private long occurredAreaId;//舆情发生地
    /**
     * Read from the logged-in user in onCreate. Its area string in the city-code map sets where
     * the region picker opens.
     */
    private long cityId;//当前用户的城市id
    private ScrollView yqsb_scrollView;
    private LinearLayout yqsb_region_layout;
    private String yqsb_zt, webSitName, url_name = "";
    private String url_area = "";
    /**
     * Sent unchanged by reportPubSubmiss, so a report carries type 1 unless some other code
     * assigns this field.
     */
    private int url_type = 1;
    private boolean isExistLink = false;
    private int userStatus;
    private List<ResPublicFeiLeiEntity> dealWayBeans;
    private String stringFenLei;//上报的分类
    private UserImpl user;
    private Context mContext;
    private String yqsb_biaoti, yqsb_gaoyao, yqsb_url, yqsb_czbf;//处置办法
    private String degree;
    private RadioGroup degreeRg;
    private RadioButton degreeHigh, degreeMiddle, degreeLow, degreegood;
    private String regionCode;
    private String qysb_time;
    private String topicDepart;//部门人员
    char configTitle, configArea, configType, configProcess,
            configCutpic, configDegree;//控制栏目显示或隐藏 1 显示，0 为隐藏
    private int tId;//专题id
    private List<ResPublicFeiLeiEntity> feileis;
    /**
     * Sum of the ids of the checked handling ways (request 88), or fixed at 7 when the topic hides
     * that section. A value of 0 leaves it out of the request.
     */
    private int score;
    /**
     * Taken from the topic's type in topicChange and passed as the topic score.
     */
    private int topicSocre;
    private SpHelper helper;
    /**
     * Runs on the main thread. Code 85 reports success; 86 reports failure and uses msg.obj as the
     * text when it is a non-empty String; 87 reports a server error. Each of them closes the
     * progress dialog before showing the tip dialog.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 85://提交成功后的操作
                    disLoadProgress();
                    showTipDialog(true, "提交成功");
                    break;
                case 86://提交失败后的操作
                    disLoadProgress();
                    String smsg = (String) msg.obj;
                    if (StringUtil.isNull(smsg)) {
                        showTipDialog(false, "提交失败!");
                    } else {
                        showTipDialog(false, smsg);
                    }
                    break;
                case 87://服务器错误
                    disLoadProgress();
                    showTipDialog(false, "服务器错误，请稍后重试！");
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Indexed by degree value. Slot 0 is null so that defaults 1 to 4 map directly; for example,
     * defaultDegree 3 checks degreeLow. A default of 0 is never used as an index.
     */
    private RadioButton[] radioButtons;
    InputMethodManager imm;

    /**
     * A success dialog cannot be dismissed by back or an outside touch, so only OK closes it,
     * which clears the picture cache and finishes the screen. A failure dialog can be cancelled
     * and keeps the form open.
     */
    private void showTipDialog(boolean isSuc, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("提示");
        builder.setMessage(msg);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (isSuc) {
                    //上传成功后，清空缓存
                    PictureFileUtils.deleteCacheDirFile(mContext);
                    finish();
                }
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(!isSuc);
        alertDialog.setCancelable(!isSuc);
        alertDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_public);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mContext = this;
        // The user must be loaded before initView, which reads it to decide whether the fourth
        // degree and the image picker appear.
        user = getBaseUser();
        if (user != null) {
            cityId = user.getCityId();
            Log.w("ct--", "ReportPublichangeActivity cityId == " + cityId);
        }
        // initView must run first because initViewDataNew writes into the EditTexts it looks up.
        initView();
        initViewDataNew();
    }

    private RecyclerView imgRecycler;
    private GridImageAdapter gridImageAdapter;
    /**
     * Shared with gridImageAdapter and passed to the picker as the current selection.
     * onActivityResult swaps in a new list and topicChange clears it when the topic turns
     * screenshots off.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Caps both the adapter and the gallery, so at most one image is attached.
     */
    private int maxSelectNum = 1;//选择图片数量
    private int chooseMode = PictureMimeType.ofImage();//默认选择照片
    private int compressMode = 2;
    private String imagePath;
    private int themeId = R.style.picture_default_style;//主题样式

    /**
     * 初始化图片控件
     */
    private void setImageRecycler() {
        // Four columns, matching the gallery's imageSpanCount of 4.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(mContext, 4, 1, false);
        imgRecycler.setLayoutManager(manager);
        gridImageAdapter = new GridImageAdapter(mContext, onAddPicClickListener);
        gridImageAdapter.setList(selectList);
        gridImageAdapter.setSelectMax(maxSelectNum);
        imgRecycler.setAdapter(gridImageAdapter);
        gridImageAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Stops a tap from arriving while the list is empty, which would make
                // get(position) fail.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    // Only type 1 opens the full-screen preview; other media types are ignored.
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(ReportPublichangeActivity.this).externalPicturePreview(position, selectList);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * Opens the gallery with the current selection. The chosen media comes back in
     * onActivityResult under request code 188 and replaces selectList.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            //进入相册
            PictureSelector.create(ReportPublichangeActivity.this)
                    .openGallery(chooseMode)//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .theme(themeId)//主题样式设置
                    .maxSelectNum(maxSelectNum)// 最大图片选择数量 int
                    .minSelectNum(1)// 最小选择数量 int
                    .imageSpanCount(4)// 每行显示个数 int
                    .selectionMode(2)// 多选
                    .previewImage(true)// 是否可预览图片 true or false
                    .previewVideo(false)// 是否可预览视频 true or false
                    .enablePreviewAudio(false) // 是否可播放音频 true or false
                    .compressGrade(3)
                    .isCamera(true)// 是否显示拍照按钮 true or false
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .compress(true)// 是否压缩 true or false
                    .compressMode(compressMode)//压缩模式
                    .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .isGif(false)// 是否显示gif图片 true or false
                    .openClickSound(false)// 是否开启点击声音 true or false
                    .selectionMedia(selectList)// 传入已选图片 List<LocalMedia> list
                    .forResult(188);//结果回调onActivityResult code
        }
    };

    /**
     * 各栏目的点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_title_back://标题栏返回
                finish();
                break;
            case R.id.yqsb_zt_layout://点击选择专题
                Intent intents = new Intent();
                intents.setClass(mContext, ChooseTopichange1Activity.class);//点击选择专题处，跳转到专题选择的布局
                // The chosen topic comes back in onActivityResult case 85, which calls
                // topicChange.
                startActivityForResult(intents, 85);//跳转界面返回码85
                break;
            case R.id.yqsb_czbf_layout://点击选择处置办法，跳转到新的布局，返回码88
                Intent intentc = new Intent();
                Bundle bundle = new Bundle();
                // Passes the previous choices (null before the first pick) so the chooser can show
                // them. The edited list returns under request 88.
                bundle.putSerializable("key_array_bean", (Serializable) dealWayBeans);
                intentc.setClass(mContext, ChooseDealWayActivity.class);
                intentc.putExtras(bundle);
                startActivityForResult(intentc, 88);
                break;
            case R.id.yqsb_region_layout: // 发生地
                hideKeyBoard(yqsb_zt_text.getWindowToken());
                // The region needs a topic because topicChange decides whether the region is shown
                // or fixed.
                if (topicId == 0) {
                    UiTipUtil.showToast(mContext, "请先选择上报专题");
                    return;
                }
                Map<String, String> mCityCodeMap = RGApplication.getInstance().getmCityCodeMap();
                  // Fallback opening position for the picker: a fixed province with blank city and
                  // district, used when there is no city id or no map entry.
                  String spro = "湖南省", scity = " ", sdist = " ";
                // Map values are "province-city-district" strings split on '-'. For example,
                // "P-C-D" opens the picker at P, C, D. The value must have at least three parts or
                // indexing fails.
                if (cityId != 0 && mCityCodeMap != null) {//当城市id不为0，并且城市地图不为空
                    String area = mCityCodeMap.get(String.valueOf(cityId));
                    if (!StringUtil.isNull(area)) {
                        String[] arrArea = area.split("-");
                        spro = arrArea[0];
                        scity = arrArea[1];
                        sdist = arrArea[2];
                    }
                }
                showCityPicker(spro, scity, sdist);
                break;
            case R.id.yqsb_fenlei_layout:
                hideKeyBoard(yqsb_zt_text.getWindowToken());
                if (topicId == 0) {
                    UiTipUtil.showToast(mContext, "请先选择上报专题");
                    return;
                }
                // hasFenLei starts true, so this hint shows only once other code clears it.
                if (!hasFenLei) {
                    UiTipUtil.showLongToast(mContext, "该专题还没有所属分类数据,可不填");
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(mContext, ChooseTopicFeiLeiActivity.class);
                Bundle bundle1 = new Bundle();
                // The topic's category list goes to the chooser, and the chosen entity returns
                // under request 86.
                bundle1.putSerializable("key_array_bean", (Serializable) feileis);
                intent.putExtras(bundle1);
                startActivityForResult(intent, 86);
                break;
            case R.id.yqsb_submit://提交用户输入的数据
                subYqContent();//提交专题事件
                break;
            default:
                break;
        }
    }

    /**
     * 城市选择控件部分内容处理
     */
    private void showCityPicker(String spro, String scity, String sdist) {
        final CityPicker cityPicker = new CityPicker.Builder(mContext)
                .textSize(20)
                .titleTextColor("#FFFFFF")
                .backgroundPop(0xa0000000)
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
                yqsb_region_text.setText(region);
                //地区编码
                regionCode = citySelected[3];
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * 读取分享传入的内容，填入链接、标题和发布时间
     */
    private void initViewDataNew() {
        // Prefills from a shared item passed as a Serializable under "key_bean". The title is
        // passed through ReplaceUtil, and a missing publish time falls back to the current report
        // time.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            ShareEntity entity = (ShareEntity) bundle.getSerializable("key_bean");
            if (entity != null) {
                webSitName = entity.getWebsiteName();
                String url = entity.getUrl();
                if (!StringUtil.isNull(url)) {
                    et_copyurl.setText(url);
                }
                String biaoti = entity.getTitle();
                if (!StringUtil.isNull(biaoti)) {
                    biaoti = ReplaceUtil.replaceAll(biaoti);
                    et_biaoti.setText(biaoti);
                }
                qysb_time = entity.getPublishTime();
                if (!StringUtil.isNull(qysb_time)) {
                    qysb_time = DateHelper.timestamp2strallFeng(qysb_time);
                } else {
                    qysb_time = DateUtils.getReportTime();
                }
            }
        }
    }

    /**
     * 初始化布局，以及点击事件监听
     */
    private void initView() {

        BackTitle title = (BackTitle) findViewById(R.id.yqsb_title);
        title.setTitleName("舆情上报");
        title.getBackView().setOnClickListener(this);

        //初始化滚动布局
        yqsb_scrollView = (ScrollView) findViewById(R.id.yqsb_scrollView);
        //0 选择专题
        findViewById(R.id.yqsb_zt_layout).setOnClickListener(this);
        yqsb_zt_text = (TextView) findViewById(R.id.yqsb_zt_text);
        //1 链接地址
        yqsb_link_all_layout = (LinearLayout) findViewById(R.id.yqsb_link_all_layout);
        et_copyurl = (EditText) findViewById(R.id.yqsb_link_edit);
        //标题
        yqsb_biaoti_all_layout = (LinearLayout) findViewById(R.id.yqsb_biaoti_all_layout);
        et_biaoti = (EditText) findViewById(R.id.yqsb_biaoti_edit);
        //发生地
        yqsb_region_all_layout = (RelativeLayout) findViewById(R.id.yqsb_region_all_layout);
        yqsb_region_layout = (LinearLayout) findViewById(R.id.yqsb_region_layout);
        yqsb_region_layout.setOnClickListener(this);
        yqsb_region_text = (TextView) findViewById(R.id.yqsb_region_text);
        yqsb_region_img = (ImageView) findViewById(R.id.yqsb_region_img);
        //分类
        yqsb_fenlei_all_layout = (RelativeLayout) findViewById(R.id.yqsb_fenlei_all_layout);
        findViewById(R.id.yqsb_fenlei_layout).setOnClickListener(this);
        yqsb_fenlei_text = (TextView) findViewById(R.id.yqsb_fenlei_text);
        //处置办法
        yqsb_czbf_all_layout = (RelativeLayout) findViewById(R.id.yqsb_czbf_all_layout);
        findViewById(R.id.yqsb_czbf_layout).setOnClickListener(this);
        yqsb_czbf_text = (TextView) findViewById(R.id.yqsb_czbf_text);
        //程度
        yqsb_degree_all_layout = (LinearLayout) findViewById(R.id.yqsb_degree_all_layout);
        degreeRg = (RadioGroup) findViewById(R.id.yqsb_degree_radioGroup);
        degreeHigh = (RadioButton) findViewById(R.id.yqsb_degree_high_rb);
        degreeMiddle = (RadioButton) findViewById(R.id.yqsb_degree_midlle_rb);
        degreeLow = (RadioButton) findViewById(R.id.yqsb_degree_low_rb);
        degreegood = (RadioButton) findViewById(R.id.yqsb_degree_good_rb);
        // Slot order matches the degree strings "1" to "4" that rgListener assigns.
        radioButtons = new RadioButton[]{null, degreeHigh, degreeMiddle, degreeLow,
                degreegood};
        //添加截图
        yqsb_upload_pic_layout = (LinearLayout) findViewById(R.id.yqsb_upload_pic_layout);
        imgRecycler = (RecyclerView) findViewById(R.id.yqsb_img_recycler);
        //提交
        yqsbSubmit = (Button) findViewById(R.id.yqsb_submit);
        yqsbSubmit.setOnClickListener(this);
        // The listener is attached before any topic is applied, so a later setChecked in
        // topicChange also sets degree through it.
        degreeRg.setOnCheckedChangeListener(rgListener);
        //特定客户显示第四个级别
        if (user != null && user.getTopCustId() == 24328) {
            degreegood.setVisibility(View.VISIBLE);
        }
        //初始化 图片选择控件
        if (user != null) {
            yqsb_upload_pic_layout.setVisibility(View.VISIBLE);
            setImageRecycler();
        }
    }

    /**
     * 舆情级别选择监听
     */
    RadioGroup.OnCheckedChangeListener rgListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Maps each button to the degree string sent to the server. Clearing the group passes
            // -1, which leaves degree unchanged.
            switch (checkedId) {
                case R.id.yqsb_degree_high_rb:
                    degree = "1";
                    break;
                case R.id.yqsb_degree_midlle_rb:
                    degree = "2";
                    break;
                case R.id.yqsb_degree_low_rb:
                    degree = "3";
                    break;
                case R.id.yqsb_degree_good_rb:
                    degree = "4";
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 对提交栏目内容进行处理，将用户输入的内容转变为 请求信息
     */
    private void subYqContent() {
        // The network check comes first, then the user check, so an offline user gets the network
        // toast and not a login prompt.
        if (!NetUtil.hasNetConnect(mContext)) {
            UiTipUtil.showToast(mContext, R.string.check_phone_net);
            return;
        }
        if (user == null) {
            renewALogin();
            return;
        }
        if (gridImageAdapter != null) {
            imagePath = gridImageAdapter.getPicPath();
        }
        yqsb_biaoti = et_biaoti.getText().toString();
//判断用户输入栏目，转移为符串进行处理
        yqsb_zt = yqsb_zt_text.getText().toString();
        String sRegion = yqsb_region_text.getText().toString();
        yqsb_url = et_copyurl.getText().toString().trim();
        yqsb_czbf = yqsb_czbf_text.getText().toString().trim();
        //判断用户选择栏目，是否为必填项
        if (StringUtil.isNull(yqsb_zt)) {
            UiTipUtil.showToast(mContext, "请选择上报专题！");
        } else if (configTitle == '1' && StringUtil.isNull(yqsb_biaoti)) {
            UiTipUtil.showToast(mContext, "请输入标题！");
        } else if (configArea == '1' && StringUtil.isNull(sRegion)) {
            UiTipUtil.showToast(mContext, "选择涉事地域！");
        } else if (configType == '1' && hasFenLei && StringUtil.isNull(stringFenLei)) {
            UiTipUtil.showToast(mContext, "请选择所属分类！");
        } else if (configDegree == '1' && StringUtil.isNull(degree)) {
            UiTipUtil.showToast(mContext, "请选择舆情级别！");
        } else if (StringUtil.isNull(yqsb_url)) {
            yqsb_url = "无";
            showLoadProgress();
            reportPubSubmiss();//向服务器发起 上报请求   上面是一些条件的约束
        } else if (ReportUtil.checkUrlisRight(yqsb_url)) {//检查URL对错
            //判断网址是否为重复网址
            checkUrlIsSub();
        } else {
            UiTipUtil.showToast(mContext, "请输入正确的链接地址");
        }
    }

    /**
     * 检查上报的网址是否为重复的支持，已经上报的网址，不在二次上报处理
     */
    private void checkUrlIsSub() {
        // The progress dialog opened here is closed on a network error, on a duplicate, and on a
        // server refusal. The null-result path leaves it open for getUrlContent.
        showLoadProgress();
        Map<String, String> map = new HashMap<String, String>();
        map.put("customerId", String.valueOf(user.getCustomerId()));
        map.put("usid", String.valueOf(user.getUserId()));
        map.put("taskId", String.valueOf(topicId));
        map.put("url", yqsb_url);
        // Posts the customer, user, topic and link without encryption; the reply is parsed as
        // PageNew wrapping a list.
        OkHttpUtils.post()
                .url(AppConfig.GET_URLMESSAGE())
                .paramsNoEncrypt(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        disLoadProgress();
                        UiTipUtil.showToast(mContext, R.string.server_error);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<PageNew<List<ResIsExistUrlEntity>>>() {
                        }.getType();
                        PageNew<List<ResIsExistUrlEntity>> bean = gson.fromJson(response, type);
                        // flag true with a non-null result means the link was already reported, so
                        // nothing is sent. A null result means the link is new.
                        if (bean.isFlag()) {
                            List<ResIsExistUrlEntity> listIsExistUrl = bean.getResult();
                            if (listIsExistUrl != null) {
                                disLoadProgress();
                                UiTipUtil.showToast(mContext, R.string.wang_wen_exist);
                            } else {
                                //返回为空，表明网址不存在服务器，可以提交网址到服务器
                                getUrlContent();
                            }
                        } else {
                            disLoadProgress();
                            // Shows the server's message when it has one, otherwise a generic
                            // retry prompt.
                            if (bean.getMsg() != null) {
                                UiTipUtil.showToast(mContext, bean.getMsg());
                            } else {
                                UiTipUtil.showToast(mContext, "提交失败，请重新提交!");
                            }
                        }
                    }
                });
    }

    private void getUrlContent() {
    }

    /**
     * 获取上报网址的URL  渠道分类  主要用来与 服务器端返回的信息进行比较，查看信息的来源渠道
     */
    int[] urlType = new int[7];
    private boolean urlTypExist = false;

    public int checkUrlType(String url) {
        urlType[0] = url.indexOf("weixin.");
        urlType[1] = url.indexOf("weibo.");
        urlType[2] = url.indexOf("blog.");
        urlType[3] = url.indexOf("bbs.");
        urlType[4] = url.indexOf("bbs1.");
        urlType[5] = url.indexOf("tieba.");
        urlType[6] = url.indexOf("forum.");
        int i = 1;
        if (urlType[0] != -1) {
            i = 5;//微信
            urlTypExist = false;
        } else if (urlType[1] != -1) {
            //微博
            i = 4;
            urlTypExist = false;
        } else if (urlType[2] != -1) {
            //博客
            i = 3;
            urlTypExist = false;
        } else if (urlType[3] != -1 || urlType[4] != -1 || urlType[5] != -1
                || urlType[6] != -1) {
            //论坛
            i = 2;
            urlTypExist = false;
        } else {
            //其他
            i = 1;
            urlTypExist = true;
        }
        return i;
    }

    /**
     * 根据表单信息组装上报请求
     */
    private void reportPubSubmiss() {
        ReqReportEntity reqEntity = new ReqReportEntity();
        reqEntity.setSwxId(user.getSwxId());
        // A top-level topic sends its own id and the chosen category only when one is set and
        // categories exist. A child topic sends the user's type and category ids.
        if (topicParentId == 0) {
            //父专题
            reqEntity.setPtaskId(topicId);
            if (fenLeiId != 0 && hasFenLei) {
                reqEntity.setPctypeId(fenLeiId);
            }
        } else {
            //子专题
            reqEntity.setPtaskId(user.getSwxTypeId());//子专题  ，为父专题补充  复制内容
            reqEntity.setPctypeId(user.getSwxCtypeId());
        }
        // Zero means no handling way was checked, so the score is left out.
        if (score != 0) {
            reqEntity.setScore(score);//用户处理途径 对应选择的项目 对应的分数，并提交给服务器，便于计算舆情分数
        }
        reqEntity.setCustomerId(user.getCustomerId());
        reqEntity.setUserId(user.getUserId());//user用户对象信息 用户id值
        reqEntity.setCustType(user.getCustType());//user用户对象信息 用户 设备类型
        reqEntity.setTaskId(topicId);
        reqEntity.setTopicScore(topicSocre);
        reqEntity.setUrl(yqsb_url);
        reqEntity.setWebsite(url_name);//网址名字
        reqEntity.setUrlArea(url_area);//网址区域
        reqEntity.setUrlType(url_type);//网址类型
        // The title is sent only when the topic shows the title section.
        if (configTitle == '1') {
            reqEntity.setBiaoti(yqsb_biaoti);
        }
        // A topic's default area replaces whatever the picker chose. Otherwise the picker's code
        // is sent, if there is one.
        if (occurredAreaId != 0) {
            regionCode = String.valueOf(occurredAreaId);
        }
        if (!StringUtil.isNull(regionCode)) {
            reqEntity.setBelongArea(regionCode);
        }
        if (fenLeiId != 0) {
            reqEntity.setCtypeId(fenLeiId);
        }
        // The handling text and the image path are sent only when their sections are enabled.
        if (configProcess == '1') {
            reqEntity.setRemark(yqsb_czbf);
        }
        if (!StringUtil.isNull(degree)) {
            reqEntity.setDegree(degree);
        }
        if (configCutpic == '1') {
            reqEntity.setImagePath(imagePath);
        }
        // A topic with no default department is filed under "其他".
        if (StringUtil.isNull(topicDepart)) {
            topicDepart = "其他";
        }
        reqEntity.setDepart(topicDepart);
        reqEntity.setSummary("");
        // The publish time is the current report time at submit, not the time read from the shared
        // item.
        String publishTime = DateUtils.getReportTime();
        reqEntity.setPublishTime(publishTime);
    }

    /**
     * 传递的信息，返回处理结果
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        包含的信息内容
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result, for example when the user backs out of a chooser, changes nothing.
        if (data != null) {
            switch (requestCode) {
                //当页面跳转之后，收到了返回码，85
                case 85:
                    ResPublicTopicEntity channelItem = (ResPublicTopicEntity) data.getSerializableExtra("key_bean");
                    //根据返回的专题信息，判断数据的类型，并刷新相应界面
                    topicChange(channelItem);
                    // tId is read after topicChange, so it is set even when the same topic is
                    // picked again.
                    tId = channelItem.getTid();
                    break;
                case 86:
                    ResPublicFeiLeiEntity feiLeiEntity = (ResPublicFeiLeiEntity) data.getSerializableExtra("key_bean");
                    stringFenLei = feiLeiEntity.getTypeName();
                    fenLeiId = feiLeiEntity.getId();
                    yqsb_fenlei_text.setText(stringFenLei);
                    break;
                case 88:
                    // Joins the names of the checked ways with commas and sums their ids into
                    // score, starting again from 0. For example, checked ids 2 and 3 named A and B
                    // give "A,B" and score 5. Unchecked entries stay in dealWayBeans so the next
                    // chooser shows them.
                    boolean isFirst = true;
                    dealWayBeans = (List<ResPublicFeiLeiEntity>) data.getSerializableExtra("key_array_bean");
                    StringBuffer sb = new StringBuffer();
                    score = 0;
                    for (ResPublicFeiLeiEntity bean : dealWayBeans) {
                        if (bean.isCheck()) {
                            if (isFirst) {
                                isFirst = false;
                                sb.append(bean.getTypeName());
                            } else {
                                sb.append(",");
                                sb.append(bean.getTypeName());
                            }
                            score = (int) (score + bean.getId());
                        }
                    }
                    LogUtil.e("score", "和==" + score);
                    yqsb_czbf_text.setText(sb.toString());
                    break;
                case 188:
                    // The adapter receives the new list because selectList now points at a
                    // different object.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    gridImageAdapter.setList(selectList);
                    gridImageAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 上报（调整） 专题时
     *
     * @param channelItem 专题信息
     */
    private void topicChange(ResPublicTopicEntity channelItem) {
        // topicId is updated before the comparison, so it always follows the latest pick even when
        // the rest of the form is left as it was.
        topicId = channelItem.getId();
        //通过判断 专题id是否发生变化 进行判断，当为初始点击（包括与获得分类的信息相同）  或者 专题发生变化，才进行更新
        if (getFenLeiFai || topicId != lastTopicId) {
            getFenLeiFai = false;//修改获取专题成功后的信号
            lastTopicId = topicId;
            yqsb_zt_text.setText(channelItem.getTaskName());
            topicSocre = channelItem.getType();
            topicParentId = channelItem.getParentId();
            topicDepart = channelItem.getDefaultDepart();
            // charAt(0) requires each config string to be non-empty; only the first character
            // counts.
            char configLink = channelItem.getConfigLink().charAt(0);
            //是否显示 链接信息
            if (configLink == '0') {
                yqsb_link_all_layout.setVisibility(View.GONE);
            } else {
                yqsb_link_all_layout.setVisibility(View.VISIBLE);
            }
            configTitle = channelItem.getConfigTitle().charAt(0);
            //是否显示 标题文字内容
            if (configTitle == '0') {
                yqsb_biaoti_all_layout.setVisibility(View.GONE);
            } else {
                yqsb_biaoti_all_layout.setVisibility(View.VISIBLE);
            }
            configArea = channelItem.getConfigArea().charAt(0);
            occurredAreaId = channelItem.getDefaultAreaId();//获得 附带的地域id
            //根据地域化是否开启，判断是否 显示或隐藏 地域化控件
            if (configArea == '0') {
                // With the region hidden, the text is cleared, and regionCode or occurredAreaId
                // still decide what is sent.
                yqsb_region_text.setText("");
                yqsb_region_all_layout.setVisibility(View.GONE);
            } else {
                yqsb_region_all_layout.setVisibility(View.VISIBLE);
                topicChangeArea();//专题变换，地域也变化
            }
            configType = channelItem.getConfigType().charAt(0);
            //根据实际情况看是否打开了 分类 显示
            if (configType == '0') {
                yqsb_fenlei_all_layout.setVisibility(View.GONE);
            } else {
                yqsb_fenlei_all_layout.setVisibility(View.VISIBLE);
            }
            // Clearing before loading keeps a category from the previous topic from being sent
            // with the new one.
            clearFeiLei();//清空分类信息
            getFenLei();  //然后服务器获取分类信息
            configProcess = channelItem.getConfigProcess().charAt(0);
            //根据是否开启了  处置办法，清空其相关内容
            if (configProcess == '0') {
                yqsb_czbf_all_layout.setVisibility(View.GONE);
                yqsb_czbf_text.setText("");
                if (dealWayBeans != null) {
                    dealWayBeans.clear();
                }
                // With handling hidden, the old choices are dropped and a fixed score of 7 is
                // used.
                score = 7;
            } else {
                yqsb_czbf_all_layout.setVisibility(View.VISIBLE);
            }
            configDegree = channelItem.getConfigDegree().charAt(0);
            int defaultDegree = channelItem.getDefaultDegree();
            //根据是否开启了  程度选择  ，清空相关内容
            if (configDegree == '0') {
                yqsb_degree_all_layout.setVisibility(View.GONE);
                if (defaultDegree == 0) {
                    degree = "2";
                    degreeRg.clearCheck();
                } else {
                    degree = String.valueOf(defaultDegree);
                    radioButtons[defaultDegree].setChecked(true);
                }
            } else {
                yqsb_degree_all_layout.setVisibility(View.VISIBLE);
                if (defaultDegree == 0) {
                    degree = "";
                    degreeRg.clearCheck();
                } else {
                    degree = String.valueOf(defaultDegree);
                    radioButtons[defaultDegree].setChecked(true);
                }
            }
            configCutpic = channelItem.getConfigCutpic().charAt(0);
            // Turning screenshots off empties the path and the shared selection so that no image
            // from an earlier topic is sent.
            if (configCutpic == '0') {
                yqsb_upload_pic_layout.setVisibility(View.GONE);
                imagePath = "";
                if (gridImageAdapter != null) {
                    selectList.clear();
                    gridImageAdapter.notifyDataSetChanged();
                }
            } else {
                yqsb_upload_pic_layout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 在专题刷新的时候，地域位置也强制更新
     */
    private void topicChangeArea() {
        // A default area with a loaded map shows that area and disables the picker. If the map
        // lacks the id, the text shows only blanks. With no default area or no map, the text is
        // cleared and the picker is enabled again.
        if (occurredAreaId != 0) {
            Map<String, String> mCityCodeMap = RGApplication.getInstance().getmCityCodeMap();
            String spro = " ", scity = " ", sdist = " ";
            if (mCityCodeMap != null) {
                yqsb_region_img.setVisibility(View.GONE);
                yqsb_region_layout.setEnabled(false);
                yqsb_region_layout.setClickable(false);
                String area = mCityCodeMap.get(String.valueOf(occurredAreaId));
                if (!StringUtil.isNull(area)) {
                    String[] arrArea = area.split("-");
                    spro = arrArea[0];
                    scity = arrArea[1];
                    sdist = arrArea[2];
                }
                yqsb_region_text.setText(spro + " " + scity + " " + sdist);
            } else {
                yqsb_region_text.setText("");
                yqsb_region_img.setVisibility(View.VISIBLE);
                yqsb_region_layout.setEnabled(true);
                yqsb_region_layout.setClickable(true);
            }
        } else {
            yqsb_region_text.setText("");
            yqsb_region_img.setVisibility(View.VISIBLE);
            yqsb_region_layout.setEnabled(true);
            yqsb_region_layout.setClickable(true);
        }
    }

    /**
     * 清空原有分类信息
     */
    private void clearFeiLei() {
        // Resets both the name used by validation and the id used by reportPubSubmiss.
        stringFenLei = "";
        fenLeiId = 0;
        yqsb_fenlei_text.setText(stringFenLei);
    }

    /**
     * hasFenLei gates category selection and its validation. getFenLeiFai forces topicChange to
     * reapply even the same topic.
     */
    private boolean hasFenLei = true;
    private boolean getFenLeiFai = false;

    /**
     * 获取分类信息
     */
    public void getFenLei() {
        // An offline device gets a longer toast and nothing further. Otherwise a progress dialog
        // opens and the topic id is placed under "pid".
        if (!NetUtil.hasNetConnect(mContext)) {
            UiTipUtil.showLongToast(mContext, R.string.open_phone_net_and_again);
            return;
        }
        showLoadProgress();
        Map<String, String> map = new HashMap<String, String>();
        map.put("pid", String.valueOf(topicId));
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the flag that checkUrlType sets.
        urlTypExist = false;
    }

    /**
     * 按专题配置显示或隐藏栏目
     *
     * @param resultEntity 专题信息
     */
    private void showConfigure(ResPublicTopicEntity resultEntity) {
        // The locals shadow the config fields, so only visibility changes here, and the fields
        // used by validation stay as they were. Only the first character of each string is
        // compared.
        String configDegree = resultEntity.getConfigDegree();
        String configProcess = resultEntity.getConfigProcess();
        String configArea = resultEntity.getConfigArea();

        if (configDegree.substring(0, 1).equals("1")) {
            yqsb_degree_all_layout.setVisibility(View.VISIBLE);
            if (resultEntity.getDefaultDegree() != 0) {

            }
        } else {
            yqsb_degree_all_layout.setVisibility(View.GONE);
        }
        if (configProcess.substring(0, 1).equals("1")) {
            yqsb_czbf_all_layout.setVisibility(View.VISIBLE);
        } else {
            yqsb_czbf_all_layout.setVisibility(View.GONE);
            // Matches topicChange: a hidden handling section fixes the score at 7.
            score = 7;
        }
        if (configArea.substring(0, 1).equals("1")) {
            yqsb_region_all_layout.setVisibility(View.VISIBLE);
        } else {
            yqsb_region_all_layout.setVisibility(View.GONE);
        }
    }

}
