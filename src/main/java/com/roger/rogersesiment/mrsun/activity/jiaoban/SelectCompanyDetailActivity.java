/*
 * Shows a searchable multi-select list of companies loaded from the server, starts with any
 * companies the caller passed in already selected, and returns the chosen ones as a parcelable
 * list. onCreate reads the intent extras and init wires the listeners, then getCompanyList posts a
 * request whose response fills companyInfoList. Each CompanyInfo's open flag drives the check
 * shown by the adapter, while selectList holds the chosen items; the item click listeners, the
 * search watcher and the select-all checkbox each update both together. The mark field tells the
 * select-all listener whether an uncheck should clear every company or only leave the single
 * deselected one out.
 */
package com.roger.rogersesiment.mrsun.activity.jiaoban;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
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

public class SelectCompanyDetailActivity extends BaseActivity implements View.OnClickListener {

    public final String TAG = "SelectCompanyDetailActivity";

    @Bind(R.id.back_title_title)
    TextView back_title_title;
    @Bind(R.id.back_title_cancel)
    RelativeLayout back_title_cancel;
    @Bind(R.id.search_et)
    EditText search_et;
    @Bind(R.id.iv_delete)
    ImageView iv_delete;
    @Bind(R.id.lv_company_detail)
    ListView lv_company_detail;
    @Bind(R.id.rl_state)
    RelativeLayout rl_state;
    @Bind(R.id.tv_company)
    TextView tv_company;
    @Bind(R.id.tv_current_company)
    TextView tv_current_company;
    @Bind(R.id.ll_select_all)
    LinearLayout ll_select_all;
    @Bind(R.id.cb_select_all)
    CheckBox cb_select_all;
    @Bind(R.id.tv_sure)
    TextView tv_sure;
    /**
     * Full list from the server after txType filtering; the adapter shows this list whenever the
     * search box is empty.
     */
    private List<CompanyInfo> companyInfoList = new ArrayList<>();
    private List<CompanyInfo> filterList = new ArrayList<>();//过滤后的数据集合
    /**
     * Can also hold companies passed in by the caller that are not in companyInfoList; removals
     * match by id, while the initial marking after loading matches by name.
     */
    private List<CompanyInfo> selectList = new ArrayList<>();//选中集合
    SelectCompanyDetailAdapter adapter;
    /**
     * Result code sent back with setResult when the user confirms.
     */
    public final int RESULTOK = 22;
    /**
     * Intent extra key under which selectList is returned.
     */
    public final String SELECT_LIST = "list";
    public static final int SELECT_COMPANY = 2;
    private boolean selectOpen;//选中状态标志
    private int checkId;//当前用户的txType
    long pId;//父id
    public int radioValue1 = 1;// 1发送给评审单位，0不发送给评审单位
    public int radioValue2 = 0;// 1发送给中标企业，0不发送中标企业
    /**
     * Caller-supplied name from the "name" extra, shown in tv_current_company.
     */
    String companyName;

    /**
     * Reads the caller's extras before init, because getCompanyList inside init builds its request
     * from radioValue1 and radioValue2.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_company_detail);
        ButterKnife.bind(this);
        companyName = getIntent().getStringExtra("name");
        // Seeding selectList here lets the response handler mark these companies as open once the
        // list arrives.
        if (getIntent().getParcelableArrayListExtra("companyList") != null) {
            ArrayList<CompanyInfo> companyInfos = getIntent().getParcelableArrayListExtra("companyList");
            selectList.addAll(companyInfos);
        }
        // Defaults of 1 and 0 mean that, with no extras, only the reviewing units are requested.
        radioValue1 = getIntent().getIntExtra("radioValue1", 1);
        radioValue2 = getIntent().getIntExtra("radioValue2", 0);
        init();
    }

    /**
     * Sets titles and click listeners, installs the search watcher, starts the network load, and
     * attaches the adapter and the listeners for select-all and item clicks.
     */
    private void init() {

        back_title_title.setText("选择单位/人员");
        tv_current_company.setText(companyName);
        back_title_cancel.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        ll_select_all.setOnClickListener(this);
        // A nonzero txType makes the response handler filter the server list by company txType.
        checkId = RGApplication.getInstance().getUser_2().getTxType();//获取本人的txType
        search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Rebuilds filterList on every edit by substring match on the company name, so typing
            // "ab" keeps "abc" and "xab". The filtered list holds the same CompanyInfo objects as
            // companyInfoList, so toggling an item there also changes its state in the full list.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtil.d("SelectCompany","搜索文字=="+s);
                filterList.clear();
                if (s.length() != 0) {
                    // Select-all is hidden while searching, so it only ever acts on the full list.
                    ll_select_all.setVisibility(View.GONE);
                    iv_delete.setVisibility(View.VISIBLE);
                    for (int i = 0; i < companyInfoList.size(); i++) {
                        if (companyInfoList.get(i).getName().contains(s)) {
                            filterList.add(companyInfoList.get(i));
                        }
                    }
                    // With no match, rl_state shows the typed text in tv_company over an empty
                    // list.
                    if (filterList.size() == 0) {
                        rl_state.setVisibility(View.VISIBLE);
                        tv_company.setText(s);
                        adapter = new SelectCompanyDetailAdapter(SelectCompanyDetailActivity.this, filterList);
                        lv_company_detail.setAdapter(adapter);
                    } else {
                        rl_state.setVisibility(View.GONE);
                        adapter = new SelectCompanyDetailAdapter(SelectCompanyDetailActivity.this, filterList);
                        lv_company_detail.setAdapter(adapter);

                        //条目(过滤后)点击状态改变
                        lv_company_detail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Deselecting removes every selectList entry with the same id,
                                // which also drops duplicates added earlier.
                                if (filterList.get(position).isOpen() == true) {
                                    filterList.get(position).setOpen(false);
                                    Iterator<CompanyInfo> it = selectList.iterator();
                                    //将已经选中的集合从移除已取消选中项
                                    while (it.hasNext()) {
                                        CompanyInfo companyInfo = it.next();
                                        if (companyInfo.getId().equals(filterList.get(position).getId())) {
                                            it.remove();
                                            LogUtil.d("OnItemClickListener2", "我删除了" + companyInfo.getName());
                                        }
                                    }
                                    cb_select_all.setChecked(false);
                                } else {
                                    filterList.get(position).setOpen(true);
                                    selectList.add(filterList.get(position));
                                    // Select-all is checked only when the filter matches the whole
                                    // list and every item is selected; for example, 5 companies, a
                                    // filter matching all 5 and 5 selected.
                                    if (filterList.size() == selectList.size() && companyInfoList.size() == selectList.size()) {//全选
                                        cb_select_all.setChecked(true);
                                        // mark is set so that a later single deselect does not
                                        // make the select-all listener clear everything.
                                        mark=true;
                                    }
                                }
                                adapter.notifyDataSetChanged();
                                LogUtil.d("OnItemClickListener2", "选中集合和所有单位集合大小比：" + selectList.size() + ":" + filterList.size());
                            }
                        });
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // Empty text returns to the full list and reinstalls the unfiltered click
                    // listener, because the filtered listener replaced it.
                    filterList.clear();
                    ll_select_all.setVisibility(View.VISIBLE);
                    rl_state.setVisibility(View.GONE);
                    adapter = new SelectCompanyDetailAdapter(SelectCompanyDetailActivity.this, companyInfoList);
                    lv_company_detail.setAdapter(adapter);

                    //条目（原始的）点击状态改变
                    lv_company_detail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            if (companyInfoList.get(position).isOpen() == true) {
                                companyInfoList.get(position).setOpen(false);
                                Iterator<CompanyInfo> it = selectList.iterator();
                                //将已经选中的集合从移除已取消选中项
                                while (it.hasNext()) {
                                    CompanyInfo companyInfo = it.next();
                                    if (companyInfo.getId().equals(companyInfoList.get(position).getId())) {
                                        it.remove();
                                        LogUtil.d("OnItemClickListener3", "我删除了" + companyInfo.getName());
                                    }
                                }
                                cb_select_all.setChecked(false);
                            } else {
                                companyInfoList.get(position).setOpen(true);
                                selectList.add(companyInfoList.get(position));
                                if (companyInfoList.size() == selectList.size()) {//全选
                                    cb_select_all.setChecked(true);
                                    mark=true;
                                }
                            }
                            adapter.notifyDataSetChanged();
                            LogUtil.d("OnItemClickListener3", "选中集合和所有单位集合大小比：" + selectList.size() + ":" + companyInfoList.size());
                        }
                    });
                    adapter.notifyDataSetChanged();
                    iv_delete.setVisibility(View.GONE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The load is asynchronous, so the adapter built right after it wraps the still-empty
        // companyInfoList; onResponse fills that same list object and calls notifyDataSetChanged.
        getCompanyList();
        adapter = new SelectCompanyDetailAdapter(SelectCompanyDetailActivity.this, companyInfoList);
        lv_company_detail.setAdapter(adapter);
        cb_select_all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking swaps the image and, unless mark is true, clears every open flag and
                // removes from selectList every entry whose id matches a listed company;
                // caller-supplied entries that are not in the list stay selected.
                if (isChecked == false) {
                    cb_select_all.setBackgroundResource(R.mipmap.select_check_false);
                    // mark is true when the uncheck comes from deselecting one item after all were
                    // selected, in which case the item listener has already removed just that
                    // item.
                    if (mark!=true)
                    {
                        for (int i = 0; i < companyInfoList.size(); i++) {
                            companyInfoList.get(i).setOpen(false);
                        }
                        for (int i = 0; i < companyInfoList.size(); i++) {
                            Iterator<CompanyInfo> it = selectList.iterator();
                            //将已经选中的集合从集合中移除已取消选中项
                            while (it.hasNext()) {
                                CompanyInfo companyInfo = it.next();
                                if (companyInfo.getId().equals(companyInfoList.get(i).getId())) {
                                    it.remove();
                                    LogUtil.d("OnItemClickListener1", "我删除了" + companyInfo.getName());
                                }
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                    LogUtil.d("选中集合大小", selectList.size() + ".....if判断" + isChecked);
                } else {
                    // Checking sets every flag, appends the whole list, then drops later entries
                    // whose name repeats an earlier one; for example, [A] plus [A,B] gives
                    // [A,A,B], and at i=0, j=1 the second A is removed, leaving [A,B].
                    cb_select_all.setBackgroundResource(R.mipmap.select_check_true);
                    for (int i = 0; i < companyInfoList.size(); i++) {
                        companyInfoList.get(i).setOpen(true);
                    }
                    adapter.notifyDataSetChanged();
                    selectList.addAll(companyInfoList);
                    for (int i=0;i<selectList.size();i++){
                        for (int j=i+1;j<selectList.size();j++){
                            if (selectList.get(i).getName().equals(selectList.get(j).getName())){
                                selectList.remove(j);
                                LogUtil.d(TAG,"selectList.remove(j):"+j);
                            }
                        }
                    }
                    LogUtil.d("选中集合大小", selectList.size() + ".....else判断" + isChecked);
                }

            }
        });


        //原始条目点击状态改变
        lv_company_detail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Deselecting removes all selectList entries with this id and unchecks select-all.
                if (companyInfoList.get(position).isOpen() == true) {
                    companyInfoList.get(position).setOpen(false);
                    LogUtil.d("条目点击事件", "选中集合大小：" + selectList.size());
                    Iterator<CompanyInfo> it = selectList.iterator();
                    //将已经选中的集合从移除已取消选中项
                    while (it.hasNext()) {
                        CompanyInfo companyInfo = it.next();
                        if (companyInfo.getId().equals(companyInfoList.get(position).getId())) {
                            it.remove();
                            LogUtil.d("OnItemClickListener1", "我删除了" + companyInfo.getName());
                        }
                    }
                    cb_select_all.setChecked(false);
                } else {
                    companyInfoList.get(position).setOpen(true);
                    selectList.add(companyInfoList.get(position));

                    // selectList can be as large as the list while still missing some companies,
                    // because it may hold caller entries or duplicates, so ids are counted
                    // instead. For list [A,B] and selectList [C,A,B], A and B each match once,
                    // count reaches 2, and select-all is checked.
                    if (selectList.size()>=companyInfoList.size()){
                            int count=0;
                        for (int i=0;i<companyInfoList.size();i++){
                            for (int j=0;j<selectList.size();j++){
                                if (companyInfoList.get(i).getId().equals(selectList.get(j).getId())){
                                       count++;
                                       if (count==companyInfoList.size()){
                                           cb_select_all.setChecked(true);
                                           mark=true;
                                       }
                                       LogUtil.d("计数器","count=="+count);
                                }
                            }
                        }
                    }else {
                        if (companyInfoList.size() == selectList.size()) {//全选
                            cb_select_all.setChecked(true);
                            mark=true;
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                LogUtil.d("OnItemClickListener1", "选中集合和所有单位集合大小比：" + selectList.size() + ":" + companyInfoList.size());
            }
        });
    }

    /**
     * Shows the loading dialog, posts the send type as JSON, and in the callback fills
     * companyInfoList, marks preselected companies and sets the select-all image; both callbacks
     * hide the dialog.
     */
    private void getCompanyList() {

        showLoadDialog();

        try {
            String url = AppConfig.GETCUSTLIST();
            String session = RGApplication.getInstance().getSession();

            Map<String, String> map = new HashMap<String, String>();
            // Maps the two radio values to a sendType list: 1/0 gives "[1]", 0/1 gives "[2]", 1/1
            // gives "[1,2]", and 0/0 falls back to "[1]".
            if (radioValue1 == 1 && radioValue2 == 0) {// 1发送给评审单位，0不发送给评审单位

                map.put("sendType", "[1]");// 发送给评审单位

            } else if (radioValue1 == 0 && radioValue2 == 1) {// 1发送给中标企业，0不发送中标企业

                map.put("sendType", "[2]");// 发送给中标企业

            } else if (radioValue1 == 1 && radioValue2 == 1) {// 1发送给中标企业，0不发送中标企业

                map.put("sendType", "[1,2]");// 发送给评审单位+中标企业

            } else {
                map.put("sendType", "[1]");// 发送给评审单位
            }
            // The body is a JSON object with a single sendType key, and the session string is sent
            // as the cookie header.
            OkHttpUtils
                    .postString()
                    .url(url)
                    .addHeader("cookie", session)
                    .content(new Gson().toJson(map))
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new StringCallback() {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            dissMissLoad();
                            LogUtil.d(TAG,e.getMessage());

                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtil.d(TAG, "response==" + response);
                            dissMissLoad();
                            // A response without a root list would make companyList null here, and
                            // the size call below would throw inside the callback.
                            CustListBean custListBean = new Gson().fromJson(response, CustListBean.class);
                            List<CompanyInfo> companyList = custListBean.getRootList();
                            Log.w("ct--",", checkId == "+checkId+", checkType == "+SelectCompanyActivity.checkType);
                            LogUtil.d(TAG, "companyList集合大小==" + companyList.size());

                            // For a user with a nonzero txType, checkType 0 keeps companies of
                            // txType 1, 2 or 3; any other checkType keeps only companies with
                            // exactly that txType.
                            if (checkId != 0) {

                                List<CompanyInfo> checkConpanyList = new ArrayList<>();
                                //筛选


                                if (SelectCompanyActivity.checkType == 0) {
                                    for (CompanyInfo checkCompanyInfo : companyList) {
                                        if (checkCompanyInfo.getTxType() == 1
                                                || checkCompanyInfo.getTxType() == 2
                                                || checkCompanyInfo.getTxType() == 3) {
                                            checkConpanyList.add(checkCompanyInfo);
                                        }
                                    }

                                } else {
                                    for (CompanyInfo checkCompanyInfo : companyList) {
                                        if (checkCompanyInfo.getTxType() == SelectCompanyActivity.checkType) {
                                            checkConpanyList.add(checkCompanyInfo);
                                        }
                                    }
                                }

                                companyInfoList.addAll(checkConpanyList);
                            }

                            else {
                                companyInfoList.addAll(companyList);
                            }

                            // Preselected companies are matched by name here, not by id, and their
                            // open flags are set so the adapter shows them as checked.
                            for(int i=0;i <companyInfoList.size();i++){
                                for (int j=0;j<selectList.size();j++){
                                    if (companyInfoList.get(i).getName().equals(selectList.get(j).getName()))
                                    {
                                        companyInfoList.get(i).setOpen(true);
                                    }
                                }
                            }

                            // Only sets the select-all image, not its checked state: the unchecked
                            // image at the first unselected company, otherwise the checked image.
                            // An empty list leaves the image unchanged.
                            for (int i=0;i<companyInfoList.size();i++){
                                Log.w("ct--", "companyInfoList isOpen == "+companyInfoList.get(i).isOpen());
                                if (!companyInfoList.get(i).isOpen())
                                {
                                    cb_select_all.setBackgroundResource(R.mipmap.select_check_false);
                                    break;

                                }else {
                                    cb_select_all.setBackgroundResource(R.mipmap.select_check_true);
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
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.back_title_cancel:

                // checkType is static on SelectCompanyActivity, so it is reset to 0 before leaving
                // without a result to avoid affecting the next filtering.
                SelectCompanyActivity.checkType = 0;
                finish();

                break;
            case R.id.iv_delete:
                filterList.clear();
                // Clearing the text also fires onTextChanged with empty text, which already
                // restores the full list and its listener; the adapter set below then replaces
                // that one.
                search_et.getText().clear();
                adapter = new SelectCompanyDetailAdapter(SelectCompanyDetailActivity.this, companyInfoList);
                lv_company_detail.setAdapter(adapter);
                iv_delete.setVisibility(View.GONE);
                break;
            case R.id.tv_sure:
                intent=new Intent();
                // Returns the whole selectList, including caller-supplied entries that are not in
                // the loaded list, under SELECT_LIST with RESULTOK.
                intent.putParcelableArrayListExtra(SELECT_LIST, (ArrayList) selectList);
                setResult(RESULTOK, intent);
                finish();
                break;
            case R.id.ll_select_all:
                // mark is set before setChecked because the change listener reads it
                // synchronously: false lets an uncheck clear every selection.
                if (cb_select_all.isChecked()) {
                    mark=false;
                    cb_select_all.setChecked(false);
                } else {
                    mark=true;
                    cb_select_all.setChecked(true);
                }
                break;
        }


    }

    /**
     * Shared by the select-all listener, the three item listeners and the select-all row click;
     * see the checkbox listener for how it is read.
     */
    private boolean mark=false;
}
