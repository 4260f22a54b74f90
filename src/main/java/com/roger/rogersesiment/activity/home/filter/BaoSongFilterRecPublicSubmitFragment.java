/*
 * Builds the filter drawer for a report list. It has a keyword box and six single-choice grids:
 * audit status, time range, topic, media type, assignment status and severity level. It then hands
 * the chosen ids to the host activity. Each grid's adapter is fed a list of ItemFilterEntity built
 * from parallel name and id arrays, or topic entities loaded over the network. A tap changes a
 * "cur" position. Confirming copies every cur position to its "last" twin, resetLastFilter rolls
 * cur back to last, and resetDefault returns groups to position 0. initView in onCreateView must
 * bind the views before onActivityCreated builds the adapters, and getFilterEntity needs those
 * adapters to exist.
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.activity.home.entitiy.ItemFilterEntity;
import com.roger.rogersesiment.activity.home.entitiy.ReqFilterEntity;
import com.roger.rogersesiment.activity.login.entity.UserImpl;
import com.roger.rogersesiment.activity.publicsubmit.entity.ResEntity;
import com.roger.rogersesiment.activity.publicsubmit.entity.ResPublicTopicEntity;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.NetUtil;
import com.roger.rogersesiment.common.StringUtil;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.mrsun.activity.BaoSongAPPActivity;
import com.roger.rogersesiment.mrsun.model.DictionaryList;
import com.roger.rogersesiment.mrsun.util.MrsunAppCacheUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaoSongFilterRecPublicSubmitFragment extends Fragment implements View.OnClickListener, OnFilterFragmentListener {
    private static final String TAG = "过滤研判审核";
    /**
     * Holds the most recently created instance; it is assigned in onCreateView, so getmInstance
     * returns null until a view has been built.
     */
    public static BaoSongFilterRecPublicSubmitFragment mInstance;
    /**
     * Message codes for handler: no network, request failure, empty topic data, and topics loaded.
     */
    private static final int error_phone = 0;
    private static final int error_server = 1;
    private static final int error_data = 2;
    private static final int suc_data = 3;
    private View view;
    private EditText mSearchEt;
    private RecyclerView mTimeRecyclerView, mDegreeRecyclerView, mMediaRecyclerView, rc_jiaoban;
    private RecyclerView mTopicRecyclerView, rc_level;
    private ImageView topicMoreImg;
    private LinearLayout topicMoreLay;

    private AdaRecFilterCommon adapterTime, adapterMedia, adapterAssign;
    private AdaRecFilterCommon adapterDegree, adapterLevel;
    private AdaRecFilterPublicSubmitTopic adapterTopic;
    private TextView mResetting, mSure;

    private List<DictionaryList> list;
    private ArrayList<HashMap<String, Object>> listTypeStr;

    /**
     * Paired by index with timeIds, so index 3 (一周内) carries id 7 and index 0 (全部) carries -1.
     */
    private String[] times = new String[]{"全部", "今日", "昨日", "一周内", "一个月内", "三个月内"};
    private int[] timeIds = new int[]{-1, 1, 2, 7, 30, 90};
    /**
     * mEdias and mEdiasIds are paired by index, nine entries each; 全部 at index 0 carries -1.
     */
    private String[] mEdias = new String[]{"全部", "新闻", "论坛", "博客", "微博", "微信", "APP", "其他", "圈群"};
    private int[] mEdiasIds = new int[]{-1, 1, 2, 3, 4, 5, 6, 7, 8};
    /**
     * Paired by index with assignStatuids; the loop in initFilterMedia runs over the id array's
     * length, three here.
     */
    private String[] assignStatus = new String[]{"全部", "已交办", "未交办"};
    private int[] assignStatuids = new int[]{-1, 1, 2};
    /**
     * Backing lists handed to each grid adapter through addAll; each is filled by its initFilter
     * method before its grid is built.
     */
    private List<ItemFilterEntity> listTimes = new ArrayList<>();
    private List<ItemFilterEntity> listDegrees = new ArrayList<>();
    private List<ItemFilterEntity> listAssign = new ArrayList<>();
    private List<ResPublicTopicEntity> listTopics = new ArrayList<>();
    private List<ItemFilterEntity> listMedias = new ArrayList<>();

    /**
     * A "last" field holds the position confirmed by the most recent sureFilterInfo. A "cur" field
     * holds what the grid currently shows, which can differ until the next confirm or restore.
     */
    private int lastTopicClickPos = 0;
    private int lastTimeClickPos = 5;
    /**
     * The default checked time is index 5 (三个月内, id 90), and lastTimeClickPos starts there too,
     * so resetLastFilter keeps it until sureFilterInfo commits another position.
     */
    private int curTimeClickPos = 5;//3个月
    private int curTopicClickPos = 0;
    private int lastDegreeClickPos = 0;
    private int curDegreeClickPos = 0;
    private int curMediaClickPos = 0;
    private int lastMediaClickPos = 0;
    private int curAssignClickPos = 0;
    private int lastAssignClickPos = 0;

    private List<ItemFilterEntity> listLevel = new ArrayList<>();
    /**
     * Filled in initFilterLevel rather than at declaration; initFilterLevel must run before
     * initLevelGridView reads listLevel.
     */
    private String[] levelNames;
    private int[] levelIds;
    private int lastlevelClickPos = 0;
    private int curlevelClickPos = 0;
    private String[] degreeNames = new String[]{"全部", "待审核", "合格", "驳回", "驳回待审"};
    private int[] degreeIds = new int[]{-1, 1, 2, 3, 4};
    /**
     * These leader arrays are the ones initFilterDegree uses, so index 3 (驳回) yields id 4 and
     * index 4 (采用) yields id 7.
     */
    private String[] degreeNamesLeader = new String[]{"全部", "待审核", "合格", "驳回", "采用"};
    private int[] degreeIdsLeader = new int[]{-1, 5, 6, 4, 7};

    /**
     * Tracks the topic grid's expanded state for the more-topic toggle in onClick.
     */
    private boolean isExpand = false;
    /**
     * The literal text "null" stands for "no keyword" and is what getFilterEntity passes on when
     * the box is empty.
     */
    private String curKeyWords = "null";
    private String lastKeyWords = curKeyWords;

    public static BaoSongFilterRecPublicSubmitFragment getmInstance() {
        return mInstance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it.
        view = inflater.inflate(R.layout.fragment_filter_rec_public_submit, container, false);
        LogUtil.w(TAG, "=======onCreateView=====");
        LogUtil.e("FilterLevel", "onCreateView");
        //绑定组件
        mInstance = this;
        initView();
        return view;
    }

    /**
     * Wraps the topic request so it can be run as a Runnable.
     */
    Runnable getTopicRun = new Runnable() {
        @Override
        public void run() {
            getPublicSubmitTopicData();
        }
    };

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtil.w(TAG, "=======onActivityCreated=====");
        LogUtil.e("FilterLevel", "onActivityCreated");
        // Order matters: each initFilter call fills a list before the matching initGridView copies
        // it into an adapter. initFilterMedia fills both the media and assignment lists, which
        // initMediaGridView then consumes.
        initFilterDegree();
        initDegreeGridView();
        initFilterTime();
        initFilterMedia();
        initTimeGridView();
        initTopicGridView();
        initMediaGridView();
        initFilterLevel();
        initLevelGridView();
        // Skips restoring checked positions when the level, degree or time list is empty.
        if (listLevel == null || listLevel.size() == 0 || listDegrees == null || listDegrees.size() == 0 || listTimes == null || listTimes.size() == 0) {
            return;
        }
        // Marks the cur positions as checked, so on first display the time grid shows index 5 and
        // the others show index 0.
        adapterLevel.setCheckPos(curlevelClickPos);
        adapterDegree.setCheckPos(curDegreeClickPos);
        adapterTime.setCheckPos(curTimeClickPos);
        adapterMedia.setCheckPos(curMediaClickPos);
        adapterAssign.setCheckPos(curAssignClickPos);
    }

    protected UserImpl getBaseUser() {
        // Returns the logged-in user object held by the application.
        return RGApplication.getInstance().getUser_2();
    }

    private void initFilterLevel() {
        levelNames = new String[]{"全部", "特大舆情", "重大舆情", "一般舆情"};// 舆情等级  舆情等级：1：特大舆情；2：重大舆情；3：一般舆情'
        levelIds = new int[]{-1, 1, 2, 3};
        // One entity per index, e.g. index 2 becomes name 重大舆情 with id 2.
        for (int i = 0; i < levelNames.length; i++) {
            ItemFilterEntity tmp = new ItemFilterEntity();
            tmp.setName(levelNames[i]);
            tmp.setId(levelIds[i]);
            listLevel.add(tmp);
        }
    }

    /**
     * Creates the level adapter and installs the shared single-choice click pattern also used by
     * the degree, time, media and assignment grids.
     */
    private void initLevelGridView() {
        adapterLevel = new AdaRecFilterCommon(getContext());
        rc_level.setAdapter(adapterLevel);
        adapterLevel.addAll(listLevel);
        adapterLevel.setOnItemClickListener(new BaseFilterRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                // The cur position is recorded before the early return, so tapping the already
                // checked item still stores its position. Otherwise the previously checked entity
                // is unchecked, the new one checked and recorded with setCheckEntity, and the grid
                // redrawn. getLastCheckEntity is dereferenced directly, so this relies on a
                // checked entity set earlier by setCheckPos.
                curlevelClickPos = position;
                ItemFilterEntity curEntity = adapterLevel.getDatas().get(position);
                if (curEntity.isCheck()) return;
                ItemFilterEntity lastEntity = adapterLevel.getLastCheckEntity();
                lastEntity.setCheck(false);
                curEntity.setCheck(true);
                adapterLevel.setCheckEntity(curEntity);
                adapterLevel.notifyDataSetChanged();
            }
        });
    }


    private void initFilterDegree() {
        LogUtil.e("FilterLevel", "initFilterDegree");
        // Builds entities from the leader arrays, giving ids -1, 5, 6, 4, 7 in display order.
        for (int i = 0; i < degreeNamesLeader.length; i++) {
            ItemFilterEntity tmp = new ItemFilterEntity();
            tmp.setName(degreeNamesLeader[i]);
            tmp.setId(degreeIdsLeader[i]);
            listDegrees.add(tmp);
        }
    }

    /**
     * Same single-choice pattern as the level grid, applied to the audit-status entities.
     */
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
                if (curEntity.isCheck()) return;
                ItemFilterEntity lastEntity = adapterDegree.getLastCheckEntity();
                lastEntity.setCheck(false);
                curEntity.setCheck(true);
                adapterDegree.setCheckEntity(curEntity);
                adapterDegree.notifyDataSetChanged();
            }
        });
    }

    /**
     * 设置级别显示
     */
    public void setDegree(int degreePos) {
        LogUtil.i(TAG, "setDegree改变级别pos==" + degreePos);
        LogUtil.i(TAG, "上次选择的级别pos==" + lastDegreeClickPos);
        // The old checked entity is cleared before setCheckPos marks the new one, which keeps only
        // one item checked. Both cur and last take the new position, so the value counts as
        // confirmed and resetLastFilter will not undo it.
        ItemFilterEntity tmp = adapterDegree.getLastCheckEntity();
        if (tmp != null) {
            tmp.setCheck(false);
        }
        adapterDegree.setCheckPos(degreePos);
        curDegreeClickPos = degreePos;
        lastDegreeClickPos = degreePos;
    }

    private void initFilterTime() {
        // Builds six time entities from the paired times and timeIds arrays.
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
                // Same single-choice pattern; the position stored here is what sureFilterInfo
                // later commits as lastTimeClickPos.
                curTimeClickPos = position;
                ItemFilterEntity curEntity = adapterTime.getDatas().get(position);
                if (curEntity.isCheck()) return;
                ItemFilterEntity lastEntity = adapterTime.getLastCheckEntity();
                lastEntity.setCheck(false);
                curEntity.setCheck(true);
                adapterTime.setCheckEntity(curEntity);
                adapterTime.notifyDataSetChanged();

            }
        });
    }

    private void initFilterMedia() {
        // Media and assignment entities are both built here, so initMediaGridView depends on this
        // call for two grids.
        for (int i = 0; i < mEdias.length; i++) {
            ItemFilterEntity tmp = new ItemFilterEntity();
            tmp.setName(mEdias[i]);
            tmp.setId(mEdiasIds[i]);
            listMedias.add(tmp);
        }
        for (int i = 0; i < assignStatuids.length; i++) {
            ItemFilterEntity tmp = new ItemFilterEntity();
            tmp.setName(assignStatus[i]);
            tmp.setId(assignStatuids[i]);
            listAssign.add(tmp);
        }
    }

    /**
     * Sets up two grids: the media-type adapter and, below it, the assignment-status adapter.
     */
    private void initMediaGridView() {
        adapterMedia = new AdaRecFilterCommon(getContext());
        mMediaRecyclerView.setAdapter(adapterMedia);
        adapterMedia.addAll(listMedias);
        adapterMedia.setOnItemClickListener(new BaseFilterRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                curMediaClickPos = position;
                ItemFilterEntity curEntity = adapterMedia.getDatas().get(position);
                if (curEntity.isCheck()) return;
                ItemFilterEntity lastEntity = adapterMedia.getLastCheckEntity();
                lastEntity.setCheck(false);
                curEntity.setCheck(true);
                adapterMedia.setCheckEntity(curEntity);
                adapterMedia.notifyDataSetChanged();
            }
        });
        adapterAssign = new AdaRecFilterCommon(getContext());
        rc_jiaoban.setAdapter(adapterAssign);
        adapterAssign.addAll(listAssign);
        adapterAssign.setOnItemClickListener(new BaseFilterRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                // Assignment grid click, same pattern; its position feeds lastAssignClickPos on
                // confirm.
                curAssignClickPos = position;
                ItemFilterEntity curEntity = adapterAssign.getDatas().get(position);
                if (curEntity.isCheck()) return;
                ItemFilterEntity lastEntity = adapterAssign.getLastCheckEntity();
                lastEntity.setCheck(false);
                curEntity.setCheck(true);
                adapterAssign.setCheckEntity(curEntity);
                adapterAssign.notifyDataSetChanged();
            }
        });
    }

    private void initTopicGridView() {
        LogUtil.e("FilterLevel", "initTopicGridView");
        // The topic adapter is created here but only attached to mTopicRecyclerView once topics
        // arrive in getPublicSubmitTopicData.
        adapterTopic = new AdaRecFilterPublicSubmitTopic(getContext());

        adapterTopic.setOnItemClickListener(new BaseFilterRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                curTopicClickPos = position;
                ResPublicTopicEntity curEntity = adapterTopic.getDatas().get(position);
                if (curEntity.isCheck()) return;
                ResPublicTopicEntity lastEntity = adapterTopic.getLastCheckEntity();
                // Unlike the other grids, this null-checks the previous entity, so a topic list
                // with nothing checked yet still accepts a first tap.
                if (lastEntity != null) {
                    lastEntity.setCheck(false);
                }
                curEntity.setCheck(true);
                adapterTopic.setCheckEntity(curEntity);
                adapterTopic.notifyDataSetChanged();
            }
        });
        LogUtil.ee(TAG, "initTopicGridView");
        // Topics cached on the application are used first. With none, listTopics becomes an empty
        // list and no topic is checked. Otherwise setTopicAdapter checks curTopicClickPos.
        listTopics = RGApplication.getInstance().getPublicSubmitTopic();
        if (listTopics == null || listTopics.size() == 0) {
            listTopics = new ArrayList<>();
        } else {
            LogUtil.i(TAG, "listTopics==size==" + listTopics.size());
            // Any exception from setTopicAdapter is printed and swallowed, so setup of the
            // remaining grids continues.
            try {
                setTopicAdapter();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Applies only the stored topic position; its checked exception forces both callers to wrap
     * it.
     */
    private void setTopicAdapter() throws Exception {
        LogUtil.ee(TAG, "setTopicAdapter");
        adapterTopic.setCheckPos(curTopicClickPos);
    }

    private void initView() {
        // Binds views from the inflated layout. Degree, time, assignment and level use
        // three-column grids; topic and media use two, all with 20 spacing and no edge spacing.
        mSearchEt = (EditText) view.findViewById(R.id.public_submit_filter_search_et);
        mTimeRecyclerView = (RecyclerView) view.findViewById(R.id.public_submit_filter_time_recyclerView);
        mDegreeRecyclerView = (RecyclerView) view.findViewById(R.id.public_submit_filter_degree_recyclerView);
        mTopicRecyclerView = (RecyclerView) view.findViewById(R.id.public_submit_filter_topic_recyclerView);
        mMediaRecyclerView = (RecyclerView) view.findViewById(R.id.public_submit_filter_meitileixin_recyclerView);
        rc_jiaoban = (RecyclerView) view.findViewById(R.id.rc_jiaoban);

        mResetting = (TextView) view.findViewById(R.id.public_submit_filter_resetting);
        mSure = (TextView) view.findViewById(R.id.public_submit_filter_sure);

        mDegreeRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mTimeRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mTopicRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mMediaRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rc_jiaoban.setLayoutManager(new GridLayoutManager(getContext(), 3));

        mDegreeRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 20, false));
        mTimeRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 20, false));
        mTopicRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 20, false));
        mMediaRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 20, false));
        rc_jiaoban.addItemDecoration(new GridSpacingItemDecoration(3, 20, false));

        rc_level = (RecyclerView) view.findViewById(R.id.rc_level);
        rc_level.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rc_level.addItemDecoration(new GridSpacingItemDecoration(3, 20, false));

        // Only the reset and confirm buttons are routed to onClick here.
        mResetting.setOnClickListener(this);
        mSure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Flips isExpand and swaps the arrow icon. setHaveExpand receives the opposite of the
            // new isExpand value: collapsing passes true and expanding passes false.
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
            // Reset goes through resetDefaultFilter, which may apply the filter or just close the
            // drawer.
            case R.id.public_submit_filter_resetting://重置
                resetDefaultFilter();
                break;
            case R.id.public_submit_filter_sure://确定
                sureFilterInfo();
                break;
            default:
                break;
        }
    }

    /**
     * Empty or blank search text is stored as "null". Every cur position is copied to
     * last before the host applies the filter. The host activity must be a BaoSongAPPActivity, or
     * the cast below throws ClassCastException.
     */
    @Override
    public void sureFilterInfo() {
        LogUtil.ii(TAG, "确定");
        // The box text is trimmed, so "  abc " becomes "abc" and all-space input counts as empty.
        curKeyWords = mSearchEt.getText().toString().trim();
        LogUtil.i(TAG, "curKeyWords==" + curKeyWords);
        if (StringUtil.isNull(curKeyWords)) {
            curKeyWords = "null";
        }
        LogUtil.e(TAG, toShowClickPos());
        lastDegreeClickPos = curDegreeClickPos;
        lastTimeClickPos = curTimeClickPos;
        lastTopicClickPos = curTopicClickPos;
        lastMediaClickPos = curMediaClickPos;
        lastKeyWords = curKeyWords;
        lastAssignClickPos = curAssignClickPos;
        lastlevelClickPos = curlevelClickPos;
        ((BaoSongAPPActivity) getActivity()).sureRightFilter();
    }

    /**
     * 重置默认筛选项
     */
    @Override
    public void resetDefaultFilter() {
        LogUtil.ii(TAG, "重置");
        LogUtil.i(TAG, toShowClickPos());
        // Resets and applies if a keyword is kept or degree, topic, time or level is off position 0,
        // shown or last confirmed. Otherwise it only closes the drawer without applying anything.
        if (!StringUtil.isNull(lastKeyWords) || curDegreeClickPos != 0 || curTopicClickPos != 0 || curTimeClickPos != 0 || curlevelClickPos != 0
                || lastDegreeClickPos != 0 || lastTimeClickPos != 0 || lastTopicClickPos != 0 || lastlevelClickPos != 0) {
            // Audit status is reset here because resetDefault does not touch the degree fields.
            // Media type is reset by neither method, so a chosen media type survives a reset.
            if (curDegreeClickPos != 0) {
                LogUtil.e(TAG, "重置默认级别");
                curDegreeClickPos = 0;
                lastDegreeClickPos = curDegreeClickPos;
                // The old checked entity is cleared explicitly before setCheckPos marks position
                // 0.
                adapterDegree.getLastCheckEntity().setCheck(false);
                adapterDegree.setCheckPos(curDegreeClickPos);
            }
            // Zeroed even when cur was already 0: with cur 0 and an unconfirmed last of 2, last
            // still becomes 0.
            lastDegreeClickPos = 0;
            // Clears the keyword, time, topic, assignment and level before the host activity is
            // told to apply the filter.
            resetDefault();
            ((BaoSongAPPActivity) getActivity()).sureRightFilter();
        } else {
            // Nothing is off its default, so the drawer is closed without triggering a new query.
            LogUtil.i(TAG, "点击重置 直接关闭");
            ((BaoSongAPPActivity) getActivity()).closeDrawerFromEnd();
        }
    }

    @Override
    public ReqFilterEntity getFilterEntity() {
        // Ids are read from each adapter's checked entity, not from the stored positions, so they
        // match what the grids display. With the panel untouched, time gives 90 and degree, level,
        // media and assignment give -1.
        ReqFilterEntity tmp = new ReqFilterEntity();
        tmp.setKeyWords(curKeyWords);
        // Any exception while reading the topic, such as no topic being checked yet, falls back to
        // -1L, the same id as the 全部专题 entry.
        if (adapterTopic != null) {
            try {
                tmp.setTopicId(adapterTopic.getLastCheckEntity().getId());
            } catch (Exception e) {
                tmp.setTopicId(-1L);
            }
        }
        // These adapters are dereferenced directly, so this must only run after onActivityCreated
        // has built them.
        tmp.setTimeId(adapterTime.getLastCheckEntity().getId());
        tmp.setDegreeId(adapterDegree.getLastCheckEntity().getId());
        tmp.setLevelId(adapterLevel.getLastCheckEntity().getId());
        tmp.setMmediaId(adapterMedia.getLastCheckEntity().getId());
        tmp.setAssgins(adapterAssign.getLastCheckEntity().getId());
        return tmp;
    }

    /**
     * 恢复上次点击确定选择的
     */
    @Override
    public void resetLastFilter() {
        LogUtil.ii(TAG, "恢复上次点击确定选择的");
        LogUtil.i(TAG, toShowClickPos());
        // Shows the confirmed keyword again, or clears the box when StringUtil.isNull treats it as
        // empty.
        if (!StringUtil.isNull(lastKeyWords)) {
            mSearchEt.setText(lastKeyWords);
        } else {
            mSearchEt.setText("");
        }
        // Each group is only touched when its shown position differs from the confirmed one. If
        // time 5 was confirmed and 1 later tapped without confirming, cur goes back to 5 and that
        // item is checked again.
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
        // Restores the topic grid the same way, using its last confirmed position.
        if (lastTopicClickPos != curTopicClickPos) {
            LogUtil.ee(TAG, "恢复MediaClickPos");
            curTopicClickPos = lastTopicClickPos;
            adapterTopic.getLastCheckEntity().setCheck(false);
            adapterTopic.setCheckPos(curTopicClickPos);
        }
        if (lastMediaClickPos != curMediaClickPos) {
            LogUtil.ee(TAG, "恢复MediaClickPos");
            curMediaClickPos = lastMediaClickPos;
            adapterMedia.getLastCheckEntity().setCheck(false);
            adapterMedia.setCheckPos(curMediaClickPos);
        }
        if (lastAssignClickPos != curAssignClickPos) {
            LogUtil.ee(TAG, "恢复curAssignClickPos");
            curAssignClickPos = lastAssignClickPos;
            adapterAssign.getLastCheckEntity().setCheck(false);
            adapterAssign.setCheckPos(curAssignClickPos);
        }
        if (lastlevelClickPos != curlevelClickPos) {
            curlevelClickPos = lastlevelClickPos;
            adapterLevel.getLastCheckEntity().setCheck(false);
            adapterLevel.setCheckPos(curlevelClickPos);
        }
    }

    /**
     * 重置默认筛选项
     */
    @Override
    public void resetDefault() {
        LogUtil.dd(TAG, "恢复默认");
        LogUtil.i(TAG, "恢复默认" + toShowClickPos());
        // Both keyword fields take the "null" marker, so a later restore will not bring back the
        // old text.
        mSearchEt.setText("");
        curKeyWords = "null";
        lastKeyWords = "null";
        // Time, topic and level last positions are zeroed up front even when their cur is already
        // 0. The assignment last position is only zeroed inside its branch.
        lastTimeClickPos = 0;
        lastTopicClickPos = 0;
        lastlevelClickPos = 0;
        // Each branch unchecks the current entity before checking position 0, keeping one checked
        // item per grid; degree and media are left as they are.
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
        if (curAssignClickPos != 0) {
            LogUtil.ee(TAG, "恢复默认Topic");
            curAssignClickPos = 0;
            lastAssignClickPos = curAssignClickPos;
            adapterAssign.getLastCheckEntity().setCheck(false);
            adapterAssign.setCheckPos(curAssignClickPos);
        }
        if (curlevelClickPos != 0) {
            curlevelClickPos = 0;
            lastlevelClickPos = curlevelClickPos;
            adapterLevel.getLastCheckEntity().setCheck(false);
            adapterLevel.setCheckPos(curlevelClickPos);
        }
    }

    public String toShowClickPos() {
        // Debug text covering only the degree, time and topic positions; level, media and
        // assignment are not included.
        return "ClickPos{" + "curDegreeClickPos=" + curDegreeClickPos +
                ", 上次Degree=" + lastDegreeClickPos +
                ", curTimeClickPos=" + curTimeClickPos +
                ", 上次Time=" + lastTimeClickPos +
                ", curTopicClickPos=" + curTopicClickPos +
                ", lastTopicClickPos=" + lastTopicClickPos +
                '}';
    }

    //获取报送专题
    public void getPublicSubmitTopicData() {
        LogUtil.e(TAG, "=====获取舆情报送专题==========");
        // Without a network connection no request is made, and the handler shows the network toast
        // instead.
        if (!NetUtil.hasNetConnect(getContext())) {
            handler.sendEmptyMessage(error_phone);
        } else {
            // The empty map serializes through Gson to "{}", sent as the JSON body together with
            // the session cookie.
            Map<String, String> map = new HashMap<>();
            OkHttpUtils
                    .postString()
                    .url(AppConfig.URL_GET_REPORTYPE())
                    .addHeader("cookie", RGApplication.getInstance().getSession())
                    .content(new Gson().toJson(map))
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new StringCallback() {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Any transport failure becomes the server-error toast; the topic grid
                            // is left unchanged.
                            handler.sendEmptyMessage(error_server);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                // Parsing: each returnData element supplies id, title and a
                                // children value. getString returns that children value as JSON
                                // text, which Gson then parses into ResEntity objects. A
                                // JSONException is printed and produces no toast.
                                JSONObject jsonObject = new JSONObject(response);
                                JSONArray jsonArray = jsonObject.getJSONArray("returnData");
                                listTypeStr = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    HashMap<String, Object> map = new HashMap<>();
                                    String idstr = object.getString("id");
                                    map.put("id", idstr);
                                    map.put("title", object.getString("title"));
                                    map.put("children", object.getString("children"));
                                    listTypeStr.add(map);
                                }
                                // Rebuilt on every response. Each child becomes a topic entity
                                // whose taskName is the child's title, so two groups with 3 and 2
                                // children yield 5 entries.
                                tmps = new ArrayList<>();
                                for (int i = 0; i < listTypeStr.size(); i++) {
                                    Gson gson = new Gson();
                                    String oneType = (String) listTypeStr.get(i).get("children");
                                    List<ResEntity> resEntities = gson.fromJson(oneType, new TypeToken<List<ResEntity>>() {
                                    }.getType());
                                    for (ResEntity resEntity : resEntities) {
                                        ResPublicTopicEntity resPublicTopicEntity = new ResPublicTopicEntity();
                                        resPublicTopicEntity.setId(resEntity.getId());
                                        resPublicTopicEntity.setTaskName(resEntity.getTitle());
                                        tmps.add(resPublicTopicEntity);
                                    }
                                    // typeOneList is appended to on each response rather than
                                    // replaced.
                                    typeOneList.addAll(resEntities);
                                }
                                // The raw response is cached under a fixed key, with 60 passed as
                                // the cache lifetime, only when returnData is non-empty.
                                if (listTypeStr.size() > 0) {
                                    //缓存
                                    MrsunAppCacheUtils cacheUtils = MrsunAppCacheUtils.get(getContext());
                                    cacheUtils.put("FilterRepublicCache", response, 60);
                                    if (tmps != null && tmps.size() != 0) {
                                        // A 全部专题 entry with id -1 is put at index 0, so topic
                                        // position 0, the reset default, means all topics. The
                                        // five-child example becomes six entries.
                                        ResPublicTopicEntity entity = new ResPublicTopicEntity();
                                        entity.setId(-1L);
                                        entity.setTaskName("全部专题");
                                        tmps.add(0, entity);
                                        // sendEmptyMessage only queues suc_data. When this
                                        // callback runs on the handler's thread, setTopicAdapter
                                        // is handled after the adapter below has been filled.
                                        handler.sendEmptyMessage(suc_data);
                                        listTopics = tmps;
                                        // The adapter is attached to the grid only here;
                                        // cleanDates then addAll replace any earlier topic
                                        // entries.
                                        mTopicRecyclerView.setAdapter(adapterTopic);
                                        adapterTopic.cleanDates();
                                        adapterTopic.addAll(listTopics);
                                    } else {
                                        // Groups existed but held no children, so the empty-topic
                                        // toast is shown.
                                        handler.sendEmptyMessage(error_data);
                                    }
                                } else {
                                    handler.sendEmptyMessage(error_data);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * Accumulates every parsed child entity across responses.
     */
    List<ResEntity> typeOneList = new ArrayList<>();
    private List<ResPublicTopicEntity> tmps;

    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that builds
     * the fragment. Error codes become toasts, and suc_data reapplies the stored topic position.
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
                    try {
                        setTopicAdapter();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * These lifecycle overrides only log. Selections live in the fields and are neither saved nor
     * restored here.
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
     * Only logs; showing the fragment again does not restore the grids, which resetLastFilter does
     * when called.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.ee(TAG, "hidden==" + hidden);
    }

}
