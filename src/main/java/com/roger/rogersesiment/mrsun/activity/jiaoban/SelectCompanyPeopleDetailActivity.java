/*
 * Lets the user pick people for the current unit from a two-level list of departments and their
 * members and returns the picks to the caller. onCreate seeds selectList from the intent and init
 * wires the listeners, then getCompanyList posts a request. Its response builds companyListGroup,
 * childDataList and the flat companyInfoList, creates the adapter and ticks people already picked,
 * matching them by name. Row clicks, child clicks and the select-all box all edit the shared
 * selectList and the open flag on each CompanyInfo. The mark flag decides whether unticking the
 * box clears every pick. The confirm button returns selectList under the key "list" with result
 * code RESULTOK.
 */
package com.roger.rogersesiment.mrsun.activity.jiaoban;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.roger.rogersesiment.activity.submitted.bean.Node;
import com.roger.rogersesiment.mrsun.adapter.ExpandablePeopleAdapter;
import com.roger.rogersesiment.activity.submitted.Adapter.SimpleTreeRecyclerAdapter;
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

public class SelectCompanyPeopleDetailActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.back_title_title)
    TextView back_title_title;
    @Bind(R.id.back_title_cancel)
    RelativeLayout back_title_cancel;
    @Bind(R.id.search_et)
    EditText search_et;
    @Bind(R.id.iv_delete)
    ImageView iv_delete;
    @Bind(R.id.lv_company_detail)
    ExpandableListView lv_company_detail;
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
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Flat list of every member across all groups, in group order; select-all and the completeness
     * count compare against it.
     */
    private List<CompanyInfo> companyInfoList = new ArrayList<>();
    /**
     * Only ever cleared, by the delete icon.
     */
    private List<CompanyInfo> filterList = new ArrayList<>();
    /**
     * Current picks, shared by reference with the adapter, so edits here show up after
     * notifyDataSetChanged.
     */
    private List<CompanyInfo> selectList = new ArrayList<>();
    String id;
    /**
     * The logged-in user's TxType; a value of 0 skips building the tree in the response.
     */
    private int checkId;
    private List<Map<Integer,Integer>> isSelectedList;
    public final String TAG = "SelectCompanyDetailActivity";
    /**
     * 数据源 一级列表
     */
    private ArrayList<CompanyInfo> companyListGroup;
    /**
     * 数据源 二级分类
     */
    private ArrayList<List<CompanyInfo>> childDataList;
    /**
     * Public request code for callers; RESULTOK is the reply code this screen sends back.
     */
    public static final int SELECT_COMPANY = 0X02;
    public final int RESULTOK = 0X16;
    public final String SELECT_LIST = "list";
    String companyName;
    /**
     * Null until the list response arrives, so the checkbox listener guards against it.
     */
    ExpandablePeopleAdapter adapter;
    private SimpleTreeRecyclerAdapter mAdapter;
    private boolean mark = false;//判断是否点击了ll_select_all
    /**
     * Written by filterData with the id of the entry named 处室.
     */
    private String tempId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_people_detail);
        // Must follow setContentView so the ButterKnife lookups find the inflated views.
        ButterKnife.bind(this);
        companyName = getIntent().getStringExtra("name");
        id = getIntent().getStringExtra("id");
        // Picks passed in by the caller are kept, so reopening this screen shows earlier choices.
        if (getIntent().getParcelableArrayListExtra("companyList") != null) {
            ArrayList<CompanyInfo> list = getIntent().getParcelableArrayListExtra("companyList");
            selectList.addAll(list);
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
        // Read before the request is sent, so the response handler sees the user's type.
        checkId = RGApplication.getInstance().getUser_2().getTxType();
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Asynchronous: the lists and the adapter are filled later, so the listeners below can
        // fire while they are still empty.
        getCompanyList();
        // Ticking adds every listed person to selectList; unticking clears them only when mark is
        // false.
        cb_select_all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(!b){
                    cb_select_all.setBackgroundResource(R.mipmap.select_check_false);
                    // mark is false when the user untoggled the box itself; when a single
                    // deselection untoggles it, mark is still true and the other picks stay.
                    if(!mark){
                        for(int i = 0;i < companyInfoList.size();i++){
                            companyInfoList.get(i).setOpen(false);
                        }
                        for (int i = 0; i < companyInfoList.size(); i++) {
                            // Iterator.remove is used so that entries can be dropped during
                            // iteration without a ConcurrentModificationException; every entry
                            // whose id matches is removed.
                            Iterator<CompanyInfo> it = selectList.iterator();
                            while(it.hasNext()){
                                CompanyInfo comp = it.next();
                                if(comp.getId().equals(companyInfoList.get(i).getId())){
                                    it.remove();
                                    LogUtil.d("OnItemClickListener1","我删除了"+comp.getName());
                                }
                            }

                        }
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    LogUtil.d("选中集合大小",selectList.size()+".....if判断"+b);
                }else{
                    cb_select_all.setBackgroundResource(R.mipmap.select_check_true);
                    for (int i = 0; i < companyInfoList.size(); i++) {
                        companyInfoList.get(i).setOpen(true);
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    // Adds everyone, then removes entries with duplicate names. For example, [A]
                    // plus [A, B] gives [A, A, B]; at i=0, j=1 the second A is removed, leaving
                    // [A, B].
                    selectList.addAll(companyInfoList);
                    for (int i = 0; i < selectList.size(); i++) {
                        for (int j = i + 1;j < selectList.size();j++){
                            if(selectList.get(i).getName().equals(selectList.get(j).getName())){
                                selectList.remove(j);
                                LogUtil.d(TAG, "selectList.remove(j):"+j);
                            }
                        }
                    }
                    LogUtil.d("选中集合大小",selectList.size()+".....else判断"+b);
                }
            }
        });
        // Treats position as an index into companyInfoList and toggles that person's open flag and
        // membership in selectList.
        lv_company_detail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(companyInfoList.get(position).isOpen()){
                    companyInfoList.get(position).setOpen(false);
                    LogUtil.d("条目点击事件","选中集合大小："+selectList.size());
                    Iterator<CompanyInfo> it = selectList.iterator();
                    while(it.hasNext()){
                        CompanyInfo comp = it.next();
                        if(comp.getId().equals(companyInfoList.get(position).getId())){
                            it.remove();
                            LogUtil.d("OnItemClickListener1","我删除了"+comp.getName());
                        }
                    }

                    // Unticks the box; because mark is not touched here, the box listener only
                    // clears everything if mark was already false.
                    cb_select_all.setChecked(false);
                }else{
                    companyInfoList.get(position).setOpen(true);
                    selectList.add(companyInfoList.get(position));
                    // With extra entries in selectList, the code counts how many listed people
                    // have a matching id. For example, with list [A, B] and picks [X, A, B], the
                    // count reaches 2 and ticks the box.
                    if(selectList.size() > companyInfoList.size()){
                        int count = 0;
                        for (int i = 0;i < companyInfoList.size();i++){
                            for (int j = 0;j <selectList.size();j++){
                                if(companyInfoList.get(i).getId().equals(selectList.get(j).getId())){
                                    count++;
                                    if (count == companyInfoList.size()){
                                        cb_select_all.setChecked(true);
                                        mark = true;
                                    }
                                    LogUtil.d("计数器","count=="+count);
                                }
                            }
                        }
                    }else{
                        // Equal sizes are taken as everyone picked, e.g. 2 listed and 2 picked.
                        if(companyInfoList.size() == selectList.size()){
                            cb_select_all.setChecked(true);
                            mark = true;
                        }
                    }
                }
                // Redraws so the check marks follow the changed open flags.
                adapter.notifyDataSetChanged();
                LogUtil.d("OnItemClickListener1","选中集合和所有单位集合大小比："+selectList.size()+":"+companyInfoList.size());
            }
        });

    }


    /**
     * 获取本机下的机构名称列表
     */
    private void getCompanyList() {
        // Closed in both onError and onResponse before anything else can fail.
        showLoadDialog();

        try {
            Map<String, String> map = new HashMap<>();
            // Gson turns this into {"sendType":"[2]"}, with the value sent as a string.
            map.put("sendType", "[2]");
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
                            dissMissLoad();
                            LogUtil.d(TAG, e.getMessage());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                LogUtil.d(TAG, "response==" + response);
                                dissMissLoad();
                                // Any parse failure, or a null root list, lands in the catch
                                // below, and the screen stays empty.
                                CustListBean custListBean = new Gson().fromJson(response, CustListBean.class);
                                final List<CompanyInfo> companyList = custListBean.getRootList();
                                LogUtil.d(TAG, "companyList集合大小==" + companyList.size() + ", checkId == " + checkId + ", checkType == " + SelectCompanyActivity.checkType);
                                // The group tree, the adapter and companyInfoList are built only
                                // for a non-zero user type.
                                if (checkId != 0) {
                                    //通过Id获取到id确定处室
                                    String tempId = "";
                                    for (CompanyInfo comp : companyList) {
                                        if (comp.getName().equals("处室")) {
                                            tempId = comp.getId();
                                        }
                                    }

                                    //1.取出所有符合条件的处室
                                    companyListGroup = new ArrayList<CompanyInfo>();
                                    for (CompanyInfo comp : companyList) {
                                        if (comp.getTxType() == SelectCompanyHandleActivity.checkType && comp.getpId().equals(tempId)) {
                                            companyListGroup.add(comp);
                                        }
                                    }


                                    //2.将经办人添加到相等的父部门下
                                    childDataList = new ArrayList<List<CompanyInfo>>();
                                    for (int i = 0; i < companyListGroup.size(); i++) {
                                        List<CompanyInfo> chileList = new ArrayList<>();
                                        for (CompanyInfo comp : companyList) {
                                            if (comp.getTxType() == SelectCompanyHandleActivity.checkType && comp.getpId().equals(companyListGroup.get(i).getId())) {

                                                chileList.add(comp);
                                            }
                                        }
                                        childDataList.add(chileList);
                                        // Appending in group order keeps companyInfoList aligned
                                        // with the order in which the groups list their members.
                                        companyInfoList.addAll(chileList);
                                    }
                                    try {
                                        // Runs after companyListGroup exists, since filterData
                                        // loops over it; its exceptions are printed and the screen
                                        // still loads.
                                        filterData(companyList);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    adapter = new ExpandablePeopleAdapter(SelectCompanyPeopleDetailActivity.this, companyListGroup, childDataList, lv_company_detail, selectList);
                                    lv_company_detail.setAdapter(adapter);
                                    // A null indicator hides the default expand arrow.
                                    lv_company_detail.setGroupIndicator(null);
                                    // Every group starts expanded so all members are visible at
                                    // once.
                                    for (int i = 0; i < adapter.getGroupCount(); i++) {
                                        lv_company_detail.expandGroup(i);
                                    }
                                    lv_company_detail.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                                        @Override
                                        public void onGroupExpand(int groupPosition) {
                                        }
                                    });
                                }
                                // People picked earlier are matched to list members by name, not
                                // id, and their open flag is set.
                                for (int i = 0; i < selectList.size(); i++) {
                                    for (int j = 0; j < childDataList.size(); j++) {
                                        for(int n = 0;n<childDataList.get(j).size();n++) {
                                                if (childDataList.get(j).get(n).getName().equals(selectList.get(i).getName())) {
                                                    Log.w("ct--", "selectList size == " + selectList.get(i).getName());
                                                    childDataList.get(j).get(n).setOpen(true);
                                                }
                                        }

                                    }
                                }

                                // Child clicks use the same toggle as row clicks, addressed by
                                // group and child position in childDataList.
                                lv_company_detail.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                                    @Override
                                    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                                        if(childDataList.get(groupPosition).get(childPosition).isOpen()){
                                            childDataList.get(groupPosition).get(childPosition).setOpen(false);
                                            Iterator<CompanyInfo> it = selectList.iterator();
                                            while(it.hasNext()){
                                                CompanyInfo comp = it.next();
                                                if(comp.getId().equals(childDataList.get(groupPosition).get(childPosition).getId())){
                                                    it.remove();
                                                }
                                            }
                                            // Unticks the box without touching mark, so whether
                                            // other picks survive depends on mark's current value.
                                            cb_select_all.setChecked(false);
                                        }else {
                                            childDataList.get(groupPosition).get(childPosition).setOpen(true);
                                            selectList.add(childDataList.get(groupPosition).get(childPosition));
                                            // Same counting as the row click, against every listed
                                            // person, so select-all is ticked only when all are picked.
                                            if (selectList.size() >= companyInfoList.size()) {
                                                int count = 0;
                                                for (int i = 0; i < companyInfoList.size(); i++) {
                                                    for (int j = 0; j < selectList.size(); j++) {
                                                        if (companyInfoList.get(i).getId().equals(selectList.get(j).getId())) {
                                                            count++;
                                                            if (count == companyInfoList.size()) {
                                                                cb_select_all.setChecked(true);
                                                                mark = true;
                                                            }
                                                            LogUtil.d("计数器", "count==" + count);
                                                        }
                                                    }
                                                }
                                            } else {
                                                if (companyInfoList.size() == selectList.size()) {
                                                    cb_select_all.setChecked(true);
                                                    mark = true;
                                                }
                                            }

                                        }
                                        adapter.notifyDataSetChanged();
                                        // Returning false reports the click as not handled to the
                                        // list view.
                                        return false;
                                    }

                                });

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 获取选择的经办人信息
     */
    private List<Node> filterData(List<CompanyInfo> companyList) throws Exception{
        List<Node> mDatas = new ArrayList<>();
        //通过Id获取到id确定处室
        for (CompanyInfo comp : companyList) {
            if (comp.getName().equals("处室")) {
                tempId = comp.getId();
            }
        }
        Node root = new Node(tempId, "-1", "全部");
        mDatas.add(root);
        for(CompanyInfo comp : companyList){
            if(comp.getTxType() == SelectCompanyHandleActivity.checkType && comp.getpId().equals(tempId)){
                Node rootChild = new Node(comp.getId(),comp.getpId(),comp.getName());
            }

        }

        for(int i = 0;i < companyListGroup.size();i++){
            for(int j = 0;j < companyList.size();j++){
                if(companyList.get(j).getTxType() == SelectCompanyHandleActivity.checkType && companyList.get(j).getpId().equals(companyListGroup.get(i).getId())){
                    Node node = new Node(companyList.get(j).getId(),companyList.get(j).getpId(),companyList.get(j).getName());
                    mDatas.add(node);
                }
            }
        }
        return mDatas;
    }


    /**
     * Keeps a node once for every entry of the matching type whose pId equals the node's id, so a
     * node with three such children appears three times.
     */
    private List<Node> filterNode(List<Node> mDatas,List<CompanyInfo> companyList)throws Exception{
        List<Node> mNodeList = new ArrayList<>();
        for(Node node:mDatas){
            int size = node.getSize();
            String id = (String) node.getId();
            String name = node.getName();
            for(int i = 0;i < companyList.size();i++){
                if(companyList.get(i).getTxType() == SelectCompanyHandleActivity.checkType && companyList.get(i).getpId().equals(node.getId())){
                    mNodeList.add(node);
                }
            }
        }

        return mNodeList;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back_title_cancel:
                // Resets the static type shared with SelectCompanyHandleActivity before leaving.
                SelectCompanyHandleActivity.checkType = 0;
                finish();
                break;
            case R.id.iv_delete:
                // Empties the filter and the search box and hides the delete icon.
                filterList.clear();
                search_et.getText().clear();
                iv_delete.setVisibility(View.GONE);
                break;
            case R.id.ll_select_all:
                // mark is set before setChecked so that the checkbox listener, which runs during
                // setChecked, reads the new value.
                if(cb_select_all.isChecked()){
                    mark = false;
                    cb_select_all.setChecked(false);
                }else{
                    mark = true;
                    cb_select_all.setChecked(true);
                }
                break;
            case R.id.tv_sure:
                Intent intent = new Intent();
                // The cast holds because selectList was created as an ArrayList; the caller reads
                // it under "list".
                intent.putParcelableArrayListExtra(SELECT_LIST, (ArrayList<CompanyInfo>) selectList);
                setResult(RESULTOK, intent);
                finish();
                break;
        }
    }
}
