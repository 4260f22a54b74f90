/*
 * Builds a filter panel where the user picks one option in each of several grids (opinion level,
 * review state, update time, media type, assign status, topic) and types a keyword, then reports
 * that choice to two listeners. onCreateView binds the views; onActivityCreated fills each grid
 * from parallel name and id arrays and reapplies any stored positions. Each grid keeps a cur
 * position that changes on every tap and a last position copied from it on confirm, so
 * resetLastFilter can undo taps that were never confirmed and resetDefault can go back to position
 * 0. Confirm and reset turn the checked entities' ids into a ReqFilterEntity for
 * OnReceiveFilterListener and pass raw positions to OnClickFilter. Topics come from a network call
 * whose result is handed to the topic adapter and a Handler.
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
import com.roger.rogersesiment.listener.OnReceiveFilterListener;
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

/**
 * 过滤研判审核
 */

public class BaoSongFilterMinePublicSubmitFragment extends Fragment implements View.OnClickListener, OnFilterFragmentListener {


    private View view;

    private EditText mSearchEt;

    private TextView mResetting;
    private TextView mSure;
    /**
     * Grid for the update-time options built from times and timeIds; it is laid out with three
     * columns in initView.
     */
    private RecyclerView mTimeRecyclerView;                 //更新时间
    /**
     * Grid for the review-state options; it is filled from degreeNamesLeader and degreeIdsLeader,
     * not from degreeNames.
     */
    private RecyclerView mDegreeRecyclerView;              //审核状态

    private static final String TAG = "过滤研判审核";
    /**
     * Message codes handled by handler: no network, request failure, empty topic result, and
     * topics loaded.
     */
    private static final int error_phone = 0;
    private static final int error_server = 1;
    private static final int error_data = 2;
    private static final int suc_data = 3;
    /**
     * Set on every onCreateView, so it holds the most recently created instance; it stays null
     * until the first view is created.
     */
    public static BaoSongFilterMinePublicSubmitFragment mInstance;
    private RecyclerView rc_jiaoban;
    private RecyclerView rc_level;

    /**
     * Stores the keyword that onActivityCreated writes back into the search box when it is not
     * empty. Call this before the view is created to preset it.
     */
    public void setCurKeyWords(String curKeyWords) {
        this.curKeyWords = curKeyWords;
    }

    /**
     * Position in listTimes that onActivityCreated checks. It has to be a valid index (0 to 5)
     * because the adapter uses it as a list position.
     */
    public void setCurTimeClickPos(int curTimeClickPos) {
        this.curTimeClickPos = curTimeClickPos;
    }

    /**
     * Writes to curlevelClickPos, so the value is applied to the level grid (adapterLevel) by
     * onActivityCreated and is later passed as the type argument of OnClickFilter.sucess.
     */
    public void setCurDegreeClickPos(int curDegreeClickPos) {
        this.curlevelClickPos = curDegreeClickPos;
    }

    /**
     * Position in listAssign (0 to 2) that onActivityCreated checks in adapterAssign.
     */
    public void setCurAssignClickPos(int curAssignClickPos) {
        this.curAssignClickPos = curAssignClickPos;
    }

    public OnClickFilter getOnClickFilter() {
        return onClickFilter;
    }

    public void setOnClickFilter(OnClickFilter onClickFilter) {
        this.onClickFilter = onClickFilter;
    }

    /**
     * Receives fail() when reset finds nothing to clear, and sucess(...) after confirm or a real
     * reset. It is called without a null check, so it must be set before either button is tapped.
     */
    OnClickFilter onClickFilter;

    public OnReceiveFilterListener getOnReceiveFilterListener() {
        return onReceiveFilterListener;
    }

    public void setOnReceiveFilterListener(OnReceiveFilterListener onReceiveFilterListener) {
        this.onReceiveFilterListener = onReceiveFilterListener;
    }

    /**
     * Receives the id-based ReqFilterEntity on confirm and reset. It is also dereferenced without
     * a null check.
     */
    OnReceiveFilterListener onReceiveFilterListener;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView runs right after inflation because every init*GridView call in
        // onActivityCreated needs the RecyclerViews it looks up.
        view = inflater.inflate(R.layout.fragment_filter_mine_public_submit, container, false);
        LogUtil.w(TAG, "=======onCreateView=====");
        LogUtil.e("FilterLevel","onCreateView");
        mInstance = this;
        initView();
        return view;
    }
    public static BaoSongFilterMinePublicSubmitFragment getmInstance(){
        return mInstance;
    }

    /**
     * Callback contract for the panel's two outcomes. In sucess, status carries the assign
     * position, type carries the level position and time carries the time position, all as list
     * indexes rather than ids.
     */
    public interface OnClickFilter {
        void fail();
        void sucess(String keyword, int status, int type, int time);
    }



    /**
     * Data lists must be built before their grids. Each initFilterX appends to a field list that
     * is never cleared, so it has to run before the matching init*GridView copies that list into
     * its adapter.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtil.w(TAG, "=======onActivityCreated=====");
        LogUtil.e("FilterLevel","onActivityCreated");

        initFilterDegree();      //审核状态

        initDegreeGridView();


        initFilterTime();        //时间

        initFilterMedia();

        initTimeGridView();

        initTopicGridView();

        initMediaGridView();

        initFilterLevel();
        initLevelGridView();

        // The lists are filled from fixed non-empty arrays just above, so this restore block runs
        // after a normal init. It pushes the stored cur positions into each adapter. With the
        // defaults, curTimeClickPos is 5, which checks "三个月内" (id 90) and leaves the other grids
        // on "全部".
        if (listLevel != null && listLevel.size() != 0 && listDegrees != null && listDegrees.size() != 0 && listTimes != null && listTimes.size() != 0) {
            try {

                if (!StringUtil.isNull(curKeyWords)) {
                    mSearchEt.setText(curKeyWords);
                }
                adapterLevel.setCheckPos(curlevelClickPos);
                adapterTime.setCheckPos(curTimeClickPos);
                adapterAssign.setCheckPos(curAssignClickPos);
                adapterDegree.setCheckPos(curDegreeClickPos);
                adapterMedia.setCheckPos(curMediaClickPos);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected UserImpl getBaseUser() {
        return RGApplication.getInstance().getUser_2();
    }
    private String[] levelNames;
    private int[] levelIds;
    private List<ItemFilterEntity> listLevel = new ArrayList<>();
    private AdaRecFilterCommon adapterLevel;
    /**
     * Builds one ItemFilterEntity per level name, paired by index with levelIds; for example,
     * position 2 gives "重大舆情" with id 2. Entries are appended, so calling this again on the same
     * instance would add duplicates.
     */
    private void initFilterLevel() {
        levelNames = new String[]{"全部", "特大舆情", "重大舆情", "一般舆情"};
        levelIds = new int[]{-1, 1, 2, 3};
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

        // Same single-choice pattern as the other grids. The tapped position is always recorded.
        // The old checked entity is unchecked and the new one checked only when the tapped item
        // was not already checked, so a second tap on the current choice changes nothing visible.
        adapterLevel.setOnItemClickListener(new BaseFilterRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                curlevelClickPos = position;
                ItemFilterEntity curEntity = adapterLevel.getDatas().get(position);
                if (!curEntity.isCheck()) {
                    // No null check here, so the adapter must already report a checked entity; the
                    // restore in onActivityCreated sets one through setCheckPos.
                    adapterLevel.getLastCheckEntity().setCheck(false);
                    curEntity.setCheck(true);
                    adapterLevel.setCheckEntity(curEntity);
                    adapterLevel.notifyDataSetChanged();

                }
            }
        });
    }
    private ImageView topicMoreImg;
    private LinearLayout topicMoreLay;
    private String[] degreeNames = {"全部", "待审核", "合格", "驳回","驳回待审"};
    private int[] degreeIds = {-1, 1, 2, 3, 4};   //审核状态
    private String[] degreeNamesLeader = {"全部", "待审核", "合格", "驳回","采用"};
    /**
     * Ids that are sent for the review-state grid, matched by index to degreeNamesLeader. Position
     * 2 ("合格") yields id 6 and position 3 ("驳回") yields id 4, so positions and ids differ here.
     */
    private int[] degreeIdsLeader = {-1, 5, 6, 4, 7};   //审核状态
    private List<ItemFilterEntity> listDegrees = new ArrayList<>();    //审核状态
    private List<ItemFilterEntity> listTimes = new ArrayList<>();      //更新时间
    private List<ItemFilterEntity> listAssign = new ArrayList<>();      //是否承办
    private AdaRecFilterCommon adapterDegree;
    private AdaRecFilterCommon adapterTime;                   //更新时间
    private AdaRecFilterCommon adapterAssign;
    private String[] times = {"全部", "今日", "昨日", "一周内", "一个月内", "三个月内"};
    /**
     * Each id pairs with the time label at the same index; position 3 ("一周内") yields id 7. In
     * every table, -1 is the id of the "全部" entry.
     */
    private int[] timeIds = {-1, 1, 2, 7, 30, 90};

    private String[] mEdias = {"全部", "新闻", "论坛", "博客", "微博", "微信", "APP", "其他", "圈群"};
    private int[] mEdiasIds = {-1, 1, 2, 3, 4, 5, 6, 7, 8};
    private String[] assignStatus = {"全部", "自己", "他人"};
    /**
     * Assign status ids by index: position 0 "全部" is -1, 1 "自己" is 1, 2 "他人" is 2.
     */
    private int[] assignStatuids = {-1, 1, 2};

    private List<ItemFilterEntity> listMedias = new ArrayList<>();

    /**
     * Uses only the Leader arrays, so the review grid always shows "采用" as its last option with id
     * 7.
     */
    private void initFilterDegree() {
        LogUtil.e("FilterLevel", "initFilterDegree");
        for (int i = 0; i < degreeNamesLeader.length; i++) {
            ItemFilterEntity tmp = new ItemFilterEntity();
            tmp.setName(degreeNamesLeader[i]);
            tmp.setId(degreeIdsLeader[i]);
            listDegrees.add(tmp);
        }


    }

    private int lastTopicClickPos = 0;
    private int lastTimeClickPos = 0;
    /**
     * The only cur position with a non-zero default, so on first open the time grid preselects
     * position 5 and the reset button does not take its "nothing to clear" branch.
     */
    private int curTimeClickPos = 5;
    private int curTopicClickPos = 0;
    /**
     * The last positions are only updated on confirm, by setDegree, or inside the reset paths.
     * resetLastFilter compares them with the cur positions to undo taps that were not confirmed.
     */
    private int lastDegreeClickPos = 0;
    private int curDegreeClickPos = 0;
    private int curMediaClickPos = 0;
    private int lastMediaClickPos = 0;
    private int curAssignClickPos = 0;
    private int lastAssignClickPos = 0;

    private int lastlevelClickPos = 0;
    private int curlevelClickPos = 0;


    private void initDegreeGridView() {

        adapterDegree = new AdaRecFilterCommon(getContext());
        mDegreeRecyclerView.setAdapter(adapterDegree);
        adapterDegree.addAll(listDegrees);
        adapterDegree.setOnItemClickListener(new BaseFilterRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                // Records the position even when the item was already checked, which keeps
                // curDegreeClickPos in step with what the user last tapped.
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
     * Lets outside code force the review-state choice. Setting both the cur and the last position
     * means a later resetLastFilter will not revert it. degreePos must be a valid index in
     * listDegrees (0 to 4).
     */
    public void setDegree(int degreePos) {
        LogUtil.i(TAG, "setDegree改变级别pos==" + degreePos);
        LogUtil.i(TAG, "上次选择的级别pos==" + lastDegreeClickPos);
        // A null check guards this call because setDegree can be called before any item is
        // checked.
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
                // Only the position is stored. getFilterEntity later reads the id from the checked
                // entity, so the id sent depends on the check state, not on this field.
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
     * Fills both the media list and the assign list, and initMediaGridView wires both of their
     * adapters, so these two calls must stay paired.
     */
    private void initFilterMedia() {
        for (int i = 0; i < mEdias.length; i++) {
            ItemFilterEntity tmp = new ItemFilterEntity();
            tmp.setName(mEdias[i]);
            tmp.setId(mEdiasIds[i]);
            listMedias.add(tmp);
        }
        // The loop runs over assignStatuids, so assignStatus needs at least as many entries to
        // avoid an index error.
        for (int i = 0; i < assignStatuids.length; i++) {
            ItemFilterEntity tmp = new ItemFilterEntity();
            tmp.setName(assignStatus[i]);
            tmp.setId(assignStatuids[i]);
            listAssign.add(tmp);
        }
    }

    private void initMediaGridView() {
        adapterMedia = new AdaRecFilterCommon(getContext());
        mMediaRecyclerView.setAdapter(adapterMedia);
        adapterMedia.addAll(listMedias);

        adapterMedia.setOnItemClickListener(new BaseFilterRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                curMediaClickPos = position;
                ItemFilterEntity curEntity = adapterMedia.getDatas().get(position);
                if (!curEntity.isCheck()) {
                    adapterMedia.getLastCheckEntity().setCheck(false);
                    curEntity.setCheck(true);
                    adapterMedia.setCheckEntity(curEntity);
                    adapterMedia.notifyDataSetChanged();

                }
            }
        });
        // The assign grid is wired here next to the media grid. Its position later reaches
        // OnClickFilter.sucess as the status argument.
        adapterAssign = new AdaRecFilterCommon(getContext());
        rc_jiaoban.setAdapter(adapterAssign);
        adapterAssign.addAll(listAssign);

        adapterAssign.setOnItemClickListener(new BaseFilterRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                curAssignClickPos = position;
                ItemFilterEntity curEntity = adapterAssign.getDatas().get(position);
                if (!curEntity.isCheck()) {
                    adapterAssign.getLastCheckEntity().setCheck(false);
                    curEntity.setCheck(true);
                    adapterAssign.setCheckEntity(curEntity);
                    adapterAssign.notifyDataSetChanged();

                }
            }
        });
    }


    private List<ResPublicTopicEntity> listTopics = new ArrayList<>();

    private AdaRecFilterPublicSubmitTopic adapterTopic;

    /**
     * Creates the topic adapter and its click handler but does not attach it to mTopicRecyclerView
     * or fill it with listTopics. Only getPublicSubmitTopicData does that.
     */
    private void initTopicGridView() {
        LogUtil.e("FilterLevel","initTopicGridView");
        adapterTopic = new AdaRecFilterPublicSubmitTopic(getContext());
        adapterTopic.setOnItemClickListener(new BaseFilterRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                curTopicClickPos = position;
                ResPublicTopicEntity curEntity = adapterTopic.getDatas().get(position);
                if (!curEntity.isCheck()) {
                    // Unlike the fixed grids, the topic list may have no checked entry yet, for
                    // example before topics load, so the previous entity is null-checked here.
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
        // Topics cached in RGApplication are used only to reapply the check position. A null or
        // empty result is replaced by an empty list so later code can use listTopics without a
        // null check.
        listTopics = RGApplication.getInstance().getPublicSubmitTopic();
        if (listTopics != null && listTopics.size() != 0) {
            LogUtil.i(TAG, "listTopics==size==" + listTopics.size());
            try {
                setTopicAdapter();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            listTopics = new ArrayList<>();

        }

    }

    /**
     * Only reapplies curTopicClickPos to the adapter. It is called from init and from the suc_data
     * message after topics arrive.
     */
    private void setTopicAdapter() throws Exception {
        LogUtil.ee(TAG, "setTopicAdapter");

        adapterTopic.setCheckPos(curTopicClickPos);


    }

    private void initView() {

        mSearchEt = (EditText) view.findViewById(R.id.public_submit_filter_search_et);



        mTimeRecyclerView = (RecyclerView) view.findViewById(R.id.public_submit_filter_time_recyclerView);
        mDegreeRecyclerView = (RecyclerView) view.findViewById(R.id.public_submit_filter_degree_recyclerView);
        mTopicRecyclerView = (RecyclerView) view.findViewById(R.id.public_submit_filter_topic_recyclerView);
        mMediaRecyclerView = (RecyclerView) view.findViewById(R.id.public_submit_filter_meitileixin_recyclerView);
        rc_jiaoban = (RecyclerView) view.findViewById(R.id.rc_jiaoban);

        mResetting = (TextView) view.findViewById(R.id.public_submit_filter_resetting);
        mSure = (TextView) view.findViewById(R.id.public_submit_filter_sure);
        // Review, time, assign and level grids use three columns; topic and media grids use two.
        // Each decoration's column count matches its layout manager.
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
        // Only reset and confirm get click listeners here. The topic "more" case in onClick fires
        // only if another view with that id is registered elsewhere.
        mResetting.setOnClickListener(this);
        mSure.setOnClickListener(this);
    }

    private boolean isExpand = false;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.public_submit_filter_more_topic:
                // Flips isExpand and swaps the arrow icon. The adapter receives the opposite flag:
                // true when collapsing, false when expanding.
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

    private String curKeyWords = "";               //记录当前关键词
    /**
     * Initialized from curKeyWords at field setup, so both start as the empty string.
     */
    private String lastKeyWords = curKeyWords;     //记录上次关键词

    @Override
    public void sureFilterInfo() {
        LogUtil.ii(TAG, "确定");
        // The keyword is trimmed. If the result is empty, the literal text "null" is stored and
        // passed to both listeners, not an empty string.
        curKeyWords = mSearchEt.getText().toString().trim();
        LogUtil.i(TAG, "curKeyWords==" + curKeyWords);
        if (StringUtil.isNull(curKeyWords)) {
            curKeyWords = "null";
        }
        LogUtil.e(TAG, this.toShowClickPos());
        // Copies every cur position into its last counterpart except the level position, so
        // resetLastFilter restores these five values and the keyword but never the level.
        lastDegreeClickPos = curDegreeClickPos;
        lastTimeClickPos = curTimeClickPos;
        lastTopicClickPos = curTopicClickPos;
        lastMediaClickPos = curMediaClickPos;
        lastKeyWords = curKeyWords;
        lastAssignClickPos = curAssignClickPos;
        // Builds the request from checked entity ids first, then passes raw positions to sucess.
        // For example, with time at position 3, the bean carries time id 7 while sucess receives
        // 3.
        ReqFilterEntity bean = this.getFilterEntity();
        onReceiveFilterListener.onReceiveFilter(bean);

        onClickFilter.sucess(curKeyWords,curAssignClickPos,curlevelClickPos,curTimeClickPos);
        // Only the last positions and the keyword are saved globally; the level position is not
        // stored in this map.
        HashMap<String, Integer> map = new HashMap<>();
        map.put("lastDegreeClickPos", lastDegreeClickPos);
        map.put("lastTimeClickPos", lastTimeClickPos);
        map.put("lastTopicClickPos", lastTopicClickPos);
        map.put("lastMediaClickPos", lastMediaClickPos);
        map.put("lastAssignClickPos", lastAssignClickPos);
        RGApplication.getInstance().setFilterMineMap(map);
        RGApplication.getInstance().setMineKeyWord(lastKeyWords);
    }


    @Override
    public void resetDefaultFilter() {

        LogUtil.ii(TAG, "重置");
        LogUtil.i(TAG, toShowClickPos());
        //恢复默认
        if (StringUtil.isNull(lastKeyWords) && curDegreeClickPos == 0 && curTopicClickPos == 0 && curTimeClickPos == 0 && curlevelClickPos == 0) {
            LogUtil.i(TAG, "点击重置 直接关闭");
            onClickFilter.fail();
        } else {
            // The review-state grid is reset here because resetDefault leaves it alone. The last
            // position is updated too, so resetLastFilter will not bring the old value back.
            if (curDegreeClickPos != 0) {
                LogUtil.e(TAG, "重置默认级别");
                curDegreeClickPos = 0;
                lastDegreeClickPos = curDegreeClickPos;
                adapterDegree.getLastCheckEntity().setCheck(false);
                adapterDegree.setCheckPos(curDegreeClickPos);
            }

            resetDefault();
            // After resetDefault, curKeyWords is "null", so sucess receives that text along with
            // the zeroed positions.
            ReqFilterEntity bean = this.getFilterEntity();
            onReceiveFilterListener.onReceiveFilter(bean);

            onClickFilter.sucess(curKeyWords,curAssignClickPos,curlevelClickPos,curTimeClickPos);
        }

    }

    /**
     * The time, level, review-state and assign ids are read from each adapter's checked entity, so
     * onActivityCreated must have built those adapters first. When the topic lookup throws, the
     * topic id falls back to -1. When adapterTopic is null, the topic id is left unset.
     */
    @Override
    public ReqFilterEntity getFilterEntity() {
        // Ids, not positions, go into the request. For example, the time grid at position 5 sends
        // 90 and the review grid at position 4 sends 7.
        ReqFilterEntity tmp = new ReqFilterEntity();
        tmp.setKeyWords(curKeyWords);
        if (adapterTopic != null) {
            try {
                tmp.setTopicId(adapterTopic.getLastCheckEntity().getId());
            } catch (Exception e) {
                tmp.setTopicId(-1L);
            }
        }
        tmp.setTimeId(adapterTime.getLastCheckEntity().getId());
        tmp.setLevelId(adapterLevel.getLastCheckEntity().getId());
        tmp.setDegreeId(adapterDegree.getLastCheckEntity().getId());
        tmp.setAssgins(adapterAssign.getLastCheckEntity().getId());
        return tmp;
    }

    @Override
    public void resetLastFilter() {

        LogUtil.ii(TAG, "恢复上次点击确定选择的");
        LogUtil.i(TAG, toShowClickPos());

        // An empty last keyword clears the box. Whether the stored "null" text counts as empty
        // depends on StringUtil.isNull.
        if (!StringUtil.isNull(lastKeyWords)) {
            mSearchEt.setText(lastKeyWords);
        } else {
            mSearchEt.setText("");
        }

        // Each grid is touched only when its positions differ. The old check is cleared first so
        // that only one entity stays checked after setCheckPos. Example: time confirmed at 3, then
        // tapped to 1, goes back to 3. The level grid is not part of this restore.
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
            // No null check here, so the topic adapter must have a checked entity whenever the
            // topic positions differ.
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
    }

    @Override
    public void resetDefault() {

        LogUtil.dd(TAG, "恢复默认");
        LogUtil.i(TAG, "恢复默认" + toShowClickPos());
        mSearchEt.setText("");

        curKeyWords = "null";
        lastKeyWords = "null";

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


    /**
     * Debug text for the log calls. It covers only the degree, time and topic positions.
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


    private AdaRecFilterCommon adapterMedia;
    private RecyclerView mTopicRecyclerView;
    private RecyclerView mMediaRecyclerView;
    /**
     * Wraps the topic fetch so it can be posted or run as a Runnable. Nothing in this class
     * schedules it.
     */
    Runnable getTopicRun = new Runnable() {
        @Override
        public void run() {
            getPublicSubmitTopicData();
        }
    };


    public void getPublicSubmitTopicData() {
        LogUtil.e(TAG, "=====获取舆情报送专题==========");
        // Without a connection, only the error_phone toast is shown and no request is sent.
        if (!NetUtil.hasNetConnect(getContext())) {
            handler.sendEmptyMessage(error_phone);
        } else {
            // The request body is an empty JSON object, and the session string from RGApplication
            // is sent as the cookie header.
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
                            handler.sendEmptyMessage(error_server);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // Each returnData entry is kept as a map of id, title and the
                                // children value read as a string. That string is parsed by Gson
                                // below as a list of ResEntity.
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
                                // Flattens every group's children into one topic list, each with
                                // the child's id and its title as taskName. Example: groups with 3
                                // and 2 children give 5 topics, then 6 once "全部专题" is inserted at
                                // index 0.
                                tmps = new ArrayList<>();
                                for (int i = 0; i < listTypeStr.size(); i++) {
                                    Gson gson = new Gson();
                                    List<ResEntity> resEntities = gson.fromJson((String) listTypeStr.get(i).get("children"), new TypeToken<List<ResEntity>>() {
                                    }.getType());
                                    for (ResEntity resEntity : resEntities) {
                                        ResPublicTopicEntity resPublicTopicEntity = new ResPublicTopicEntity();
                                        resPublicTopicEntity.setId(resEntity.getId());
                                        resPublicTopicEntity.setTaskName(resEntity.getTitle());
                                        tmps.add(resPublicTopicEntity);
                                    }
                                    // typeOneList is not cleared between responses, so each
                                    // successful fetch appends all children again.
                                    typeOneList.addAll(resEntities);
                                }

                                // A response with groups is cached under "FilterRepublicCache"
                                // even when the groups have no children; that case then shows the
                                // error_data toast.
                                if (listTypeStr.size() > 0) {
                                    MrsunAppCacheUtils.get(getContext()).put("FilterRepublicCache", response, 60);
                                    if (tmps == null || tmps.size() == 0) {
                                        handler.sendEmptyMessage(error_data);
                                    } else {
                                        ResPublicTopicEntity resPublicTopicEntity = new ResPublicTopicEntity();
                                        resPublicTopicEntity.setId(-1L);
                                        resPublicTopicEntity.setTaskName("全部专题");
                                        // The synthetic "全部专题" entry has id -1, matching the -1
                                        // "全部" id used by every other grid, and sits at position 0
                                        // so the reset paths' position 0 means all topics.
                                        tmps.add(0, resPublicTopicEntity);
                                        // The suc_data message only reapplies the check position.
                                        // It is handled after this callback finishes when both run
                                        // on the same looper, which means after the list below has
                                        // been refilled.
                                        handler.sendEmptyMessage(suc_data);
                                        listTopics = tmps;
                                        // The adapter is attached and refilled only here.
                                        // cleanDates before addAll keeps a second fetch from
                                        // duplicating topics in the grid.
                                        mTopicRecyclerView.setAdapter(adapterTopic);
                                        adapterTopic.cleanDates();
                                        adapterTopic.addAll(listTopics);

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

    List<ResEntity> typeOneList = new ArrayList<>(); // 用来存所有专题

    private ArrayList<HashMap<String, Object>> listTypeStr;
    private List<DictionaryList> list;
    private List<ResPublicTopicEntity> tmps;

    /**
     * Turns the fetch's message codes into toasts. suc_data re-runs setTopicAdapter so the stored
     * topic position is checked in the newly filled list.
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
            }

        }
    };


    /**
     * The lifecycle callbacks below only log. Selection state lives in the fields above and is not
     * saved or restored by them.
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
