/*
 * Drives a filter drawer panel with a keyword box and four single-choice grids: degree, time,
 * topic and level. Each grid's click listener records the shown choice in a cur* position and
 * moves the adapter's check flag. Confirming copies the cur* positions into last* positions and
 * asks HomePageAPPActivity to apply them; resetLastFilter rolls unconfirmed changes back to last*,
 * and the reset methods return every group to position 0. getFilterEntity then builds the request
 * from the adapters' checked entities. onCreateView must run before onActivityCreated, because the
 * grid setup uses the views that initView finds, while topics may arrive later through a worker
 * thread and the handler.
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
 * Also implements OnFilterFragmentListener, so the host can confirm, reset or read this panel
 * without knowing which filter fragment it holds.
 */
public class FilterStudyCheckFragment extends Fragment implements View.OnClickListener, OnFilterFragmentListener {
    private View view;
    private RecyclerView mDegreeRecyclerView, mTimeRecyclerView, mTopicRecyclerView, rc_level;
    private EditText mSearchEt;
    private TextView mResetting, mSure;
    private ImageView topicMoreImg;
    private LinearLayout topicMoreLay;

    /**
     * Parallel with timeIds: index i pairs a label with its id, and index 0 is the "all" entry
     * with id -1.
     */
    private String[] times = {"全部", "今日", "昨日", "一周内", "一个月内"};
    //时间ID定义 -1 全部,0今天,1 昨天,7 一周,30一个月
    private int[] timeIds = {-1, 0, 1, 7, 30};

    /**
     * Filled by initFilterLevel, with a length that depends on the signed-in user.
     */
    private String[] levelNames;
    private int[] levelIds;

    /**
     * Each list is filled once by its init method, then copied into its adapter with addAll.
     */
    private List<ItemFilterEntity> listTimes = new ArrayList<>(),
            listDegrees = new ArrayList<>();
    private List<ResPublicTopicEntity> listTopics = new ArrayList<>();

    private AdaRecFilterCommon adapterLevel, adapterDegree, adapterTime;
    private AdaRecFilterPublicSubmitTopic adapterTopic;

    private static final String TAG = "过滤研判审核";
    /**
     * Static, assigned in onCreateView, so getmInstance returns the fragment whose view was
     * created last, or null before that.
     */
    public static FilterStudyCheckFragment mInstance;
    /**
     * Each group keeps two positions: cur* is what the grid shows now and last* is what was shown
     * at the last confirm.
     */
    private int lastTopicClickPos = 0;
    private int lastTimeClickPos = 0, curTimeClickPos = 0;
    private int curTopicClickPos = 0;
    private int lastDegreeClickPos = 0, curDegreeClickPos = 0;


    private List<ItemFilterEntity> listLevel = new ArrayList<>();
    private int lastlevelClickPos = 0;
    private int curlevelClickPos = 0;

    /**
     * Parallel with degreeIds; for example, position 1 maps to id 1 and position 0 maps to id -1
     * ("all").
     */
    private String[] degreeNames = {"全部", "待办", "合格", "待规范", "已上报"};

    private int[] degreeIds = {-1, 1, 2, 3, 4};

    /**
     * Message codes for handler.
     */
    private static final int error_phone = 0;//网络错误
    private static final int error_server = 1;
    private static final int error_data = 2;
    /**
     * Message codes the topic-loading thread posts to handler; only suc_data refills the topic
     * grid.
     */
    private static final int suc_data = 3;
    private boolean isExpand = false;
    /**
     * The literal string "null" marks "no keyword": sureFilterInfo stores it when the box is blank
     * and resetDefault restores it.
     */
    private String curKeyWords = "null", lastKeyWords = curKeyWords;

    public static FilterStudyCheckFragment getmInstance() {
        return mInstance;
    }

    /**
     * view must be inflated before initView runs, because initView looks up every child through
     * it.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //找到布局
        view = inflater.inflate(R.layout.fragment_filter_rec_public_submit, container, false);
        LogUtil.w(TAG, "=======onCreateView=====");
        initView();
        mInstance = this;
        return view;
    }

    /**
     * Each list is built before its grid copies it with addAll. The setCheckPos calls mark the
     * cur* positions, which are 0 at first. Topics are marked in setTopicAdapter instead, because
     * they may load after this method returns.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtil.w(TAG, "=======onActivityCreated=====");
        initFilterDegree();
        initDegreeGridView();
        initFilterTime();
        initTimeGridView();
        initTopicGridView();
        initFilterLevel();
        initLevelGridView();
        adapterLevel.setCheckPos(curlevelClickPos);
        adapterDegree.setCheckPos(curDegreeClickPos);
        adapterTime.setCheckPos(curTimeClickPos);
    }
    protected UserImpl getBaseUser() {
        return RGApplication.getInstance().getUser_2();
    }
    /**
     * Users whose top customer id equals 24328 get five levels with ids -1,1,2,3,4; all others get
     * four with ids -1,1,2,3.
     */
    private void initFilterLevel() {

        long tipId = getBaseUser().getTopCustId();
        if(tipId == 24328){
            levelNames = new String[]{"全部", "一级", "二级", "三级", "四级"};
            levelIds = new int[]{-1, 1, 2, 3, 4};
        }else {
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
        // curlevelClickPos updates on every tap, but the check flags change only when a different
        // item is tapped: the old item is unchecked, the new one checked, and the grid redrawn.
        adapterLevel.setOnItemClickListener(new BaseFilterRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                curlevelClickPos = position;
                ItemFilterEntity curEntity = adapterLevel.getDatas().get(position);
                if (!curEntity.isCheck()) {
                    adapterLevel.getLastCheckEntity().setCheck(false);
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
        // Works like the level listener: curDegreeClickPos always follows the tap, while the check
        // flags move only when the tapped item was not already checked.
        adapterDegree.setOnItemClickListener(new BaseFilterRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                curDegreeClickPos = position;
                LogUtil.i(TAG, "当前curDegreeClickPos==" + curDegreeClickPos);
                ItemFilterEntity curEntity = adapterDegree.getDatas().get(position);
                if (!curEntity.isCheck()) {
                    adapterDegree.getLastCheckEntity().setCheck(false);
                    curEntity.setCheck(true);
                    adapterDegree.setCheckEntity(curEntity);
                    adapterDegree.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Sets both cur and last, so the degree counts as already confirmed and a later
     * resetLastFilter keeps it. For example, setDegree(1) selects id 1 and sets both positions to
     * 1.
     */
    public void setDegree(int degreePos) {
        LogUtil.i(TAG, "setDegree改变级别pos==" + degreePos);
        LogUtil.i(TAG, "上次选择的级别pos==" + lastDegreeClickPos);
        ItemFilterEntity tmp = adapterDegree.getLastCheckEntity();
        // Guarded because the adapter may have no checked entity yet.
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
        // Same pattern as the degree grid, tracking curTimeClickPos.
        adapterTime.setOnItemClickListener(new BaseFilterRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                curTimeClickPos = position;
                ItemFilterEntity curEntity = adapterTime.getDatas().get(position);
                if (!curEntity.isCheck()) {
                    adapterTime.getLastCheckEntity().setCheck(false);
                    curEntity.setCheck(true);
                    adapterTime.setCheckEntity(curEntity);
                    adapterTime.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Topics come from the application-wide list. When that list holds items, the grid is filled
     * now; otherwise a worker thread is started and the grid stays empty until handler receives
     * suc_data.
     */
    private void initTopicGridView() {
        LogUtil.ee(TAG, "initTopicGridView");
        listTopics = RGApplication.getInstance().getPublicSubmitTopic();
        adapterTopic = new AdaRecFilterPublicSubmitTopic(getContext());
        mTopicRecyclerView.setAdapter(adapterTopic);
        adapterTopic.setOnItemClickListener(new BaseFilterRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                curTopicClickPos = position;
                ResPublicTopicEntity curEntity = adapterTopic.getDatas().get(position);
                if (!curEntity.isCheck()) {
                    // Unlike the other grids, the old checked topic may be null, so it is checked
                    // before being cleared.
                    ResPublicTopicEntity tmp = adapterTopic.getLastCheckEntity();
                    if (tmp != null) {
                        tmp.setCheck(false);
                    }
                    curEntity.setCheck(true);
                    adapterTopic.setCheckEntity(curEntity);
                    adapterTopic.notifyDataSetChanged();
                }
            }
        });
        if (listTopics != null && listTopics.size() != 0) {
            LogUtil.i(TAG, "listTopics==size==" + listTopics.size());
            setTopicAdapter();
        } else {
            // A fresh list is assigned so that the suc_data branch can call addAll on it even when
            // the application returned null.
            listTopics = new ArrayList<>();
            new Thread(getTopicRun).start();
        }
    }

    /**
     * Called either right away or from handler. setCheckPos comes after addAll so the position
     * points at an item that exists.
     */
    private void setTopicAdapter() {
        LogUtil.ee(TAG, "setTopicAdapter");
        adapterTopic.addAll(listTopics);
        adapterTopic.setCheckPos(curTopicClickPos);
    }

    /**
     * Degree, time and level grids use three columns and topics use two, each with a matching
     * GridSpacingItemDecoration of 20. Only the reset and confirm buttons are wired to onClick
     * here.
     */
    private void initView() {
        mSearchEt = (EditText) view.findViewById(R.id.public_submit_filter_search_et);
        mTimeRecyclerView = (RecyclerView) view.findViewById(R.id.public_submit_filter_time_recyclerView);
        mDegreeRecyclerView = (RecyclerView) view.findViewById(R.id.public_submit_filter_degree_recyclerView);
        mTopicRecyclerView = (RecyclerView) view.findViewById(R.id.public_submit_filter_topic_recyclerView);
        mResetting = (TextView) view.findViewById(R.id.public_submit_filter_resetting);
        mSure = (TextView) view.findViewById(R.id.public_submit_filter_sure);
        ((TextView) view.findViewById(R.id.tv_filterName)).setText("初级研判搜索");
        mDegreeRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mTimeRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mTopicRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mDegreeRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 20, false));
        mTimeRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 20, false));
        mTopicRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 20, false));

        rc_level = (RecyclerView) view.findViewById(R.id.rc_level);
        rc_level.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rc_level.addItemDecoration(new GridSpacingItemDecoration(3, 20, false));
        mResetting.setOnClickListener(this);
        mSure.setOnClickListener(this);

    }

    /**
     * Runs getPublicSubmitTopicData off the main thread, where the network check and cache access
     * happen.
     */
    Runnable getTopicRun = new Runnable() {
        @Override
        public void run() {
            getPublicSubmitTopicData();
        }
    };
    /**
     * Created with the no-argument Handler constructor, so it binds to the looper of the thread
     * that constructs the fragment. Messages posted by the worker thread are therefore handled on
     * that thread, where toasts and adapter updates are made.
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
                    // Reads the application's topic list again and appends it to listTopics before
                    // refilling the grid.
                    listTopics.addAll(RGApplication.getInstance().getPublicSubmitTopic());
                    setTopicAdapter();
                    break;
            }
        }
    };

    /**
     * Dispatches on view id. The more-topic case flips isExpand, swaps the arrow icon and passes
     * the adapter the opposite of the new isExpand value.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.public_submit_filter_more_topic://更多专题
                if (isExpand) {
                    isExpand = false;
                    topicMoreImg.setBackgroundResource(R.mipmap.icon_down);
                    adapterTopic.setHaveExpand(true);
                } else {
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
        }
    }

    /**
     * Saves the trimmed keyword, storing "null" when it is blank. It then copies every cur*
     * position into last*, so a later resetLastFilter returns to this state, and asks the activity
     * to apply the filter.
     */
    @Override
    public void sureFilterInfo() {
        LogUtil.ii(TAG, "确定");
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

    /**
     * Example: the time grid shows position 2 but was never confirmed, so curTimeClickPos is 2 and
     * the else branch resets everything and re-applies.
     */
    @Override
    public void resetDefaultFilter() {
        LogUtil.ii(TAG, "重置");
        LogUtil.i(TAG, toShowClickPos());
        // When nothing differs from the defaults, both shown and last confirmed, the drawer just
        // closes without re-running the filter. The level group is part of this check too.
        if (StringUtil.isNull(lastKeyWords) && curDegreeClickPos == 0
                && curTopicClickPos == 0 && curTimeClickPos == 0 && curlevelClickPos == 0
                && lastDegreeClickPos == 0 && lastTimeClickPos == 0 && lastTopicClickPos == 0 && lastlevelClickPos == 0) {
            LogUtil.i(TAG, "点击重置 直接关闭");
            ((HomePageAPPActivity) getActivity()).closeDrawerFromEnd();
        } else {
            // Degree and level are reset here because resetDefault only covers keyword, time and topic.
            if (curlevelClickPos != 0) {
                curlevelClickPos = 0;
                lastlevelClickPos = curlevelClickPos;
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
            // last* is zeroed even when cur* was already 0. This covers a group that was confirmed
            // at another position and then tapped back to 0 without confirming.
            lastDegreeClickPos = 0;
            lastlevelClickPos = 0;
            resetDefault();
            ((HomePageAPPActivity) getActivity()).sureRightFilter();
        }
    }

    /**
     * Reads ids from the adapters' checked entities, not from the cur* positions. The keyword is
     * curKeyWords, which changes only on confirm or reset, so text typed but not confirmed is left
     * out. If reading the topic throws, for example because no topic is checked, the topic id
     * becomes -1.
     */
    @Override
    public ReqFilterEntity getFilterEntity() {
        ReqFilterEntity tmp = new ReqFilterEntity();
        tmp.setKeyWords(curKeyWords);
        if (adapterTopic != null) {
            try {
                tmp.setTopicId(adapterTopic.getLastCheckEntity().getId());
            } catch (Exception e) {
                tmp.setTopicId(-1l);
            }
        }
        tmp.setTimeId(adapterTime.getLastCheckEntity().getId());
        tmp.setDegreeId(adapterDegree.getLastCheckEntity().getId());
        tmp.setLevelId(adapterLevel.getLastCheckEntity().getId());
        return tmp;
    }

    /**
     * Discards unconfirmed changes when the drawer is dismissed. Each group is touched only when
     * its cur* position differs from last*: the shown item is unchecked and the last confirmed
     * position is checked again.
     */
    @Override
    public void resetLastFilter() {
        LogUtil.ii(TAG, "恢复上次点击确定选择的");
        LogUtil.i(TAG, toShowClickPos());
        if (!StringUtil.isNull(lastKeyWords)) {
            mSearchEt.setText(lastKeyWords);
        } else {
            mSearchEt.setText("");
        }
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

    /**
     * Resets the keyword and the time and topic groups in both cur and last. Degree and level are
     * left as they are, so resetDefaultFilter clears those itself before calling this method.
     */
    @Override
    public void resetDefault() { //恢复默认全部
        LogUtil.dd(TAG, "恢复默认");
        LogUtil.i(TAG, "恢复默认" + toShowClickPos());
        mSearchEt.setText("");
        curKeyWords = "null";
        lastKeyWords = "null";
        lastTimeClickPos = 0;
        lastTopicClickPos = 0;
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
    }

    /**
     * Builds a log string of the degree, time and topic positions; the level positions are not
     * included.
     */
    public String toShowClickPos() {
        return "ClickPos{" +
                "curDegreeClickPos=" + curDegreeClickPos +
                ", 上次Degree=" + lastDegreeClickPos + ", " +
                "curTimeClickPos=" + curTimeClickPos +
                ", 上次Time=" + lastTimeClickPos +
                ", curTopicClickPos=" + curTopicClickPos +
                ", lastTopicClickPos=" + lastTopicClickPos +
                '}';
    }

    /**
     * Runs on the worker thread. Without a network connection it posts error_phone. When a cached
     * string exists under the same key, it is stored again with 60 as the last argument. Otherwise
     * it builds request parameters: status 1, plus customerId when a user exists and the id is
     * nonzero.
     */
    public void getPublicSubmitTopicData() {
        LogUtil.e(TAG, "=====获取舆情报送专题==========");
        if (!NetUtil.hasNetConnect(getContext())) {
            // error_phone shows the network-check toast.
            handler.sendEmptyMessage(error_phone);
        } else {
            String caChe = MrsunAppCacheUtils.get(getContext())
                    .getAsString("FilterStudyCheckCache");
            if (caChe != null) {
                LogUtil.e(TAG, "我走了缓存");
                MrsunAppCacheUtils.get(getContext()).put("FilterStudyCheckCache", caChe, 60);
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
     * This and the other lifecycle overrides below only call super and log.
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

    /**
     * Logs the new hidden state; no filter state changes here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.ee(TAG, "hidden==" + hidden);
    }

}
