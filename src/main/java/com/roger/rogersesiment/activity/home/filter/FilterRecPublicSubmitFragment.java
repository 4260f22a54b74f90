/*
 * Runs a filter panel with four single-choice grids (degree, time, topic and level) and a keyword
 * field, and builds a ReqFilterEntity from the entries checked in each grid. Each grid has a
 * current position that clicks change and a last position that sureFilterInfo copies from it;
 * resetLastFilter rolls current back to last, while resetDefaultFilter and resetDefault move
 * positions to 0 and clear the keyword. onCreateView must run before onActivityCreated, because
 * the grids it fills are the views found in initView, and the adapters made there must exist
 * before getFilterEntity or any reset is called. Confirm and reset end by casting the host to
 * HomePageAPPActivity, so only that activity may host this fragment.
 */
package com.roger.rogersesiment.activity.home.filter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.activity.home.HomePageAPPActivity;
import com.roger.rogersesiment.activity.home.entitiy.ItemFilterEntity;
import com.roger.rogersesiment.activity.home.entitiy.ReqFilterEntity;
import com.roger.rogersesiment.activity.login.entity.UserImpl;
import com.roger.rogersesiment.activity.publicsubmit.entity.ResPublicTopicEntity;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.NetUtil;
import com.roger.rogersesiment.common.StringUtil;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.mrsun.util.MrsunAppCacheUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description<筛选页面->研判审核>
 */
public class FilterRecPublicSubmitFragment extends Fragment implements View.OnClickListener, OnFilterFragmentListener {
    private static final String TAG = "过滤研判审核";
    /**
     * Set in onCreateView, so getmInstance returns the fragment whose view was created most
     * recently, and null before any view exists.
     */
    public static FilterRecPublicSubmitFragment mInstance;
    private View view;

    public static FilterRecPublicSubmitFragment getmInstance() {
        return mInstance;
    }
    //时间
    private String[] times = {"全部", "今日", "昨日", "一周内", "一个月内"};
    /**
     * Paired with times by index, so both arrays must stay the same length; for example index 3 is
     * 一周内 with id 7, and that id becomes the timeId in getFilterEntity.
     */
    private int[] timeIds = {-1, 0, 1, 7, 30};
    private List<ItemFilterEntity> listTimes = new ArrayList<>();

    //等级
    private List<ItemFilterEntity> listDegrees = new ArrayList<>();

    //所属专题信息

    private List<ResPublicTopicEntity> listTopics = new ArrayList<>();
    private List<ResPublicTopicEntity> tmps;

    /**
     * The last* positions hold the choice at the most recent confirm, and the cur* positions
     * follow clicks; resetLastFilter copies last into cur for every grid where they differ.
     */
    private int lastTopicClickPos = 0;
    private int lastTimeClickPos = 0;
    private int curTimeClickPos = 0;
    private int curTopicClickPos = 0;
    private int lastDegreeClickPos = 0;
    private int curDegreeClickPos = 0;

    //时间、等级、专题RV
    private RecyclerView mTimeRecyclerView, mDegreeRecyclerView, mTopicRecyclerView;

    //时间、等级适配器
    private AdaRecFilterCommon adapterTime, adapterDegree;
    private AdaRecFilterPublicSubmitTopic adapterTopic;
    private EditText mSearchEt;
    private TextView mResetting, mSure;


    //研判级别
    private AdaRecFilterCommon adapterLevel;
    /**
     * Filled by initFilterLevel from the current user, so their length is not fixed at compile
     * time.
     */
    private String[] levelNames;
    private int[] levelIds;
    private RecyclerView rc_level;
    private List<ItemFilterEntity> listLevel = new ArrayList<>();
    private int lastlevelClickPos = 0;
    private int curlevelClickPos = 0;

    private LinearLayout topicMoreLay;
    private ImageView topicMoreImg;

    //下面是级别的单项普通选择

    private String[] degreeNames = {"全部", "待审核", "合格", "待规范"};
    private int[] degreeIds = {-1, 1, 2, 3};
    private boolean isExpand = false;

    /**
     * 最新选择关键词
     */
    private String curKeyWords = "null";
    /**
     * 上一次选择最终关键词,用于点击确定,点击重置再从drawer返回的时候，恢复上次的筛选项
     */
    private String lastKeyWords = curKeyWords;
    /**
     * What codes for handler; each one picks a toast or the topic refresh in handleMessage.
     */
    private static final int error_phone = 0;
    private static final int error_server = 1;
    private static final int error_data = 2;
    private static final int suc_data = 3;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_filter_rec_public_submit, container, false);
        LogUtil.w(TAG, "=======onCreateView=====");
        LogUtil.e("FilterLevel", "onCreateView");
        // Stored before initView so getmInstance is usable as soon as the view exists.
        mInstance = this;
        initView();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtil.w(TAG, "=======onActivityCreated=====");
        LogUtil.e("FilterLevel", "onActivityCreated");
        // Each list is filled before its adapter is made and receives it, since each init*GridView
        // hands the list to addAll.
        initFilterDegree();
        initDegreeGridView();

        initFilterTime();
        initTimeGridView();

        initTopicGridView();


        initFilterLevel();
        initLevelGridView();
        // The current positions are 0 on first creation, so the first entry (全部) of level, degree
        // and time is passed as checked; the topic grid gets its position in setTopicAdapter
        // instead.
        adapterLevel.setCheckPos(curlevelClickPos);
        adapterDegree.setCheckPos(curDegreeClickPos);
        adapterTime.setCheckPos(curTimeClickPos);
    }

    protected UserImpl getBaseUser() {
        // initFilterLevel calls getTopCustId on this result without a null check, so a user must
        // be set before onActivityCreated runs.
        return RGApplication.getInstance().getUser_2();
    }


    private void initFilterLevel() {
        // 该客户有四个级别，其余为三个
        if (this.getBaseUser().getTopCustId() == 24328) {
            // Top customer id 24328 gets five entries, others four; in both cases the first entry
            // 全部 carries id -1.
            levelNames = new String[]{"全部", "一级", "二级", "三级", "四级"};
            levelIds = new int[]{-1, 1, 2, 3, 4};
        } else {
            levelNames = new String[]{"全部", "一级", "二级", "三级"};
            levelIds = new int[]{-1, 1, 2, 3};
        }
        // Names and ids are joined by index into ItemFilterEntity rows in the same order the grid
        // shows them.
        for (int i = 0; i < levelNames.length; i++) {
            ItemFilterEntity tmp = new ItemFilterEntity();
            tmp.setName(levelNames[i]);
            tmp.setId(levelIds[i]);
            listLevel.add(tmp);
        }
    }


    private void initLevelGridView() {
        adapterLevel = new AdaRecFilterCommon(getContext());
        rc_level.setAdapter(adapterLevel);
        adapterLevel.addAll(listLevel);
        //这里进行点击事件的监听、
        adapterLevel.setOnItemClickListener(new BaseFilterRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                // sureFilterInfo confirms this pick into lastlevelClickPos; resetLastFilter and
                // resetDefault undo it.
                curlevelClickPos = position;
                // A click on the already checked entry changes nothing. Otherwise the adapter's
                // previously checked entry is unchecked, the new one is checked and recorded, and
                // the grid redraws; temp is used without a null check, so some entry must already
                // be checked.
                ItemFilterEntity curEntity = adapterLevel.getDatas().get(position);
                if (curEntity.isCheck()) {  //已经被选中的情况下，再次点击无效

                } else { //未被选择的状况下，重新选择

                    ItemFilterEntity temp = adapterLevel.getLastCheckEntity();
                    temp.setCheck(false);
                    curEntity.setCheck(true);
                    adapterLevel.setCheckEntity(curEntity); //这里记录来选中实体
                    adapterLevel.notifyDataSetChanged();
                }
            }
        });
    }


    private void initFilterDegree() {

        LogUtil.e("FilterLevel", "initFilterDegree");
        for (int i = 0; i < degreeNames.length; i++) {
            ItemFilterEntity tmp = new ItemFilterEntity();
            tmp.setName(degreeNames[i]);
            tmp.setId(degreeIds[i]);
            listDegrees.add(tmp);
        }
    }


    private void initDegreeGridView() {
        adapterDegree = new AdaRecFilterCommon(getContext());
        mDegreeRecyclerView.setAdapter(adapterDegree);
        adapterDegree.addAll(listDegrees);
        //这里进行点击事件的监听、
        adapterDegree.setOnItemClickListener(new BaseFilterRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                // The position is stored before the check test, so a repeat click leaves it
                // unchanged; it only becomes the confirmed choice when sureFilterInfo copies it to
                // lastDegreeClickPos.
                curDegreeClickPos = position;
                LogUtil.i(TAG, "当前curDegreeClickPos==" + curDegreeClickPos);
                ItemFilterEntity curEntity = adapterDegree.getDatas().get(position);
                if (curEntity.isCheck()) {  //已经被选中的情况下，再次点击无效
                } else { //未被选择的状况下，重新选择

                    ItemFilterEntity temp = adapterDegree.getLastCheckEntity();
                    temp.setCheck(false);
                    curEntity.setCheck(true);
                    adapterDegree.setCheckEntity(curEntity); //这里记录来选中实体
                    adapterDegree.notifyDataSetChanged();
                }
            }
        });
    }

    //自己改变,不是点击事件
    public void setDegree(int degreePos) {
        // Called from outside instead of by a click, it sets both current and last positions, so a
        // later resetLastFilter keeps this value. For example, setDegree(2) leaves both at 2, and
        // getFilterEntity then sends degree id 2 (合格).
        LogUtil.i(TAG, "setDegree改变级别pos==" + degreePos);
        LogUtil.i(TAG, "上次选择的级别pos==" + lastDegreeClickPos);
        ItemFilterEntity tmp = adapterDegree.getLastCheckEntity();
        if (tmp != null) {
            tmp.setCheck(false);
        }
        adapterDegree.setCheckPos(degreePos);
        curDegreeClickPos = degreePos;
        lastDegreeClickPos = degreePos;
    }

    private void initFilterTime() {
        // Builds the time rows the same way as the degree rows, one per label.
        for (int i = 0; i < times.length; i++) {
            ItemFilterEntity tmp = new ItemFilterEntity();
            tmp.setName(times[i]);
            tmp.setId(timeIds[i]);
            listTimes.add(tmp);
        }
    }


    private void initTimeGridView() {
        adapterTime = new AdaRecFilterCommon(getContext());
        mTimeRecyclerView.setAdapter(adapterTime);
        adapterTime.addAll(listTimes);

        //这里进行点击事件的监听、
        adapterTime.setOnItemClickListener(new BaseFilterRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                // Same single-choice toggle as the degree grid, feeding curTimeClickPos.
                curTimeClickPos = position;
                ItemFilterEntity curEntity = adapterTime.getDatas().get(position);
                if (curEntity.isCheck()) {  //已经被选中的情况下，再次点击无效

                } else { //未被选择的状况下，重新选择

                    ItemFilterEntity temp = adapterTime.getLastCheckEntity();
                    temp.setCheck(false);
                    curEntity.setCheck(true);
                    adapterTime.setCheckEntity(curEntity); //这里记录来选中实体
                    adapterTime.notifyDataSetChanged();
                }
            }
        });
    }


    private void initTopicGridView() {
        LogUtil.e("FilterLevel", "initTopicGridView");
        adapterTopic = new AdaRecFilterPublicSubmitTopic(getContext());
        mTopicRecyclerView.setAdapter(adapterTopic);
        //这里进行点击事件的监听、
        adapterTopic.setOnItemClickListener(new BaseFilterRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                // Unlike the other grids, the previous entry is null-checked, because the topic
                // list can arrive empty or late and may have no checked entry yet.
                curTopicClickPos = position;
                ResPublicTopicEntity curEntity = adapterTopic.getDatas().get(position);
                if (curEntity.isCheck()) {  //已经被选中的情况下，再次点击无效

                } else { //未被选择的状况下，重新选择
                    ResPublicTopicEntity temp = adapterTopic.getLastCheckEntity();
                    if (temp != null) {
                        temp.setCheck(false);
                    }
                    curEntity.setCheck(true);
                    adapterTopic.setCheckEntity(curEntity); //这里记录来选中实体
                    adapterTopic.notifyDataSetChanged();
                }
            }
        });
          LogUtil.ee(TAG,"initTopicGridView");
        {
            // Topics come from the list held by RGApplication; when it is null or empty an empty
            // list replaces it and the adapter stays empty until suc_data reaches the handler.
            listTopics = RGApplication.getInstance().getPublicSubmitTopic();
            if (listTopics == null || listTopics.size() == 0) {
                listTopics = new ArrayList<>();
            } else {
                LogUtil.i(TAG, "listTopics==size==" + listTopics.size());
                setTopicAdapter();
            }
        }

    }

    private void setTopicAdapter() {
        LogUtil.ee(TAG,"setTopicAdapter");
        // Filling and then re-checking curTopicClickPos means a reload keeps the user's pick; on
        // first load the position is 0.
        adapterTopic.addAll(listTopics);
        //刷新上次点击的位置
        adapterTopic.setCheckPos(curTopicClickPos);
    }

    private void initView() {
        mSearchEt = (EditText) view.findViewById(R.id.public_submit_filter_search_et);
        mTimeRecyclerView = (RecyclerView) view.findViewById(R.id.public_submit_filter_time_recyclerView);
        mDegreeRecyclerView = (RecyclerView) view.findViewById(R.id.public_submit_filter_degree_recyclerView);
        mTopicRecyclerView = (RecyclerView) view.findViewById(R.id.public_submit_filter_topic_recyclerView);
        mResetting = (TextView) view.findViewById(R.id.public_submit_filter_resetting);
        mSure = (TextView) view.findViewById(R.id.public_submit_filter_sure);

        // Degree, time and level use three columns and topic two; each GridSpacingItemDecoration
        // gets the same span as its layout manager, with spacing 20.
        mDegreeRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mTimeRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mTopicRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mDegreeRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 20, false));
        mTimeRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 20, false));
        mTopicRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 20, false));
        rc_level = (RecyclerView) view.findViewById(R.id.rc_level);
        rc_level.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rc_level.addItemDecoration(new GridSpacingItemDecoration(3, 20, false));

        // Only the reset and confirm buttons are wired here; onClick dispatches on their ids.
        mResetting.setOnClickListener(this);
        mSure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.public_submit_filter_more_topic:
                if (isExpand) {//当前是true
                    isExpand = false;
                    //没有展开，收起来
                    topicMoreImg.setBackgroundResource(R.mipmap.icon_down);
                    adapterTopic.setHaveExpand(true);
                } else { //当前是false ,去展开
                    isExpand = true;
                    topicMoreImg.setBackgroundResource(R.mipmap.icon_up);
                    adapterTopic.setHaveExpand(false);
                }
                break;
            case R.id.public_submit_filter_resetting:
                resetDefaultFilter();
                break;
            case R.id.public_submit_filter_sure:
                sureFilterInfo();
                break;
            default:
                break;
        }
    }

    @Override
    public void sureFilterInfo() {
        LogUtil.ii(TAG, "确定"); //每次点击确定的时候，更新上次的数据与这次的关键字，
        // The field text is trimmed; when StringUtil.isNull accepts it, the literal string "null"
        // is stored instead, so the keyword sent is never the raw empty text.
        curKeyWords = mSearchEt.getText().toString().trim();
        LogUtil.i(TAG, "curKeyWords==" + curKeyWords);
        if (StringUtil.isNull(curKeyWords)) {
            curKeyWords = "null";
        }
        LogUtil.e(TAG, toShowClickPos());

        // Copying every current position into last makes this selection the one resetLastFilter
        // will restore, before the host is told to apply it.
        lastDegreeClickPos = curDegreeClickPos;
        lastTimeClickPos = curTimeClickPos;

        lastTopicClickPos = curTopicClickPos;
        lastlevelClickPos = curlevelClickPos;

        lastKeyWords = curKeyWords;
        ((HomePageAPPActivity) getActivity()).sureRightFilter();
    }

    /**
     * 重置
     */
    @Override
    public void resetDefaultFilter() {
        LogUtil.ii(TAG, "重置"); //重置的时候就不获取关键字了
        LogUtil.i(TAG, toShowClickPos());
        // The outer test only decides whether the all-zero shortcut may close the drawer; both
        // other paths reset degree, call resetDefault and apply the filter.
        if (StringUtil.isNull(lastKeyWords)) {
            // With no saved keyword and every position at 0, both shown and last confirmed, there
            // is nothing to undo, so the drawer just closes and no new filter is applied.
            if (curDegreeClickPos == 0 && curTopicClickPos == 0 && curTimeClickPos == 0 && curlevelClickPos == 0
                    && lastDegreeClickPos == 0 && lastTimeClickPos == 0 && lastTopicClickPos == 0 && lastlevelClickPos == 0) {
                LogUtil.i(TAG, "点击重置 直接关闭");
                ((HomePageAPPActivity) getActivity()).closeDrawerFromEnd();
            } else {
                // Degree is reset here because resetDefault only resets keyword, time, topic and
                // level.
                if (curDegreeClickPos != 0) {  //级别 恢复到第一个
                    LogUtil.e(TAG, "重置默认级别");
                    curDegreeClickPos = 0;
                    lastDegreeClickPos = curDegreeClickPos;
                    // getLastCheckEntity is used without a null check, so the degree adapter must
                    // hold a checked entry, which onActivityCreated sets up.
                    adapterDegree.getLastCheckEntity().setCheck(false);
                    adapterDegree.setCheckPos(curDegreeClickPos);
                }
                // Set to 0 even when the current degree was already 0, so a confirmed non-zero
                // degree is dropped too.
                lastDegreeClickPos = 0;

                // Clears keyword, time, topic and level before the host applies the filter, so the
                // applied filter has all defaults.
                resetDefault();

                ((HomePageAPPActivity) getActivity()).sureRightFilter();
            }
        } else {
            if (curDegreeClickPos != 0) {  //级别 恢复到第一个
                LogUtil.e(TAG, "重置默认级别");
                curDegreeClickPos = 0;
                lastDegreeClickPos = curDegreeClickPos;
                adapterDegree.getLastCheckEntity().setCheck(false);
                adapterDegree.setCheckPos(curDegreeClickPos);
            }
            lastDegreeClickPos = 0;

            resetDefault();  //点击重置的时候，恢复到默认的数据。
            ((HomePageAPPActivity) getActivity()).sureRightFilter();

        }
    }

    /**
     * 获取筛选条件，构建ReqFilterEntity
     *
     * @return
     */
    @Override
    public ReqFilterEntity getFilterEntity() {
        // The keyword comes from curKeyWords, the value saved at the last confirm or reset, not
        // the live text in the field.
        ReqFilterEntity tmp = new ReqFilterEntity();
        tmp.setKeyWords(curKeyWords);
        if (adapterTopic != null) {
            // If the topic adapter has no checked entry, the call throws and the topic id falls
            // back to -1L; if adapterTopic is null, no topic id is set at all.
            try {
                tmp.setTopicId(adapterTopic.getLastCheckEntity().getId());
            } catch (Exception e) {
                tmp.setTopicId(-1L);
            }
        }

        // Each id is the one stored in the checked row; for example, time 昨日 gives 1, degree 待审核
        // gives 1 and level 全部 gives -1. These adapters must exist, so onActivityCreated has to
        // have run.
        tmp.setTimeId(adapterTime.getLastCheckEntity().getId());
        tmp.setDegreeId(adapterDegree.getLastCheckEntity().getId());
        tmp.setLevelId(adapterLevel.getLastCheckEntity().getId());
        return tmp;
    }

    /**
     * 恢复上次点击确定的的选择情况
     */
    @Override
    public void resetLastFilter() {
        LogUtil.ii(TAG, "恢复上次点击确定选择的");
        LogUtil.i(TAG, toShowClickPos());
        // Puts the last confirmed keyword back in the field, or clears the field when
        // StringUtil.isNull accepts it.
        if (!StringUtil.isNull(lastKeyWords)) {
            mSearchEt.setText(lastKeyWords);
        } else {
            mSearchEt.setText("");
        }

        // Each grid is restored only where current and last differ. For example, with time
        // confirmed at 3 and a later click on 1 before closing the drawer, cur 1 differs from last
        // 3, so 一周内 is checked again.
        if (lastDegreeClickPos != curDegreeClickPos) { //如果重置过了
            LogUtil.ee(TAG, "恢复DegreeClickPos");
            curDegreeClickPos = lastDegreeClickPos; //现在等于上一次的，这样就恢复了
            adapterDegree.getLastCheckEntity().setCheck(false);
            adapterDegree.setCheckPos(curDegreeClickPos);
        }

        if (lastTimeClickPos != curTimeClickPos) {
            LogUtil.ee(TAG, "恢复TimeClickPos");
            curTimeClickPos = lastTimeClickPos;
            adapterTime.getLastCheckEntity().setCheck(false);
            adapterTime.setCheckPos(curTimeClickPos);
        }

        if (lastTopicClickPos != curTopicClickPos) {
            LogUtil.ee(TAG, "恢复MediaClickPos");
            curTopicClickPos = lastTopicClickPos;
            // The topic adapter must hold a checked entry here, since there is no null check as in
            // the click handler.
            adapterTopic.getLastCheckEntity().setCheck(false);
            adapterTopic.setCheckPos(curTopicClickPos);
        }
        if (lastlevelClickPos != curlevelClickPos) {
            curlevelClickPos = lastlevelClickPos;
            adapterLevel.getLastCheckEntity().setCheck(false);
            adapterLevel.setCheckPos(curlevelClickPos);
        }

    }

    /**
     * 重置默认信息
     */
    @Override
    public void resetDefault() {
        LogUtil.dd(TAG, "恢复默认");
        LogUtil.i(TAG, "恢复默认" + toShowClickPos());
        // The last positions are zeroed before the tests below, so they end at 0 even for grids
        // whose current position is already 0.
        mSearchEt.setText("");
        //恢复关键词信息
        curKeyWords = "null";
        lastKeyWords = "null";
        lastTimeClickPos = 0;
        lastTopicClickPos = 0;
        lastlevelClickPos = 0;

        // Only grids whose current position is not 0 are touched in the adapter, which avoids
        // unchecking and re-checking the entry already at 0.
        if (curTimeClickPos != 0) {
            LogUtil.ee(TAG, "恢复默认Time");
            curTimeClickPos = 0;
            lastTimeClickPos = curTimeClickPos;
            adapterTime.getLastCheckEntity().setCheck(false);
            adapterTime.setCheckPos(curTimeClickPos);
        }

        if (curTopicClickPos != 0) {
            LogUtil.ee(TAG, "恢复默认Topic");
            curTopicClickPos = 0;
            lastTopicClickPos = curTopicClickPos;
            adapterTopic.getLastCheckEntity().setCheck(false);
            adapterTopic.setCheckPos(curTopicClickPos);
        }
        if (curlevelClickPos != 0) {
            curlevelClickPos = 0;
            lastlevelClickPos = curlevelClickPos;
            adapterLevel.getLastCheckEntity().setCheck(false);
            adapterLevel.setCheckPos(curlevelClickPos);
        }

    }


    /**
     * 展示这次和上次点击的位置，用于调试
     */
    public String toShowClickPos() {
        // Used only for logging; it covers degree, time and topic positions but not level.
        StringBuffer sb = new StringBuffer("");
        sb.append("ClickPos{curDegreeClickPos=");
        sb.append(curDegreeClickPos);
        sb.append(", 上次Degree=");
        sb.append(lastDegreeClickPos);
        sb.append(", curTimeClickPos=");
        sb.append(curTimeClickPos);
        sb.append(", 上次Time=");
        sb.append(lastTimeClickPos);
        sb.append(", curTopicClickPos=");
        sb.append(curTopicClickPos);
        sb.append(", lastTopicClickPos=");
        sb.append(lastTopicClickPos);
        sb.append("}");
        return sb.toString();
    }

    Runnable getTopicRun = new Runnable() {
        @Override
        public void run() {
            getPublicSubmitTopicData();
        }
    };

    /**
     * The network check comes first, so without a connection error_phone is posted and nothing
     * else happens.
     */
    public void getPublicSubmitTopicData() {
        LogUtil.e(TAG, "=====获取舆情报送专题==========");

        // Without a network, error_phone shows the network toast.
        if (!NetUtil.hasNetConnect(getContext())) {
            handler.sendEmptyMessage(error_phone);
        } else {
            //这里检查如果缓存的话
            final String caChe = MrsunAppCacheUtils.get(getContext()).getAsString("FilterRepublicCache");
            if (caChe != null) {   //重新写入缓存
                LogUtil.e(TAG, "我走了缓存");
                MrsunAppCacheUtils.get(getContext()).put("FilterRepublicCache", caChe, 60);
            } else {
                Map<String, String> map = new HashMap<>();
                map.put("status", String.valueOf(1));
                UserImpl user = RGApplication.getInstance().getUser_2();
                if (user != null) {
                   long customerId = user.getCustomerId();
                    if (customerId != 0L) {
                        String scustomerId = String.valueOf(customerId);
                        map.put("customerId", scustomerId);
                    }
                }
            }
        }
    }

    /**
     * Created without a Looper argument, so it handles messages on the thread that built the
     * fragment; each case maps one message code to a toast or a topic refresh.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case error_phone:
                    UiTipUtil.showToast(getContext(), R.string.check_phone_net);
                    break;
                case error_server:
                    UiTipUtil.showToast(getContext(), R.string.server_error);
                    break;
                case error_data:
                    UiTipUtil.showToast(getContext(), "获取所属专题为空");
                    break;
                case suc_data:
                    // 从全局取出专题并添加到列表中
                    listTopics.addAll(RGApplication.getInstance().getPublicSubmitTopic());

                    //设置到专题适配器
                    setTopicAdapter();
                    break;
            }
        }
    };

    /**
     * The lifecycle callbacks from here on only log; the selection state stays in fields for as
     * long as this instance lives.
     */
    @Override
    public void onResume() {
        super.onResume();
        LogUtil.w(TAG, "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.w(TAG, "onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtil.w(TAG, "onStop");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.w(TAG, "onDestroy");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.ee(TAG, "hidden==" + hidden);
    }
}
