/*
 * Builds a filter drawer with a keyword box and four single-choice grids: degree, time, level and
 * topic. Each grid's adapter records which entity is checked. initView, called from onCreateView,
 * binds the views, and onActivityCreated fills the grids, so view lookup always runs before any
 * adapter exists. For each grid the fragment keeps a shown position (cur) and a confirmed position
 * (last). sureFilterInfo copies shown to confirmed and has HomePageAPPActivity apply the filter,
 * resetLastFilter rolls shown back to confirmed, and resetDefault and resetDefaultFilter move both
 * to position 0, while getFilterEntity turns the checked entities' ids into a ReqFilterEntity.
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
 * 功能：舆情处理搜索
 */
public class FilterBadResovleFragment extends Fragment implements View.OnClickListener, OnFilterFragmentListener {
    private static final String TAG = "MrsunFilter";
    private View view;
    private TextView mResetting;
    private TextView mSure;
    private RecyclerView mDegreeRecyclerView;
    private RecyclerView mTimeRecyclerView;
    private RecyclerView rc_level;
    private RecyclerView mTopicRecyclerView;

    private EditText mSearchEt;

    private ImageView topicMoreImg;
    private LinearLayout topicMoreLay;

    /**
     * Labels and ids are parallel arrays, so grid position i sends timeIds[i]. For example,
     * position 3 sends id 7 and position 0, the first entry, sends -1.
     */
    private String[] times = {"全部", "今日", "昨日", "一周内", "一个月内"};
    private int[] timeIds = {-1, 0, 1, 7, 30};
    private List<ItemFilterEntity> listTimes = new ArrayList<>();
    private List<ItemFilterEntity> listLevel = new ArrayList<>();
    private List<ItemFilterEntity> listDegrees = new ArrayList<>();
    private List<ResPublicTopicEntity> listTopics = new ArrayList<>();

    private AdaRecFilterCommon adapterTime;
    private AdaRecFilterCommon adapterLevel;
    private AdaRecFilterCommon adapterDegree;

    private AdaRecFilterPublicSubmitTopic adapterTopic;
    /**
     * The last* fields hold each grid's position at the last confirm or reset, and the cur* fields
     * hold the position now shown. A grid click changes only cur*, so the two differ until
     * sureFilterInfo, resetLastFilter or a reset brings them together.
     */
    private int lastTopicClickPos = 0;
    private int lastTimeClickPos = 0;
    private int lastlevelClickPos = 0;
    private int curlevelClickPos = 0;
    private int curTimeClickPos = 0;
    private int curTopicClickPos = 0;
    private int lastDegreeClickPos = 0;
    private int curDegreeClickPos = 0;
    /**
     * Parallel to degreeIds: position 0 sends -1, position 1 sends id 1 and position 2 sends id 2.
     */
    private String[] degreeNames = {"全部", "待落实", "已落实"};
    private int[] degreeIds = {-1, 1, 2};
    /**
     * levelNames and levelIds are left unset here because initFilterLevel sizes them from the
     * logged-in user.
     */
    private String[] levelNames;

    private int[] levelIds;

    private boolean isExpand = false;
    /**
     * The literal string "null" stands for no keyword. sureFilterInfo and resetDefault store it,
     * and getFilterEntity passes it on as keyWords.
     */
    private String curKeyWords = "null";
    private String lastKeyWords = curKeyWords;

    /**
     * Set on every onCreateView, so it refers to the fragment that most recently built its view,
     * and it stays null until the first one does.
     */
    public static FilterBadResovleFragment mInstance;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_filter_rec_public_submit, container, false);
        LogUtil.w(TAG, "=======onCreateView=====");
        // initView reads from the inflated view, so it must run after inflate. The grids built in
        // onActivityCreated rely on the RecyclerViews it binds.
        initView();
        mInstance = this;
        return view;
    }

    public static FilterBadResovleFragment getmInstance() {
        return mInstance;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtil.w(TAG, "=======onActivityCreated=====");
        // Each list is filled before its grid copies it with addAll, or that grid would stay
        // empty. The closing setCheckPos calls give every grid an initial checked entity, which
        // the click handlers and getFilterEntity use without null checks.
        initFilterDegree();
        initDegreeGridView();
        initFilterTime();
        initFilterLevel();
        initLevelGridView();
        initTimeGridView();
        initTopicGridView();
        adapterDegree.setCheckPos(curDegreeClickPos);
        adapterTime.setCheckPos(curTimeClickPos);
        adapterLevel.setCheckPos(curlevelClickPos);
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
        // A click records the position and, only if the item is not yet checked, unchecks the
        // adapter's recorded entity, checks the new one, records it and redraws. Clicking the
        // checked item again changes nothing visible.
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
     * Moves the degree grid to degreePos from outside the fragment. Both cur and last are set to
     * it, so a later resetLastFilter keeps this choice rather than reverting it. The null check
     * covers an adapter that has no recorded entity yet.
     */
    public void setDegree(int degreePos) {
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


    /**
     * Reads the current user from RGApplication; initFilterLevel calls a method on the result
     * without a null check.
     */
    protected UserImpl getBaseUser() {
        return RGApplication.getInstance().getUser_2();
    }

    private void initFilterLevel() {

        // One specific top customer id gets a fifth level, with id 4. Every other user gets ids -1
        // to 3, so positions and ids differ between the two cases only in that extra entry.
        if (getBaseUser().getTopCustId() == 24328) {
            levelNames = new String[]{"全部", "一级", "二级", "三级","四级"};
            levelIds = new int[]{-1, 1, 2, 3,4};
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
        // Same click rule as the degree grid: only an unchecked item moves the check, and
        // curlevelClickPos always takes the clicked position.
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

    //时间
    private void initTimeGridView() {
        adapterTime = new AdaRecFilterCommon(getContext());
        mTimeRecyclerView.setAdapter(adapterTime);
        adapterTime.addAll(listTimes);
        // Same click rule as the degree grid, applied to the time entries and curTimeClickPos.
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

    private void initTopicGridView() {
        LogUtil.ee(TAG, "initTopicGridView");
        // The adapter listener is attached before any data arrives, so it works both when topics
        // come from RGApplication straight away and when they arrive later through the handler.
        listTopics = RGApplication.getInstance().getPublicSubmitTopic();
        adapterTopic = new AdaRecFilterPublicSubmitTopic(getContext());
        mTopicRecyclerView.setAdapter(adapterTopic);
        adapterTopic.setOnItemClickListener(new BaseFilterRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                curTopicClickPos = position;
                ResPublicTopicEntity curEntity = adapterTopic.getDatas().get(position);
                if (!curEntity.isCheck()) {
                    // Unlike the other grids, the recorded entity is null-checked here, since the
                    // topic adapter may have had no checked position applied yet.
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
        // With no cached topics, a fresh empty list is assigned and a worker thread runs
        // getPublicSubmitTopicData. Topics then reach the grid only through the handler's suc_data
        // case, which appends to this list.
        if (listTopics == null || listTopics.size() == 0) {
            listTopics = new ArrayList<>();
            new Thread(getTopicRun).start();
        } else {
            LogUtil.i(TAG, "listTopics==size==" + listTopics.size());
            setTopicAdapter();
        }
    }

    Runnable getTopicRun = new Runnable() {

        @Override
        public void run() {
            getPublicSubmitTopicData();
        }
    };

    /**
     * Fills the topic grid and reapplies curTopicClickPos, so a selection made before topics were
     * loaded is shown once they arrive.
     */
    private void setTopicAdapter() {
        LogUtil.ee(TAG, "setTopicAdapter");
        adapterTopic.addAll(listTopics);
        adapterTopic.setCheckPos(curTopicClickPos);
    }

    private void initView() {
        mSearchEt = (EditText) view.findViewById(R.id.public_submit_filter_search_et);
        mTimeRecyclerView = (RecyclerView) view.findViewById(R.id.public_submit_filter_time_recyclerView);
        rc_level = (RecyclerView) view.findViewById(R.id.rc_level);
        mDegreeRecyclerView = (RecyclerView) view.findViewById(R.id.public_submit_filter_degree_recyclerView);
        mTopicRecyclerView = (RecyclerView) view.findViewById(R.id.public_submit_filter_topic_recyclerView);
        mResetting = (TextView) view.findViewById(R.id.public_submit_filter_resetting);
        mSure = (TextView) view.findViewById(R.id.public_submit_filter_sure);

        ((TextView) view.findViewById(R.id.tv_filterName)).setText("舆情处理搜索");

        // The degree, time and level grids use three columns and the topic grid uses two. Each
        // spacing decoration is given the same column count as its layout manager.
        mDegreeRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mTimeRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rc_level.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mTopicRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mDegreeRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 20, false));
        mTimeRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 20, false));
        rc_level.addItemDecoration(new GridSpacingItemDecoration(3, 20, false));
        mTopicRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 20, false));

        // Only the reset and confirm buttons are registered here, and both route through onClick.
        mResetting.setOnClickListener(this);
        mSure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each click flips isExpand and swaps the arrow icon. The adapter receives the
            // opposite of the new isExpand value.
            case R.id.public_submit_filter_more_topic:
                if (isExpand) {
                    isExpand = false;
                    topicMoreImg.setBackgroundResource(R.mipmap.icon_down);
                    adapterTopic.setHaveExpand(true);
                    break;
                }
                isExpand = true;
                topicMoreImg.setBackgroundResource(R.mipmap.icon_up);
                adapterTopic.setHaveExpand(false);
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
        // Trimmed input that StringUtil.isNull reports as empty becomes the "null" marker before
        // it is stored.
        curKeyWords = mSearchEt.getText().toString().trim();
        LogUtil.i(TAG, "curKeyWords==" + curKeyWords);
        if (StringUtil.isNull(curKeyWords)) {
            curKeyWords = "null";
        }
        LogUtil.e(TAG, toShowClickPos());
        // Copying every cur position into last marks the shown choices as confirmed. The
        // activity's sureRightFilter is called only after this, so later reads see the confirmed
        // state.
        lastKeyWords = curKeyWords;
        lastDegreeClickPos = curDegreeClickPos;
        lastTimeClickPos = curTimeClickPos;
        lastTopicClickPos = curTopicClickPos;
        lastlevelClickPos = curlevelClickPos;
        ((HomePageAPPActivity) getActivity()).sureRightFilter();
    }

    @Override
    public void resetDefaultFilter() {
        LogUtil.ii(TAG, "重置");
        LogUtil.i(TAG, toShowClickPos());
        // With empty keywords and degree, topic, time and level all at 0, both shown and last
        // confirmed, there is nothing to reset. The drawer just closes and the filter is not
        // re-applied.
        if (StringUtil.isNull(lastKeyWords) && curDegreeClickPos == 0 && curTopicClickPos == 0 && curTimeClickPos == 0 && curlevelClickPos == 0 && lastDegreeClickPos == 0 && lastTimeClickPos == 0 && lastTopicClickPos == 0 && lastlevelClickPos == 0) {
            LogUtil.i(TAG, "点击重置 直接关闭");
            ((HomePageAPPActivity) getActivity()).closeDrawerFromEnd();
        } else {
            // resetDefault does not touch the degree grid, so degree is cleared here first. For
            // example, with degree at 2, the recorded entity is unchecked, position 0 is checked
            // and both positions become 0. resetDefault then clears keyword, time, topic and
            // level, and the activity re-applies the now default filter.
            if (curDegreeClickPos != 0) {
                LogUtil.e(TAG, "重置默认级别");
                curDegreeClickPos = 0;
                lastDegreeClickPos = curDegreeClickPos;
                adapterDegree.getLastCheckEntity().setCheck(false);
                adapterDegree.setCheckPos(curDegreeClickPos);
            }
            lastDegreeClickPos = 0;
            resetDefault();
            ((HomePageAPPActivity) getActivity()).sureRightFilter();
        }
    }

    @Override
    public ReqFilterEntity getFilterEntity() {
        // The keyword is always curKeyWords, and the grid ids come from each adapter's recorded
        // checked entity rather than from the cur positions.
        ReqFilterEntity tmp = new ReqFilterEntity();
        tmp.setKeyWords(curKeyWords);
        if (adapterTopic != null) {
            // Any exception while reading the topic, such as a null recorded entity before topics
            // have loaded, makes the request use topic -1. If adapterTopic itself is null, no
            // topic id is set at all.
            try {
                tmp.setTopicId(adapterTopic.getLastCheckEntity().getId());
            } catch (Exception e) {
                tmp.setTopicId(-1L);
            }
        }
        // These three reads have no null guard and depend on the setCheckPos calls made in
        // onActivityCreated.
        tmp.setTimeId(adapterTime.getLastCheckEntity().getId());
        tmp.setDegreeId(adapterDegree.getLastCheckEntity().getId());
        tmp.setLevelId(adapterLevel.getLastCheckEntity().getId());
        return tmp;
    }


    @Override
    public void resetLastFilter() {
        LogUtil.ii(TAG, "恢复上次点击确定选择的");
        LogUtil.i(TAG, toShowClickPos());
        // Restores the confirmed keyword text, or clears the box when StringUtil.isNull reports
        // lastKeyWords as empty. curKeyWords is left as it is until the next confirm.
        if (!StringUtil.isNull(lastKeyWords)) {
            mSearchEt.setText(lastKeyWords);
        } else {
            mSearchEt.setText("");
        }
        // A grid is redrawn only when its shown position differs from the confirmed one. For
        // example, time shown at 4 but confirmed at 1 unchecks the recorded entity and checks
        // position 1.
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
        mSearchEt.setText("");
        curKeyWords = "null";
        lastKeyWords = "null";
        lastTimeClickPos = 0;
        lastTopicClickPos = 0;
        lastlevelClickPos = 0;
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
     * These are message codes that the worker thread sends through handler; handleMessage shows a
     * toast for each error code and loads topics on suc_data.
     */
    private static final int error_phone = 0;
    private static final int error_server = 1;
    private static final int error_data = 2;
    private static final int suc_data = 3;

    /**
     * The no-argument Handler uses the looper of the thread that creates the fragment, so messages
     * sent from the worker thread are handled on that thread. suc_data appends the topics now held
     * by RGApplication to listTopics and fills the grid.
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
                case suc_data:
                    listTopics.addAll(RGApplication.getInstance().getPublicSubmitTopic());
                    setTopicAdapter();
                    break;
                case error_data:
                    UiTipUtil.showToast(getContext(), "获取所属专题为空");
                    break;
            }
        }
    };

    /**
     * Formats the degree, time and topic positions, shown and confirmed, for the log lines in the
     * reset and confirm paths.
     */
    public String toShowClickPos() {
        return "ClickPos{" +
                "curDegreeClickPos=" + curDegreeClickPos +
                ", 上次Degree=" + lastDegreeClickPos +
                ", curTimeClickPos=" + curTimeClickPos +
                ", 上次Time=" + lastTimeClickPos +
                ", curTopicClickPos=" + curTopicClickPos +
                ", lastTopicClickPos=" + lastTopicClickPos +
                '}';
    }

    public void getPublicSubmitTopicData() {
        LogUtil.e(TAG, "=====获取舆情报送专题==========");
        // Runs on the worker thread started by initTopicGridView. Without a network connection it
        // posts error_phone and returns at once.
        if (!NetUtil.hasNetConnect(getContext())) {
            handler.sendEmptyMessage(error_phone);
            return;
        } else {
            // A cached string under the key FilterBadResovleCache is written back under the same
            // key with the argument 60, and nothing else happens in that branch.
            String caChe = MrsunAppCacheUtils.get(getContext()).getAsString("FilterBadResovleCache");
            if (caChe != null) {
                LogUtil.e(TAG, "我走了缓存");
                MrsunAppCacheUtils.get(getContext()).put("FilterBadResovleCache", caChe, 60);
            } else {
                // Without a cached string, a parameter map is built with status "1". customerId is
                // added only when a user exists and the id is not 0; for example, a user whose
                // customer id is 0 gets a map holding status alone.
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
     * This and the following lifecycle callbacks only call super and log.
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
        // Logs the new hidden flag. No filter state changes when the drawer fragment is shown or
        // hidden.
        super.onHiddenChanged(hidden);
        LogUtil.ee(TAG,"hidden=="+hidden);
    }
}
