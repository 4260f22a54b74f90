/*
 * Drives a filter panel with a keyword box and four single-choice grids (time range, handling
 * status, topic, level) and turns the current choice into a ReqFilterEntity for the host
 * HomePageAPPActivity. Each grid keeps a cur position, which taps change, and a last position,
 * which is copied from cur only when the user confirms. resetLastFilter rolls cur back to last,
 * while resetDefaultFilter, with resetDefault, returns every grid to position 0, the "all" entry.
 * Views must be bound in onCreateView before onActivityCreated builds the lists and adapters.
 * Topics come from the application-wide list; when that is empty, a background thread reports
 * through the Handler, whose suc_data message fills the topic grid.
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
 * The host activity is reached by casting getActivity() to HomePageAPPActivity, so this fragment
 * must be attached to that activity for confirm and reset to work.
 */
public class FilterMrsunTestFragment extends Fragment implements View.OnClickListener, OnFilterFragmentListener {

    private View view;
    private EditText mSearchEt;
    private RecyclerView mTimeRecyclerView;
    private RecyclerView mDegreeRecyclerView;
    private RecyclerView mTopicRecyclerView;
    private RecyclerView rc_level;
    private LinearLayout topicMoreLay;
    private ImageView topicMoreImg;
    private TextView mResetting;
    private TextView mSure;
    private TextView tv_filterName;

    private AdaRecFilterCommon adapterDegree;
    private AdaRecFilterCommon adapterLevel;
    private AdaRecFilterCommon adapterTime;
    private AdaRecFilterPublicSubmitTopic adapterTopic;

    private static final String TAG = "MrsunFilter";

    /**
     * Filled by initFilterLevel, with a length that depends on the signed-in user's top customer
     * id.
     */
    private int[] levelIds;
    private String[] levelNames;

    private List<ItemFilterEntity> listLevel = new ArrayList<>();
    /**
     * Indexes into listLevel; cur follows taps and last holds the position at the most recent
     * confirm, both starting at 0, the "all" entry.
     */
    private int lastlevelClickPos = 0, curlevelClickPos = 0;//上次点击的pos


    private String[] times = {"全部", "今日", "昨日", "一周内", "一个月内"};
    /**
     * Parallel to times by index, so label i is sent as id timeIds[i]: 全部 (all) is -1, 今日 is 0 and
     * 一周内 is 7. The two arrays must keep the same length.
     */
    private int[] timeIds = {-1, 0, 1, 7, 30};
    private List<ItemFilterEntity> listTimes = new ArrayList<>();

    //级别等级 1：待办 2：待落实 3：已落实 4：不处理
    private List<ItemFilterEntity> listDegrees = new ArrayList<>();
    private List<ResPublicTopicEntity> listTopics = new ArrayList<>();

    /**
     * Same cur/last pairing as the level positions; the last values are what sureFilterInfo
     * confirmed and what resetLastFilter restores.
     */
    private int lastTopicClickPos = 0, lastTimeClickPos = 0, curTimeClickPos = 0, curTopicClickPos = 0;
    private int lastDegreeClickPos = 0, curDegreeClickPos = 0;//上次点击的pos
    private String[] degreeNames = {"全部", "待办", "待落实", "已落实", "不处理"};
    /**
     * Parallel to degreeNames by index, with index 0 (all) sent as -1.
     */
    private int[] degreeIds = {-1, 1, 2, 3, 4};

    /**
     * Flipped by the more-topic click, together with the arrow icon and the topic adapter's expand
     * flag.
     */
    private boolean isExpand = false;

    /**
     * Message codes for the Handler below; getPublicSubmitTopicData posts error_phone when there
     * is no network.
     */
    private static final int error_phone = 0;
    private static final int error_server = 1;
    private static final int error_data = 2;
    private static final int suc_data = 3;

    /**
     * A blank keyword is stored as the literal string "null", not Java null, and both fields start
     * with that value so a fresh fragment matches what sureFilterInfo stores for blank input.
     */
    private String curKeyWords = "null", lastKeyWords = curKeyWords;

    /**
     * Set in onCreateView to the most recently created instance and not cleared in this class, so
     * getmInstance returns null until a view has been built.
     */
    public static FilterMrsunTestFragment mInstance;

    public static FilterMrsunTestFragment getmInstance() {
        return mInstance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_filter_rec_public_submit, container, false);

        LogUtil.w(TAG, "=======onCreateView=====");
        initView();
        mInstance = this;
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtil.w(TAG, "=======onActivityCreated=====");
        // Each list is filled before its grid is built, because the grid copies the list into its
        // adapter with addAll; the level list also depends on the signed-in user.
        initFilterDegree();
        initDegreeGridView();
        initFilterTime();
        initTimeGridView();
        initTopicGridView();

        initFilterLevel();
        initLevelGridView();

        // Marks the remembered positions in the three fixed grids once they hold data; the topic
        // grid is marked in setTopicAdapter, which may run only after the background load.
        adapterLevel.setCheckPos(curlevelClickPos);
        adapterDegree.setCheckPos(curDegreeClickPos);
        adapterTime.setCheckPos(curTimeClickPos);
    }

    protected UserImpl getBaseUser() {
        return RGApplication.getInstance().getUser_2();
    }

    private void initFilterLevel() {
        // Customer 24328 gets four level choices and everyone else three; getBaseUser must return
        // a user at this point.
        if (getBaseUser().getTopCustId() == 24328) {
            levelNames = new String[]{"全部", "一级", "二级", "三级", "四级"};
            levelIds = new int[]{-1, 1, 2, 3, 4};
        } else {
            levelNames = new String[]{"全部", "一级", "二级", "三级"};
            levelIds = new int[]{-1, 1, 2, 3};
        }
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
        adapterLevel.setOnItemClickListener(new BaseFilterRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                // The tapped entry becomes the only checked one: the previous checked entry is
                // cleared first, and nothing changes if the tapped entry was already checked. Only
                // cur moves; last waits for sureFilterInfo.
                curlevelClickPos = position;
                ItemFilterEntity curEntity = adapterLevel.getDatas().get(position);
                if (!curEntity.isCheck()) {
                    adapterLevel.getLastCheckEntity().setCheck(false);//上次取消选中

                    curEntity.setCheck(true);
                    adapterLevel.setCheckEntity(curEntity);
                    adapterLevel.notifyDataSetChanged();
                }
            }
        });
    }

    private void initFilterDegree() {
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
        adapterDegree.setOnItemClickListener(new BaseFilterRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                // Same single-choice tap handling as the level grid, with the position also
                // logged.
                curDegreeClickPos = position;
                LogUtil.i(TAG, "当前curDegreeClickPos==" + curDegreeClickPos);
                ItemFilterEntity curEntity = adapterDegree.getDatas().get(position);
                if (!curEntity.isCheck()) {
                    adapterDegree.getLastCheckEntity().setCheck(false);//上次取消选中
                    curEntity.setCheck(true);
                    adapterDegree.setCheckEntity(curEntity);
                    adapterDegree.notifyDataSetChanged();
                }

            }
        });
    }

    //重要级别重置到指定位置
    public void setDegree(int degreePos) {
        // Moves both cur and last to degreePos, so a later resetLastFilter keeps this degree
        // instead of rolling it back; a null previous checked entry is skipped.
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
        adapterTime.setOnItemClickListener(new BaseFilterRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                // Same single-choice tap handling as the level grid.
                curTimeClickPos = position;
                ItemFilterEntity curEntity = adapterTime.getDatas().get(position);
                if (!curEntity.isCheck()) {
                    adapterTime.getLastCheckEntity().setCheck(false);//上次取消选中

                    curEntity.setCheck(true);
                    adapterTime.setCheckEntity(curEntity);
                    adapterTime.notifyDataSetChanged();
                }
            }
        });
    }

    private void initTopicGridView() {
        LogUtil.ee(TAG, "initTopicGridView");
        // Starts from the application-wide topic list, which is null or empty when topics have not
        // been loaded.
        listTopics = RGApplication.getInstance().getPublicSubmitTopic();
        adapterTopic = new AdaRecFilterPublicSubmitTopic(getContext());
        mTopicRecyclerView.setAdapter(adapterTopic);

        // Unlike the time, degree and level grids, a null previous checked topic is tolerated here
        // and simply skipped.
        adapterTopic.setOnItemClickListener(new BaseFilterRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                curTopicClickPos = position;
                ResPublicTopicEntity curEntity = adapterTopic.getDatas().get(position);
                if (!curEntity.isCheck()) {
                    ResPublicTopicEntity tmp = adapterTopic.getLastCheckEntity();
                    if (tmp != null) {
                        tmp.setCheck(false);//上次取消选中
                    }
                    curEntity.setCheck(true);
                    adapterTopic.setCheckEntity(curEntity);
                    adapterTopic.notifyDataSetChanged();
                }
            }
        });
        // With no global topics, an empty list is created so the suc_data handler has a list to
        // append to, and the load runs on a new thread.
        if (listTopics == null || listTopics.size() == 0) {//未获取到全局数据
            listTopics = new ArrayList<>();
            new Thread(getTopicRun).start();
        } else {
            LogUtil.i(TAG, "listTopics==size==" + listTopics.size());
            setTopicAdapter();
        }
    }

    private void setTopicAdapter() {
        LogUtil.ee(TAG, "setTopicAdapter");
        // After the entries are added, the remembered topic position (0 on first load) is checked.
        adapterTopic.addAll(listTopics);
        adapterTopic.setCheckPos(curTopicClickPos);
    }

    private void initView() {
        mSearchEt = (EditText) view.findViewById(R.id.public_submit_filter_search_et);
        mTimeRecyclerView = (RecyclerView) view.findViewById(R.id.public_submit_filter_time_recyclerView);
        mDegreeRecyclerView = (RecyclerView) view.findViewById(R.id.public_submit_filter_degree_recyclerView);
        mTopicRecyclerView = (RecyclerView) view.findViewById(R.id.public_submit_filter_topic_recyclerView);

        mResetting = (TextView) view.findViewById(R.id.public_submit_filter_resetting);
        mSure = (TextView) view.findViewById(R.id.public_submit_filter_sure);
        tv_filterName = (TextView) view.findViewById(R.id.tv_filterName);

        // Degree, time and level grids use three columns and topics two, each with spacing 20.
        mDegreeRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mTimeRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mTopicRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));

        mDegreeRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 20, false));
        mTimeRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 20, false));
        mTopicRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 20, false));
        tv_filterName.setText("二级研判搜索");
        mResetting.setOnClickListener(this);
        mSure.setOnClickListener(this);

        rc_level = (RecyclerView) view.findViewById(R.id.rc_level);
        rc_level.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rc_level.addItemDecoration(new GridSpacingItemDecoration(3, 20, false));
    }

    @Override
    public void onClick(View v) {
        // The more-topic case flips isExpand and its arrow; the resetting and sure buttons go to
        // the listener methods below.
        switch (v.getId()) {
            case R.id.public_submit_filter_more_topic:
                if (isExpand) {//已展开
                    isExpand = false;
                    topicMoreImg.setBackgroundResource(R.mipmap.icon_down);
                    adapterTopic.setHaveExpand(true);
                } else {//没展开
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
        LogUtil.ii(TAG, "确定");
        // Example: input "  abc " is stored as "abc", while blank input becomes "null". Every last
        // position then takes its cur value, making this choice the one resetLastFilter returns
        // to, before the activity applies the filter.
        curKeyWords = mSearchEt.getText().toString().trim();
        LogUtil.i(TAG, "curKeyWords==" + curKeyWords);
        if (StringUtil.isNull(curKeyWords)) {
            curKeyWords = "null";
        }
        lastKeyWords = curKeyWords;
        lastDegreeClickPos = curDegreeClickPos;
        lastTimeClickPos = curTimeClickPos;
        lastTopicClickPos = curTopicClickPos;
        lastlevelClickPos = curlevelClickPos;

        LogUtil.e(TAG, toShowClickPos());
        ((HomePageAPPActivity) getActivity()).sureRightFilter();
    }

    //重置默认
    @Override
    public void resetDefaultFilter() {
        LogUtil.ii(TAG, "重置");
        LogUtil.i(TAG, toShowClickPos());
        // When keyword, level, degree, topic and time are already at their defaults, both shown and
        // last confirmed, the drawer just closes without re-running the filter.
        if (StringUtil.isNull(lastKeyWords) && curlevelClickPos == 0 && curDegreeClickPos == 0 && curTopicClickPos == 0 && curTimeClickPos == 0 && lastDegreeClickPos == 0 && lastTimeClickPos == 0 && lastTopicClickPos == 0 && lastlevelClickPos == 0) {
            LogUtil.i(TAG, "点击重置 直接关闭");
            ((HomePageAPPActivity) getActivity()).closeDrawerFromEnd();
        } else {
            // Degree and level are reset here because resetDefault does not touch them.
            if (curlevelClickPos != 0) {
                curlevelClickPos = 0;
                // The old checked entry is cleared before setCheckPos so that exactly one level
                // entry stays checked.
                adapterLevel.getLastCheckEntity().setCheck(false);
                adapterLevel.setCheckPos(curlevelClickPos);
            }
            if (curDegreeClickPos != 0) {
                LogUtil.e(TAG, "重置默认级别");
                curDegreeClickPos = 0;
                lastDegreeClickPos = curDegreeClickPos;
                adapterDegree.getLastCheckEntity().setCheck(false);
                adapterDegree.setCheckPos(curDegreeClickPos);
            }
            // Last positions are zeroed even when cur was already 0, so the reset state also
            // becomes the confirmed one; resetDefault then clears keyword, time and topic before
            // the activity applies the filter.
            lastDegreeClickPos = 0;
            lastlevelClickPos = 0;
            resetDefault();
            ((HomePageAPPActivity) getActivity()).sureRightFilter();
        }
    }

    @Override
    public ReqFilterEntity getFilterEntity() {
        // The keyword comes from curKeyWords, so typed text counts only after sureFilterInfo or a
        // reset. Time, degree, level and topic ids come from each adapter's checked entry, not
        // from the cur positions. Example: with 一周内 checked the time id is 7, and with the all
        // degree the degree id is -1.
        ReqFilterEntity tmp = new ReqFilterEntity();
        tmp.setKeyWords(curKeyWords);
        if (adapterTopic != null) {
            // Any exception while reading the checked topic, such as no topic being checked yet,
            // falls back to topic id -1L.
            try {
                tmp.setTopicId(adapterTopic.getLastCheckEntity().getId());
            } catch (Exception e) {
                tmp.setTopicId(-1L);
            }
        }
        tmp.setTimeId(adapterTime.getLastCheckEntity().getId());
        tmp.setDegreeId(adapterDegree.getLastCheckEntity().getId());
        tmp.setLevelId(adapterLevel.getLastCheckEntity().getId());
        return tmp;
    }

    @Override
    public void resetLastFilter() {//重置到上次选中的
        LogUtil.ii(TAG, "恢复上次点击确定选择的");
        LogUtil.i(TAG, toShowClickPos());
        // StringUtil.isNull decides whether the stored keyword counts as empty; otherwise it is
        // written back into the search box.
        if (!StringUtil.isNull(lastKeyWords)) {
            mSearchEt.setText(lastKeyWords);//关键字
        } else {
            mSearchEt.setText("");
        }

        // Each grid rolls back only when cur differs from last. Example: time was confirmed at 2
        // (昨日), then 4 was tapped and the panel closed, so cur becomes 2, entry 4 is unchecked
        // through getLastCheckEntity and entry 2 is checked again.
        if (lastDegreeClickPos != curDegreeClickPos) {
            LogUtil.ee(TAG, "恢复DegreeClickPos");
            curDegreeClickPos = lastDegreeClickPos;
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
            adapterTopic.getLastCheckEntity().setCheck(false);
            adapterTopic.setCheckPos(curTopicClickPos);
        }
        if (lastlevelClickPos != curlevelClickPos) {
            curlevelClickPos = lastlevelClickPos;
            adapterLevel.getLastCheckEntity().setCheck(false);
            adapterLevel.setCheckPos(curlevelClickPos);
        }
    }

    @Override
    public void resetDefault() {
        LogUtil.dd(TAG, "恢复默认");
        LogUtil.i(TAG, "恢复默认" + toShowClickPos());
        // Sets the keyword to the "null" sentinel and makes time and topic position 0 the
        // confirmed state; level and degree are not touched here.
        mSearchEt.setText("");
        curKeyWords = "null";
        lastKeyWords = "null";
        lastTimeClickPos = 0;
        lastTopicClickPos = 0;

        // The adapter is updated only when cur is not already 0, and last is set to match.
        if (curTimeClickPos != 0) {//默认全部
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
    }

    public String toShowClickPos() {
        // Debug text with degree, time and topic positions; level positions are not included.
        return "ClickPos{" +
                "curDegreeClickPos=" + curDegreeClickPos +
                ", 上次Degree=" + lastDegreeClickPos +
                ", curTimeClickPos=" + curTimeClickPos +
                ", 上次Time=" + lastTimeClickPos +
                ", curTopicClickPos=" + curTopicClickPos +
                ", lastTopicClickPos=" + lastTopicClickPos +
                '}';
    }

    /**
     * Body of the thread started by initTopicGridView when no global topics exist.
     */
    Runnable getTopicRun = new Runnable() {
        public void run() {
            getPublicSubmitTopicData();
        }
    };

    public void getPublicSubmitTopicData() {//获取舆情报送专题
        LogUtil.e(TAG, "=====获取舆情报送专题==========");
        // Without a network connection, only error_phone is posted and nothing else is done.
        if (!NetUtil.hasNetConnect(getContext())) {
            handler.sendEmptyMessage(error_phone);
            return;
        } else {
            String caChe = MrsunAppCacheUtils.get(getContext()).getAsString("FilterMrsunTestCache");
            // A cached value under FilterMrsunTestCache is written back with lifetime 60;
            // otherwise request parameters are built with status 1 and, when the user has a
            // nonzero customer id, that id.
            if (caChe != null) {//先检查本地缓存 60秒
                MrsunAppCacheUtils.get(getContext()).put("FilterMrsunTestCache", caChe, 60);
            } else {
                Map<String, String> map = new HashMap<>();
                map.put("status", String.valueOf(1));
                UserImpl user = RGApplication.getInstance().getUser_2();
                if (user != null) {
                    long customerId = user.getCustomerId();
                    if (customerId != 0) {
                        String scustomerId = String.valueOf(customerId);
                        map.put("customerId", scustomerId);
                    }
                }
            }
        }

    }


    /**
     * Turns message codes into toasts. suc_data appends the global topic list into listTopics and
     * fills the topic grid through setTopicAdapter.
     */
    Handler handler = new Handler() {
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
                    listTopics.addAll(RGApplication.getInstance().getPublicSubmitTopic());
                    setTopicAdapter();
                    break;
            }
        }
    };

    /**
     * This and the remaining lifecycle callbacks only call through to the superclass and log under
     * TAG.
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
