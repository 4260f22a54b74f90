/*
 * Shows a searchable multi-select list of receiving units fetched from the server and hands the
 * chosen units back to the caller. onCreate copies any previously chosen units from the intent
 * into selectList, then init wires the listeners and starts an asynchronous fetch that fills
 * companyInfoList and flags already-chosen entries as open. Item clicks, the select-all checkbox
 * and the search box each toggle the open flag on shared CompanyInfo objects and keep selectList
 * in step, followed by notifyDataSetChanged. Confirming returns selectList under key "list" with
 * result code 22. Cancelling resets the static checkType on SelectCompanyHandleActivity.
 */
package com.roger.rogersesiment.mrsun.activity.jiaoban;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.roger.rogersesiment.mrsun.adapter.SelectCompanyDetailAdapter;
import com.roger.rogersesiment.mrsun.model.CompanyInfo;
import com.roger.rogersesiment.mrsun.model.CustListBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 选择接收单位的详情页
 */
public class SelectCompanyHandleDetailActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.back_title_title)
    TextView back_title_title;
    @Bind(R.id.back_title_cancel)
    RelativeLayout back_title_cancel;
    @Bind(R.id.search_et)
    EditText search_et;//搜索输入框
    @Bind(R.id.iv_delete)
    ImageView iv_delete;//输入框的删除按钮
    @Bind(R.id.lv_company_detail)
    ListView lv_company_detail;
    @Bind(R.id.rl_state)
    RelativeLayout rl_state;//无搜索结果时显示
    @Bind(R.id.tv_company)
    TextView tv_company;//无搜索结果时显示搜索文字
    @Bind(R.id.tv_current_company)
    TextView tv_current_company;//当前点击的集合名称
    @Bind(R.id.ll_select_all)
    LinearLayout ll_select_all;//全选的LinearLayout
    @Bind(R.id.cb_select_all)
    CheckBox cb_select_all;//全选的选钮

    @Bind(R.id.tv_sure)
    TextView tv_sure;

    public final String TAG = "SelectCompanyDetailActivity";
    /**
     * Custom result code passed to setResult on confirm. The caller must compare against 22, not
     * Activity.RESULT_OK.
     */
    public final int RESULTOK = 22;
    /**
     * Intent extra key under which the chosen units are returned.
     */
    public final String SELECT_LIST = "list";



    long pId;//上级集合ID

    String companyName;//上级集合name
    SelectCompanyDetailAdapter adapter;
    public static final int SELECT_COMPANY =2;

    private List<CompanyInfo> companyInfoList = new ArrayList<>();//原始集合数据集合
    private List<CompanyInfo> filterList = new ArrayList<>();//过滤后的数据集合
    /**
     * Seeded from the incoming intent before the fetch finishes, so it can hold units that are not
     * in companyInfoList. Its size alone does not show that every listed unit is chosen.
     */
    private List<CompanyInfo> selectList = new ArrayList<>();//选中的集合


    /**
     * Set to true whenever select-all becomes checked. While it is true, unchecking the box leaves
     * selectList and the open flags alone. This lets one row be deselected without wiping the
     * others; the ll_select_all click sets it false first so that path clears everything.
     */
    private boolean mark = false;
    /**
     * The logged-in user's TxType. A value of 1 makes the fetch keep only units whose TxType
     * equals SelectCompanyHandleActivity.checkType.
     */
    private int checkId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_company_detail);
        ButterKnife.bind(this);

        companyName = getIntent().getStringExtra("name");//上级集合名
        pId = getIntent().getLongExtra("pId", 0);//上级集合的id

        // Units chosen on an earlier visit arrive as a parcelable list. Copying them here lets the
        // fetch callback tick matching rows when the data returns.
        if ((ArrayList) getIntent().getParcelableArrayListExtra("companyList") != null) {//保存时已选中的集合
            ArrayList<CompanyInfo> list = getIntent().getParcelableArrayListExtra("companyList");
            selectList.addAll(list);//将传入的数据放入选中的集合
        }

        init();

    }

    private void init() {

        back_title_title.setText("选择人员");
        tv_current_company.setText(companyName);
        back_title_cancel.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        ll_select_all.setOnClickListener(this);
        // Read before getCompanyList runs, because the response handler decides on filtering from
        // this value.
        checkId = RGApplication.getInstance().getUser_2().getTxType();//判断属于哪一方

        // Every text change rebuilds filterList and installs a fresh adapter and item-click
        // listener. The listener set at the end of init applies only until the first change.
        search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {//搜索过滤

                LogUtil.d("SelectCompany", "搜索文字==" + charSequence);

                filterList.clear();

                if (charSequence.length() != 0) {
                    ll_select_all.setVisibility(View.GONE);//隐藏全选选钮
                    iv_delete.setVisibility(View.VISIBLE);//显示删除按钮

                    for (int j = 0; j < companyInfoList.size(); j++) {

                        // contains is a case-sensitive substring test. For example, query "ab"
                        // keeps "xabc" but not "Abc".
                        if (companyInfoList.get(j).getName().contains(charSequence)) {
                            filterList.add(companyInfoList.get(j));//过滤后的集合，只有符合搜索条件的

                        }
                    }


                    // No match: rl_state shows the query text over an empty adapter. No listener
                    // is set in this branch, but an empty list has no rows to click.
                    if (filterList.size() == 0) {
                        rl_state.setVisibility(View.VISIBLE);
                        tv_company.setText(charSequence);
                        adapter = new SelectCompanyDetailAdapter(SelectCompanyHandleDetailActivity.this, filterList);
                        lv_company_detail.setAdapter(adapter);
                    } else {
                        rl_state.setVisibility(View.GONE);
                        adapter = new SelectCompanyDetailAdapter(SelectCompanyHandleDetailActivity.this, filterList);
                        lv_company_detail.setAdapter(adapter);
                        // Positions here index filterList, not companyInfoList. Both lists hold
                        // the same CompanyInfo objects, so toggling open here also changes the
                        // flag seen in the full list.
                        lv_company_detail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {

                                if (filterList.get(i).isOpen()) {
                                    filterList.get(i).setOpen(false);

                                    // Every selectList entry with this id is removed, not just the
                                    // first.
                                    Iterator<CompanyInfo> it = selectList.iterator();//迭代器
                                    while (it.hasNext()) {
                                        CompanyInfo bean = it.next();

                                        if (bean.getId().equals(filterList.get(i).getId())) {
                                            it.remove();//删除取消选中的对象
                                            LogUtil.d("OnItemClickListener2", "我删除了" + bean.getName());
                                        }
                                    }
                                    cb_select_all.setChecked(false);
                                } else {
                                    filterList.get(i).setOpen(true);
                                    selectList.add(filterList.get(i));//展开子集合时放入选中集合

                                    // The box is ticked only when filterList, companyInfoList and
                                    // selectList all have the same size. For example, a query
                                    // matching all 5 of 5 units with 5 chosen ticks it.
                                    if (filterList.size() == selectList.size() && companyInfoList.size() == selectList.size()) {
                                        cb_select_all.setChecked(true);
                                        mark = true;
                                    }
                                }
                                adapter.notifyDataSetChanged();

                                LogUtil.d("OnItemClickListener2", "选中集合和所有单位集合大小比：" + selectList.size() + ":" + filterList.size());
                            }
                        });

                        adapter.notifyDataSetChanged();
                    }
                } else {//搜索内容为空

                    // An empty query restores the full list, the select-all row and a listener
                    // working on companyInfoList positions.
                    filterList.clear();

                    ll_select_all.setVisibility(View.VISIBLE);
                    rl_state.setVisibility(View.GONE);//隐藏rl_state
                    adapter = new SelectCompanyDetailAdapter(SelectCompanyHandleDetailActivity.this, companyInfoList);
                    lv_company_detail.setAdapter(adapter);
                    lv_company_detail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int i, long id) {

                            if (companyInfoList.get(i).isOpen()) {

                                companyInfoList.get(i).setOpen(false);

                                Iterator<CompanyInfo> it = selectList.iterator();//迭代器
                                while (it.hasNext()) {
                                    CompanyInfo bean = it.next();

                                    if (bean.getId().equals(companyInfoList.get(i).getId())) {
                                        it.remove();//删除取消选中的对象
                                        LogUtil.d("OnItemClickListener3", "我删除了" + bean.getName());
                                    }
                                }

                                cb_select_all.setChecked(false);
                            } else {
                                companyInfoList.get(i).setOpen(true);
                                selectList.add(companyInfoList.get(i));//展开子集合时放入选中集合

                                // Plain size comparison. Here, chosen units from the intent that
                                // are missing from the list count toward the total.
                                if (companyInfoList.size() == selectList.size()) {
                                    cb_select_all.setChecked(true);
                                    mark = true;
                                }
                            }
                            adapter.notifyDataSetChanged();

                            LogUtil.d("OnItemClickListener3", "选中集合和所有单位集合大小比：" + selectList.size() + ":" + companyInfoList.size());
                        }
                    });
                    adapter.notifyDataSetChanged();
                    iv_delete.setVisibility(View.GONE);//隐藏删除按钮

                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The request is asynchronous, so companyInfoList is still empty when the adapter below is
        // built. The callback later fills that same list object and calls notifyDataSetChanged on
        // this adapter.
        getCompanyList();//初始化集合
        adapter = new SelectCompanyDetailAdapter(SelectCompanyHandleDetailActivity.this, companyInfoList);
        lv_company_detail.setAdapter(adapter);

        // Only an actual state change reaches this listener; setChecked with the current value
        // does not call it.
        cb_select_all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                if (!b) {
                    cb_select_all.setBackgroundResource(R.mipmap.select_check_false);

                    if (!mark) {

                        for (int k = 0; k < companyInfoList.size(); k++) {
                            companyInfoList.get(k).setOpen(false);
                        }

                        // For each listed unit, selectList entries with the same id are dropped.
                        // Chosen units from the intent that are not in the list survive an
                        // uncheck.
                        for (int i = 0; i < companyInfoList.size(); i++) {
                            Iterator<CompanyInfo> it = selectList.iterator();//迭代器
                            while (it.hasNext()) {
                                CompanyInfo bean = it.next();

                                if (bean.getId().equals(companyInfoList.get(i).getId())) {
                                    it.remove();//删除取消选中的对象
                                    LogUtil.d("OnItemClickListener1", "我删除了" + bean.getName());
                                }
                            }
                        }
                    }

                    adapter.notifyDataSetChanged();
                    LogUtil.d("选中集合大小", selectList.size() + ".....if判断" + b);
                } else {
                    cb_select_all.setBackgroundResource(R.mipmap.select_check_true);

                    for (int i = 0; i < companyInfoList.size(); i++) {//全选效果
                        companyInfoList.get(i).setOpen(true);

                    }
                    adapter.notifyDataSetChanged();


                    // Adding the whole list first and then removing same-name pairs keeps earlier
                    // entries, so units chosen before keep their place at the front.
                    selectList.addAll(companyInfoList);

                    //去除集合内的重复项
                    for (int i = 0; i < selectList.size(); i++) {
                        for (int j = i + 1; j < selectList.size(); j++) {

                            if (selectList.get(i).getName().equals(selectList.get(j).getName())) {
                                selectList.remove(j);
                                LogUtil.d(TAG, "selectList.remove(j):" + j);
                            }
                        }
                    }


                    LogUtil.d("选中集合大小", selectList.size() + ".....else判断" + b);
                }

            }
        });

        // Initial row listener over companyInfoList positions. It stays in effect until the search
        // text first changes.
        lv_company_detail.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {

                if (companyInfoList.get(i).isOpen()) {

                    companyInfoList.get(i).setOpen(false);

                    LogUtil.d("条目点击事件", "选中集合大小：" + selectList.size());

                    Iterator<CompanyInfo> it = selectList.iterator();//迭代器
                    while (it.hasNext()) {
                        CompanyInfo bean = it.next();

                        if (bean.getId().equals(companyInfoList.get(i).getId())) {
                            it.remove();//删除取消选中的对象
                            LogUtil.d("OnItemClickListener1", "我删除了" + bean.getName());
                        }
                    }

                    // If the box was checked and mark is true, this unchecks it without clearing
                    // the other selections. If the box was already unchecked, no listener call
                    // happens.
                    cb_select_all.setChecked(false);
                } else {
                    companyInfoList.get(i).setOpen(true);
                    selectList.add(companyInfoList.get(i));//展开子集合时放入选中集合

                    // selectList中可能含有不在当前列表中的项，需逐个比对计数
                    if (selectList.size() >= companyInfoList.size()) {
                        // Counts id matches between the two lists. For example, 3 listed units
                        // each present once in selectList give count 3, which ticks the box.
                        int count = 0;
                        for (int m = 0; m < companyInfoList.size(); m++) {
                            for (int j = 0; j < selectList.size(); j++) {

                                if (companyInfoList.get(m).getId().equals(selectList.get(j).getId())) {
                                    count++;

                                    if (count == companyInfoList.size()) {//表示companyInfoList的元素都在selectList中
                                        cb_select_all.setChecked(true);
                                        mark = true;
                                    }
                                    LogUtil.d("计数器", "count==" + count);
                                }
                            }
                        }
                    } else {
                        // Equal sizes are checked by the count above.
                        if (companyInfoList.size() == selectList.size()) {
                            cb_select_all.setChecked(true);
                            mark = true;
                        }
                    }

                }
                adapter.notifyDataSetChanged();

                LogUtil.d("OnItemClickListener1", "选中集合和所有单位集合大小比：" + selectList.size() + ":" + companyInfoList.size());
            }
        });

    }

    /**
     * Posts the JSON body {"sendType":"[2]"} with the session cookie. The value is a string
     * containing brackets because the map holds it as text.
     */
    private void getCompanyList() {

        // Dismissed in both onError and onResponse, so the dialog closes whether the call fails or
        // succeeds.
        showLoadDialog();

        try {
            Map<String, String> params = new HashMap<>();

            params.put("sendType", "[2]");

            OkHttpUtils
                    .postString()
                    .url(AppConfig.GETCUSTLIST())
                    .addHeader("cookie", RGApplication.getInstance().getSession())
                    .content(new Gson().toJson(params))
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(final Call call, Exception e, int id) {
                            dissMissLoad();
                            LogUtil.d(TAG, e.getMessage());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtil.d(TAG, "response==" + response);

                            dissMissLoad();

                            // The surrounding try covers only building and enqueuing the request.
                            // This parsing runs later in the callback, outside it.
                            CustListBean custListBean = new Gson().fromJson(response, CustListBean.class);
                            List<CompanyInfo> companyList = custListBean.getRootList();
                            LogUtil.d(TAG, "companyList集合大小==" + companyList.size());

                            // With checkId 1, only units whose TxType equals the static checkType
                            // are kept; otherwise the whole response is used.
                            if (checkId == 1){
                                List<CompanyInfo> companyList1 = new ArrayList<>();
                                for (CompanyInfo companyInfo:companyList) {
                                    if (companyInfo.getTxType() == SelectCompanyHandleActivity.checkType){
                                        companyList1.add(companyInfo);
                                    }
                                }
                                companyInfoList.addAll(companyList1);
                            }else{
                                companyInfoList.addAll(companyList);
                            }

                            // Flags fetched units whose name matches a previously chosen unit.
                            // Matching is by name here, while deselection elsewhere matches by id.
                            for (int i = 0; i < companyInfoList.size(); i++) {

                                for (int j = 0; j < selectList.size(); j++) {
                                    if (companyInfoList.get(i).getName().equals(selectList.get(j).getName())) {
                                        companyInfoList.get(i).setOpen(true);
                                    }
                                }

                            }
                            adapter.notifyDataSetChanged();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.back_title_cancel:

                // Clears the shared static filter before leaving, so the caller receives no result
                // intent.
                SelectCompanyHandleActivity.checkType = 0;
                finish();


                break;

            case R.id.iv_delete://清空搜索框

                filterList.clear();
                // Clearing the text fires onTextChanged with an empty sequence, which already
                // restores the full list and its listener. The adapter set below replaces that one
                // over the same list.
                search_et.getText().clear();

                adapter = new SelectCompanyDetailAdapter(SelectCompanyHandleDetailActivity.this, companyInfoList);
                lv_company_detail.setAdapter(adapter);
                iv_delete.setVisibility(View.GONE);

                break;
            case R.id.tv_sure://确认并返回结果

                Intent selectIntent = new Intent();
                // The cast holds because selectList is created as an ArrayList in its field
                // initializer and never reassigned.
                selectIntent.putParcelableArrayListExtra(SELECT_LIST, (ArrayList<CompanyInfo>) selectList);
                setResult(RESULTOK, selectIntent);
                finish();

                break;
            case R.id.ll_select_all:
                // mark is set before setChecked, so the checkbox listener already sees which mode
                // applies when it runs: false clears every selection, and true marks select-all as
                // active.
                if (cb_select_all.isChecked()) {

                    mark = false;
                    cb_select_all.setChecked(false);
                } else {

                    mark = true;
                    cb_select_all.setChecked(true);//选钮被选中时
                }

                break;

        }

    }
}
