/*
 * Drives a filter drawer panel for a home activity: a keyword box and four single-choice grids
 * (time range, degree, topic and level), each backed by an adapter of filter entities holding a
 * name and an id. Each grid keeps a current position, which taps change, and a last position,
 * which is copied from the current one only when the user confirms. resetLastFilter rolls the
 * grids back to the confirmed state, and the reset paths return them to position 0. onCreateView
 * binds the views, then onActivityCreated builds the entity lists and adapters and checks the
 * defaults, so initView must run first. Topics are loaded on a background thread that reports back
 * through a Handler, and getFilterEntity turns the checked entities into a ReqFilterEntity for
 * HomePageAPPActivity.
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
 * Implements OnFilterFragmentListener so the host activity can ask it to confirm, reset, restore
 * or read the filter; it also handles the reset and confirm buttons at the bottom.
 */
public class FilterLevelCommitFragment extends Fragment implements
        View.OnClickListener,
        OnFilterFragmentListener{

    private View view;

    /**
     * Set to the most recently created instance in onCreateView and returned by getmInstance; it
     * stays null until a view has been created.
     */
    public static FilterLevelCommitFragment mInstance;

    //搜索条件
    private EditText mSearchEt;

    // 时间范围
    private RecyclerView mTimeRecyclerView;

    private String[] times = {"全部", "今日", "昨日", "一周内", "一个月内"};

    /**
     * Parallel to times by index, so position 3 maps to id 7 and position 0 to -1. Both arrays
     * must keep the same length, since initFilterTime walks times and indexes timeIds with the
     * same counter.
     */
    private int[] timeIds = {-1, 0, 1, 7, 30};
    private List<ItemFilterEntity> listTimes = new ArrayList<>();

    // 等级
    private RecyclerView mDegreeRecyclerView;
    private List<ItemFilterEntity> listDegrees = new ArrayList<>();

    //所属专题
    private RecyclerView mTopicRecyclerView;
    private List<ResPublicTopicEntity> listTopics = new ArrayList<>();
    private List<ResPublicTopicEntity> tmps;

    /**
     * Position pairs for each group: cur follows taps in the grid, and last holds what
     * sureFilterInfo confirmed or a reset forced. Position 0 is the default in every group.
     */
    private int lastTopicClickPos = 0;
    private int lastTimeClickPos = 0;
    private int curTimeClickPos = 0;
    private int curTopicClickPos = 0;
    private int lastDegreeClickPos = 0;
    private int curDegreeClickPos = 0;
    //关联级别
    private RecyclerView rc_level;
    private List<ItemFilterEntity> listLevel = new ArrayList<>();
    private int lastlevelClickPos = 0;
    private int curlevelClickPos = 0;
    /**
     * Filled by initFilterLevel according to the logged-in user, and still null before
     * onActivityCreated runs.
     */
    private String[] levelNames;
    private int[] levelIds;


    //底部按钮
    private TextView mResetting, mSure;

    private AdaRecFilterCommon adapterDegree;
    private AdaRecFilterPublicSubmitTopic adapterTopic;
    private AdaRecFilterCommon adapterTime;

    private String[] degreeNames = {"全部", "合格", "已上报", "待落实", "已落实"};
    /**
     * Parallel to degreeNames; position 0 carries -1 and positions 1 to 4 carry ids 1 to 4.
     */
    private int[] degreeIds = {-1, 1, 2, 3, 4};


    //展开更多专题
    private LinearLayout topicMoreLay;
    private ImageView topicMoreImg;
    private boolean isExpand = false;

    private AdaRecFilterCommon adapterLevel;

    private static final String TAG = "MrsunFilter";

    /**
     * Message codes that getPublicSubmitTopicData posts to handler, which dispatches them in
     * handleMessage.
     */
    private static final int error_phone = 0;
    private static final int error_server = 1;
    private static final int error_data = 2;
    private static final int suc_data = 3;
    /**
     * The text "null" is the keyword value for an empty search: sureFilterInfo stores it when
     * StringUtil.isNull accepts the typed text, and resetDefault writes it back. Both fields start
     * equal, so the first reset sees no pending keyword change.
     */
    private String curKeyWords = "null", lastKeyWords = curKeyWords;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views must be inflated and bound here, before onActivityCreated attaches adapters to
        // the recycler views that initView looks up.
        view = inflater.inflate(R.layout.fragment_filter_rec_public_submit, container, false);
        LogUtil.w(TAG, "=======onCreateView=====");
        mInstance = this;
        LogUtil.e("FilterLevel", "onCreateView");
        initView();

        return view;
    }
    public static FilterLevelCommitFragment getmInstance() {
        return mInstance;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtil.w(TAG, "=======onActivityCreated=====");
        // Order matters: each entity list is built before its grid, so addAll receives a filled
        // list, and the setCheckPos calls come after all adapters exist. Topics are left out
        // because their data arrives later and setTopicAdapter checks them.
        initFilterDegree();
        initDegreeGridView();
        initFilterTime();
        initTimeGridView();
        initTopicGridView();
        //初始化关联级别
        initFilterLevel();
        //初始化级别grid
        initLevelGridView();

        //设置默认位置
        adapterLevel.setCheckPos(curlevelClickPos);
        adapterDegree.setCheckPos(curDegreeClickPos);
        adapterTime.setCheckPos(curTimeClickPos);
    }

    /**
     * 当前登录用户
     */
    protected UserImpl getBaseUser() {
        // initFilterLevel calls getTopCustId on this result without a null check, so a user must
        // already be set in the application.
        return RGApplication.getInstance().getUser_2();
    }

    /**
     * 根据不同用户加载不同的级别选项
     */
    private void initFilterLevel() {

        // Builds listLevel from the parallel name and id arrays: 5 entries for that top customer
        // id and 4 otherwise. Since the name and id arrays of each branch have equal length, the
        // loop can index both with one counter.
        if (getBaseUser().getTopCustId() == 24328) {
            //该顶级客户有四个级别
            levelNames = new String[]{"全部", "一级", "二级", "三级", "四级"};
            levelIds = new int[]{-1, 1, 2, 3, 4};
        } else {
            //其他客户有3个级别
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

    /**
     * 级别grid
     */
    private void initLevelGridView() {
        adapterLevel = new AdaRecFilterCommon(getContext());
        rc_level.setAdapter(adapterLevel);
        adapterLevel.addAll(listLevel);
        adapterLevel.setOnItemClickListener(new BaseFilterRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                // The position is recorded even when the tapped cell is already checked. Only a
                // tap on an unchecked cell moves the check mark: the old entity is cleared and the
                // new one checked, so the group stays single-choice.
                curlevelClickPos = position;


                ItemFilterEntity curEntity = adapterLevel.getDatas().get(position);
                if (!curEntity.isCheck()) {
                    // getLastCheckEntity is used without a null check, so a default must already
                    // be checked; onActivityCreated sets it with setCheckPos before any tap can
                    // arrive.
                    adapterLevel.getLastCheckEntity().setCheck(false);
                    curEntity.setCheck(true);
                    adapterLevel.setCheckEntity(curEntity);
                    adapterLevel.notifyDataSetChanged();

                }
            }
        });

    }

    /**
     * Builds listDegrees from the parallel name and id arrays; the list is appended to, not
     * cleared.
     */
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
     * Lets outside callers preselect a degree. The old check is cleared when one exists, and both
     * cur and last take the new position, so a later resetLastFilter keeps the new position
     * instead of rolling it back. For example, setDegree(2) checks the entity with id 2 and leaves
     * lastDegreeClickPos at 2.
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

    private void initTimeGridView() {
        adapterTime = new AdaRecFilterCommon(getContext());
        mTimeRecyclerView.setAdapter(adapterTime);
        adapterTime.addAll(listTimes);

        adapterTime.setOnItemClickListener(new BaseFilterRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                // Same single-choice rule as the level grid; the unguarded getLastCheckEntity call
                // relies on the default checked in onActivityCreated.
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
        adapterTopic = new AdaRecFilterPublicSubmitTopic(getContext());
        mTopicRecyclerView.setAdapter(adapterTopic);

        adapterTopic.setOnItemClickListener(new BaseFilterRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                curTopicClickPos = position;


                ResPublicTopicEntity curEntity = adapterTopic.getDatas().get(position);
                if (!curEntity.isCheck()) {
                    // The previous check can be null here, because topics get their first check
                    // only when setTopicAdapter runs after loading.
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

        LogUtil.ee(TAG, "initTopicGridView");

        listTopics = null;
        if (listTopics != null && listTopics.size() != 0) {
            LogUtil.i(TAG, "listTopics==size==" + listTopics.size());
            setTopicAdapter();
        } else {
            listTopics = new ArrayList<>();
            // Topic loading runs on a new thread through getTopicRun, and its result comes back
            // through handler.
            new Thread(getTopicRun).start();
        }


    }

    Runnable getTopicRun = new Runnable() {
        @Override
        public void run() {
            getPublicSubmitTopicData();
        }
    };


    /**
     * Built without a Looper argument, so it is bound to the looper of the thread that creates the
     * fragment. The loader thread can therefore hand toasts and adapter updates over to that
     * thread.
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
                    // On success the topics are read from the application-wide store, not from the
                    // message, then appended to listTopics and passed to the adapter.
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
     * Hands the loaded topics to the adapter and then checks curTopicClickPos, which is 0 on first
     * load, because the topic group got no default check in onActivityCreated.
     */
    private void setTopicAdapter() {
        LogUtil.ee(TAG, "setTopicAdapter");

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
        ((TextView) view.findViewById(R.id.tv_filterName)).setText("各级报送搜索");

        // The degree, time and level grids use 3 columns and topics use 2; each spacing decoration
        // gets the same column count as its layout manager, with a spacing of 20.
        mDegreeRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mTimeRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mTopicRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        //每个item之间的间隔
        mDegreeRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 20, false));
        mTimeRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 20, false));
        mTopicRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 20, false));

        rc_level = (RecyclerView) view.findViewById(R.id.rc_level);

        rc_level.setLayoutManager(new GridLayoutManager(getContext(),3));
        rc_level.addItemDecoration(new GridSpacingItemDecoration(3, 20, false));
        
        // Only the reset and confirm buttons register this fragment as their click listener.
        mResetting.setOnClickListener(this);
        mSure.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            //专题展开
            case R.id.public_submit_filter_more_topic:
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

            //重置
            case R.id.public_submit_filter_resetting:
                resetDefaultFilter();
                break;

            //筛选
            case R.id.public_submit_filter_sure:
                sureFilterInfo();

                break;
        }
    }

    @Override
    public void sureFilterInfo() {
        LogUtil.ii(TAG, "确定");
        // The trimmed text becomes the new keyword, replaced by "null" when StringUtil.isNull
        // accepts it.
        curKeyWords = mSearchEt.getText().toString().trim();

        LogUtil.i(TAG, "curKeyWords==" + curKeyWords);
        if (StringUtil.isNull(curKeyWords)) {
            curKeyWords = "null";
        }

        LogUtil.e(TAG, toShowClickPos());

        // Confirming commits every shown position as the last confirmed one, so a later
        // resetLastFilter returns to this state. For example, picking time position 2 and
        // confirming leaves lastTimeClickPos at 2.
        lastDegreeClickPos = curDegreeClickPos;
        lastTimeClickPos = curTimeClickPos;
        lastTopicClickPos = curTopicClickPos;
        lastlevelClickPos = curlevelClickPos;

        lastKeyWords = curKeyWords;

        ((HomePageAPPActivity) getActivity()).sureRightFilter();

    }


    @Override
    public void resetDefaultFilter() {
        LogUtil.ii(TAG, "重置");
        LogUtil.i(TAG, toShowClickPos());
        // If the keyword and the degree, topic, time and level groups are already at default, both
        // shown and last confirmed, the drawer just closes and no new filter is applied.
        if (StringUtil.isNull(lastKeyWords) && curDegreeClickPos == 0
                && curTopicClickPos == 0 && curTimeClickPos == 0 && curlevelClickPos == 0
                && lastDegreeClickPos == 0 && lastTimeClickPos == 0 && lastTopicClickPos == 0 && lastlevelClickPos == 0) {
            LogUtil.i(TAG, "点击重置 直接关闭");
            ((HomePageAPPActivity) getActivity()).closeDrawerFromEnd();

        } else {
            // The degree grid is redrawn only when it has moved off position 0, so an already
            // default check is not cleared and set again; its last position is forced to 0 below
            // in either case.
            if (curDegreeClickPos != 0) {
                LogUtil.e(TAG, "重置默认级别");

                curDegreeClickPos = 0;
                lastDegreeClickPos = curDegreeClickPos;
                adapterDegree.getLastCheckEntity().setCheck(false);
                adapterDegree.setCheckPos(curDegreeClickPos);

            }
            // The level group is handled the same way as degree; lastlevelClickPos is zeroed just
            // below whether or not it moved.
            if (curlevelClickPos != 0) {
                curlevelClickPos = 0;
                adapterLevel.getLastCheckEntity().setCheck(false);
                adapterLevel.setCheckPos(curlevelClickPos);
            }
            lastDegreeClickPos = 0;
            lastlevelClickPos = 0;
            // resetDefault handles the keyword, time and topic groups; the degree and level groups
            // are reset above.
            resetDefault();

            ((HomePageAPPActivity) getActivity()).sureRightFilter();
        }


    }

    @Override
    public ReqFilterEntity getFilterEntity() {
        // Builds the request from each adapter's checked entity rather than from the stored
        // positions, so it reflects what is checked now, even before a confirm. For example, time
        // checked at position 4 gives timeId 30, and degree at position 0 gives -1.
        ReqFilterEntity tmp = new ReqFilterEntity();
        tmp.setKeyWords(curKeyWords);

        if (adapterTopic != null) {
            // If reading the topic selection throws, for instance because no topic entity is
            // checked yet, topicId falls back to -1L. When adapterTopic is null, no topic id is
            // set at all.
            try {
                tmp.setTopicId(adapterTopic.getLastCheckEntity().getId());
            } catch (Exception e) {
                tmp.setTopicId(-1L);
            }
        }
        // These three reads have no guard and depend on the defaults checked in onActivityCreated.
        tmp.setTimeId(adapterTime.getLastCheckEntity().getId());
        tmp.setDegreeId(adapterDegree.getLastCheckEntity().getId());
        tmp.setLevelId(adapterLevel.getLastCheckEntity().getId());
        return tmp;
    }

    @Override
    public void resetLastFilter() {
        LogUtil.ii(TAG, "恢复上次点击确定选择的");
        LogUtil.i(TAG, toShowClickPos());
        // The box shows the confirmed keyword unless StringUtil.isNull accepts it, in which case
        // the box is cleared. curKeyWords is not changed here; the next confirm rewrites it.
        if (!StringUtil.isNull(lastKeyWords)) {
            mSearchEt.setText(lastKeyWords);
        } else {
            mSearchEt.setText("");
        }

        // Each group rolls back only if it differs from its confirmed position, clearing the
        // current check before setCheckPos marks the confirmed one. For example, confirm time 1,
        // tap time 3 and then close the drawer: curTimeClickPos returns to 1.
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
        // Clears the keyword in the box and in both stored fields. It sets last time and last
        // topic to 0 first, so they end at 0 even when the current positions are already at the
        // default.
        mSearchEt.setText("");
        curKeyWords = "null";
        lastKeyWords = "null";
        lastTimeClickPos = 0;
        lastTopicClickPos = 0;
        // Only groups that moved off position 0 are redrawn; the degree and level groups are not
        // touched here.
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
     * Builds a log line with the current and last positions of the degree, time and topic groups.
     */
    public String toShowClickPos() {
        return "ClickPos{" +
                "curDegreeClickPos=" + curDegreeClickPos +
                ", 上次Degree=" + lastDegreeClickPos +
                ", curTimeClickPos=" + curTimeClickPos +
                ", 上次Time=" +
                lastTimeClickPos +
                ", curTopicClickPos=" +
                curTopicClickPos +
                ", lastTopicClickPos=" +
                lastTopicClickPos +
                '}';
    }



    public void getPublicSubmitTopicData() {
        LogUtil.e(TAG, "=====获取舆情报送专题==========");
        // Runs on the thread started by initTopicGridView; without a network connection it posts
        // error_phone, so the toast appears on the handler's thread.
        if (!NetUtil.hasNetConnect(getContext())) {
            handler.sendEmptyMessage(error_phone);
            return;
        }

        // When the cache holds an entry under FilterLevelCache, that entry is put back with a 1 *
        // 60 time argument and the method returns without posting a message.
        String caChe = MrsunAppCacheUtils.get(getContext())
                .getAsString("FilterLevelCache");
        if (caChe != null) {
            LogUtil.e(TAG, "我走了缓存");
            MrsunAppCacheUtils.get(getContext()).put("FilterLevelCache", caChe, 1 * 60);
            return;
        }
        LogUtil.e("FilterLevel", "getPublicSubmitTopicData");

        // Builds a parameter map with status 1 and, when a user exists with a non-zero customer
        // id, that id under customerId.
        Map<String, String> map = new HashMap<String, String>();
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

    /**
     * The lifecycle overrides from here down only call super and log the event.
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
     * Logs each visibility change, as when the host shows or hides the fragment without destroying
     * it.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.ee(TAG, "hidden==" + hidden);
    }


}
