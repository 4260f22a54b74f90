/*
 * Screen for choosing a report topic from a two-level expandable list. ButterKnife binds the title
 * bar and the list once the layout is set, and the back button finishes the activity. initView
 * wires an adapter over the big-category list and the parallel list of sub-category lists. Its
 * group handler collapses an open group or calls the child-category fetch for a closed one.
 */
package com.roger.rogersesiment.activity.reportpublic;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.roger.rogersesiment.activity.BaseActivity;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.reportpublic.adapter.MyExpandListViewAdapter;
import com.roger.rogersesiment.activity.reportpublic.entity.BigCategory;
import com.roger.rogersesiment.activity.reportpublic.entity.SubCategory;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.view.BackTitle;

import java.util.ArrayList;

/**
 * 作用:新上报专题
 */
public class NewChooseTopicActivity extends BaseActivity {

    private final String TAG = "NewChooseTopicActivity";
    @Bind(R.id.choose_topic_title)
    BackTitle choose_topic_title;
    @Bind(R.id.elv_zt)
    ExpandableListView elv_zt;

    private MyExpandListViewAdapter adapter;
    //声明一个一级标题的数据集合
    private ArrayList<BigCategory> groupList = new ArrayList<>();
    //声明一个二级标题的数据集合
    private ArrayList<ArrayList<SubCategory>> childList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_choose_topic);
        // Must follow setContentView, since the binder looks the views up in the inflated layout
        // and throws when one is missing.
        ButterKnife.bind(this);

        init();
    }

    private void init(){
        choose_topic_title.setTitleName("上报专题");
    }

    //获取一级目录
    private void getCategory(){

    }

    //获取二级目录
    private void getChildCategory(){
    }


    private void initView(){
        adapter = new MyExpandListViewAdapter(this, groupList, R.layout.item_big_category,childList, R.layout.item_sub_category);
        elv_zt.setAdapter(adapter);

        elv_zt.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long l) {
                // Because this handler returns true the list never expands or collapses on its
                // own, so collapsing is done here; a closed group only triggers getChildCategory.
                if (elv_zt.isGroupExpanded(groupPosition)){
                    elv_zt.collapseGroup(groupPosition);
                } else {
                    LogUtil.d(TAG, "组列表点击加载成员列表事件。。。。");
                    //获取二级数据目录
                    getChildCategory();
                }
                return true;
            }
        });

        elv_zt.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long l) {
                // Returning true marks the child click as handled.
                return true;
            }
        });
    }

    /**
     * Reached through the generated binder's debounced listener.
     */
    @OnClick({R.id.back_title_back})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.back_title_back://返回键
                finish();
                break;
        }
    }
}
