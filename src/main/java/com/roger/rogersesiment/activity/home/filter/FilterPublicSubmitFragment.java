/*
 * Builds a drawer filter panel with a keyword box and three single-choice grids (degree, time
 * range, topic). For each filter it keeps a current pick, changed by taps, and a last pick, set
 * when the user confirms. onClick sends the confirm, reset and topic-expand buttons to their
 * handlers, and those handlers either close the drawer or ask the HomePageAPPActivity host to
 * apply the filter. getFilterEntity then reads the checked items from the adapters. The views are
 * bound in onCreateView and must exist before onActivityCreated fills the lists and builds the
 * grids.
 */
package com.roger.rogersesiment.activity.home.filter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the host's filter page through OnFilterFragmentListener, so the activity can confirm,
 * read, restore or reset the filter without knowing the widgets inside.
 */
public class FilterPublicSubmitFragment extends Fragment implements View
        .OnClickListener, OnFilterFragmentListener {
    private final static String TAG = "过滤舆情报送";

    /**
     * Message codes for handler; the switch there handles error_data, error_server and suc_data.
     */
    private static final int error_phone = 0;
    private static final int error_server = 1;
    private static final int error_data = 2;
    private static final int suc_data = 3;

    private View view;

    private EditText mSearchEt;
    private GridView mDegreeGridView;
    private GridView mTimeGridView;
    /**
     * 专题框
     */
    private LinearLayout topicMoreLay;
    private ImageView topicMoreImg;

    private GridView mTopicGridView;
    private TextView mResetting;
    private TextView mSure;

    /**
     * The two arrays are read in parallel by index, so times and timeIds must have the same
     * length; for example, label index 3 pairs with id 7.
     */
    private String[] times = {"全部", "今日", "昨日", "一周内", "一个月内"};
    private int[] timeIds = {-1, 0, 1, 7, 30};
    private List<ItemFilterEntity> listTimes = new ArrayList<>();
    private List<ItemFilterEntity> listDegrees = new ArrayList<>();
    private List<ResPublicTopicEntity> listTopics = new ArrayList<>();

    /**
     * An empty keyword is stored as the literal text "null". Because lastKeyWords starts with the
     * same value, a first confirm with an empty box compares equal and counts as unchanged.
     */
    private String curKeyWords = "null";
    private String lastKeyWords = curKeyWords;

    /**
     * Read in parallel by index in initFilterDegree, so both arrays must have the same length.
     */
    private String[] degreeNames = {"全部", "一级", "二级", "三级"};
    private int[] degreeIds = {-1, 1, 2, 3};

    /**
     * The degree positions start at 0 and are set together by setDegree.
     */
    private int curDegreeClickPos;//当前点击的级别
    private int lastDegreeClickPos;//上次点击的级别

    private int curTimeClickPos = 0;//当前点击的时间
    private int lastTimeClickPos;//上次点击的时间

    private int curTopicClickPos = 0;//当前点击的专题
    private int lastTopicClickPos;//上次点击的专题
    /**
     * 展开专题
     */
    private boolean isExpand = false;

    private AdapterFilterJitMonitor adapterTime;
    private AdapterFilterJitMonitor adapterDegree;
    private AdapterFilterPublicSubmitTopic adapterTopic;

    /**
     * The handler is created with the fragment on the main thread, so handleMessage runs there and
     * may touch views; suc_data rebuilds the topic grid from the application cache.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case error_data:
                    UiTipUtil.showToast(getContext(), R.string.error_no_data);
                    break;
                case error_server:
                    UiTipUtil.showToast(getContext(), R.string.server_error);
                    break;
                case suc_data:
                    initTopicGridView();//初始化专题
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_filter_public_submit, container, false);
        initView();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The order matters: each list is filled before its adapter is built, and setDegree inside
        // initDegreeGridView needs adapterDegree to exist.
        super.onActivityCreated(savedInstanceState);
        LogUtil.ee(TAG, "onActivityCreated");
        initFilterTime();
        initTimeGridView();
        initFilterDegree();
        initDegreeGridView();
        initTopicGridView();
    }

    /**
     * 初始化等级数据
     */
    private void initFilterDegree() {
        // The loop bound comes from degreeNames, and each name is paired with the id at the same
        // index.
        for (int i = 0; i < degreeNames.length; i++) {
            ItemFilterEntity tmp = new ItemFilterEntity();
            tmp.setName(degreeNames[i]);
            tmp.setId(degreeIds[i]);
            listDegrees.add(tmp);
        }
    }

    /**
     * 初始化等级GridView
     */
    private void initDegreeGridView() {
        adapterDegree = new AdapterFilterJitMonitor(getContext(), listDegrees);
        mDegreeGridView.setAdapter(adapterDegree);
        // Checks position 0 and sets both cur and last to 0, so a confirm with no degree tap sees
        // the degree as unchanged.
        setDegree(0);
        mDegreeGridView.setOnItemClickListener(new AdapterView
                .OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int
                    position, long id) {
                // The current position is recorded even when the tapped item is already checked.
                // The check state changes only for a new item: the old one is unchecked, the new
                // one checked, and the grid is redrawn.
                curDegreeClickPos = position;
                ItemFilterEntity curEntity = adapterDegree.getDatas().get(position);
                if (!curEntity.isCheck()) {
                    // This relies on a checked entity already existing, which setDegree(0)
                    // provides when the grid is built.
                    adapterDegree.getLastCheckEntity().setCheck(false);
                    curEntity.setCheck(true);
                    adapterDegree.setCheckEntity(curEntity);
                    adapterDegree.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 设置等级
     * @param degreePos 等级位置
     */
    public void setDegree(int degreePos) {
        LogUtil.i(TAG, "设置级别==" + degreePos);
        // Clears the previous check before setCheckPos, so only one degree entry stays checked.
        ItemFilterEntity tmp = adapterDegree.getLastCheckEntity();
        if (tmp != null) {
            tmp.setCheck(false);
        }
        adapterDegree.setCheckPos(degreePos);
        curDegreeClickPos = degreePos;
        lastDegreeClickPos = degreePos;
    }

    /**
     * 初始化时间数据
     */
    private void initFilterTime() {
        for (int i = 0; i < times.length; i++) {
            ItemFilterEntity tmp = new ItemFilterEntity();
            tmp.setName(times[i]);
            tmp.setId(timeIds[i]);
            listTimes.add(tmp);
        }
    }

    /**
     * 在子线程中获取专题
     */
    Runnable getTopicRun = new Runnable() {
        @Override
        public void run() {
            getPublicSubmitTopicData();
        }
    };

    private void initTopicGridView() {
        LogUtil.ee(TAG, "initTopicGridView");
        // Topics come from the application-wide cache. If the cache is null or empty, the list is
        // replaced with an empty one and a fetch thread is started, but no adapter is created.
        // That is why onClick and getFilterEntity test adapterTopic for null.
        listTopics = RGApplication.getInstance().getPublicSubmitTopic();
        if (listTopics == null || listTopics.size() == 0) {
            listTopics = new ArrayList<>();
            new Thread(getTopicRun).start();
        } else {
            LogUtil.i(TAG, "listTopics==size==" + listTopics.size());
            setTopicAdapter();
        }

    }

    private void setTopicAdapter() {
        LogUtil.ee(TAG, "setTopicAdapter");
        adapterTopic = new AdapterFilterPublicSubmitTopic(
                getContext(), listTopics);
        mTopicGridView.setAdapter(adapterTopic);
        // Passing curTopicClickPos keeps the user's current topic checked when the adapter is
        // rebuilt, for example after the suc_data message.
        adapterTopic.setCheckPos(curTopicClickPos);
        mTopicGridView.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Uses the same single-choice switch as the degree grid: the position is
                        // always recorded, and the checks change only when a different item is
                        // tapped.
                        curTopicClickPos = position;
                        ResPublicTopicEntity curEntity = adapterTopic.getDatas().get(position);
                        if (!curEntity.isCheck()) {
                            adapterTopic.getLastCheckEntity().setCheck(false);
                            curEntity.setCheck(true);
                            adapterTopic.setCheckEntity(curEntity);
                            adapterTopic.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * 初始化时间GridView
     */
    private void initTimeGridView() {
        adapterTime = new AdapterFilterJitMonitor(getContext(), listTimes);
        mTimeGridView.setAdapter(adapterTime);
        // curTimeClickPos starts at 0, so the first entry, "全部", is checked when the grid is
        // built.
        adapterTime.setCheckPos(curTimeClickPos);
        mTimeGridView.setOnItemClickListener(new AdapterView
                .OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int
                    position, long id) {
                // The same single-choice pattern as the other grids; adapterTime holds the checked
                // entity that getFilterEntity reads.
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

    private void initView() {
        // All lookups go through the inflated view, so this must run after inflate in
        // onCreateView.
        mSearchEt = (EditText) view.findViewById(R.id.public_submit_filter_search_et);
        mDegreeGridView = (GridView) view.findViewById(R.id.public_submit_filter_degree_gridView);
        mTimeGridView = (GridView) view.findViewById(R.id.public_submit_filter_time_gridView);
        topicMoreLay = (LinearLayout) view.findViewById(R.id.public_submit_filter_more_topic);
        topicMoreImg = (ImageView) view.findViewById(R.id.public_submit_filter_more_topic_img);
        mTopicGridView = (GridView) view.findViewById(R.id.public_submit_filter_topic_gridView);
        mResetting = (TextView) view.findViewById(R.id.public_submit_filter_resetting);
        mSure = (TextView) view.findViewById(R.id.public_submit_filter_sure);
        mResetting.setOnClickListener(this);
        mSure.setOnClickListener(this);
        topicMoreLay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.public_submit_filter_more_topic://专题展开收缩
                // The toggle does nothing until topics are loaded and the adapter has items. Each
                // tap flips isExpand: turning it on shows icon_up and passes false to
                // setHasExpand, and turning it off shows icon_down and passes true.
                if (adapterTopic != null && adapterTopic.getCount() > 0) {
                    if (isExpand) {//展开
                        isExpand = false;
                        topicMoreImg.setBackgroundResource(R.mipmap.icon_down);
                        adapterTopic.setHasExpand(true);
                    } else {
                        isExpand = true;
                        topicMoreImg.setBackgroundResource(R.mipmap.icon_up);
                        adapterTopic.setHasExpand(false);
                    }
                }
                break;
            case R.id.public_submit_filter_resetting://重置
                resetDefaultFilter();
                break;
            case R.id.public_submit_filter_sure://确定
                sureFilterInfo();
                break;
        }
    }

    /**
     * 确定过滤信息
     */
    @Override
    public void sureFilterInfo() {
        LogUtil.ii(TAG, "点击确定");
        // The keyword is trimmed, and an empty result becomes the text "null" so it can be
        // compared with lastKeyWords.
        curKeyWords = mSearchEt.getText().toString().trim();
        LogUtil.i(TAG, "curKeyWords==" + curKeyWords);
        if (StringUtil.isNull(curKeyWords)) {
            curKeyWords = "null";
        }

        LogUtil.e(TAG, toShowClickPos());

        // All four picks are compared with their last confirmed values. Example: last time 0; the
        // user taps "一周内" (position 3), so cur is 3, which is not 0. The else branch then copies
        // every cur value into last and calls sureRightFilter.
        if (curDegreeClickPos == lastDegreeClickPos
                && lastTopicClickPos == curTopicClickPos
                && lastTimeClickPos == curTimeClickPos
                && curKeyWords.equals(lastKeyWords)) {
            LogUtil.i(TAG, "点击确定 没有改变数据 直接关闭");
            ((HomePageAPPActivity) getActivity()).closeDrawerFromEnd();
        } else {
            lastDegreeClickPos = curDegreeClickPos;
            lastTimeClickPos = curTimeClickPos;
            lastTopicClickPos = curTopicClickPos;
            lastKeyWords = curKeyWords;
            ((HomePageAPPActivity) getActivity()).sureRightFilter();
        }
    }

    /**
     * 获取过滤信息
     */
    @Override
    public ReqFilterEntity getFilterEntity() {
        // The values come from the adapters' checked entities, not from the position fields, so
        // they show what is on screen even before a confirm. The topic id is left unset while the
        // topic adapter is null.
        ReqFilterEntity tmp = new ReqFilterEntity();
        tmp.setKeyWords(curKeyWords);
        if (adapterTopic != null) {
            tmp.setTopicId(adapterTopic.getLastCheckEntity().getId());
        }
        tmp.setTimeId(adapterTime.getLastCheckEntity().getId());
        tmp.setDegreeId(adapterDegree.getLastCheckEntity().getId());
        return tmp;
    }


    /**
     * 重置上次过滤信息
     */
    @Override
    public void resetLastFilter() {
        LogUtil.ii(TAG, "恢复上次点击确定选择的");
        LogUtil.i(TAG, toShowClickPos());
        // Puts the last confirmed keyword back into the search box, or an empty string when isNull
        // reports it empty.
        if (!StringUtil.isNull(lastKeyWords)) {
            mSearchEt.setText(lastKeyWords);
        } else {
            mSearchEt.setText("");
        }

        // Runs only when the picks differ. The entity shown as checked is cleared first and then
        // the last confirmed position is checked, so one item stays checked.
        if (lastTimeClickPos != curTimeClickPos) {
            LogUtil.i(TAG, "恢复TimeClickPos");
            curTimeClickPos = lastTimeClickPos;
            adapterTime.getLastCheckEntity().setCheck(false);
            adapterTime.setCheckPos(curTimeClickPos);
        }
        // Restores the topic grid the same way as the time grid above.
        if (lastTopicClickPos != curTopicClickPos) {
            LogUtil.i(TAG, "恢复MediaClickPos");
            curTopicClickPos = lastTopicClickPos;
            adapterTopic.getLastCheckEntity().setCheck(false);
            adapterTopic.setCheckPos(curTopicClickPos);
        }
    }

    /**
     * 重置默认过滤信息
     */
    @Override
    public void resetDefaultFilter() {
        LogUtil.ii(TAG, "重置");
        LogUtil.i(TAG, toShowClickPos());
        // This closes directly when the filter already sits at its defaults: degree unchanged
        // since the last confirm, time and topic at position 0 both shown and last confirmed, and
        // the last keyword empty.
        if (curDegreeClickPos == lastDegreeClickPos
                && curTopicClickPos == 0
                && curTimeClickPos == 0
                && lastTopicClickPos == 0
                && lastTimeClickPos == 0
                && StringUtil.isNull(lastKeyWords)) {
            LogUtil.i(TAG, "点击重置 直接关闭");
            ((HomePageAPPActivity) getActivity()).closeDrawerFromEnd();
        } else {
            // Something differs from the defaults, so the filter is cleared and the host is asked
            // to apply the cleared filter at once.
            resetDefault();
            ((HomePageAPPActivity) getActivity()).sureRightFilter();
        }
    }

    /**
     * 恢复默认
     */
    @Override
    public void resetDefault() {
        LogUtil.dd(TAG, "恢复默认");
        mSearchEt.setText("");
        // Both keyword values are set to the text "null", so a later confirm with an empty box is
        // seen as unchanged.
        curKeyWords = "null";
        lastKeyWords = "null";
        // Rechecks position 0 only when the current time differs, which avoids unchecking and
        // rechecking the same entity.
        if (curTimeClickPos != 0) {
            LogUtil.i(TAG, "恢复默认Time");
            curTimeClickPos = 0;
            lastTimeClickPos = curTimeClickPos;
            adapterTime.getLastCheckEntity().setCheck(false);
            adapterTime.setCheckPos(curTimeClickPos);
        }
        if (curTopicClickPos != 0) {
            LogUtil.i(TAG, "恢复默认Topic");
            curTopicClickPos = 0;
            lastTopicClickPos = curTopicClickPos;
            adapterTopic.getLastCheckEntity().setCheck(false);
            adapterTopic.setCheckPos(curTopicClickPos);
        }
        // These lines also cover the case where cur was already 0 but last was not. Example: cur
        // time 0 and last 2 skip the block above, and here last becomes 0.
        lastTimeClickPos = curTimeClickPos;
        lastTopicClickPos = curTopicClickPos;
        LogUtil.d(TAG, toShowClickPos());
    }

    /**
     * A log string for the time and topic positions only; the degree positions are not included.
     */
    public String toShowClickPos() {
        return "ClickPos{" +
                "curTimeClickPos=" + curTimeClickPos +
                ", curTopicClickPos=" + curTopicClickPos +
                ", lastTimeClickPos=" + lastTimeClickPos +
                ", lastTopicClickPos=" + lastTopicClickPos +
                '}';
    }

    /**
     * 获取舆情报送专题
     */
    public void getPublicSubmitTopicData() {
        LogUtil.e(TAG, "=====获取舆情报送专题==========");
        // Continues only with a network connection and a logged-in user, then builds the request
        // parameters status=1 and the user's customerId.
        boolean isConnected = NetUtil.hasNetConnect(getContext());
        if (isConnected) {
            UserImpl user = RGApplication.getInstance().getUser_2();
            if (user != null) {
                Map<String, String> map = new HashMap<>();
                map.put("status", String.valueOf(1));
                map.put("customerId", String.valueOf(user.getCustomerId()));
            }
        }
    }


    @Override
    public void onResume() {
        // The lifecycle overrides from here down only log; none of them changes the filter state.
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
        // Logs visibility changes when the host shows or hides this fragment instead of replacing
        // it.
        super.onHiddenChanged(hidden);
        LogUtil.ee(TAG, "hidden==" + hidden);
    }
}
