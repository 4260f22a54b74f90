/*
 * A Fragment that shows a filter panel for a search drawer, with grids for a time range and a
 * tendency. It keeps two sets of choices: the current grid positions the user is clicking, and the
 * last positions that were applied. onCreateView binds the views, and onActivityCreated builds the
 * item lists and their adapters. Confirm compares the two sets. It either only closes the drawer,
 * or it applies the change and sends a ReqFilterEntity to the listener. Reset and restore write
 * grid positions back into the adapters. The host activity must be a SearchNewsWeiboActivity,
 * because it is cast to one.
 */
package com.roger.rogersesiment.activity.home.filter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.home.entitiy.ItemFilterEntity;
import com.roger.rogersesiment.activity.home.entitiy.ReqFilterEntity;
import com.roger.rogersesiment.base.SearchNewsWeiboActivity;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.StringUtil;
import com.roger.rogersesiment.listener.OnReceiveFilterListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 实时监测过滤
 *
 */

public class FilterSearchNwJitMonitorAcy extends Fragment implements View.OnClickListener,OnFilterFragmentListener {

    private static final String TAG = "实时监测过滤";
    /**
     * Receives the built filter when a confirm finds a changed choice; setOnReceiveFilterListener
     * must have been called before that happens.
     */
    OnReceiveFilterListener onReceiveFilterListener;

    public void setOnReceiveFilterListener(OnReceiveFilterListener onReceiveFilterListener) {
        this.onReceiveFilterListener = onReceiveFilterListener;
    }

    private View view;
    private EditText mSearchEt;
    private TextView mSearchTextView;
    private TextView mResetting;
    private TextView mSure;
    private GridView mTimeGridView;
    private GridView mMediaGridView,mDataGridView;
    /**
     * times and timeIds are parallel arrays, and a grid position is their shared index: position 3
     * shows "一周内" and carries id 7.
     */
    private String[] times = new String[]{"全部","今天","三天内","一周内","一个月内"};
    private int[] timeIds = new int[]{-1,1,3,7,30};
    /**
     * Parallel with mediaTypes; position 0, "全部" with id -1, is the default the reset logic
     * returns to.
     */
    private int[] mediaIds = new int[]{-1,0,1,2};
    private String[] mediaTypes = new String[]{"全部","正面","中性","负面"};
    /**
     * Parallel with dataTypes; only initFilterData copies them into listDatas.
     */
    private int[] dataIds = new int[]{-1,0,1};
    private String[] dataTypes = new String[]{"全部","精准数据","模糊数据"};
    /**
     * Each initFilter method appends one entity per array index to these lists, which then back
     * the grid adapters.
     */
    private List<ItemFilterEntity> listDatas = new ArrayList<>();
    private List<ItemFilterEntity> listTimes = new ArrayList<>();
    private List<ItemFilterEntity> listMedias = new ArrayList<>();

    private AdapterFilterJitMonitor adapterData;
    private AdapterFilterJitMonitor adapterTime;
    private AdapterFilterJitMonitor adapterMedia;
    private LinearLayout layouttop, layoutdatatype;
    private TextView textmediatype;

    /**
     * 该参数 默认为精准数据
     */
    private int lastDataClickPos = 1;
    /**
     * Keywords start as the string "null", the same value resetDefault writes back; lastKeyWords
     * starts equal, so the keyword alone never counts as a change on the first confirm.
     */
    private String curKeyWords = "null";
    private String lastKeyWords = curKeyWords;

    /**
     * Stores levelId under "key" in the arguments bundle, where onCreate reads it back.
     */
    public static FilterSearchNwJitMonitorAcy newInstance(int levelId) {
        FilterSearchNwJitMonitorAcy fragment = new FilterSearchNwJitMonitorAcy();
        Bundle bundle = new Bundle();
        bundle.putInt("key", levelId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Stays 0 when no arguments were set; initDataGridView picks the data grid's default position
     * from it.
     */
    private int level = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            level = bundle.getInt("key");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is assigned before initView runs, because initView looks up every widget
        // through it.
        view = inflater.inflate(R.layout.fragment_filter_jit_monitor, container, false);
        initView();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtil.ee(TAG, "onActivityCreated");

//        初始化时间
        initFilterTime();
        initFilterMedia();
//        先默认选中
        initTimeGridView();
        // Adapters are created only here, after initView has found the grids, so confirm, reset
        // and getFilterEntity must not run before this point.
        initMediaGridView();
    }

    private void initFilterTime() {
        for (int i = 0; i < times.length; i++) {
            ItemFilterEntity tmp = new ItemFilterEntity();
            tmp.setName(times[i]);
            tmp.setId(timeIds[i]);
            listTimes.add(tmp);
        }
    }

    private void initFilterData() {
        for (int i = 0; i < dataTypes.length; i++) {
            ItemFilterEntity tmp = new ItemFilterEntity();
            tmp.setName(dataTypes[i]);
            tmp.setId(dataIds[i]);
            listDatas.add(tmp);
        }
    }

    private void initFilterMedia() {
        for (int i = 0; i < mediaTypes.length; i++) {
            ItemFilterEntity tmp = new ItemFilterEntity();
            tmp.setName(mediaTypes[i]);
            tmp.setId(mediaIds[i]);
            listMedias.add(tmp);
        }
    }

    private int curDataClickPos = 1;
    /**
     * A level other than -1 selects position 0 ("全部") by default, and -1 selects 1; for example
     * the default level 0 gives position 0.
     */
    private void initDataGridView() {
        if (level != -1) {
            curDataClickPos = 0;
        } else {
            curDataClickPos = 1;
        }
        adapterData = new AdapterFilterJitMonitor(getContext(), listDatas);
        mDataGridView.setAdapter(adapterData);
        adapterData.setCheckPos(curDataClickPos);
        mDataGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is recorded even when the item is already checked. Only an
                // unchecked item clears the adapter's previous check, becomes the checked entity,
                // and redraws the grid.
                curDataClickPos = position;
                ItemFilterEntity curEntity = adapterData.getDatas().get(position);
                if (!curEntity.isCheck()) {
                    adapterData.getLastCheckEntity().setCheck(false);
                    curEntity.setCheck(true);
                    adapterData.setCheckEntity(curEntity);
                    adapterData.notifyDataSetChanged();
                }
            }
        });
    }
    private int curMediaClickPos = 0;
    private void initMediaGridView() {
        // The tendency grid starts at position 0, the "全部" entry.
        adapterMedia = new AdapterFilterJitMonitor(getContext(), listMedias);
        mMediaGridView.setAdapter(adapterMedia);
        adapterMedia.setCheckPos(curMediaClickPos);
        mMediaGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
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
    }
    private int curTimeClickPos = 0;
    private void initTimeGridView() {
        adapterTime = new AdapterFilterJitMonitor(getContext(), listTimes);
        mTimeGridView.setAdapter(adapterTime);
        adapterTime.setCheckPos(curTimeClickPos);
        mTimeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The same single-choice pattern as the other grids: clicking an already-checked
                // item changes no check state.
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
     * 通知过滤条件顾虑标题名称
     *
     */
    public void  setmSearchTextViewName(String textName) {
        // Only valid after onCreateView, since mSearchTextView is bound in initView.
        mSearchTextView.setText(textName);
    }


    private void initView() {
        mSearchEt = (EditText) view.findViewById(R.id.jit_monitor_filter_search_et);
        mSearchTextView = (TextView) view.findViewById(R.id.jit_monitor_filter_search_text);
        mTimeGridView = (GridView) view.findViewById(R.id.jit_monitor_filter_time_gridView);
        mMediaGridView = (GridView) view.findViewById(R.id.jit_monitor_filter_media_gridView);
        mDataGridView = (GridView) view.findViewById(R.id.jit_monitor_filter_data_gridView);
        mResetting = (TextView) view.findViewById(R.id.jit_monitor_filter_resetting);
        mSure = (TextView) view.findViewById(R.id.jit_monitor_filter_sure);
        textmediatype = (TextView) view.findViewById(R.id.textmediatype);
        layouttop = (LinearLayout) view.findViewById(R.id.layouttop);
        layoutdatatype = (LinearLayout) view.findViewById(R.id.layoutdatatype);
        // The top and data-type sections are hidden, so only the time and tendency grids are
        // shown.
        layouttop.setVisibility(View.GONE);
        layoutdatatype.setVisibility(View.GONE);
        mResetting.setOnClickListener(this);
        mSure.setOnClickListener(this);

        textmediatype.setText("倾向");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jit_monitor_filter_resetting:
                resetDefaultFilter();
                break;
            case R.id.jit_monitor_filter_sure:
                sureFilterInfo();
                break;
        }
    }

    /**
     * 确定过滤时间，并刷新数据
     *
     */
    @Override
    public void sureFilterInfo() {
        LogUtil.ii(TAG, "点击确定");
        LogUtil.e(TAG, toShowClickPos());
        // Confirm applies only when some current value differs from its last applied value. For
        // example, if last time is 0 and current time is 2, the else branch runs and
        // lastTimeClickPos becomes 2.
        if ((lastMediaClickPos == curMediaClickPos) && (lastTimeClickPos == curTimeClickPos) && curKeyWords.equals(lastKeyWords) && curDataClickPos == lastDataClickPos) {
            LogUtil.i(TAG, "点击确定 直接关闭");

            ((SearchNewsWeiboActivity) getActivity()).closeDrawerFromEnd();
        } else {
            // Copying current into last makes a second confirm without new clicks take the
            // close-only branch.
            lastTimeClickPos = curTimeClickPos;
            lastMediaClickPos = curMediaClickPos;
            lastDataClickPos = curDataClickPos;
            lastKeyWords = curKeyWords;
            ((SearchNewsWeiboActivity) getActivity()).sureRightFilter();
            // The listener gets the ids from the adapters' checked entities, built by
            // getFilterEntity.
            onReceiveFilterListener.onReceiveFilter(this.getFilterEntity());
        }


    }


    @Override
    public ReqFilterEntity getFilterEntity() {
        ReqFilterEntity tmp = new ReqFilterEntity();
        // The ids come from each adapter's checked entity, not from the position fields. Time
        // position 1 yields id 1; keyword and data type are not included.
        tmp.setMediaId(adapterMedia.getLastCheckEntity().getId());
        tmp.setTimeId(adapterTime.getLastCheckEntity().getId());
        return tmp;
    }

    /**
     * 重置过滤条件
     *
     */
    @Override
    public void resetDefaultFilter() {
        LogUtil.ii(TAG, "重置");

        LogUtil.e(TAG, toShowClickPos());
        // When time and tendency are already at position 0 and StringUtil.isNull accepts
        // lastKeyWords, reset just closes the drawer. Otherwise it restores the defaults and asks
        // the activity to apply them; the listener is not called on this path.
        if (curMediaClickPos == 0 && curTimeClickPos == 0 && StringUtil.isNull(lastKeyWords)) {
            LogUtil.i(TAG, "点击重置 直接关闭");
            ((SearchNewsWeiboActivity) getActivity()).closeDrawerFromEnd();
        } else {

            resetDefault();
            ((SearchNewsWeiboActivity) getActivity()).sureRightFilter();
        }
    }

    @Override
    public void resetDefault() {
        LogUtil.ii(TAG, "恢复默认");
        // Each grid is touched only when it is off its default. Current and last are both set, so
        // the defaults count as already applied. The old entity is unchecked before setCheckPos
        // marks the new one.
        mSearchEt.setText("");
        curKeyWords = "null";
        lastKeyWords = curKeyWords;
        if (curTimeClickPos != 0) {
            LogUtil.i(TAG, "恢复默认Time");
            curTimeClickPos = 0;
            lastTimeClickPos = curTimeClickPos;
            adapterTime.getLastCheckEntity().setCheck(false);
            adapterTime.setCheckPos(curTimeClickPos);

        }
        if (curMediaClickPos != 0) {
            LogUtil.i(TAG, "恢复默认media");
            curMediaClickPos = 0;
            lastMediaClickPos = curMediaClickPos;
            adapterMedia.getLastCheckEntity().setCheck(false);
            adapterMedia.setCheckPos(curMediaClickPos);
        }
        // The data grid's default is position 1, unlike the other two grids, which default to 0.
        if (curDataClickPos != 1) {
            LogUtil.i(TAG, "恢复默认Time");
            curDataClickPos = 1;
            lastDataClickPos = curDataClickPos;
            adapterData.getLastCheckEntity().setCheck(false);
            adapterData.setCheckPos(curDataClickPos);
        }
    }

    /**
     * 恢复上次过滤结果
     *
     */
    @Override
    public void resetLastFilter() {
        LogUtil.ii(TAG, "恢复上次");
        LogUtil.e(TAG, toShowClickPos());
        // Puts the last applied keyword back in the search box, or empties the box when
        // StringUtil.isNull accepts it.
        if (!StringUtil.isNull(lastKeyWords)) {

            mSearchEt.setText(lastKeyWords);
        } else {
            mSearchEt.setText("");

        }

        // Rolls back only the grids whose current position differs from the last applied one; the
        // last values themselves stay unchanged.
        if (lastTimeClickPos != curTimeClickPos) {
            LogUtil.i(TAG, "恢复TimeClickPos");
            curTimeClickPos = lastTimeClickPos;
            adapterTime.getLastCheckEntity().setCheck(false);
            adapterTime.setCheckPos(curTimeClickPos);
        }

        if (lastMediaClickPos != curMediaClickPos) {
            LogUtil.i(TAG, "恢复MediaClickPos");
            curMediaClickPos = lastMediaClickPos;
            adapterMedia.getLastCheckEntity().setCheck(false);
            adapterMedia.setCheckPos(curMediaClickPos);

        }
        if (lastDataClickPos != curDataClickPos) {
            LogUtil.i(TAG, "恢复TimeClickPos");
            curDataClickPos = lastTimeClickPos;
            adapterData.getLastCheckEntity().setCheck(false);
            adapterData.setCheckPos(curDataClickPos);

        }
    }

    /**
     * Both start at 0, matching the initial current positions, so an untouched panel counts as
     * unchanged.
     */
    private int lastTimeClickPos = 0,lastMediaClickPos = 0;

    /**
     * Builds a log line of the time and tendency positions, both current and last, which confirm,
     * reset and restore print before acting.
     */
    public String toShowClickPos() {
        return "ClickPos{" +
                "curTimeClickPos=" + curTimeClickPos +
                ", curMediaClickPos=" + curMediaClickPos +
                ", lastTimeClickPos=" + lastTimeClickPos +
                ", lastMediaClickPos=" + lastMediaClickPos +
                '}';
    }

    /**
     * The lifecycle overrides below only call through to the superclass and log the event.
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
