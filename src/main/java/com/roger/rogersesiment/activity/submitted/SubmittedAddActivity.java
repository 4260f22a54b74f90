/*
 * Runs a two-panel form that either creates a topic or edits an existing one, then posts it as
 * JSON to the server. The "type" extra picks the mode. Mode 1 loads the category list. Mode 2
 * first loads the task detail and fills the form, then loads the same lists so the saved category,
 * degree and receiver units can be preselected. Each loader starts the next one only on success,
 * in the order detail, category list, degree dictionary, unit tree. The next button gathers the
 * state set by clicks, toggles, list picks and the description and keyword screens, rebuilds the
 * receiver ids from the tree, checks the required input and sends a save or edit request.
 */
package com.roger.rogersesiment.activity.submitted;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.lljjcoder.citypickerview.widget.CityPicker;
import com.roger.rogersesiment.activity.BaseActivity;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.activity.login.entity.UserImpl;
import com.roger.rogersesiment.activity.submitted.Adapter.SimpleTreeRecyclerAdapter;
import com.roger.rogersesiment.activity.submitted.Adapter.SubmittedContentAdapter;
import com.roger.rogersesiment.activity.submitted.bean.CusttreeBean;
import com.roger.rogersesiment.activity.submitted.bean.DictionaryListBean;
import com.roger.rogersesiment.activity.submitted.bean.Node;
import com.roger.rogersesiment.activity.submitted.bean.TaskDetailBean;
import com.roger.rogersesiment.activity.submitted.bean.TypeListBean;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.StringUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;

/**
 * Acts as its own OnClickListener, so one switch in onClick handles most views; the two toggles
 * and the three lists have their own listeners.
 */
public class SubmittedAddActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The activity is kept as a Context for the adapters and the city picker, which are built
     * inside callbacks.
     */
    private Context context;

    /**
     * ll_submitted_top is the main form and ll_submitted_two is the unit-selection panel; onClick
     * always shows one of them and hides the other.
     */
    private LinearLayout tv_submitted_submit, ll_submitted_top, ll_submitted_two;
    private RelativeLayout back_title_back, back_title_subback, rl_submitted_date;
    private TextView tv_1, tv_2, tv_3, tv_4, tv_5, tv_type_content, tv_date_qx, tv_date_qd,
            tv_region_name, tv_type_time, tv_live_content, tv_cust_treee, tv_submitted_unit, tv_type_keyword, tv_type_top, tv_submitted_next;
    private EditText et_6, et_custom_date, et_submitted_name, et_submitted_content;
    private View view_type, view_live, view_time;
    private LinearLayout ll_type_click, ll_live_click, ll_type_time, ll_submitted_describe, ll_submitted_configure, ll_submitted_region, ll_submitted_unit;
    private LinearLayout ll_submitted_type, ll_submitted_live, ll_submitted_time;
    private ListView lv_type, lv_live, lv_time;
    private RecyclerView recyclerview;

    /**
     * Preset score, sent when bScore is false. It starts at 1 to match tv_1 and takes 1, 2, 3, 5
     * or 10 from tv_1 through tv_5.
     */
    private int subScore = 1;
    /**
     * Degree value from the dictionary list, sent as "defaultDegree". It stays empty until a
     * degree is picked, or matched in edit mode.
     */
    private String defaultDegree = "";
    /**
     * similarity is 0 or 1 from its toggle; tid is the chosen category id; unitSize is the
     * receiver count last computed by getSize.
     */
    private int similarity = 0, tid, unitSize;
    /**
     * ifSms is kept as the string "0" or "1", while similarity is an int. topicContent and keyword
     * come back from the description and keyword screens.
     */
    private String topicContent, ifSms = "0", nameContent, typeContent, regionCode, keyword, defaultAreaId;
    private ToggleButton tb_early_warning, tb_early_similar;

    /**
     * Labels for the time list; its last entry opens the custom-days dialog instead of being
     * selected.
     */
    private List<String> listTime = new ArrayList<>();
    /**
     * True when the custom score typed into et_6 replaces subScore in the payload.
     */
    private boolean bScore = false;
    private UserImpl user;
    private SubmittedContentAdapter adapterType, adapterLive, adapterTime;

    private String intentCon, intentDes;

    /**
     * Kept in the same order as the names given to lv_type, so a tapped position indexes straight
     * into it.
     */
    private List<TypeListBean> resultTypeList = new ArrayList<>();
    /**
     * Index-aligned with the names in lv_live, in the same way as resultTypeList.
     */
    private List<DictionaryListBean> resultLiveList = new ArrayList<>();
    private SimpleTreeRecyclerAdapter mAdapter;
    /**
     * Top-level units that have checked children; clickShow and getSize both rebuild it.
     */
    private ArrayList<CusttreeBean> groupIdPids;
    /**
     * Receiver ids loaded from the task detail. filterData pre-checks the matching tree nodes, and
     * the tree adapter also receives this list.
     */
    private List<Integer> listIds = new ArrayList<>();
    /**
     * Receiver ids actually sent. clickShow clears and refills it on every tap of the next button.
     */
    private List<Integer> mediaIdList = new ArrayList<>();

    /**
     * subType 1 creates and 2 edits. taskTid and taskDid hold the detail's category and degree
     * until the lists arrive and can be matched against them.
     */
    private int subType, taskTid, taskDid;
    private String taskId;
    private long cityId;

    /**
     * Number of valid days sent with the task; in edit mode a value of 0 is shown with the
     * no-limit label.
     */
    private int timeValidRequire;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submitted_add);
        // ADJUST_PAN pans the window to keep the focused field visible instead of resizing the
        // layout.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        context = this;
        Intent intent = getIntent();
        // Defaults to 0 when the extra is missing; 0 matches neither mode checked in initView, so
        // no list is loaded.
        subType = intent.getIntExtra("type", 0);
        if (subType == 2) {
            // Only edit mode needs the id. It is sent to fetch the detail, and sent again as "id"
            // in the edit payload.
            taskId = intent.getStringExtra("taskId");
        }
        initView();
    }

    private void initView() {
        back_title_subback = (RelativeLayout) findViewById(R.id.back_title_subback);
        back_title_subback.setOnClickListener(this);
        ll_submitted_top = (LinearLayout) findViewById(R.id.ll_submitted_top);
        ll_submitted_two = (LinearLayout) findViewById(R.id.ll_submitted_two);

        back_title_back = (RelativeLayout) findViewById(R.id.back_title_back);
        back_title_back.setOnClickListener(this);
        ll_type_click = (LinearLayout) findViewById(R.id.ll_type_click);
        ll_submitted_region = (LinearLayout) findViewById(R.id.ll_submitted_region);
        ll_live_click = (LinearLayout) findViewById(R.id.ll_live_click);
        ll_type_click.setOnClickListener(this);
        ll_live_click.setOnClickListener(this);
        ll_submitted_region.setOnClickListener(this);
        tv_type_content = (TextView) findViewById(R.id.tv_type_content);
        tv_region_name = (TextView) findViewById(R.id.tv_region_name);
        tv_live_content = (TextView) findViewById(R.id.tv_live_content);
        tv_type_time = (TextView) findViewById(R.id.tv_type_time);
        et_submitted_name = (EditText) findViewById(R.id.et_submitted_name);
        tb_early_warning = (ToggleButton) findViewById(R.id.tb_early_warning);
        // Keeps ifSms in step with the toggle after every tap; in edit mode initData sets both
        // from the detail.
        tb_early_warning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tb_early_warning.isChecked()) {
                    ifSms = "1";
                } else {
                    ifSms = "0";
                }
            }
        });
        tb_early_similar = (ToggleButton) findViewById(R.id.tb_early_similar);
        // Same pattern for similarity, but stored as an int.
        tb_early_similar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tb_early_similar.isChecked()) {
                    similarity = 1;
                } else {
                    similarity = 0;
                }
            }
        });
        et_submitted_content = (EditText) findViewById(R.id.et_submitted_content);
        tv_cust_treee = (TextView) findViewById(R.id.tv_cust_treee);
        ll_type_time = (LinearLayout) findViewById(R.id.ll_type_time);
        ll_type_time.setOnClickListener(this);

        ll_submitted_type = (LinearLayout) findViewById(R.id.ll_submitted_type);
        ll_submitted_live = (LinearLayout) findViewById(R.id.ll_submitted_live);
        ll_submitted_time = (LinearLayout) findViewById(R.id.ll_submitted_time);
        lv_type = (ListView) findViewById(R.id.lv_type);
        lv_live = (ListView) findViewById(R.id.lv_live);
        lv_time = (ListView) findViewById(R.id.lv_time);
        // Must run after lv_time is found, because it sets that list's adapter.
        initDateTime();
        tv_submitted_next = (TextView) findViewById(R.id.tv_submitted_next);
        tv_submitted_next.setOnClickListener(this);

        ll_submitted_describe = (LinearLayout) findViewById(R.id.ll_submitted_describe);
        ll_submitted_configure = (LinearLayout) findViewById(R.id.ll_submitted_configure);
        ll_submitted_describe.setOnClickListener(this);
        ll_submitted_configure.setOnClickListener(this);

        tv_1 = (TextView) findViewById(R.id.tv_1);
        tv_2 = (TextView) findViewById(R.id.tv_2);
        tv_3 = (TextView) findViewById(R.id.tv_3);
        tv_4 = (TextView) findViewById(R.id.tv_4);
        tv_5 = (TextView) findViewById(R.id.tv_5);
        et_6 = (EditText) findViewById(R.id.et_6);
        tv_1.setOnClickListener(this);
        tv_2.setOnClickListener(this);
        tv_3.setOnClickListener(this);
        tv_4.setOnClickListener(this);
        tv_5.setOnClickListener(this);
        et_6.setOnClickListener(this);
        view_type = findViewById(R.id.view_type);
        view_live = findViewById(R.id.view_live);
        view_time = findViewById(R.id.view_time);
        view_type.setOnClickListener(this);
        view_live.setOnClickListener(this);
        view_time.setOnClickListener(this);

        rl_submitted_date = (RelativeLayout) findViewById(R.id.rl_submitted_date);
        et_custom_date = (EditText) findViewById(R.id.et_custom_date);
        tv_date_qx = (TextView) findViewById(R.id.tv_date_qx);
        tv_date_qd = (TextView) findViewById(R.id.tv_date_qd);
        tv_date_qx.setOnClickListener(this);
        tv_date_qd.setOnClickListener(this);

        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        tv_submitted_submit = (LinearLayout) findViewById(R.id.tv_submitted_submit);
        tv_submitted_submit.setOnClickListener(this);
        ll_submitted_unit = (LinearLayout) findViewById(R.id.ll_submitted_unit);
        ll_submitted_unit.setOnClickListener(this);
        tv_type_keyword = (TextView) findViewById(R.id.tv_type_keyword);
        tv_type_top = (TextView) findViewById(R.id.tv_type_top);
        tv_submitted_unit = (TextView) findViewById(R.id.tv_submitted_unit);

        // Edit mode fetches the detail first, so that taskTid, taskDid and listIds are set before
        // the lists that are matched against them load. Any other type value starts no request and
        // leaves every list empty.
        if (subType == 1) {
            getTaskTypeList();
        } else if (subType == 2) {
            getTaskDetil();
        }
        // Only the layout manager is set here; the adapter is attached once the unit tree arrives.
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        lv_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Sets tid and the category label. The next button checks that label for
                // emptiness, so a pick here or an edit-mode match is required.
                tid = resultTypeList.get(i).getId();
                tv_type_content.setText(resultTypeList.get(i).getName());
                ll_submitted_type.setVisibility(View.GONE);
            }
        });
        lv_live.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The value is a string here, but getTaskDictionaryList parses it as an int when
                // matching taskDid in edit mode.
                defaultDegree = resultLiveList.get(i).getValue();
                tv_live_content.setText(resultLiveList.get(i).getName());
                ll_submitted_live.setVisibility(View.GONE);
            }
        });
        lv_time.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // With five labels, index 4 opens the custom dialog and leaves the list open.
                // Indexes 0 to 3 map to 0, 1, 2 and 7 days; for example, tapping index 3 sets
                // timeValidRequire to 7 and shows that label.
                if (i == listTime.size() - 1) {
                    rl_submitted_date.setVisibility(View.VISIBLE);
                } else {
                    tv_type_time.setText(listTime.get(i));
                    ll_submitted_time.setVisibility(View.GONE);
                    switch (i) {
                        case 0:
                            timeValidRequire = 0;
                            break;
                        case 1:
                            timeValidRequire = 1;
                            break;
                        case 2:
                            timeValidRequire = 2;
                            break;
                        case 3:
                            timeValidRequire = 7;
                            break;
                    }
                }
            }
        });
    }

    /**
     * The order of the adds fixes the index-to-days mapping used by the lv_time click handler.
     */
    private void initDateTime() {
        listTime.add("不限");
        listTime.add("1天");
        listTime.add("2天");
        listTime.add("7天");
        listTime.add("自定义");
        adapterTime = new SubmittedContentAdapter(context, listTime);
        lv_time.setAdapter(adapterTime);
    }

    @Override
    public void onClick(View view) {
        // Single dispatcher for every view registered with this listener in initView.
        switch (view.getId()) {
            case R.id.back_title_subback:
                // Returns from the unit panel without refreshing the unit label, unlike
                // tv_submitted_submit.
                ll_submitted_top.setVisibility(View.VISIBLE);
                ll_submitted_two.setVisibility(View.GONE);
                break;
            case R.id.back_title_back:
                finish();
                break;
            case R.id.ll_type_click:
                ll_submitted_type.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_live_click:
                ll_submitted_live.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_type_time:
                ll_submitted_time.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_submitted_region:
                // The picker starts at a fixed province with blank city and district. It is preset
                // from the application's map only when cityId is non-zero and the map has an entry
                // for it. That entry must hold at least three parts separated by "-", read as
                // province, city and district.
                Map<String, String> mCityCodeMap = RGApplication.getInstance().getmCityCodeMap();
                String spro = "湖南省", scity = " ", sdist = " ";
                if (0 != cityId && null != mCityCodeMap) {
                    String area = mCityCodeMap.get(String.valueOf(cityId));
                    if (!StringUtil.isNull(area)) {
                        String[] arrArea = area.split("-");
                        spro = arrArea[0];
                        scity = arrArea[1];
                        sdist = arrArea[2];
                    }
                }
                showCityPicker1(spro, scity, sdist);
                break;
            case R.id.view_type:
                ll_submitted_type.setVisibility(View.GONE);
                break;
            case R.id.view_live:
                ll_submitted_live.setVisibility(View.GONE);
                break;
            case R.id.ll_submitted_unit:
                // Opens the unit panel; tree clicks there update unitSize through getSize.
                ll_submitted_top.setVisibility(View.GONE);
                ll_submitted_two.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_submitted_submit:
                ll_submitted_top.setVisibility(View.VISIBLE);
                ll_submitted_two.setVisibility(View.GONE);
                // Shows unitSize as computed on the last tree click, e.g. 2 for one parent with
                // two checked children.
                tv_submitted_unit.setText("已选择" + unitSize + "家单位");
                break;

            // Each score button highlights itself, greys the other five and stores its value; tv_1
            // to tv_3 store 1 to 3.
            case R.id.tv_1:
                subScore = 1;
                bScore = false;
                tv_1.setBackgroundResource(R.drawable.blue_link_bg);
                tv_2.setBackgroundResource(R.drawable.gree_link_bg);
                tv_3.setBackgroundResource(R.drawable.gree_link_bg);
                tv_4.setBackgroundResource(R.drawable.gree_link_bg);
                tv_5.setBackgroundResource(R.drawable.gree_link_bg);
                et_6.setBackgroundResource(R.drawable.gree_link_bg);
                tv_1.setTextColor(Color.parseColor("#00a0ff"));
                tv_2.setTextColor(Color.parseColor("#bbbbbb"));
                tv_3.setTextColor(Color.parseColor("#bbbbbb"));
                tv_4.setTextColor(Color.parseColor("#bbbbbb"));
                tv_5.setTextColor(Color.parseColor("#bbbbbb"));
                et_6.setTextColor(Color.parseColor("#bbbbbb"));
                break;
            case R.id.tv_2:
                subScore = 2;
                bScore = false;
                tv_1.setBackgroundResource(R.drawable.gree_link_bg);
                tv_2.setBackgroundResource(R.drawable.blue_link_bg);
                tv_3.setBackgroundResource(R.drawable.gree_link_bg);
                tv_4.setBackgroundResource(R.drawable.gree_link_bg);
                tv_5.setBackgroundResource(R.drawable.gree_link_bg);
                et_6.setBackgroundResource(R.drawable.gree_link_bg);
                tv_1.setTextColor(Color.parseColor("#bbbbbb"));
                tv_2.setTextColor(Color.parseColor("#00a0ff"));
                tv_3.setTextColor(Color.parseColor("#bbbbbb"));
                tv_4.setTextColor(Color.parseColor("#bbbbbb"));
                tv_5.setTextColor(Color.parseColor("#bbbbbb"));
                et_6.setTextColor(Color.parseColor("#bbbbbb"));
                break;
            case R.id.tv_3:
                subScore = 3;
                bScore = false;
                tv_1.setBackgroundResource(R.drawable.gree_link_bg);
                tv_2.setBackgroundResource(R.drawable.gree_link_bg);
                tv_3.setBackgroundResource(R.drawable.blue_link_bg);
                tv_4.setBackgroundResource(R.drawable.gree_link_bg);
                tv_5.setBackgroundResource(R.drawable.gree_link_bg);
                et_6.setBackgroundResource(R.drawable.gree_link_bg);
                tv_1.setTextColor(Color.parseColor("#bbbbbb"));
                tv_2.setTextColor(Color.parseColor("#bbbbbb"));
                tv_3.setTextColor(Color.parseColor("#00a0ff"));
                tv_4.setTextColor(Color.parseColor("#bbbbbb"));
                tv_5.setTextColor(Color.parseColor("#bbbbbb"));
                et_6.setTextColor(Color.parseColor("#bbbbbb"));
                break;
            case R.id.tv_4:
                // The fourth button stores 5, not 4.
                subScore = 5;
                bScore = false;
                tv_1.setBackgroundResource(R.drawable.gree_link_bg);
                tv_2.setBackgroundResource(R.drawable.gree_link_bg);
                tv_3.setBackgroundResource(R.drawable.gree_link_bg);
                tv_4.setBackgroundResource(R.drawable.blue_link_bg);
                tv_5.setBackgroundResource(R.drawable.gree_link_bg);
                et_6.setBackgroundResource(R.drawable.gree_link_bg);
                tv_1.setTextColor(Color.parseColor("#bbbbbb"));
                tv_2.setTextColor(Color.parseColor("#bbbbbb"));
                tv_3.setTextColor(Color.parseColor("#bbbbbb"));
                tv_4.setTextColor(Color.parseColor("#00a0ff"));
                tv_5.setTextColor(Color.parseColor("#bbbbbb"));
                et_6.setTextColor(Color.parseColor("#bbbbbb"));
                break;
            case R.id.tv_5:
                // The fifth button stores 10.
                subScore = 10;
                bScore = false;
                tv_1.setBackgroundResource(R.drawable.gree_link_bg);
                tv_2.setBackgroundResource(R.drawable.gree_link_bg);
                tv_3.setBackgroundResource(R.drawable.gree_link_bg);
                tv_4.setBackgroundResource(R.drawable.gree_link_bg);
                tv_5.setBackgroundResource(R.drawable.blue_link_bg);
                et_6.setBackgroundResource(R.drawable.gree_link_bg);
                tv_1.setTextColor(Color.parseColor("#bbbbbb"));
                tv_2.setTextColor(Color.parseColor("#bbbbbb"));
                tv_3.setTextColor(Color.parseColor("#bbbbbb"));
                tv_4.setTextColor(Color.parseColor("#bbbbbb"));
                tv_5.setTextColor(Color.parseColor("#00a0ff"));
                et_6.setTextColor(Color.parseColor("#bbbbbb"));
                break;
            case R.id.et_6:
                // Only marks the custom entry as chosen; parseCustomScore reads its text later,
                // when the request is built.
                bScore = true;
                tv_1.setBackgroundResource(R.drawable.gree_link_bg);
                tv_2.setBackgroundResource(R.drawable.gree_link_bg);
                tv_3.setBackgroundResource(R.drawable.gree_link_bg);
                tv_4.setBackgroundResource(R.drawable.gree_link_bg);
                tv_5.setBackgroundResource(R.drawable.gree_link_bg);
                et_6.setBackgroundResource(R.drawable.blue_link_bg);
                tv_1.setTextColor(Color.parseColor("#bbbbbb"));
                tv_2.setTextColor(Color.parseColor("#bbbbbb"));
                tv_3.setTextColor(Color.parseColor("#bbbbbb"));
                tv_4.setTextColor(Color.parseColor("#bbbbbb"));
                tv_5.setTextColor(Color.parseColor("#bbbbbb"));
                et_6.setTextColor(Color.parseColor("#00a0ff"));
                break;
            case R.id.tv_date_qx:
                rl_submitted_date.setVisibility(View.GONE);
                break;
            case R.id.tv_date_qd:
                // An empty or out-of-range entry only asks for the number of days again.
                try {
                    timeValidRequire = Integer.parseInt(et_custom_date.getText().toString());
                } catch (NumberFormatException e) {
                    ToastUtils.showShort("请输入天数!");
                    return;
                }
                // On success the day count is shown with the day suffix, and both the time list
                // (still open after index 4 was tapped) and the custom dialog are closed.
                tv_type_time.setText(timeValidRequire + "天");
                ll_submitted_time.setVisibility(View.GONE);
                rl_submitted_date.setVisibility(View.GONE);
                break;

            case R.id.tv_submitted_next:
                // The category is read from its label, so it is non-empty only after a pick or an
                // edit-mode match.
                typeContent = tv_type_content.getText().toString();
                nameContent = et_submitted_name.getText().toString();

                // clickShow must run before the receiver check, because it rebuilds mediaIdList
                // from the tree's current checks. The checks run in the order category, name,
                // topic, receivers; the first failure shows a toast and stops.
                clickShow();
                if (TextUtils.isEmpty(typeContent)) {
                    ToastUtils.showShort("请选择专题分类!");
                    return;
                }
                if (TextUtils.isEmpty(nameContent)) {
                    ToastUtils.showShort("请输入专题名称!");
                    return;
                }
                if (TextUtils.isEmpty(topicContent)) {
                    ToastUtils.showShort("请输入专题内容!");
                    return;
                }
                if (mediaIdList.size() == 0) {
                    ToastUtils.showShort("请选择接收单位!");
                    return;
                }
                // Both branches post to the same URL; the edit payload differs by carrying the
                // task id.
                if (subType == 1) {
                    TaskSave();
                } else if (subType == 2) {
                    TaskEdit();
                }

                break;

            case R.id.ll_submitted_describe:
                // Passes the current topic so the description screen can show it; request code 1
                // routes the reply in onActivityResult.
                Intent intent_des = new Intent(SubmittedAddActivity.this, TopicDescriptionActivity.class);
                intent_des.putExtra("intentDes", topicContent);
                startActivityForResult(intent_des, 1);
                break;
            case R.id.ll_submitted_configure:
                // Passes the current keyword; request code 2 routes the reply in onActivityResult.
                Intent intent_con = new Intent(SubmittedAddActivity.this, KeywordConfigurationActivity.class);
                intent_con.putExtra("intentCon", keyword);
                startActivityForResult(intent_con, 2);
                break;
        }
    }

    // Custom score typed by the user, or null when it is not a number
    private Integer parseCustomScore() {
        try {
            // trim drops surrounding spaces, so " 12 " gives 12, while fractional or empty text
            // gives null.
            return Integer.valueOf(et_6.getText().toString().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Builds the edit payload from the form fields and posts it; fastjson writes mediaIdList as a
     * JSON array under "receiverList".
     */
    private void TaskEdit() {
        JSONObject root = new JSONObject();
        root.put("taskName", nameContent);
        root.put("tid", tid);
        root.put("defaultDegree", defaultDegree);
        root.put("keyword", keyword);
        root.put("defaultAreaId", defaultAreaId);

        // The custom score applies only after et_6 was tapped; tapping any preset button clears
        // bScore again.
        if (bScore == false) {
            root.put("score", subScore);
        } else {
            root.put("score", parseCustomScore());
        }

        root.put("ifSms", ifSms);
        Log.w("ct--", "TaskEdit similarity == " + similarity);
        root.put("similarity", similarity);
        root.put("taskMemo", topicContent);
        root.put("receiverList", mediaIdList);
        // taskId from the intent is what sets this request apart from TaskSave's.
        root.put("id", taskId);
        Log.w("ct--", "TaskEdit timeValidRequire == " + timeValidRequire);
        root.put("timeValidRequire", timeValidRequire);

        // The session cookie from the application object goes with the request, and the body is
        // the JSON text with a UTF-8 JSON media type.
        OkHttpUtils.postString()
                .url(AppConfig.TASKSAVE())
                .addHeader("cookie", RGApplication.getInstance().getSession())
                .content(root.toString())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.d("ct--", "编辑专题异常==" + e.getMessage());
                        dissMissLoad();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dissMissLoad();
                        LogUtil.d("ct--", "编辑专题 response==" + response);
                        try {
                            // org.json.JSONObject is written out in full because the imported
                            // JSONObject is fastjson's class.
                            org.json.JSONObject object = new org.json.JSONObject(response);
                            // Every handler in this class treats "100" as success. Here success
                            // returns result code 0 with an empty intent and closes the screen;
                            // any other code shows a toast and keeps the form.
                            if (object.getString("returnCode").equals("100")) {
                                String returnData = object.getString("returnData");
                                LogUtil.d("ct--", "TaskSave returnData==" + returnData);
                                ToastUtils.showShort("修改专题成功！");
                                Intent intent = new Intent();
                                setResult(0, intent);
                                finish();
                            } else {
                                ToastUtils.showShort("修改专题失败！");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Same payload as TaskEdit without "id", posted to the same URL with the same response
     * handling.
     */
    private void TaskSave() {
        JSONObject root = new JSONObject();
        root.put("taskName", nameContent);
        root.put("tid", tid);
        root.put("defaultDegree", defaultDegree);
        root.put("keyword", keyword);
        root.put("defaultAreaId", defaultAreaId);

        if (bScore == false) {
            root.put("score", subScore);
        } else {
            root.put("score", parseCustomScore());
        }

        root.put("similarity", similarity);
        root.put("ifSms", ifSms);
        root.put("taskMemo", topicContent);
        root.put("receiverList", mediaIdList);
        root.put("timeValidRequire", timeValidRequire);

        OkHttpUtils.postString()
                .url(AppConfig.TASKSAVE())
                .addHeader("cookie", RGApplication.getInstance().getSession())
                .content(root.toString())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.d("ct--", "添加专题异常==" + e.getMessage());
                        dissMissLoad();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dissMissLoad();
                        LogUtil.d("ct--", "添加专题 response==" + response);
                        try {
                            org.json.JSONObject object = new org.json.JSONObject(response);
                            if (object.getString("returnCode").equals("100")) {
                                String returnData = object.getString("returnData");
                                LogUtil.d("ct--", "TaskSave returnData==" + returnData);
                                ToastUtils.showShort("新建专题成功！");
                                Intent intent = new Intent();
                                setResult(0, intent);
                                finish();
                            } else {
                                ToastUtils.showShort("新建专题失败！");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Sends only the task id. On success it fills the form and then starts the list chain.
     */
    private void getTaskDetil() {
        JSONObject root = new JSONObject();
        root.put("id", taskId);
        OkHttpUtils.postString()
                .url(AppConfig.TASKDETAIL())
                .addHeader("cookie", RGApplication.getInstance().getSession())
                .content(root.toString())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.d("ct--", "专题详情异常==" + e.getMessage());
                        dissMissLoad();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dissMissLoad();
                        LogUtil.d("ct--", "专题详情 response==" + response);
                        try {
                            org.json.JSONObject object = new org.json.JSONObject(response);
                            if (object.getString("returnCode").equals("100")) {
                                String returnData = object.getString("returnData");
                                Log.w("ct--", "getTaskDetil returnData = " + returnData);
                                // fastjson maps the returnData text straight onto the detail
                                // bean's properties.
                                TaskDetailBean taskdetail = JSON.parseObject(returnData, TaskDetailBean.class);
                                // initData must run first, because it sets taskTid, taskDid and
                                // listIds, which the chained loaders match against.
                                initData(taskdetail);
                                getTaskTypeList();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Copies the detail into both the widgets and the fields the payload reads, so saving an
     * unchanged edit sends the loaded values back.
     */
    private void initData(TaskDetailBean taskDetailBean) {
        taskTid = taskDetailBean.getTid();
        et_submitted_name.setText(taskDetailBean.getTaskName());
        // The region label is set to fixed text, not taken from the detail.
        tv_region_name.setText("湖南省");

        taskDid = taskDetailBean.getDefaultDegree();

        // Mirrors the score buttons: 1, 2, 3, 5 and 10 highlight a preset. Any other score, e.g.
        // 4, is written into et_6 and bScore is set.
        switch (taskDetailBean.getScore()) {
            case 1:
                subScore = 1;
                bScore = false;
                tv_1.setBackgroundResource(R.drawable.blue_link_bg);
                tv_2.setBackgroundResource(R.drawable.gree_link_bg);
                tv_3.setBackgroundResource(R.drawable.gree_link_bg);
                tv_4.setBackgroundResource(R.drawable.gree_link_bg);
                tv_5.setBackgroundResource(R.drawable.gree_link_bg);
                tv_1.setTextColor(Color.parseColor("#00a0ff"));
                tv_2.setTextColor(Color.parseColor("#bbbbbb"));
                tv_3.setTextColor(Color.parseColor("#bbbbbb"));
                tv_4.setTextColor(Color.parseColor("#bbbbbb"));
                tv_5.setTextColor(Color.parseColor("#bbbbbb"));
                et_6.setTextColor(Color.parseColor("#bbbbbb"));
                break;
            case 2:
                subScore = 2;
                bScore = false;
                tv_1.setBackgroundResource(R.drawable.gree_link_bg);
                tv_2.setBackgroundResource(R.drawable.blue_link_bg);
                tv_3.setBackgroundResource(R.drawable.gree_link_bg);
                tv_4.setBackgroundResource(R.drawable.gree_link_bg);
                tv_5.setBackgroundResource(R.drawable.gree_link_bg);
                et_6.setBackgroundResource(R.drawable.gree_link_bg);
                tv_1.setTextColor(Color.parseColor("#bbbbbb"));
                tv_2.setTextColor(Color.parseColor("#00a0ff"));
                tv_3.setTextColor(Color.parseColor("#bbbbbb"));
                tv_4.setTextColor(Color.parseColor("#bbbbbb"));
                tv_5.setTextColor(Color.parseColor("#bbbbbb"));
                et_6.setTextColor(Color.parseColor("#bbbbbb"));
                break;
            case 3:
                subScore = 3;
                bScore = false;
                tv_1.setBackgroundResource(R.drawable.gree_link_bg);
                tv_2.setBackgroundResource(R.drawable.gree_link_bg);
                tv_3.setBackgroundResource(R.drawable.blue_link_bg);
                tv_4.setBackgroundResource(R.drawable.gree_link_bg);
                tv_5.setBackgroundResource(R.drawable.gree_link_bg);
                et_6.setBackgroundResource(R.drawable.gree_link_bg);
                tv_1.setTextColor(Color.parseColor("#bbbbbb"));
                tv_2.setTextColor(Color.parseColor("#bbbbbb"));
                tv_3.setTextColor(Color.parseColor("#00a0ff"));
                tv_4.setTextColor(Color.parseColor("#bbbbbb"));
                tv_5.setTextColor(Color.parseColor("#bbbbbb"));
                et_6.setTextColor(Color.parseColor("#bbbbbb"));
                break;
            case 5:
                subScore = 5;
                bScore = false;
                tv_1.setBackgroundResource(R.drawable.gree_link_bg);
                tv_2.setBackgroundResource(R.drawable.gree_link_bg);
                tv_3.setBackgroundResource(R.drawable.gree_link_bg);
                tv_4.setBackgroundResource(R.drawable.blue_link_bg);
                tv_5.setBackgroundResource(R.drawable.gree_link_bg);
                et_6.setBackgroundResource(R.drawable.gree_link_bg);
                tv_1.setTextColor(Color.parseColor("#bbbbbb"));
                tv_2.setTextColor(Color.parseColor("#bbbbbb"));
                tv_3.setTextColor(Color.parseColor("#bbbbbb"));
                tv_4.setTextColor(Color.parseColor("#00a0ff"));
                tv_5.setTextColor(Color.parseColor("#bbbbbb"));
                et_6.setTextColor(Color.parseColor("#bbbbbb"));
                break;
            case 10:
                subScore = 10;
                bScore = false;
                tv_1.setBackgroundResource(R.drawable.gree_link_bg);
                tv_2.setBackgroundResource(R.drawable.gree_link_bg);
                tv_3.setBackgroundResource(R.drawable.gree_link_bg);
                tv_4.setBackgroundResource(R.drawable.gree_link_bg);
                tv_5.setBackgroundResource(R.drawable.blue_link_bg);
                et_6.setBackgroundResource(R.drawable.gree_link_bg);
                tv_1.setTextColor(Color.parseColor("#bbbbbb"));
                tv_2.setTextColor(Color.parseColor("#bbbbbb"));
                tv_3.setTextColor(Color.parseColor("#bbbbbb"));
                tv_4.setTextColor(Color.parseColor("#bbbbbb"));
                tv_5.setTextColor(Color.parseColor("#00a0ff"));
                et_6.setTextColor(Color.parseColor("#bbbbbb"));
                break;
            default:
                et_6.setText("" + taskDetailBean.getScore());
                bScore = true;
                tv_1.setBackgroundResource(R.drawable.gree_link_bg);
                tv_2.setBackgroundResource(R.drawable.gree_link_bg);
                tv_3.setBackgroundResource(R.drawable.gree_link_bg);
                tv_4.setBackgroundResource(R.drawable.gree_link_bg);
                tv_5.setBackgroundResource(R.drawable.gree_link_bg);
                et_6.setBackgroundResource(R.drawable.blue_link_bg);
                tv_1.setTextColor(Color.parseColor("#bbbbbb"));
                tv_2.setTextColor(Color.parseColor("#bbbbbb"));
                tv_3.setTextColor(Color.parseColor("#bbbbbb"));
                tv_4.setTextColor(Color.parseColor("#bbbbbb"));
                tv_5.setTextColor(Color.parseColor("#bbbbbb"));
                et_6.setTextColor(Color.parseColor("#00a0ff"));
                break;
        }

        // Any non-zero value counts as on; for example, 2 gives ifSms "1" and a checked toggle.
        if (taskDetailBean.getIfSms() == 0) {
            ifSms = "0";
            tb_early_warning.setChecked(false);
        } else {
            ifSms = "1";
            tb_early_warning.setChecked(true);
        }
        if (taskDetailBean.getSimilarity() == 0) {
            similarity = 0;
            tb_early_similar.setChecked(false);
        } else {
            similarity = 1;
            tb_early_similar.setChecked(true);
        }
        et_submitted_content.setText(taskDetailBean.getTaskMemo());

        // Set before the tree loads, so that filterData and the tree adapter see these ids.
        listIds = taskDetailBean.getReceiverList();

        timeValidRequire = taskDetailBean.getTimeValidRequire();
        // 0 shows the no-limit label; any other number, e.g. 3, shows that number followed by the
        // day suffix.
        if (taskDetailBean.getTimeValidRequire() == 0) {
            tv_type_time.setText("不限");
        } else {
            tv_type_time.setText(taskDetailBean.getTimeValidRequire() + "天");
        }

        keyword = taskDetailBean.getKeyword();
        topicContent = taskDetailBean.getTaskMemo();
        if (keyword != null) {
            // Labels show at most 10 characters followed by "...", e.g. a 12-character keyword
            // shows its first 10.
            if (keyword.length() > 10) {
                tv_type_keyword.setText(keyword.substring(0, 10) + "...");
            } else {
                tv_type_keyword.setText(keyword);
            }
        }
        // The detail must carry a non-null memo, since its length is read directly.
        if (topicContent.length() > 10) {
            tv_type_top.setText(topicContent.substring(0, 10) + "...");
        } else {
            tv_type_top.setText(topicContent);
        }

        // Concatenation turns the detail's area id into a string, e.g. 43 becomes "43".
        defaultAreaId = "" + taskDetailBean.getDefaultAreaId();
        tv_submitted_unit.setText("已选择" + taskDetailBean.getReceiverList().size() + "家单位");

    }

    /**
     * Requests the categories with an empty JSON body. On success it fills lv_type and, in edit
     * mode, preselects the category whose id equals taskTid. An error or any other return code
     * ends the chain, so degrees and units are not loaded.
     */
    private void getTaskTypeList() {
        JSONObject root = new JSONObject();
        OkHttpUtils.postString()
                .url(AppConfig.TASKTYPELIST())
                .addHeader("cookie", RGApplication.getInstance().getSession())
                .content(root.toString())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.d("ct--", "上报专题分类列表异常==" + e.getMessage());
                        dissMissLoad();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dissMissLoad();
                        LogUtil.d("ct--", "上报专题分类列表response==" + response);
                        try {
                            org.json.JSONObject object = new org.json.JSONObject(response);
                            if (object.getString("returnCode").equals("100")) {
                                String returnData = object.getString("returnData");
                                LogUtil.d("ct--", "getTaskTypeList returnData==" + returnData);
                                // Replaces the list so its positions match the adapter built from
                                // it below.
                                resultTypeList = JSON.parseArray(returnData, TypeListBean.class);
                                List<String> list1 = new ArrayList<>();
                                for (int i = 0; i < resultTypeList.size(); i++) {
                                    list1.add(resultTypeList.get(i).getName());
                                    if (subType == 2 && taskTid == resultTypeList.get(i).getId()) {
                                        tid = resultTypeList.get(i).getId();
                                        tv_type_content.setText(resultTypeList.get(i).getName());
                                    }
                                }
                                adapterType = new SubmittedContentAdapter(context, list1);
                                lv_type.setAdapter(adapterType);
                                // Chained here so the dictionary request runs only after the
                                // categories are in place.
                                getTaskDictionaryList();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Asks the dictionary service for the "grade" key and fills the degree list from the entries
     * returned.
     */
    private void getTaskDictionaryList() {
        JSONObject root = new JSONObject();
        root.put("key", "grade");
        OkHttpUtils.postString()
                .url(AppConfig.TASKDICTIONARYLIST())
                .addHeader("cookie", RGApplication.getInstance().getSession())
                .content(root.toString())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.d("ct--", "舆情等级异常==" + e.getMessage());
                        dissMissLoad();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dissMissLoad();
                        LogUtil.d("ct--", "舆情等级 response==" + response);
                        try {
                            org.json.JSONObject object = new org.json.JSONObject(response);
                            if (object.getString("returnCode").equals("100")) {
                                String returnData = object.getString("returnData");
                                LogUtil.d("ct--", "getTaskDictionaryList returnData==" + returnData);
                                resultLiveList = JSON.parseArray(returnData, DictionaryListBean.class);
                                List<String> list1 = new ArrayList<>();
                                for (int i = 0; i < resultLiveList.size(); i++) {
                                    list1.add(resultLiveList.get(i).getName());
                                    // In edit mode every value must parse as an integer; a
                                    // NumberFormatException is not caught by the JSONException
                                    // handler.
                                    if (subType == 2 && taskDid == Integer.parseInt(resultLiveList.get(i).getValue())) {
                                        defaultDegree = resultLiveList.get(i).getValue();
                                        tv_live_content.setText(resultLiveList.get(i).getName());
                                    }
                                }
                                adapterLive = new SubmittedContentAdapter(context, list1);
                                lv_live.setAdapter(adapterLive);
                                // Last step of the chain: the unit tree is built only after the
                                // degree list.
                                getSystemGetCustTree();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Loads the unit tree, converts it into nodes with earlier receivers pre-checked, and hooks
     * tree clicks to getSize.
     */
    private void getSystemGetCustTree() {
        JSONObject root = new JSONObject();
        OkHttpUtils.postString()
                .url(AppConfig.SYSTEMGETCUSTTREE())
                .addHeader("cookie", RGApplication.getInstance().getSession())
                .content(root.toString())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.d("ct--", "单位数异常 ==" + e.getMessage());
                        dissMissLoad();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dissMissLoad();
                        LogUtil.d("ct--", "单位数 response==" + response);
                        try {
                            org.json.JSONObject object = new org.json.JSONObject(response);
                            if (object.getString("returnCode").equals("100")) {
                                String returnData = object.getString("returnData");
                                LogUtil.d("ct--", "getSystemGetCustTree returnData==" + returnData);
                                List<CusttreeBean> resultBeanList = JSON.parseArray(returnData, CusttreeBean.class);
                                List<Node> nodes = filterData(resultBeanList);
                                // listIds is also handed to the adapter; the remaining arguments
                                // are passed as shown.
                                mAdapter = new SimpleTreeRecyclerAdapter(recyclerview, SubmittedAddActivity.this, nodes, 1, R.drawable.tree_ex, R.drawable.tree_ec, listIds);
                                recyclerview.setAdapter(mAdapter);
                                mAdapter.setOnItemClickListener(new SimpleTreeRecyclerAdapter.OnItemClickListener() {
                                    @Override
                                    public void onClick(int position) {
                                        // Recounts on every tree click, so unitSize is current
                                        // when the panel is confirmed.
                                        getSize();
                                    }
                                });

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Builds a flat node list whose first entry is a synthetic root with id "0" and parent "-2".
     * Each bean becomes a node keyed by the string forms of its id and pid, so beans with pid 0
     * name the root as their parent.
     */
    private List<Node> filterData(List<CusttreeBean> taskUserList) {
        List<Node> mDatas = new ArrayList<>();
        Node node1 = new Node<>("0", "-2", "全部");
        mDatas.add(node1);
        for (int i = 0; i < taskUserList.size(); i++) {
            String id = taskUserList.get(i).getId() + "";
            String pId = taskUserList.get(i).getPid() + "";
            String title = taskUserList.get(i).getName();
            Node node = new Node<>(id, pId, title);

            // A node is pre-checked when its id appears in listIds, e.g. listIds [7, 9] checks
            // nodes 7 and 9; the break stops at the first match.
            if (listIds.size() > 0) {
                for (int j = 0; j < listIds.size(); j++) {
                    if (taskUserList.get(i).getId() == listIds.get(j)) {
                        node.setChecked(true);
                        break;
                    }
                }
            }

            mDatas.add(node);
        }
        return mDatas;
    }

    /**
     * Computes the final receivers from the tree's checks, fills mediaIdList with their ids, shows
     * their count and returns them as beans. An exception is printed and whatever was added so far
     * is kept, e.g. an empty list while mAdapter is still null, which makes the next button ask
     * for receivers.
     */
    public List<CusttreeBean> clickShow() {
        List<CusttreeBean> userIdPids = new ArrayList<>();
        // Cleared first, so repeated taps never pile up ids.
        mediaIdList.clear();
        try {
            List<Node> allNodes = mAdapter.getAllNodes();
            List<String> ids = new ArrayList<>();
            List<Node> groupNodes = new ArrayList<>();
            // For each checked node its children are scanned. A checked top-level node (parent
            // "0") is added to groupNodes once per checked child, which is why the list is
            // deduplicated below.
            for (int i = 0; i < allNodes.size(); i++) {
                if (allNodes.get(i).isChecked()) {
                    String id = (String) allNodes.get(i).getId();
                    String s = (String) allNodes.get(i).getpId();
                    for (int j = 0; j < allNodes.size(); j++) {
                        String idPid = (String) allNodes.get(j).getpId();
                        if (id.equals(idPid) && allNodes.get(j).isChecked() == false) {
                            ids.add(id);
                        } else if (id.equals(idPid) && allNodes.get(j).isChecked() && "0".equals(allNodes.get(i).getpId())) {
                            groupNodes.add(allNodes.get(i));
                        }

                    }
                }
            }

            for (int i = 0; i < ids.size(); i++) {
                String s = ids.get(i);
            }

            // Example: top-level node 5 with checked children 11 and 12 is added twice and kept
            // once.
            groupNodes = getSingle(groupNodes);
            // Each remaining group node becomes a bean holding its id, pid and name, parsed back
            // to ints.
            groupIdPids = new ArrayList<>();
            for (int k = 0; k < groupNodes.size(); k++) {
                CusttreeBean userIdPid = new CusttreeBean();
                String id = (String) groupNodes.get(k).getId();
                userIdPid.setId(Integer.parseInt(id));
                String pid = (String) groupNodes.get(k).getpId();
                userIdPid.setPid(Integer.parseInt(pid));
                userIdPid.setName(groupNodes.get(k).getName());
                groupIdPids.add(userIdPid);
            }

            // Checked parents that also have checked children are dropped; only the leaves count as receivers
            List<Node> badNodes = new ArrayList<>();
            List<Node> filterNodes = new ArrayList<>();
            // Example: with 5 checked and its children 11 and 12 also checked, only 5 is collected
            // here, leaving 11 and 12 as receivers.
            for (int i = 0; i < allNodes.size(); i++) {
                if (allNodes.get(i).isChecked()) {
                    String id = (String) allNodes.get(i).getId();
                    for (int j = 0; j < allNodes.size(); j++) {
                        if (allNodes.get(j).isChecked()) {
                            String idPid = (String) allNodes.get(j).getpId();
                            if (id.equals(idPid)) {
                                badNodes.add(allNodes.get(i));
                                break;
                            }
                        }
                    }
                }
            }
            // Bad nodes are matched by identity and removed from the list that getAllNodes
            // returned.
            for (int i = 0; i < badNodes.size(); i++) {
                Node node = badNodes.get(i);
                for (int j = 0; j < allNodes.size(); j++) {
                    Node node1 = allNodes.get(j);
                    if (node == node1) {
                        allNodes.remove(node1);
                    }
                }
            }
            filterNodes.addAll(allNodes);
            for (int k = 0; k < filterNodes.size(); k++) {
                if (filterNodes.get(k).isChecked()) {
                    CusttreeBean userIdPid = new CusttreeBean();
                    String id = (String) filterNodes.get(k).getId();
                    userIdPid.setId(Integer.parseInt(id));
                    String pid = (String) filterNodes.get(k).getpId();
                    userIdPid.setPid(Integer.parseInt(pid));
                    userIdPid.setName(filterNodes.get(k).getName());
                    userIdPids.add(userIdPid);
                    // Ids are parsed back from the node's string id, e.g. "11" becomes 11; the
                    // synthetic root adds 0 if it is checked with no checked child.
                    mediaIdList.add(Integer.parseInt(id));
                }
            }
            tv_cust_treee.setText("" + userIdPids.size());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return userIdPids;
    }

    /**
     * Repeats clickShow's selection without touching allNodes or mediaIdList: nodes with checked
     * children are counted and subtracted instead of removed. Example: 5 checked with checked
     * children 11 and 12 gives 3 checked and 1 subtracted, so unitSize is 2, the same count
     * clickShow would send. It also rebuilds groupIdPids.
     */
    private void getSize() {
        List<CusttreeBean> userIdPids = new ArrayList<>();
        List<Node> allNodes = mAdapter.getAllNodes();
        List<String> ids = new ArrayList<>();
        List<Node> groupNodes = new ArrayList<>();
        for (int i = 0; i < allNodes.size(); i++) {
            if (allNodes.get(i).isChecked()) {
                String id = (String) allNodes.get(i).getId();
                String s = (String) allNodes.get(i).getpId();
                for (int j = 0; j < allNodes.size(); j++) {
                    String idPid = (String) allNodes.get(j).getpId();
                    if (id.equals(idPid) && allNodes.get(j).isChecked() == false) {
                        ids.add(id);
                    } else if (id.equals(idPid) && allNodes.get(j).isChecked() && "0".equals(allNodes.get(i).getpId())) {
                        groupNodes.add(allNodes.get(i));
                    }

                }
            }
        }

        for (int i = 0; i < ids.size(); i++) {
            String s = ids.get(i);
        }

        groupNodes = getSingle(groupNodes);
        groupIdPids = new ArrayList<>();
        for (int k = 0; k < groupNodes.size(); k++) {
            CusttreeBean userIdPid = new CusttreeBean();
            String id = (String) groupNodes.get(k).getId();
            userIdPid.setId(Integer.parseInt(id));
            String pid = (String) groupNodes.get(k).getpId();
            userIdPid.setPid(Integer.parseInt(pid));
            userIdPid.setName(groupNodes.get(k).getName());
            groupIdPids.add(userIdPid);
        }


        List<Node> badNodes = new ArrayList<>();
        List<Node> filterNodes = new ArrayList<>();
        for (int i = 0; i < allNodes.size(); i++) {
            if (allNodes.get(i).isChecked()) {
                String id = (String) allNodes.get(i).getId();
                for (int j = 0; j < allNodes.size(); j++) {
                    if (allNodes.get(j).isChecked()) {
                        String idPid = (String) allNodes.get(j).getpId();
                        if (id.equals(idPid)) {
                            badNodes.add(allNodes.get(i));
                            break;
                        }
                    }
                }
            }
        }
        // Each bad node found in allNodes by identity adds one, so the total equals the number of
        // bad nodes when each node appears once in the list.
        int indexnumber = 0;
        for (int i = 0; i < badNodes.size(); i++) {
            Node node = badNodes.get(i);
            for (int j = 0; j < allNodes.size(); j++) {
                Node node1 = allNodes.get(j);
                if (node == node1) {
                    indexnumber++;
                }
            }
        }

        filterNodes.addAll(allNodes);
        for (int k = 0; k < filterNodes.size(); k++) {
            if (filterNodes.get(k).isChecked()) {
                CusttreeBean userIdPid = new CusttreeBean();
                String id = (String) filterNodes.get(k).getId();
                userIdPid.setId(Integer.parseInt(id));
                String pid = (String) filterNodes.get(k).getpId();
                userIdPid.setPid(Integer.parseInt(pid));
                userIdPid.setName(filterNodes.get(k).getName());
                userIdPids.add(userIdPid);
            }
        }
        // Stored for the unit label that tv_submitted_submit fills, and shown right away in
        // tv_cust_treee.
        unitSize = userIdPids.size() - indexnumber;
        tv_cust_treee.setText("" + unitSize);
    }

    /**
     * Returns a new list with duplicates removed, keeping first occurrences in their original
     * order. contains compares with equals and rescans the list for every element. The raw types
     * let it take and return a list of nodes without casts.
     */
    public static ArrayList getSingle(List list) {
        ArrayList tempList = new ArrayList();   //用于存放不重复的元素
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Object obj = it.next();
            if (!tempList.contains(obj)) {
                tempList.add(obj);
            }
        }
        return tempList;
    }

    /**
     * Opens the wheel picker preset to the given province, city and district; only the province
     * wheel wraps around.
     */
    private void showCityPicker1(String spro, String scity, String sdist) {
        CityPicker cityPicker = new CityPicker.Builder(context)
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
                // The first three selections, joined with spaces, form the label; the fourth is
                // kept as regionCode.
                String region = citySelected[0] + " " + citySelected[1] + " " + citySelected[2];
                tv_region_name.setText(region);
                regionCode = citySelected[3];
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Request code 1 carries the topic under "topic", and code 2 the keyword under "content". Any
     * other result code leaves both fields and labels unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    topicContent = data.getStringExtra("topic");
                    // intentDes keeps a copy of the latest topic text returned.
                    intentDes = topicContent;
                    Log.w("ct--", "submitted add onActivityResult topic == " + topicContent);
                    // An empty reply clears the label; text longer than 10 characters is cut to 10
                    // followed by "...".
                    if (!TextUtils.isEmpty(topicContent)) {
                        if (topicContent.length() > 10) {
                            tv_type_top.setText(topicContent.substring(0, 10) + "...");
                        } else {
                            tv_type_top.setText(topicContent);
                        }
                    } else {
                        tv_type_top.setText("");
                    }
                }
                break;
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    keyword = data.getStringExtra("content");
                    // intentCon keeps a copy of the latest keyword text returned.
                    intentCon = keyword;
                    Log.w("ct--", "submitted add onActivityResult keyword == " + keyword);
                    // Same display rule as the topic: empty clears the label, and more than 10
                    // characters shows the first 10 followed by "...".
                    if (!TextUtils.isEmpty(keyword)) {
                        if (keyword.length() > 10) {
                            tv_type_keyword.setText(keyword.substring(0, 10) + "...");
                        } else {
                            tv_type_keyword.setText(keyword);
                        }
                    } else {
                        tv_type_keyword.setText("");
                    }
                }
                break;
            default:
                break;
        }
    }
}
