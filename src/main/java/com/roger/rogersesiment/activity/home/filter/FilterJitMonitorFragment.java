/*
 * Drives a filter panel with a keyword box and two single-choice grids, one for a time range and
 * one for a media type, and reports the chosen filter to HomePageAPPActivity. onCreateView looks
 * up the views, then onActivityCreated builds both item lists and attaches an adapter and click
 * listener to each grid. Grid clicks move the cur positions at once, while the keyword and the
 * last positions change only when confirm or reset commits them. Confirm and reset either just
 * close the drawer when nothing would change or call sureRightFilter; getFilterEntity builds the
 * request from the checked items and committed keyword, and resetLastFilter rolls the panel back
 * to the last committed state.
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
import android.widget.TextView;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.home.HomePageAPPActivity;
import com.roger.rogersesiment.activity.home.entitiy.ItemFilterEntity;
import com.roger.rogersesiment.activity.home.entitiy.ReqFilterEntity;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 即时监测过滤
 */
public class FilterJitMonitorFragment extends Fragment implements View.OnClickListener, OnFilterFragmentListener {
    private static final String TAG = "实时监测过滤";
    private View view;

    /**
     * times and timeIds are parallel, so entry i of one pairs with entry i of the other: index 3
     * yields id 7 and index 0 yields -1. timeIds must be at least as long as times, since
     * initFilterTime indexes it by the length of times.
     */
    private String[] times = {"全部", "今日", "昨日", "一周内", "一个月内"};
    private int[] timeIds = {-1, 0, 1, 7, 30};
    /**
     * mediaIds pairs with mediaTypes by index in the same way, and initFilterMedia loops over the
     * length of mediaTypes.
     */
    private int[] mediaIds = {0, 1};
    private String[] mediaTypes = {"网页", "微博"};

    private List<ItemFilterEntity> listTimes = new ArrayList<>();
    private List<ItemFilterEntity> listMedias = new ArrayList<>();

    private AdapterFilterJitMonitor adapterTime;
    private AdapterFilterJitMonitor adapterMedia;

    private GridView mTimeGridView;
    private GridView mMediaGridView;
    private EditText mSearchEt;
    private TextView mResetting;
    private TextView mSure;
    private TextView mSearchTextView;    // 搜索占位文本框

    /**
     * The literal text "null" is what sureFilterInfo stores when StringUtil.isNull accepts the
     * entry, and what getFilterEntity passes on. lastKeyWords holds the last committed keyword and
     * starts equal, so confirming while the keyword stays "null" and positions are unchanged
     * counts as no change.
     */
    private String curKeyWords = "null";
    private String lastKeyWords = curKeyWords;

    /**
     * cur positions follow grid clicks immediately, while last positions are the ones committed by
     * the last confirm or reset. All start at 0, the first item of each grid.
     */
    private int curMediaClickPos = 0;
    private int curTimeClickPos = 0;
    private int lastTimeClickPos;
    private int lastMediaClickPos;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_filter_jit_monitor, container, false);

        // initView must run here, before onActivityCreated, because the grid setup there uses the
        // views it looks up.
        initView();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtil.ee(TAG, "onActivityCreated");
        // Lists are filled before the grids are set up, since each adapter is built over its list.
        initFilterTime();
        initFilterMedia();
        initTimeGridView();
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

    private void initFilterMedia() {
        for (int i = 0; i < mediaTypes.length; i++) {
            ItemFilterEntity tmp = new ItemFilterEntity();
            tmp.setName(mediaTypes[i]);
            tmp.setId(mediaIds[i]);
            listMedias.add(tmp);
        }
    }

    private void initMediaGridView() {
        adapterMedia = new AdapterFilterJitMonitor(getContext(), listMedias);
        mMediaGridView.setAdapter(adapterMedia);
        // Position 0 is handed to setCheckPos before any click, so the grid starts with a
        // selection.
        adapterMedia.setCheckPos(curMediaClickPos);
        mMediaGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is recorded even when the item is already checked. The check swap
                // below runs only for a different item, unchecking the adapter's previous entry so
                // only the clicked one stays checked.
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

    private void initTimeGridView() {
        adapterTime = new AdapterFilterJitMonitor(getContext(), listTimes);
        mTimeGridView.setAdapter(adapterTime);
        adapterTime.setCheckPos(curTimeClickPos);
        mTimeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same single-choice logic as the media grid: clicking index 2 while index 0 is
                // checked unchecks 0, checks 2 and sets curTimeClickPos to 2.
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
     * 搜索占位文本框提示文字
     * @param textName  占位文本框提示文字名称
     */
    public void setmSearchTextViewName(String textName) {
        // Requires initView to have run, since mSearchTextView is null before onCreateView.
        mSearchTextView.setText(textName);
    }

    private void initView() {
        mSearchEt = (EditText) view.findViewById(R.id.jit_monitor_filter_search_et);
        mSearchTextView = (TextView) view.findViewById(R.id.jit_monitor_filter_search_text);
        mTimeGridView = (GridView) view.findViewById(R.id.jit_monitor_filter_time_gridView);
        mMediaGridView = (GridView) view.findViewById(R.id.jit_monitor_filter_media_gridView);
        mResetting = (TextView) view.findViewById(R.id.jit_monitor_filter_resetting);
        mSure = (TextView) view.findViewById(R.id.jit_monitor_filter_sure);

        // Both buttons share this fragment's onClick, which dispatches on view id.
        mResetting.setOnClickListener(this);
        mSure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jit_monitor_filter_resetting: // 重置
                resetDefaultFilter();
                break;
            case R.id.jit_monitor_filter_sure:  // 确定
                sureFilterInfo();
                break;
            default:
                break;
        }
    }

    /**
     * 点击确定按钮
     */
    @Override
    public void sureFilterInfo() {
        LogUtil.ii(TAG, "点击确定");
        // The keyword is read only here, so text typed but not confirmed never reaches
        // curKeyWords.
        curKeyWords = mSearchEt.getText().toString().trim(); // 获取关键字
        LogUtil.i(TAG, "curKeyWords==" + curKeyWords);
        if (StringUtil.isNull(curKeyWords)) {
            curKeyWords = "null";
        }

        LogUtil.e(TAG, toShowClickPos());

        // Unchanged means both positions and the keyword match the last commit. For example, time
        // 2 against last 2, media 0 against 0 and the same keyword just closes the drawer. The
        // cast requires the host activity to be HomePageAPPActivity.
        if (lastMediaClickPos == curMediaClickPos
                && lastTimeClickPos == curTimeClickPos
                && curKeyWords.equals(lastKeyWords)) {
            // 关闭右边过滤选择器
            LogUtil.i(TAG, "点击确定 直接关闭");
            ((HomePageAPPActivity) getActivity()).closeDrawerFromEnd();
        } else {
            // The current choices become the new baseline before the activity is asked to apply
            // the filter.
            lastTimeClickPos = curTimeClickPos;
            lastMediaClickPos = curMediaClickPos;
            lastKeyWords = curKeyWords;
            ((HomePageAPPActivity) getActivity()).sureRightFilter();
        }
    }

    /**
     * 获取过滤EnTity
     *
     * @return 过滤Entity
     */
    @Override
    public ReqFilterEntity getFilterEntity() {
        // Ids come from the adapters' checked entities rather than the positions, so a time pick
        // at index 4 sends id 30. The keyword is the committed one, possibly the "null" text.
        ReqFilterEntity tmp = new ReqFilterEntity();
        tmp.setMediaId(adapterMedia.getLastCheckEntity().getId());
        tmp.setTimeId(adapterTime.getLastCheckEntity().getId());
        tmp.setKeyWords(curKeyWords);
        return tmp;
    }

    /**
     * 重置默认
     * 将控件回复默认状态，如果回复默认状态数值有变化就执行显示动作
     */
    @Override
    public void resetDefaultFilter() {
        LogUtil.ii(TAG, "重置");
        LogUtil.e(TAG, toShowClickPos());

        // The drawer just closes only when both grids sit at index 0 both now and at the last
        // commit, and the last keyword counts as empty to StringUtil.isNull. Otherwise
        // resetDefault runs and the filter is reapplied.
        if (curMediaClickPos == 0 && curTimeClickPos == 0
                && lastMediaClickPos == 0 && lastTimeClickPos == 0
                && StringUtil.isNull(lastKeyWords)) {
            // 关闭右边过滤选择器
            LogUtil.i(TAG, "点击重置 直接关闭");
            ((HomePageAPPActivity) getActivity()).closeDrawerFromEnd();
        } else {
            resetDefault();
            ((HomePageAPPActivity) getActivity()).sureRightFilter();
        }
    }

    @Override
    public void resetDefault() {
        LogUtil.ii(TAG, "恢复默认");
        // Keyword and last values are cleared first, so the committed baseline becomes the default
        // even when neither grid needs changing.
        mSearchEt.setText("");
        curKeyWords = "null";
        lastKeyWords = "null";
        lastTimeClickPos = 0;
        lastMediaClickPos = 0;

        // The adapter is touched only when the current pick is not already index 0: the previously
        // checked entity is unchecked and position 0 is handed to setCheckPos.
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
    }

    @Override
    public void resetLastFilter() {
        LogUtil.ii(TAG, "恢复上次");
        LogUtil.e(TAG, toShowClickPos());

        // The box is restored to the last committed keyword, or left empty when that keyword
        // counts as empty, which discards any unconfirmed typing.
        if (!StringUtil.isNull(lastKeyWords)) {
            mSearchEt.setText(lastKeyWords);
        } else {
            mSearchEt.setText("");
        }

        // Grid picks made since the last commit are undone by moving the checked entity back to
        // the last position; for example, cur 3 with last 1 sets cur to 1.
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
    }


    /**
     * Builds the position summary logged by confirm, reset and restore.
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
     * These lifecycle callbacks only log and leave the filter state untouched.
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
     * Only logs; visibility changes do not touch the filter state.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.ee(TAG, "hidden==" + hidden);
    }

}
