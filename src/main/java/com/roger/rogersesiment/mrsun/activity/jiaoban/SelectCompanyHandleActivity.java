/*
 * Screen for picking companies or people to hand a task to: it fetches the customer tree from the
 * server, shows its root entry in a list, and lets the user search, expand the row or drill into
 * detail screens. The running selection, selectList, is seeded from the caller's "companyList"
 * extra, sent to each detail screen, replaced by the list each detail screen returns, and finally
 * handed back to the caller when the confirm button is pressed. Three item-click listeners share
 * the isExpanded flag, and all read the user's txType, kept in checkId, to choose between
 * expanding the row and opening a detail screen. The text watcher swaps the adapter between the
 * full list and a name-filtered copy.
 */
package com.roger.rogersesiment.mrsun.activity.jiaoban;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.roger.rogersesiment.mrsun.activity.EarlyWarningHandleActivity;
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

public class SelectCompanyHandleActivity extends BaseActivity implements View.OnClickListener {
    public final String TAG = "SelectCompanyActivity";
    /**
     * Result code used in both directions: onActivityResult only accepts results carrying 22 from
     * a detail screen, and the confirm button returns 22 to the caller.
     */
    public final int RESULTOK = 22;
    /**
     * Extra key under which a detail screen returns its selection; the confirm button writes the
     * same literal "list".
     */
    public final String SELECT_LIST = "list";
    @Bind(R.id.back_title_title)
    TextView back_title_title;
    @Bind(R.id.back_title_cancel)
    RelativeLayout back_title_cancel;
    @Bind(R.id.search_et)
    EditText search_et;
    @Bind(R.id.iv_delete)
    ImageView iv_delete;
    @Bind(R.id.lv_company)
    ListView lv_company;
    @Bind(R.id.rl_state)
    RelativeLayout rl_state;
    @Bind(R.id.tv_company)
    TextView tv_company;
    @Bind(R.id.tv_sure)
    TextView tv_sure;
    private SelectCompanyAdapter adapter;
    private List<CompanyInfo> companyInfoList = new ArrayList<>();
    private List<CompanyInfo> filterList = new ArrayList<>();
    /**
     * Current selection; it travels to each detail screen as "companyList" and goes back to the
     * caller on confirm.
     */
    private List<CompanyInfo> selectList = new ArrayList<>();
    /**
     * Root entry picked from the server response; rel_tv_cs clicks read its id, so it is only
     * usable after getCompanyList has succeeded.
     */
    private CompanyInfo companyInfo;
    public static final int SELECT_COMPANY = 2;
    /**
     * The logged-in user's txType; the value 1 makes a row click expand the row in place instead
     * of opening a detail screen.
     */
    private long checkId ;
    /**
     * Expand state shared by all three item-click listeners, so toggling under one adapter carries
     * over after the adapter is swapped.
     */
    boolean isExpanded = false;
    /**
     * Static, so the section chosen in onClick (1, 2 or 3) is still readable after the detail
     * screen starts.
     */
    public static int checkType = 0;
    boolean isexsit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_company);
        // Binding must happen before init, which uses every bound field.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // Entries with a null name are dropped, and i is stepped back after each removal so the
        // element that slides into slot i is checked too: [X, null, null, Y] loses index 1 twice
        // and becomes [X, Y].
        List<CompanyInfo> list = getIntent().getParcelableArrayListExtra("companyList");
        if (list != null) {
            ArrayList<CompanyInfo> list1 = getIntent().getParcelableArrayListExtra("companyList");
            selectList.addAll(list1);
            for (int i = 0; i < selectList.size(); i++) {
                if (selectList.get(i).getName() == null) {
                    selectList.remove(i);
                    i--;
                }
            }
        }
        back_title_title.setText("选择单位/人员");
        back_title_cancel.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        // Read once here; every click listener and the response filter compare it with 1.
        checkId = RGApplication.getInstance().getUser_2().getTxType();
        //输入框改变监听
        search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, final int count) {
                // The list is rebuilt on every keystroke; it is matched against the full
                // companyInfoList, not against the previous filter.
                LogUtil.d("SelectCompany", "搜索文字==" + s);
                filterList.clear();
                if (s.length() != 0) {
                    iv_delete.setVisibility(View.VISIBLE);
                    for (int i = 0; i < companyInfoList.size(); i++) {
                        // Case-sensitive substring test on the name.
                        if (companyInfoList.get(i).getName().contains(s)) {
                            filterList.add(companyInfoList.get(i));
                        }
                    }
                    // With no match, the typed text is shown in rl_state and the adapter is left
                    // as it was, so the list keeps its previous rows.
                    if (filterList.size() == 0) {
                        rl_state.setVisibility(View.VISIBLE);
                        tv_company.setText(s);
                        adapter.notifyDataSetChanged();
                    } else {
                        rl_state.setVisibility(View.GONE);
                        // A new adapter over filterList, together with a listener that reads
                        // positions from filterList, keeps row positions and data aligned.
                        adapter = new SelectCompanyAdapter(SelectCompanyHandleActivity.this, filterList, SelectCompanyHandleActivity.this,0,1);
                        lv_company.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        lv_company.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Views are taken from the list's child at index 0, that is, from
                                // the first row currently on screen, whichever row was clicked.
                                LinearLayout ll = (LinearLayout) lv_company.getChildAt(0).findViewById(R.id.layout_more);
                                ImageView image = (ImageView) lv_company.getChildAt(0).findViewById(com.qmuiteam.qmui.R.id.image);
                                RelativeLayout rel = (RelativeLayout)lv_company.getChildAt(0).findViewById(R.id.rel_tv_cs);
                                if (checkId == 1L){
                                    if (!isExpanded) {
                                        ll.setVisibility(View.VISIBLE);
                                        // isBanwai shows the layout_more block and isBannei shows
                                        // rel_tv_cs; when both are false, only the VISIBLE set on
                                        // ll above applies.
                                        if (EarlyWarningHandleActivity.isBanwai && EarlyWarningHandleActivity.isBannei){
                                            ll.setVisibility(View.VISIBLE);
                                            rel.setVisibility(View.VISIBLE);
                                        }else if (!EarlyWarningHandleActivity.isBanwai&& EarlyWarningHandleActivity.isBannei){
                                            ll.setVisibility(View.GONE);
                                            rel.setVisibility(View.VISIBLE);
                                        }else if (EarlyWarningHandleActivity.isBanwai&& !EarlyWarningHandleActivity.isBannei){
                                            ll.setVisibility(View.VISIBLE);
                                            rel.setVisibility(View.GONE);
                                        }
                                        image.setBackgroundResource(R.drawable.down);
                                        isExpanded = true;
                                    } else {
                                        // Collapsing here hides only ll; rel keeps whatever
                                        // visibility it had.
                                        ll.setVisibility(View.GONE);
                                        image.setBackgroundResource(R.drawable.icon_right_back);
                                        isExpanded = false;
                                    }
                                }else {
                                    // Opens the detail screen for the clicked entry with request
                                    // code SELECT_COMPANY, so its result comes back through
                                    // onActivityResult.
                                    Intent intent = new Intent();
                                    intent.setClass(SelectCompanyHandleActivity.this, SelectCompanyHandleDetailActivity.class);
                                    intent.putExtra("name",filterList.get(position).getName());
                                    intent.putExtra("pId",filterList.get(position).getId());
                                    intent.putParcelableArrayListExtra("companyList", (ArrayList<? extends Parcelable>) selectList);
                                    startActivityForResult(intent, SELECT_COMPANY);
                                }
                            }
                        });
                    }
                } else {
                    // Empty text restores the full list, with a listener that indexes
                    // companyInfoList again.
                    filterList.clear();
                    rl_state.setVisibility(View.GONE);
                    adapter = new SelectCompanyAdapter(SelectCompanyHandleActivity.this, companyInfoList, SelectCompanyHandleActivity.this,0,1);
                    lv_company.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    lv_company.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            LinearLayout ll = (LinearLayout) lv_company.getChildAt(0).findViewById(R.id.layout_more);
                            ImageView image = (ImageView) lv_company.getChildAt(0).findViewById(com.qmuiteam.qmui.R.id.image);
                            RelativeLayout rel = (RelativeLayout)lv_company.getChildAt(0).findViewById(R.id.rel_tv_cs);
                            if (checkId == 1L){
                                if (!isExpanded) {
                                    ll.setVisibility(View.VISIBLE);
                                    if (EarlyWarningHandleActivity.isBanwai && EarlyWarningHandleActivity.isBannei){
                                        ll.setVisibility(View.VISIBLE);
                                        rel.setVisibility(View.VISIBLE);
                                    }else if (!EarlyWarningHandleActivity.isBanwai&& EarlyWarningHandleActivity.isBannei){
                                        ll.setVisibility(View.GONE);
                                        rel.setVisibility(View.VISIBLE);
                                    }else if (EarlyWarningHandleActivity.isBanwai&& !EarlyWarningHandleActivity.isBannei){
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
                            }else {
                                Intent intent = new Intent();
                                intent.setClass(SelectCompanyHandleActivity.this, SelectCompanyHandleDetailActivity.class);
                                intent.putExtra("name",companyInfoList.get(position).getName());
                                intent.putExtra("pId",companyInfoList.get(position).getId());
                                intent.putParcelableArrayListExtra("companyList", (ArrayList<? extends Parcelable>) selectList);
                                startActivityForResult(intent, SELECT_COMPANY);
                            }
                        }
                    });
                    iv_delete.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The request is asynchronous; the adapter is built just after it is sent, and onResponse
        // adds into the same companyInfoList that this adapter wraps, then refreshes it.
        getCompanyList();

        adapter = new SelectCompanyAdapter(this, companyInfoList, this,0,1);
        lv_company.setAdapter(adapter);
        lv_company.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same toggle as in the text watcher, except that collapsing here also hides rel.
                LinearLayout ll = (LinearLayout) lv_company.getChildAt(0).findViewById(R.id.layout_more);
                ImageView image = (ImageView) lv_company.getChildAt(0).findViewById(com.qmuiteam.qmui.R.id.image);
                RelativeLayout rel = (RelativeLayout)lv_company.getChildAt(0).findViewById(R.id.rel_tv_cs);
                if (checkId == 1L){
                    if (!isExpanded) {
                        ll.setVisibility(View.VISIBLE);
                        if (EarlyWarningHandleActivity.isBanwai && EarlyWarningHandleActivity.isBannei){
                            ll.setVisibility(View.VISIBLE);
                            rel.setVisibility(View.VISIBLE);
                        }else if (!EarlyWarningHandleActivity.isBanwai&& EarlyWarningHandleActivity.isBannei){
                            ll.setVisibility(View.GONE);
                            rel.setVisibility(View.VISIBLE);
                        }else if (EarlyWarningHandleActivity.isBanwai&& !EarlyWarningHandleActivity.isBannei){
                            ll.setVisibility(View.VISIBLE);
                            rel.setVisibility(View.GONE);
                        }
                        image.setBackgroundResource(R.drawable.down);
                        isExpanded = true;
                    } else {
                        ll.setVisibility(View.GONE);
                        rel.setVisibility(View.GONE);
                        image.setBackgroundResource(R.drawable.icon_right_back);
                        isExpanded = false;
                    }
                }else {
                    Intent intent = new Intent();
                    intent.setClass(SelectCompanyHandleActivity.this, SelectCompanyHandleDetailActivity.class);
                    intent.putExtra("name",companyInfoList.get(position).getName());
                    intent.putExtra("pId",companyInfoList.get(position).getId());
                    intent.putParcelableArrayListExtra("companyList", (ArrayList<? extends Parcelable>) selectList);
                    startActivityForResult(intent, SELECT_COMPANY);
                }


            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SELECT_COMPANY:
                if (RESULTOK == resultCode) {
                    List<CompanyInfo> list = data.getParcelableArrayListExtra(SELECT_LIST);
                    selectList.clear();
                    selectList.addAll(list);
                    // Removes later entries whose name equals an earlier one, stepping j back
                    // after each removal: [A, B, A, C, B] loses index 2 for i=0, giving [A, B, C,
                    // B], then index 3 for i=1, giving [A, B, C], and the button reads 确定(3).
                    for (int i = 0; i < selectList.size(); i++) {
                        for (int j = i + 1; j < selectList.size(); j++) {
                            if (selectList.get(i).getName().equals(selectList.get(j).getName())) {
                                selectList.remove(j);
                                LogUtil.d(TAG, "selectList.remove(j):" + j);
                                j--;
                            }
                        }
                    }
                    tv_sure.setText("确定(" + selectList.size() + ")");
                }
                break;
            default:
                break;
        }
    }


    /**
     * 获取单位列表
     */
    private void getCompanyList() {
        // Shows a loading dialog; both onError and onResponse dismiss it.
        showLoadDialog();
        Map<String, String> map = new HashMap<>();
        // The body sent is the JSON object {"sendType":"[2]"}, with the value as a string, along
        // with the session cookie.
        map.put("sendType","[2]");
        OkHttpUtils.postString().url(AppConfig.GETCUSTLIST()).
                addHeader("cookie", RGApplication.getInstance().getSession()).
                content(new Gson().toJson(map)).
                mediaType(MediaType.parse("application/json; charset=utf-8")).
                build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dissMissLoad();
                        LogUtil.d(TAG, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d(TAG, "response==" + response);
                        dissMissLoad();
                        try {
                            CustListBean custListBean = new Gson().fromJson(response, CustListBean.class);
                            List<CompanyInfo> companyList = custListBean.getRootList();
                            LogUtil.d(TAG, "companyList集合大小==" + companyList.size());
                            // Only one root entry is kept: the loop keeps overwriting companyInfo,
                            // so the last match in response order wins. With checkId 1 it must
                            // also have txType 0.
                            companyInfo = null;
                            if (checkId == 1L){
                                for (CompanyInfo com: companyList) {
                                    if (com.getTxType() == 0 && StringUtil.isNull(com.getpId())){
                                        companyInfo = com;
                                    }
                                }
                            }else {
                                for (CompanyInfo com: companyList) {
                                    if (StringUtil.isNull(com.getpId())){
                                        companyInfo = com;
                                    }
                                }
                            }

                            // companyInfoList therefore gets at most one entry per response, and
                            // the onClick cases rely on it sitting at index 0.
                            if (companyList.size() != 0 && companyInfo != null){
                                companyInfoList.add(companyInfo);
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
        super.onDestroy();
        isexsit = false;
    }

    @Override
    public void onClick(View v) {
        // The last three cases handle ids that this class never registers, so they fire only when
        // another view passes this activity as its click listener, as the adapter constructor
        // receives it.
        switch (v.getId()) {
            case R.id.back_title_cancel:
                // Cancel clears the selection and finishes without calling setResult.
                selectList.clear();
                finish();
                break;
            case R.id.iv_delete:
                filterList.clear();
                search_et.getText().clear();
                // Clearing the text already fires the watcher's empty-text branch; the adapter is
                // then replaced again over companyInfoList, without a new item-click listener.
                adapter = new SelectCompanyAdapter(SelectCompanyHandleActivity.this, companyInfoList, SelectCompanyHandleActivity.this,0,1);
                lv_company.setAdapter(adapter);
                iv_delete.setVisibility(View.GONE);
                break;
            case R.id.tv_sure:
                Intent intent = new Intent();
                // Returns the selection, deduplicated by name only when a detail screen has
                // answered, under "list" with result code 22.
                intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) selectList);
                setResult(RESULTOK, intent);
                finish();
                break;
            case R.id.rel_tv_wx:
                // Each section records its checkType before launching. The title is built from the
                // root entry at index 0, so getCompanyList must already have filled
                // companyInfoList.
                checkType = 1;
                Intent intent1 = new Intent();
                intent1.setClass(SelectCompanyHandleActivity.this, SelectCompanyHandleDetailActivity.class);
                intent1.putExtra("name",companyInfoList.get(0).getName() + " 网信");
                intent1.putParcelableArrayListExtra("companyList", (ArrayList<? extends Parcelable>) selectList);
                startActivityForResult(intent1, SELECT_COMPANY);
                break;
            case R.id.rel_tv_zs:
                checkType = 2;
                Intent intent2 = new Intent();
                intent2.setClass(SelectCompanyHandleActivity.this, SelectCompanyHandleDetailActivity.class);
                intent2.putExtra("name",companyInfoList.get(0).getName() + " 直属");
                intent2.putParcelableArrayListExtra("companyList", (ArrayList<? extends Parcelable>) selectList);
                startActivityForResult(intent2, SELECT_COMPANY);
                break;
            case R.id.rel_tv_cs:
                checkType = 3;
                Intent intent3 = new Intent();
                intent3.setClass(SelectCompanyHandleActivity.this, SelectCompanyPeopleDetailActivity.class);
                intent3.putExtra("name",companyInfoList.get(0).getName() + " 处室");
                // The people screen gets the root's id from companyInfo, which onResponse set.
                intent3.putExtra("id",companyInfo.getId());
                intent3.putParcelableArrayListExtra("companyList", (ArrayList<? extends Parcelable>) selectList);
                startActivityForResult(intent3, SELECT_COMPANY);
                break;
            default:
                break;
        }
    }
}
