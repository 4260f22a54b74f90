/*
 * Lets the user build a selection of units or people and returns it to the calling screen. init
 * reads the incoming selection and two radio flags, then POSTs a sendType filter to load one root
 * unit into companyInfoList. The search box filters that list by name into filterList and swaps in
 * a new adapter. Row taps either expand the root row or open a detail screen. Those detail
 * screens, opened for SELECT_COMPANY, send back a replacement selection that onActivityResult
 * removes duplicates from. tv_sure then returns selectList with RESULTOK. The static checkType and
 * EarlyWarningActivity's isBanwai and isBannei flags are shared with other screens.
 */
package com.roger.rogersesiment.mrsun.activity.jiaoban;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.roger.rogersesiment.activity.BaseActivity;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.StringUtil;
import com.roger.rogersesiment.mrsun.activity.EarlyWarningActivity;
import com.roger.rogersesiment.mrsun.adapter.SelectCompanyAdapter;
import com.roger.rogersesiment.mrsun.model.CompanyInfo;
import com.roger.rogersesiment.mrsun.model.CustListBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

public class SelectCompanyActivity extends BaseActivity implements View.OnClickListener {

    public final String TAG = "SelectCompanyActivity";
    /**
     * Request code for every child screen; onActivityResult only handles this code.
     */
    public static final int SELECT_COMPANY = 2;

    /**
     * Static, so the value set just before a detail screen opens stays visible to other classes
     * after this screen closes.
     */
    public static int checkType = 0;//1网信 2直属 3处室

    /**
     * Sent back on confirm and also required from child screens: a child that returns any other
     * code leaves selectList unchanged.
     */
    public final int RESULTOK = 22;
    /**
     * The same key is used both for the list this screen returns and for the list it reads back
     * from children.
     */
    public final String SELECT_LIST = "list";

    /**
     * Read from the launching intent (defaults 1 and 0); they choose sendType in getCompanyList
     * and are forwarded to detail screens.
     */
    public int radioValue1;
    public int radioValue2;

    @Bind(R.id.back_title_title)
    TextView back_title_title;
    //退出编辑
    @Bind(R.id.back_title_cancel)
    RelativeLayout back_title_cancel;

    //输入框
    @Bind(R.id.search_et)
    EditText search_et;
    //删除键
    @Bind(R.id.iv_delete)
    ImageView iv_delete;
    //选择列表
    @Bind(R.id.lv_company)
    ListView lv_company;

    //暂无数据
    @Bind(R.id.rl_state)
    RelativeLayout rl_state;
    //暂无数据值
    @Bind(R.id.tv_company)
    TextView tv_company;

    @Bind(R.id.tv_sure)
    TextView tv_sure;

    /**
     * companyInfoList is the full list (at most the root unit from the response), filterList holds
     * search matches, and selectList is the current selection that is passed down and returned.
     */
    private List<CompanyInfo> companyInfoList = new ArrayList<>();
    private List<CompanyInfo> filterList = new ArrayList<>();
    private List<CompanyInfo> selectList = new ArrayList<>();

    private SelectCompanyAdapter adapter;

    /**
     * Starts true, so the first tap on the root row collapses it.
     */
    boolean isExpanded = true;

    boolean isexsit = false;

    /**
     * The current user's txType; a value of 1 switches row taps to expand or collapse instead of
     * opening a detail screen.
     */
    private long checkId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_company);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // Entries with a null name are dropped from the incoming selection before use.
        if (getIntent().getParcelableArrayListExtra("companyList") != null) {
            ArrayList<CompanyInfo> list = getIntent().getParcelableArrayListExtra("companyList");
            selectList.addAll(list);
            // The i-- re-checks the index after a removal, because the next element shifts into
            // it. For example, [A, null, null, B]: removing at 1 moves the second null to 1, and
            // it is caught on the repeat pass, leaving [A, B].
            for (int i = 0; i < selectList.size(); i++) {
                if (selectList.get(i).getName() == null) {
                    selectList.remove(i);
                    i--;
                }
            }
        }

        // Defaults 1 and 0 map to sendType [1].
        radioValue1 = getIntent().getIntExtra("radioValue1", 1);
        radioValue2 = getIntent().getIntExtra("radioValue2", 0);

        back_title_title.setText("选择单位/人员");
        back_title_cancel.setOnClickListener(this);

        iv_delete.setOnClickListener(this);
        tv_sure.setOnClickListener(this);

        checkId = RGApplication.getInstance().getUser_2().getTxType();
        //搜索框监听变化
        search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtil.d("SelectCompany", "搜索文字==" + s);
                // Cleared on every change, so matches never pile up across keystrokes.
                filterList.clear();
                if (s.length() != 0) {
                    iv_delete.setVisibility(View.VISIBLE);
                    for (int i = 0; i < companyInfoList.size(); i++) { //判断输入的字符和集合里面有没有重合的元素
                        // A case-sensitive substring match on the unit name.
                        if (companyInfoList.get(i).getName().contains(s)) {//如果存在就把当前对象加进去
                            filterList.add(companyInfoList.get(i));
                        }
                    }
                    // With no match, the typed text is shown in the empty-state area. If the
                    // current adapter is backed by filterList, it now shows nothing, because
                    // filterList was cleared above.
                    if (filterList.size() == 0) {
                        //当前集合没有符合的单位 那么在搜索页下面显示
                        rl_state.setVisibility(View.VISIBLE);
                        tv_company.setText(s);
                        adapter.notifyDataSetChanged();
                    } else {
                        rl_state.setVisibility(View.GONE);
                        // A new adapter over filterList each time there are matches; the listener
                        // below indexes filterList by the tapped position.
                        adapter = new SelectCompanyAdapter(SelectCompanyActivity.this, filterList, SelectCompanyActivity.this, radioValue1, radioValue2);
                        lv_company.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        lv_company.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // The views come from the first visible row, not from the tapped
                                // one; with only the root unit loaded these are the same row.
                                LinearLayout ll = (LinearLayout) lv_company.getChildAt(0).findViewById(R.id.layout_more);
                                ImageView image = (ImageView) lv_company.getChildAt(0).findViewById(com.qmuiteam.qmui.R.id.image);
                                RelativeLayout rel = (RelativeLayout) lv_company.getChildAt(0).findViewById(R.id.rel_tv_cs);
                                // The expand branch: isBanwai and isBannei decide which of the two
                                // sections show. With both false, ll stays visible from the line
                                // above and rel keeps its previous state.
                                if (checkId == 1) {
                                    if (!isExpanded) {
                                        ll.setVisibility(View.VISIBLE);
                                        if (EarlyWarningActivity.isBanwai && EarlyWarningActivity.isBannei) {
                                            ll.setVisibility(View.VISIBLE);
                                            rel.setVisibility(View.VISIBLE);
                                        } else if (!EarlyWarningActivity.isBanwai && EarlyWarningActivity.isBannei) {
                                            ll.setVisibility(View.GONE);
                                            rel.setVisibility(View.VISIBLE);
                                        } else if (EarlyWarningActivity.isBanwai && !EarlyWarningActivity.isBannei) {
                                            ll.setVisibility(View.VISIBLE);
                                            rel.setVisibility(View.GONE);
                                        }
                                        image.setBackgroundResource(R.drawable.down);
                                        isExpanded = true;
                                    } else {
                                        ll.setVisibility(View.GONE);
                                        image.setBackgroundResource(R.drawable.icon_right_back);
                                        isExpanded = false;
                                    }
                                } else {
                                    // Other users go straight to the unit's detail screen with its
                                    // name, pId, the radio flags and the current selection.
                                    Intent intent = new Intent();
                                    intent.setClass(SelectCompanyActivity.this, SelectCompanyDetailActivity.class);
                                    intent.putExtra("name", filterList.get(position).getName());
                                    intent.putExtra("pId", filterList.get(position).getId());
                                    intent.putExtra("radioValue1", radioValue1);
                                    intent.putExtra("radioValue2", radioValue2);
                                    // The cast holds because selectList is always created as an
                                    // ArrayList.
                                    intent.putParcelableArrayListExtra("companyList", (ArrayList<CompanyInfo>) selectList);
                                    startActivityForResult(intent, SELECT_COMPANY);
                                }
                            }
                        });
                    }
                } else {
                    // Empty text restores the full list.
                    filterList.clear();
                    // Unlike the no-match case, this path hides the empty-state area and restores
                    // the full list with a fresh adapter.
                    rl_state.setVisibility(View.GONE);
                    adapter = new SelectCompanyAdapter(SelectCompanyActivity.this, companyInfoList, SelectCompanyActivity.this, radioValue1, radioValue2);
                    lv_company.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    lv_company.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            LinearLayout ll = (LinearLayout) lv_company.getChildAt(0).findViewById(R.id.layout_more);
                            ImageView image = (ImageView) lv_company.getChildAt(0).findViewById(com.qmuiteam.qmui.R.id.image);
                            RelativeLayout rel = (RelativeLayout) lv_company.getChildAt(0).findViewById(R.id.rel_tv_cs);
                            if (checkId == 1) {
                                if (!isExpanded) {
                                    ll.setVisibility(View.VISIBLE);
                                    if (EarlyWarningActivity.isBanwai && EarlyWarningActivity.isBannei) {
                                        ll.setVisibility(View.VISIBLE);
                                        rel.setVisibility(View.VISIBLE);
                                    } else if (!EarlyWarningActivity.isBanwai && EarlyWarningActivity.isBannei) {
                                        ll.setVisibility(View.GONE);
                                        rel.setVisibility(View.VISIBLE);
                                    } else if (EarlyWarningActivity.isBanwai && !EarlyWarningActivity.isBannei) {
                                        ll.setVisibility(View.VISIBLE);
                                        rel.setVisibility(View.GONE);
                                    }
                                    image.setBackgroundResource(R.drawable.down);
                                    isExpanded = true;
                                } else {
                                    ll.setVisibility(View.GONE);
                                    image.setBackgroundResource(R.drawable.icon_right_back);
                                    isExpanded = false;
                                }
                            } else {
                                Intent intent = new Intent();
                                intent.setClass(SelectCompanyActivity.this, SelectCompanyDetailActivity.class);
                                intent.putExtra("name", companyInfoList.get(position).getName());
                                intent.putExtra("pId", companyInfoList.get(position).getId());
                                intent.putExtra("radioValue1", radioValue1);
                                intent.putExtra("radioValue2", radioValue2);
                                intent.putParcelableArrayListExtra("companyList", (ArrayList<CompanyInfo>) selectList);
                                startActivityForResult(intent, SELECT_COMPANY);
                            }
                        }
                    });
                    // The delete icon shows only while there is search text.
                    iv_delete.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The request is sent before the adapter is assigned below; the response handler refreshes
        // whatever adapter is current at that point.
        getCompanyList();

        adapter = new SelectCompanyAdapter(this, companyInfoList, this, radioValue1, radioValue2);
        lv_company.setAdapter(adapter);

        // The listener used before any search. It differs from the search-time ones in two ways:
        // collapsing also hides rel, and for users whose checkId is not 1 a tap only logs.
        lv_company.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LinearLayout ll = (LinearLayout) lv_company.getChildAt(0).findViewById(R.id.layout_more);
                ImageView image = (ImageView) lv_company.getChildAt(0).findViewById(com.qmuiteam.qmui.R.id.image);
                RelativeLayout rel = (RelativeLayout) lv_company.getChildAt(0).findViewById(R.id.rel_tv_cs);
                if (checkId == 1) {
                    if (!isExpanded) {
                        ll.setVisibility(View.VISIBLE);
                        if (EarlyWarningActivity.isBanwai && EarlyWarningActivity.isBannei) {
                            ll.setVisibility(View.VISIBLE);
                            rel.setVisibility(View.VISIBLE);
                        } else if (!EarlyWarningActivity.isBanwai && EarlyWarningActivity.isBannei) {
                            ll.setVisibility(View.GONE);
                            rel.setVisibility(View.VISIBLE);
                        } else if (EarlyWarningActivity.isBanwai && !EarlyWarningActivity.isBannei) {
                            ll.setVisibility(View.VISIBLE);
                            rel.setVisibility(View.GONE);
                        }
                        image.setBackgroundResource(R.drawable.down);
                        isExpanded = true;
                    } else {
                        ll.setVisibility(View.GONE);
                        // Hides both sections, so a later expand re-applies the isBanwai/isBannei
                        // choice.
                        rel.setVisibility(View.GONE);
                        image.setBackgroundResource(R.drawable.icon_right_back);
                        isExpanded = false;
                    }
                } else {
                    Log.w("ct--",  "lv_company onclick === ");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Handles the title cancel, delete and confirm views, plus rel_tv_wx, rel_tv_zs and
        // rel_tv_cs. Those three are not bound by this activity, but the activity is passed to
        // SelectCompanyAdapter as a listener.
        switch (v.getId()) {
            case R.id.back_title_cancel://退出编辑
                // Cancel drops the selection and finishes without setResult, so the caller
                // receives no selection list.
                selectList.clear();
                finish();
                break;
            case R.id.iv_delete://清除键
                // Clearing the Editable also fires onTextChanged with empty text, which rebuilds
                // the full list and hides the icon again.
                filterList.clear();
                search_et.getText().clear();
                adapter = new SelectCompanyAdapter(this, companyInfoList, this, radioValue1, radioValue2);
                lv_company.setAdapter(adapter);
                iv_delete.setVisibility(View.GONE);
                break;
            case R.id.rel_tv_wx:
                Log.w("ct--",  "rel_tv_wx onclick === ");
                // checkType is set before the launch so the detail screen can read which section
                // was chosen.
                checkType = 1;
                Intent intent1 = new Intent();
                intent1.setClass(this, SelectCompanyDetailActivity.class);
                // The screen title is built from the first unit's name, so this needs
                // companyInfoList to have loaded.
                intent1.putExtra("name", companyInfoList.get(0).getName() + " 网信");
                intent1.putExtra("radioValue1", radioValue1);
                intent1.putExtra("radioValue2", radioValue2);
                intent1.putParcelableArrayListExtra("companyList", (ArrayList<CompanyInfo>) selectList);
                startActivityForResult(intent1, SELECT_COMPANY);
                break;
            case R.id.rel_tv_zs:
                Log.w("ct--",  "rel_tv_zs onclick === ");
                checkType = 2;
                Intent intent2 = new Intent();
                intent2.setClass(this, SelectCompanyDetailActivity.class);
                intent2.putExtra("name", companyInfoList.get(0).getName() + " 直属");
                intent2.putExtra("radioValue1", radioValue1);
                intent2.putExtra("radioValue2", radioValue2);
                intent2.putParcelableArrayListExtra("companyList", (ArrayList<CompanyInfo>) selectList);
                startActivityForResult(intent2, SELECT_COMPANY);
                break;
            case R.id.rel_tv_cs:
                Log.w("ct--",  "rel_tv_cs onclick === ");
                checkType = 3;
                // The choice is also copied into SelectCompanyHandleActivity's static checkType.
                SelectCompanyHandleActivity.checkType = checkType;
                Intent intent3 = new Intent();
                // This section opens a different screen and does not forward the radio flags.
                intent3.setClass(this, SelectCompanyPeopleDetailActivity.class);
                intent3.putExtra("name", companyInfoList.get(0).getName() + " 处室");
                intent3.putParcelableArrayListExtra("companyList", (ArrayList<CompanyInfo>) selectList);
                startActivityForResult(intent3, SELECT_COMPANY);
                break;
            case R.id.tv_sure://确定
                Intent intent = new Intent();
                // Returns the selection under SELECT_LIST with RESULTOK, which the calling screen
                // reads in its onActivityResult.
                intent.putParcelableArrayListExtra(SELECT_LIST, (ArrayList<CompanyInfo>) selectList);
                //调用setResult方法表示我将Intent对象返回给之前的那个Activity，
                //这样就可以在onActivityResult方法中得到Intent对象，
                setResult(RESULTOK, intent);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 接收下一级界面返回的选择结果，去重后更新确定按钮上的数量
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SELECT_COMPANY:
                //如果确认退出了，需要返回 SelectCompanyActivity 获取下一级界面 选择的结果
                if (RESULTOK == resultCode) {
                    // Replaces the selection rather than merging into it, since the child received
                    // the full current selection and returns its edited version.
                    List<CompanyInfo> list = data.getParcelableArrayListExtra(SELECT_LIST);
                    selectList.clear();
                    selectList.addAll(list);

                    // Keeps the first entry for each name. The j-- re-checks the slot a removal
                    // shifts into. For example, names [A, B, A, A]: at i=0 the entry at index 2 is
                    // removed, then the A shifted into index 2 is removed, leaving [A, B].
                    for (int i = 0; i < selectList.size(); i++) {
                        for (int j = i + 1; j < selectList.size(); j++) {
                            if (selectList.get(i).getName().equals(selectList.get(j).getName())) {
                                selectList.remove(j);
                                LogUtil.d(TAG, "selectList.remove(j):" + j);
                                j--;
                            }
                        }
                    }
                    // The confirm button shows the de-duplicated count, for example 确定(2).
                    tv_sure.setText("确定(" + selectList.size() + ")");
                }
                break;
        }
    }

    //获取公司列表
    private void getCompanyList() {
        showLoadDialog();
        Map<String, String> map = new HashMap();
        // Maps the flags to sendType: (1,0) gives [1], (0,1) gives [2], (1,1) gives [1,2], and any
        // other pair, including (0,0), gives [1].
        if (radioValue1 == 1 && radioValue2 == 0) {
            map.put("sendType", "[1]");
        } else if (radioValue1 == 0 && radioValue2 == 1) {
            map.put("sendType", "[2]");
        } else if (radioValue1 == 1 && radioValue2 == 1) {
            map.put("sendType", "[1,2]");
        } else {
            map.put("sendType", "[1]");
        }
        // The map is sent as a JSON body, with the session sent as a cookie header.
        OkHttpUtils
                .postString()
                .url(AppConfig.GETCUSTLIST())
                .addHeader("cookie", RGApplication.getInstance().getSession())
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the loader is closed and the list stays empty.
                        dissMissLoad();
                        LogUtil.d(TAG, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d(TAG, "response==" + response);
                        dissMissLoad();
                        try {
                            // Parse failures, and failures from a missing root list, are caught
                            // below and printed, leaving companyInfoList unchanged.
                            CustListBean custListBean = new Gson().fromJson(response, CustListBean.class);
                            List<CompanyInfo> companyList = custListBean.getRootList();
                            LogUtil.d(TAG, "companyList集合大小==" + companyList.size());

                            CompanyInfo companyInfo = null;
                            // A root is an entry whose pId is empty by StringUtil.isNull; when
                            // checkId is 1 it must also have txType 0. Each loop keeps the last
                            // match, not the first.
                            if (checkId == 1) {
                                for (CompanyInfo com : companyList) {
                                    if (com.getTxType() == 0 && StringUtil.isNull(com.getpId())) {
                                        companyInfo = com;
                                    }
                                }
                            } else {
                                for (CompanyInfo com : companyList) {
                                    if (StringUtil.isNull(com.getpId())) {
                                        companyInfo = com;
                                    }
                                }
                            }

                            // Only that single root entry is listed. A response with no
                            // qualifying root adds nothing.
                            if (companyList.size() != 0 && companyInfo != null) {
                                companyInfoList.add(companyInfo);

                                // Refreshes whichever adapter is current, which is the full-list
                                // one unless a search swapped it.
                                adapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Resets the radio fields to their init defaults; the static checkType keeps its last
        // value.
        radioValue1 = 1;
        radioValue2 = 0;
        super.onDestroy();
        isexsit = false;
    }
}
