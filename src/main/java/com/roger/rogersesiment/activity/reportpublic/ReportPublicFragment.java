/*
 * Drives a form for reporting a public-opinion item: the user first picks a topic in
 * ChooseTopicActivity, and that topic's config strings decide which sections (link, title, region,
 * category, handling method, degree, screenshot) are shown, required and pre-filled. Pick screens
 * return through onActivityResult by request code (85 topic, 86 category, 88 handling method, 188
 * picture), writing the shared fields that subYqContent validates and reportPublic copies into a
 * ReqReportEntity. Focusing the title with a URL entered runs checkUrlIsSub over OkHttp, then
 * getUrlInfo, and ReportUtil posts the page title back to handler. Handler messages 85–87 show the
 * result dialog, and confirming a success dialog runs clearInputContent to reset the form.
 */
package com.roger.rogersesiment.activity.reportpublic;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.roger.rogersesiment.activity.BaseFragment;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.activity.home.HomePageAPPActivity;
import com.roger.rogersesiment.activity.login.entity.UserImpl;
import com.roger.rogersesiment.activity.publicsubmit.entity.ResPublicTopicEntity;
import com.roger.rogersesiment.activity.reportpublic.entity.ReqReportEntity;
import com.roger.rogersesiment.activity.reportpublic.entity.ResIsExistUrlEntity;
import com.roger.rogersesiment.activity.reportpublic.entity.ResPublicFeiLeiEntity;
import com.roger.rogersesiment.activity.reportpublic.photo.FullyGridLayoutManager;
import com.roger.rogersesiment.activity.reportpublic.photo.GridImageAdapter;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.DateUtils;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.NetUtil;
import com.roger.rogersesiment.common.ReplaceUtil;
import com.roger.rogersesiment.common.StringUtil;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.entity.PageNew;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 上报舆情
 */
public class ReportPublicFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Log tag passed to every LogUtil call in this fragment.
     */
    private static final String TAG = "Fragment上报舆情";
    private View rootView;
    private ImageView yqsb_region_img;
    private LinearLayout yqsb_region_layout;
    private TextView yqsb_region_text, yqsb_czbf_text, yqsb_zt_text;
    private ScrollView yqsb_scrollView;
    private RelativeLayout yqsb_fenlei_all_layout, yqsb_region_all_layout, yqsb_czbf_all_layout;
    private LinearLayout yqsb_biaoti_all_layout, yqsb_degree_all_layout, yqsb_link_all_layout, yqsb_upload_pic_layout;
    private RadioButton degreeHigh, degreeMiddle, degreeLow, degreegood;
    private RadioGroup degreeRg;
    private TextView yqsb_fenlei_text;
    private RecyclerView imgRecycler;
    private Button get_biaoti_bt;
    private TextView tv_test;

    private EditText yqsb_et_biaoti, yqsb_et_url;
    /**
     * These three URL attributes are copied unchanged into the request by reportPublic as url
     * type, url area and website.
     */
    private int url_type = 1;
    private String url_area = "";
    private String url_name = "";
    private Context mContext;
    /**
     * topicId 0 means no topic has been chosen yet, and the region, category and title actions
     * refuse to run in that case. lastTopicId lets topicChange skip re-applying the same topic.
     * occurredAreaId is the topic's default area, and when it is non-zero it overrides the picked
     * region. cityId seeds the city picker. topicParentId decides which ids reportPublic sends.
     */
    private long topicId, fenLeiId = 0, occurredAreaId, cityId, lastTopicId, topicParentId;
    /**
     * stringDegree holds "1" to "4" from the radio group or the topic default, and an empty string
     * means no degree is set.
     */
    private String regionCode, topicDepart, stringBiaoTi, stringUrl, stringFenLei,
            stringCzbf, stringDegree, imagePath, stringZt;
    /**
     * The handling-method list comes back from ChooseDealWayActivity with a check flag on each
     * entry, and it is passed back when the screen reopens so earlier ticks are kept.
     */
    private List<ResPublicFeiLeiEntity> dealWayBeans;


    /**
     * Category list handed to ChooseTopicFeiLeiActivity under key_array_bean.
     */
    private List<ResPublicFeiLeiEntity> feileis;
    char configArea, configProcess, configDegree, configTitle, configCutpic, configType;
    /**
     * The topic's type value, sent as the topic score in the request.
     */
    private int topicSocre;
    /**
     * The handler runs on the looper of the thread that constructs the fragment. It receives
     * ReportUtil's title result under getLinkTitle and the submission outcomes under codes 85, 86
     * and 87.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The title is applied only when it is non-empty. The keyboard is hidden first,
                // and the text goes through ReplaceUtil.replaceTitle before it lands in the title
                // box.
                case ReportUtil.getLinkTitle:// 得到网址的title
                    String title = (String) msg.obj;
                    if (!StringUtil.isNull(title)) {
                        imm.hideSoftInputFromWindow(yqsb_et_biaoti.getWindowToken(), 0);
                        yqsb_et_biaoti.setText(ReplaceUtil.replaceTitle(title));
                    } else {
                        UiTipUtil.showToast(mContext, "标题获取失败，请手工输入");
                    }
                    break;
                // Success: the progress indicator is dismissed and a non-cancelable dialog is
                // shown, and its OK button clears the form.
                case 85:// 上报舆情成功
                    try {
                        disLoadProgress();
                        showTipDialog(true, "提交成功");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Failure: the server message in msg.obj is shown when present, otherwise a
                // generic failure text.
                case 86:// 上报舆情失败
                    try {
                        disLoadProgress();
                        String smsg = (String) msg.obj;
                        if (StringUtil.isNull(smsg)) {
                            showTipDialog(false, "提交失败!");
                        } else {
                            showTipDialog(false, smsg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Server error: the progress indicator is dismissed outside the try, so it closes
                // even if the dialog throws.
                case 87:// 服务器错误
                    disLoadProgress();
                    try {
                        showTipDialog(false, "服务器错误，请稍后重试！");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };


    /**
     * When false, tapping the category row shows a toast instead of opening the chooser, the
     * category check in subYqContent is skipped, and no pctype id is sent.
     */
    private boolean hasFenLei = true;
    /**
     * When true, topicChange re-applies a topic even if its id equals lastTopicId. topicChange
     * resets the flag to false on entry.
     */
    private boolean getFenLeiFai = false;
    InputMethodManager imm;
    /**
     * 当前登录用户
     */
    private UserImpl user;
    /**
     * Indexed by degree code, with index 0 left null, so a topic default of 1–4 selects its button
     * directly. For example, a default of 3 checks degreeLow.
     */
    private RadioButton[] radioButtons;
    /**
     * Remembers the last URL a title lookup was started for, so getUrlTitle does not repeat the
     * lookup while a title is already filled.
     */
    private String curGetTitleUrl = "";

    /**
     * Maps the checked radio id to degree codes "1" to "4". After clearCheck the id is -1 and no
     * case matches, so callers that clear the group also clear stringDegree themselves.
     */
    RadioGroup.OnCheckedChangeListener rgListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.yqsb_degree_high_rb:
                    stringDegree = "1";
                    break;
                case R.id.yqsb_degree_midlle_rb:
                    stringDegree = "2";
                    break;
                case R.id.yqsb_degree_low_rb:
                    stringDegree = "3";
                    break;
                case R.id.yqsb_degree_good_rb:
                    stringDegree = "4";
                    break;
            }
        }
    };


    /**
     * A success dialog can't be dismissed by back or an outside touch, so OK, which clears the
     * form, is the only exit. A failure dialog is cancelable and leaves the inputs untouched so
     * they can be resubmitted.
     */
    private void showTipDialog(final boolean isSuc, String msg) throws Exception {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("提示");
        builder.setMessage(msg);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (isSuc) {
                    try {
                        clearInputContent();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(!isSuc);
        alertDialog.setCancelable(!isSuc);
        alertDialog.show();
    }

    /**
     * Only GONE becomes VISIBLE, and an INVISIBLE view is left as it is.
     */
    private void setViewVis(View view) {
        if (view.getVisibility() == View.GONE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resets every section to visible and empty, as before any topic was chosen. lastTopicId goes
     * back to 0 so that re-picking the same topic re-applies its config in topicChange.
     */
    private void clearInputContent() throws Exception {
        yqsb_zt_text.setText("");
        lastTopicId = 0;
        setViewVis(yqsb_link_all_layout);
        yqsb_et_url.setText("");
        setViewVis(yqsb_biaoti_all_layout);
        yqsb_et_biaoti.setText("");

        setViewVis(yqsb_fenlei_all_layout);
        yqsb_fenlei_text.setText("");
        stringFenLei = "";

        setViewVis(yqsb_region_all_layout);
        occurredAreaId = 0;
        yqsb_region_text.setText("");
        // Unlocks the region row, which topicChangeArea may have locked to a topic's default area.
        yqsb_region_img.setVisibility(View.VISIBLE);
        yqsb_region_layout.setEnabled(true);
        yqsb_region_layout.setClickable(true);

        setViewVis(yqsb_czbf_all_layout);
        yqsb_czbf_text.setText("");
        if (dealWayBeans != null) {
            dealWayBeans.clear();
        }

        setViewVis(yqsb_degree_all_layout);
        // clearCheck does not reach a degree case in rgListener, so stringDegree is reset by hand
        // on the next line.
        degreeRg.clearCheck();
        stringDegree = "";

        imagePath = "";
        if (yqsb_upload_pic_layout.getVisibility() == View.VISIBLE) {
            // Picture cache files are removed only when the upload section is showing. Then the
            // shared selectList is emptied so the grid shows no picture.
            PictureFileUtils.deleteCacheDirFile(mContext);
            if (gridImageAdapter != null) {
                selectList.clear();
                gridImageAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.dd(TAG, "onCreate");
        // The context is cached here for the dialogs, toasts and pickers. The logged-in user comes
        // from BaseFragment and may be null.
        mContext = getContext();
        user=getBaseUser();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        LogUtil.dd(TAG, "onCreateView");
        rootView = inflater.inflate(R.layout.fragment_report_public, container, false);
        try {
            // initView reads the user and binds the listeners. Any exception it throws is printed
            // and the view, possibly only partly wired, is still returned.
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without a user the re-login flow runs and imm stays unset. Otherwise imm, which the
        // handler uses to hide the keyboard, and the picker's default city are set.
        if (user == null) {
            renewFLogin();
        } else {
            imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            cityId = user.getCityId();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A pick screen closed without a result delivers null data, and nothing changes.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            // The chosen topic arrives as a ResPublicTopicEntity under key_bean, and topicChange
            // applies its config.
            case 85:// 选择专题返回
                ResPublicTopicEntity channelItem = (ResPublicTopicEntity) data.getSerializableExtra("key_bean");
                try {
                    topicChange(channelItem);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 86:// 选择分类返回
                ResPublicFeiLeiEntity feiLeiEntity = (ResPublicFeiLeiEntity) data.getSerializableExtra("key_bean");
                // The chosen category replaces the id and name that reportPublic and the
                // validation use.
                fenLeiId = feiLeiEntity.getId();
                stringFenLei = feiLeiEntity.getTypeName();
                yqsb_fenlei_text.setText(stringFenLei);
                break;
            case 88:// 选择处理办法
                // Checked entries are joined by commas in list order. For example, with A and C
                // checked out of A, B, C the text becomes "A,C", and this text is what validation
                // checks and what is sent as the remark.
                dealWayBeans = (List<ResPublicFeiLeiEntity>) data.getSerializableExtra("key_array_bean");// 处理办法
                boolean isFirst = true;
                StringBuffer sb = new StringBuffer();
                for (ResPublicFeiLeiEntity bean : dealWayBeans) {
                    if (bean.isCheck()) {
                        if (isFirst) {
                            isFirst = false;
                            sb.append(bean.getTypeName());
                        } else {
                            sb.append(",");
                            sb.append(bean.getTypeName());
                        }
                    }
                }

                yqsb_czbf_text.setText(sb.toString());

                break;
            case 188:
                // 图片选择结果回调
                selectList = PictureSelector.obtainMultipleResult(data);
                gridImageAdapter.setList(selectList);
                gridImageAdapter.notifyDataSetChanged();
                break;
        }

    }


    /**
     * Acts only when the topic id differs from lastTopicId or the previous category fetch failed,
     * so re-picking the current topic keeps what was typed. Each config string is read by its
     * first character, so a config of "1" shows the section and "0" hides and clears it.
     */
    private void topicChange(ResPublicTopicEntity channelItem) throws Exception {
        topicId = channelItem.getId();
        if (getFenLeiFai || topicId != lastTopicId) { // 分类为空请求或者topicId有变化
            getFenLeiFai = false;
            lastTopicId = topicId;
            yqsb_zt_text.setText(channelItem.getTaskName());
            topicSocre = channelItem.getType();
            topicParentId = channelItem.getParentId();
            topicDepart = channelItem.getDefaultDepart();// 默认负责部门

            // The link flag is kept local because it is needed only here, to decide whether a
            // title lookup runs.
            final char configLink = channelItem.getConfigLink().charAt(0);// 网址, 1 需要,0 不需要
            if (configLink == '0') {
                yqsb_et_url.setText("");
                yqsb_link_all_layout.setVisibility(View.GONE);
            } else {
                yqsb_link_all_layout.setVisibility(View.VISIBLE);// 需要显示网址输入框
            }

            configTitle = channelItem.getConfigTitle().charAt(0);// 标题,1 需要,0 不需要
            if (configTitle == '0') {// 不需要显示标题则清空
                yqsb_et_biaoti.setText("");
                yqsb_biaoti_all_layout.setVisibility(View.GONE);
            } else {
                yqsb_biaoti_all_layout.setVisibility(View.VISIBLE);// 需要显示标题
                // A title lookup starts only when both the title and the link are shown.
                // getUrlTitle itself does nothing while the URL box is empty.
                if (configLink == '1') {
                    getUrlTitle();
                }
            }


            configArea = channelItem.getConfigArea().charAt(0);// 地域,1 需要,0 不需要
            // The default area is stored before the visibility check, so even with the region
            // hidden, a non-zero id is still sent as belongArea.
            occurredAreaId = channelItem.getDefaultAreaId();
            if (configArea == '0') {
                yqsb_region_text.setText("");
                yqsb_region_all_layout.setVisibility(View.GONE);
            } else {
                yqsb_region_all_layout.setVisibility(View.VISIBLE);// 需要显示地域
                topicChangeArea();
            }

            configType = channelItem.getConfigType().charAt(0);// 分类,1 需要,0 不需要
            if (configType == '0') {
                yqsb_fenlei_all_layout.setVisibility(View.GONE);
            } else {
                yqsb_fenlei_all_layout.setVisibility(View.VISIBLE);// 需要显示分类
            }
            // The category is cleared on every applied topic change, because categories belong to
            // a topic, and then getFenLei is called for the new topic.
            clearFeiLei();
            getFenLei();

            configProcess = channelItem.getConfigProcess().charAt(0);// 处理办法,1 需要,0 不需要
            if (configProcess == '0') {
                yqsb_czbf_all_layout.setVisibility(View.GONE);
                yqsb_czbf_text.setText("");
                if (dealWayBeans != null) {
                    dealWayBeans.clear();
                }
            } else {
                yqsb_czbf_all_layout.setVisibility(View.VISIBLE);// 需要显示处理办法
            }
            configDegree = channelItem.getConfigDegree().charAt(0);// 等级选择,1 需要,0 不需要
            if (configDegree == '0') {
                yqsb_degree_all_layout.setVisibility(View.GONE);
            } else {
                yqsb_degree_all_layout.setVisibility(View.VISIBLE);// 需要显示等级选择
            }
            // A default of 0 means no preset degree. Values 1–4 index radioButtons, and checking
            // the button fires rgListener, which writes the same code again.
            int defaultDegree = channelItem.getDefaultDegree();// 默认等级选择
            if (defaultDegree == 0) {
                stringDegree = "";
                degreeRg.clearCheck();
            } else {
                stringDegree = String.valueOf(defaultDegree);
                radioButtons[defaultDegree].setChecked(true);
            }

            // 是否上传图片
            configCutpic = channelItem.getConfigCutpic().charAt(0);// 是否需要上传截图
            // Hiding the screenshot section also drops any picked picture, so reportPublic would
            // not send a stale path.
            if (configCutpic == '0') {
                yqsb_upload_pic_layout.setVisibility(View.GONE);
                imagePath = "";
                if (gridImageAdapter != null) {
                    selectList.clear();
                    gridImageAdapter.notifyDataSetChanged();
                }
            } else {
                yqsb_upload_pic_layout.setVisibility(View.VISIBLE);// 需要上传截图
            }

        }
    }

    /**
     * With a non-zero default area and a loaded city-code map, the region row is locked and shows
     * the area's name. The map value is split on "-", so "P-C-D" displays as "P C D". If there is
     * no default area or no map, the row is unlocked and emptied for manual picking.
     */
    private void topicChangeArea() throws Exception {
        if (occurredAreaId != 0) {// 地域id为0,则说明无法获取地域值，需要选择
            Map<String, String> mCityCodeMap = RGApplication.getInstance().getmCityCodeMap();
            // These spaces are placeholders, so an id missing from the map shows only spaces while
            // the row stays locked.
            String spro = " ", scity = " ", sdist = " ";
            if (mCityCodeMap != null) {
                yqsb_region_img.setVisibility(View.GONE);// 不显示选择地域的控件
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
        } else {// 无默认地域，需手动选择
            yqsb_region_text.setText("");
            yqsb_region_img.setVisibility(View.VISIBLE);
            yqsb_region_layout.setEnabled(true);
            yqsb_region_layout.setClickable(true);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches clicks for the header buttons and the form rows that initView registered with
        // this listener.
        switch (v.getId()) {
            case R.id.report_public_title_user:// 打开侧边栏
                ((HomePageAPPActivity)getActivity()).openDrawerFromStart();
                break;
            case R.id.yqsb_zt_layout:// 点击选择专题
                hideKeyBoard(yqsb_et_biaoti.getWindowToken());
                Intent intents = new Intent();
                intents.setClass(mContext, ChooseTopicActivity.class);
                // Request code 85 routes the result to topicChange in onActivityResult.
                startActivityForResult(intents, 85);
                break;
            case R.id.yqsb_region_layout:// 点击选择地域
                hideKeyBoard(yqsb_et_biaoti.getWindowToken());
                if (topicId == 0) {
                    UiTipUtil.showToast(mContext, "请先选择上报专题");
                } else {
                    Map<String, String> mCityCodeMap = RGApplication.getInstance().getmCityCodeMap();
                    // The picker starts at a fixed province with blank city and district, unless
                    // the user's city id resolves in the city-code map. In that case its
                    // "province-city-district" parts are used.
                    String spro = "湖南省", scity = " ", sdist = " ";
                    if (cityId != 0 && mCityCodeMap != null) {// 以用户所在城市为默认值
                        String area = mCityCodeMap.get(String.valueOf(cityId));
                        if (!StringUtil.isNull(area)) {
                            String[] arrArea = area.split("-");
                            spro = arrArea[0];
                            scity = arrArea[1];
                            sdist = arrArea[2];
                        }
                    }
                    try {
                        showCityPicker(spro, scity, sdist);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.yqsb_fenlei_layout:// 选择分类
                hideKeyBoard(yqsb_et_biaoti.getWindowToken());
                if (topicId == 0) {
                    UiTipUtil.showToast(mContext, "请先选择上报专题");
                } else {
                    // A topic without categories makes the field optional, and the validation
                    // skips it as well.
                    if (!hasFenLei) {
                        UiTipUtil.showLongToast(mContext, "该专题还没有所属分类数据,可不填");
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(mContext, ChooseTopicFeiLeiActivity.class);

                        Bundle bundle = new Bundle();
                        // The cast requires the list's runtime type to be Serializable for the
                        // Bundle.
                        bundle.putSerializable("key_array_bean", (Serializable) feileis);
                        intent.putExtras(bundle);

                        startActivityForResult(intent, 86);
                    }
                }
                break;
            case R.id.yqsb_czbf_layout:// 选择处理办法
                // Unlike region and category, this row opens without a topic check and passes back
                // the current dealWayBeans, which may be null.
                Intent intentc = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("key_array_bean", (Serializable) dealWayBeans);
                intentc.setClass(mContext, ChooseDealWayActivity.class);
                intentc.putExtras(bundle);
                startActivityForResult(intentc, 88);
                break;
            case R.id.report_public_title_submit:// 提交上报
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
     * The picker starts at the given names. The listener is set after show() and fills the region
     * text and regionCode when a choice is made.
     */
    private void showCityPicker(String spro, String scity, String sdist) throws Exception {
        CityPicker cityPicker = new CityPicker.Builder(mContext)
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
        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(String... citySelected) {
                // Indexes 0–2 are the province, city and district names, and index 3 is the region
                // code kept in regionCode. reportPublic replaces that code when the topic has a
                // default area.
                String region = citySelected[0] + " " + citySelected[1] + " " + citySelected[2];
                yqsb_region_text.setText(region);
                regionCode = citySelected[3];
            }

            @Override
            public void onCancel() {
            }
        });
    }


    // 分类

    private void clearFeiLei() throws Exception {
        // Clears the category name, id and label, so a category from the previous topic can't be
        // submitted.
        stringFenLei = "";
        fenLeiId = 0;
        yqsb_fenlei_text.setText(stringFenLei);
    }


    /**
     * Without a connection only a toast is shown. Otherwise the progress indicator is shown and
     * the parameters are keyed by the current topic id as pid.
     */
    public void getFenLei() throws Exception {
        if (!NetUtil.hasNetConnect(mContext)) {
            UiTipUtil.showLongToast(mContext, R.string.open_phone_net_and_again);
        } else {
            showLoadProgress();
            Map<String, String> map = new HashMap<String, String>();
            map.put("pid", String.valueOf(topicId));
        }
    }

    /**
     * Requires a connection and a user. The inputs are read, then checks run in a fixed order
     * (topic, title, region, category, handling method, degree), and the first failure shows its
     * toast and stops. A section is required only when its flag is '1'.
     */
    private void subYqContent() throws Exception {
        if (!NetUtil.hasNetConnect(mContext)) {
            UiTipUtil.showLongToast(mContext, R.string.check_phone_net);
        } else {
            if (user == null) {
                renewFLogin();
            } else {
                if (gridImageAdapter != null) {
                    // The picture path comes from the adapter at submit time, so it reflects the
                    // grid's current contents.
                    imagePath = gridImageAdapter.getPicPath();
                }
                LogUtil.i(TAG, "上报图片==" + imagePath);
                // This local shadows the stringZt field and is used only for the topic check.
                String stringZt = yqsb_zt_text.getText().toString();
                stringBiaoTi = yqsb_et_biaoti.getText().toString();
                stringUrl = yqsb_et_url.getText().toString().trim();
                String sRegion = yqsb_region_text.getText().toString();
                stringCzbf = yqsb_czbf_text.getText().toString().trim();

                if (StringUtil.isNull(stringZt)) {
                    UiTipUtil.showToast(mContext, "请选择上报专题！");
                } else if (configTitle == '1' && StringUtil.isNull(stringBiaoTi)) {// 要标题，标题非空
                    UiTipUtil.showToast(mContext, "请输入标题！");
                } else if (configArea == '1' && StringUtil.isNull(sRegion)) {

                    UiTipUtil.showToast(mContext, "选择涉事地域！");
                } else if (configType == '1' && hasFenLei && StringUtil.isNull(stringFenLei)) {

                    UiTipUtil.showToast(mContext, "请选择所属分类！");
                } else if (configProcess == '1' && StringUtil.isNull(stringCzbf)) {

                    UiTipUtil.showToast(mContext, "请选择处置办法！");
                } else if (configDegree == '1' && StringUtil.isNull(stringDegree)) {

                    UiTipUtil.showToast(mContext, "请选择舆情级别！");
                } else {
                    // An empty URL is sent as "无", the same marker that getUrlTitle treats as no
                    // URL.
                    if (StringUtil.isNull(stringUrl)) {
                        stringUrl = "无";
                    }
                    showLoadProgress();
                    reportPublic();
                }
            }
        }
    }


    /**
     * Builds the request from the validated fields. When topicParentId is 0, the topic and chosen
     * category give ptask and pctype. For a child topic, they come from the user's swx type ids
     * instead. Optional fields are set only when their flag is '1' or they hold a value.
     */
    private void reportPublic() throws Exception {
        ReqReportEntity reqEntity = new ReqReportEntity();
        reqEntity.setSwxId(user.getSwxId());
        if (topicParentId == 0) {
            reqEntity.setPtaskId(topicId);
            if (hasFenLei && fenLeiId != 0) {
                reqEntity.setPctypeId(fenLeiId);
            }
        } else {
            reqEntity.setPtaskId(user.getSwxTypeId());
            reqEntity.setPctypeId(user.getSwxCtypeId());
        }
        reqEntity.setCustomerId(user.getCustomerId());
        reqEntity.setUserId(user.getUserId());
        reqEntity.setCustType(user.getCustType());
        // A topic without a default department is sent as "其他".
        if (StringUtil.isNull(topicDepart)) {
            topicDepart = "其他";
        }

        reqEntity.setDepart(topicDepart);
        reqEntity.setTaskId(topicId);
        reqEntity.setTopicScore(topicSocre);
        reqEntity.setUrl(stringUrl);
        reqEntity.setWebsite(url_name);
        reqEntity.setUrlArea(url_area);
        reqEntity.setUrlType(url_type);
        if (configTitle == '1') {
            reqEntity.setBiaoti(stringBiaoTi);
        }
        if (occurredAreaId != 0) {
            // A topic's default area wins over any region picked in the city picker.
            regionCode = String.valueOf(occurredAreaId);
        }
        if (!StringUtil.isNull(regionCode)) {
            reqEntity.setBelongArea(regionCode);
        }
        if (fenLeiId != 0) {
            reqEntity.setCtypeId(fenLeiId);
        }
        if (configProcess == '1') {
            reqEntity.setRemark(stringCzbf);
        }
        if (!StringUtil.isNull(stringDegree)) {
            reqEntity.setDegree(stringDegree);
        }

        if (configCutpic == '1') {
            reqEntity.setImagePath(imagePath);
        }
        reqEntity.setSummary("");
        // The publish time is stamped at build time from DateUtils.getReportTime.
        String stringTime = DateUtils.getReportTime();// 定稿时间
        reqEntity.setPublishTime(stringTime);
    }

    private void initView() throws Exception {
        // Theme handed to the picture selector in onAddPicClickListener.
        themeId = R.style.picture_default_style;
        rootView.findViewById(R.id.report_public_title_user).setOnClickListener(this);
        rootView.findViewById(R.id.report_public_title_submit).setOnClickListener(this);

        yqsb_scrollView = (ScrollView) rootView.findViewById(R.id.yqsb_scrollView);
        rootView.findViewById(R.id.yqsb_zt_layout).setOnClickListener(this);
        yqsb_zt_text = (TextView) rootView.findViewById(R.id.yqsb_zt_text);


        // 以下控件根据专题配置显示

        yqsb_link_all_layout = (LinearLayout) rootView.findViewById(R.id.yqsb_link_all_layout);
        yqsb_et_url = (EditText) rootView.findViewById(R.id.yqsb_link_edit);

        yqsb_biaoti_all_layout = (LinearLayout) rootView.findViewById(R.id.yqsb_biaoti_all_layout);
        yqsb_et_biaoti = (EditText) rootView.findViewById(R.id.yqsb_biaoti_edit);

        yqsb_degree_all_layout = (LinearLayout) rootView.findViewById(R.id.yqsb_degree_all_layout);
        degreeRg = (RadioGroup) rootView.findViewById(R.id.yqsb_degree_radioGroup);
        degreeHigh = (RadioButton) rootView.findViewById(R.id.yqsb_degree_high_rb);
        degreeMiddle = (RadioButton) rootView.findViewById(R.id.yqsb_degree_midlle_rb);
        degreeLow = (RadioButton) rootView.findViewById(R.id.yqsb_degree_low_rb);
        degreegood = (RadioButton) rootView.findViewById(R.id.yqsb_degree_good_rb);
        // Index 0 is null so the degree codes 1–4 map straight to their buttons.
        radioButtons = new RadioButton[]{null, degreeHigh, degreeMiddle, degreeLow, degreegood};
        yqsb_region_all_layout = (RelativeLayout) rootView.findViewById(R.id.yqsb_region_all_layout);
        yqsb_region_layout = (LinearLayout) rootView.findViewById(R.id.yqsb_region_layout);
        yqsb_region_layout.setOnClickListener(this);
        yqsb_region_text = (TextView) rootView.findViewById(R.id.yqsb_region_text);
        yqsb_region_img = (ImageView) rootView.findViewById(R.id.yqsb_region_img);

        yqsb_fenlei_all_layout = (RelativeLayout) rootView.findViewById(R.id.yqsb_fenlei_all_layout);
        rootView.findViewById(R.id.yqsb_fenlei_layout).setOnClickListener(this);
        yqsb_fenlei_text = (TextView) rootView.findViewById(R.id.yqsb_fenlei_text);


        yqsb_czbf_all_layout = (RelativeLayout) rootView.findViewById(R.id.yqsb_czbf_all_layout);
        rootView.findViewById(R.id.yqsb_czbf_layout).setOnClickListener(this);
        yqsb_czbf_text = (TextView) rootView.findViewById(R.id.yqsb_czbf_text);

        yqsb_upload_pic_layout = (LinearLayout) rootView.findViewById(R.id.yqsb_upload_pic_layout);
        imgRecycler = (RecyclerView) rootView.findViewById(R.id.yqsb_img_recycler);


        // Focusing the title box triggers the URL duplicate check and title lookup, which
        // getUrlTitle limits to a changed URL or an empty title.
        yqsb_et_biaoti.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    try {
                        getUrlTitle();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // The fourth degree option is shown only for this one top customer id.
        if (user.getTopCustId() == 24328) {
            degreegood.setVisibility(View.VISIBLE);
        }
        degreeRg.setOnCheckedChangeListener(rgListener);
        // The upload section starts visible, before any topic decides whether it is needed.
        yqsb_upload_pic_layout.setVisibility(View.VISIBLE);
        setImageRecycler();
    }

    /**
     * Resolves a string resource and delegates to the text version.
     */
    private void showCheckUrlDialog(final boolean isNeedClear, int msgId) {
        String msg = mContext.getResources().getString(msgId);
        showCheckUrlDialog(isNeedClear, msg);
    }

    /**
     * For a duplicate URL (isNeedClear), OK clears the URL, title and curGetTitleUrl, but the
     * dialog can also be dismissed without clearing them. For other messages the dialog is
     * non-cancelable and OK does nothing further.
     */
    private void showCheckUrlDialog(final boolean isNeedClear, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("提示");
        builder.setMessage(msg);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (isNeedClear) {
                    yqsb_et_url.setText("");
                    curGetTitleUrl = "";
                    yqsb_et_biaoti.setText("");
                }
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(isNeedClear);
        alertDialog.setCancelable(isNeedClear);
        alertDialog.show();
    }

    /**
     * Runs only with a connection, a non-empty URL other than "无", and a chosen topic. A lookup
     * starts when the title is empty or the URL differs from curGetTitleUrl. For example, the same
     * URL with a title already filled starts nothing.
     */
    private void getUrlTitle() throws Exception {
        if (!NetUtil.hasNetConnect(mContext)) {
            showCheckUrlDialog(false, R.string.check_phone_net);
        } else {
            String url = yqsb_et_url.getText().toString().trim();
            if (!StringUtil.isNull(url)) {
                if (!url.equals("无")) {
                    if (topicId == 0) {
                        UiTipUtil.showToast(mContext, "请先选择专题!");
                    } else {
                        String biaoti = yqsb_et_biaoti.getText().toString(); // 判断标题是否为空,为空就需要取标题了
                        if (StringUtil.isNull(biaoti)) {
                            curGetTitleUrl = url;
                            checkUrlIsSub(true, url);
                        } else if (!url.equals(curGetTitleUrl)) {
                            curGetTitleUrl = url;
                            checkUrlIsSub(true, url);
                        }
                    }
                }
            }
        }
    }

    /**
     * Posts customerId, usid, taskId and url without encryption to AppConfig.GET_URLMESSAGE. A
     * flagged response with a non-null result list means this URL was already reported for the
     * task. Any other parsed response continues to getUrlInfo. isNeedTitle picks a dialog (title
     * lookup) or a progress dismissal plus toast.
     */
    private void checkUrlIsSub(final boolean isNeedTitle, final String surl) throws Exception {
        Map<String, String> map = new HashMap<String, String>();
        map.put("customerId", String.valueOf(user.getCustomerId()));
        map.put("usid", String.valueOf(user.getUserId()));
        map.put("taskId", String.valueOf(topicId));
        map.put("url", surl);
        LogUtil.i("Fragment上报舆情", "请求对象==" + AppConfig.GET_URLMESSAGE() + map.toString());
        OkHttpUtils.post().url(AppConfig.GET_URLMESSAGE()).paramsNoEncrypt(map).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (isNeedTitle) {
                            showCheckUrlDialog(false, R.string.server_error);
                        } else {
                            disLoadProgress();
                            UiTipUtil.showToast(mContext, R.string.server_error);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            Gson gson = new Gson();
                            Type type = new TypeToken<PageNew<List<ResIsExistUrlEntity>>>() {
                            }.getType();
                            // The response is parsed as PageNew wrapping a list of
                            // ResIsExistUrlEntity. Only a non-null list counts as a duplicate, so
                            // an empty list would too.
                            PageNew<List<ResIsExistUrlEntity>> bean = gson.fromJson(response, type);
                            if (bean.isFlag()) {
                                List<ResIsExistUrlEntity> listIsExistUrl = bean.getResult();
                                if (listIsExistUrl != null) {// 网文已上报过
                                    if (isNeedTitle) {
                                        showCheckUrlDialog(true, R.string.wang_wen_exist);
                                    } else {
                                        disLoadProgress();
                                        UiTipUtil.showToast(mContext, R.string.wang_wen_exist);
                                    }
                                } else {
                                    getUrlInfo(isNeedTitle, surl);
                                }
                            } else {
                                getUrlInfo(isNeedTitle, surl);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * In title mode, URLs containing "weibo" get a toast asking for manual input. Other URLs must
     * pass ReportUtil.checkUrlisRight, are given an http prefix, and have their title fetched,
     * which returns through handler. A URL that fails the check gets no message. Otherwise the
     * content path is taken.
     */
    private void getUrlInfo(boolean isNeedTitle, String surl) throws Exception {
        if (isNeedTitle) {// 需要取title
            if (!surl.contains("weibo")) {
                if (ReportUtil.checkUrlisRight(surl)) {// 判断是否是正确合法的网址
                    String tmpUrl = ReportUtil.urlAddHttp(surl);
                    ReportUtil.getUrlTitle(handler, tmpUrl);
                }
            } else {
                UiTipUtil.showToast(mContext, "微博标题获取失败，请手工输入");
            }
        } else {// 内容补全
            getUrlContent(surl);
        }
    }

    //获取网址正文
    private void getUrlContent(String surl) {
    }


    //***************************************************** 以下为图片功能
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Compression mode passed to the picture selector.
     */
    private int compressMode = 2;
    /**
     * Created in setImageRecycler, and the null checks elsewhere cover calls made before that.
     */
    private GridImageAdapter gridImageAdapter;

    /**
     * Sets up a four-column grid that is limited to one picture. Tapping an item previews it only
     * when pictureToVideo reports type 1, and other media types do nothing.
     */
    private void setImageRecycler() throws Exception {
        FullyGridLayoutManager manager = new FullyGridLayoutManager(mContext,
                4, GridLayoutManager.VERTICAL, false);
        imgRecycler.setLayoutManager(manager);
        gridImageAdapter = new GridImageAdapter(getContext(), onAddPicClickListener);
        gridImageAdapter.setList(selectList);
        gridImageAdapter.setSelectMax(1);
        imgRecycler.setAdapter(gridImageAdapter);
        gridImageAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Guards against a tap arriving while the shared list is empty.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            try {
                                PictureSelector.create(ReportPublicFragment.this).externalPicturePreview(position, selectList);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                }
            }
        });
    }

    /**
     * Set in initView before any picker opens.
     */
    private int themeId;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 选择图片的监听接口
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // One picture at most, matching the adapter's select max, with the current selection
            // passed in so it shows as chosen. The result returns under 188 to onActivityResult.
            PictureSelector.create(ReportPublicFragment.this)
                    .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .theme(themeId)//主题样式设置
                    .maxSelectNum(1)// 最大图片选择数量 int
                    .minSelectNum(1)// 最小选择数量 int
                    .imageSpanCount(4)// 每行显示个数 int
                    .selectionMode(2)// 多选
                    .previewImage(true)// 是否可预览图片 true or false
                    .previewVideo(false)// 是否可预览视频 true or false
                    .enablePreviewAudio(false) // 是否可播放音频 true or false
                    .compressGrade(3)// 压缩档位
                    .isCamera(true)// 是否显示拍照按钮 true or false
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .compress(true)// 是否压缩 true or false
                    .compressMode(compressMode)// 系统自带 or 鲁班压缩
                    .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .isGif(false)// 是否显示gif图片 true or false
                    .openClickSound(false)// 是否开启点击声音 true or false
                    .selectionMedia(selectList)// 是否传入已选图片 List<LocalMedia> list
                    .forResult(188);//结果回调onActivityResult code


        }
    };
}
