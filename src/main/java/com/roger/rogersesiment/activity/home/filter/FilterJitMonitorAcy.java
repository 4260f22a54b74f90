/*
 * Runs a filter panel made of a keyword box and three single-choice grids (time range, media type
 * and data type), with reset and confirm buttons, for a host that is cast to JitMonitorActivity.
 * Each grid keeps a current position, which taps change, and a last position, which changes only
 * when a choice is committed, so the code can tell whether anything changed. Confirming a change
 * commits the current values and asks the activity to apply the filter. It then hands the
 * registered listener a ReqFilterEntity built from the adapters' checked items. Views are bound in
 * onCreateView, while lists and adapters are built in onActivityCreated, so grid state exists only
 * after both have run.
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

import com.roger.rogersesiment.activity.JitMonitorActivity;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.home.entitiy.ItemFilterEntity;
import com.roger.rogersesiment.activity.home.entitiy.ReqFilterEntity;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.StringUtil;
import com.roger.rogersesiment.listener.OnReceiveFilterListener;

import java.util.ArrayList;
import java.util.List;

public class FilterJitMonitorAcy extends Fragment implements View.OnClickListener, OnFilterFragmentListener {
    private static final String TAG = "实时监测过滤";
    private View    view;
    private TextView mSearchTextView;
    private EditText mSearchEt;
    private GridView mTimeGridView;
    private GridView mMediaGridView;
    private GridView mDataGridView;
    /**
     * times and timeIds are paired by index in initFilterTime, so both must keep the same length
     * and order; mediaTypes/mediaIds and dataTypes/dataIds are paired the same way.
     */
    private String[] times    = {"全部", "今天", "三天内", "一周内", "一个月内"};
    private int[]    timeIds  = {-1, 1, 3, 7, 30};
    private int[]    mediaIds = {-1, -4, 4, 1, 2, 3, 9, 8};
    private String[] mediaTypes
                              = {"全部", "网页", "微博", "新闻", "论坛", "博客", "微信", "客户端"};
    private int[]    dataIds  = {-1, 0, 1};
    private String[] dataTypes
                              = {"全部", "精准数据", "模糊数据"};
    /**
     * Backing lists for the three grids; their order is the order of the grid positions stored in
     * the position fields below.
     */
    private List<ItemFilterEntity> listDatas  = new ArrayList<>();
    private List<ItemFilterEntity> listTimes  = new ArrayList<>();
    private List<ItemFilterEntity> listMedias = new ArrayList<>();
    private AdapterFilterJitMonitor adapterData;
    private AdapterFilterJitMonitor adapterTime;
    private AdapterFilterJitMonitor adapterMedia;

    private TextView mResetting;
    private TextView mSure;
    /**
     * Committed positions: written by sureFilterInfo and resetDefault, and copied back into the
     * current positions by resetLastFilter.
     */
    private int  lastTimeClickPos;//上次点击的位置 重置或确定
    private int  lastMediaClickPos;//上次点击的位置 重置或确定
    /**
     * Starts at 1 and is set to the level's data default in initDataGridView.
     */
    private int  lastDataClickPos = 1;//上次点击的位置 重置或确定
    /**
     * The literal string "null" marks an empty keyword, so an untouched box compares equal to the
     * initial lastKeyWords.
     */
    private String curKeyWords    = "null";//当前搜索关键字 可改变
    private String lastKeyWords   = curKeyWords;//关键字必须是输入完成后 点击确定

    /**
     * Read from the arguments in onCreate; -1 makes the data grid default to position 1, any other
     * value to position 0.
     */
    private int level = 0;

    /**
     * Current positions, overwritten on every grid tap, including a tap on the item that is
     * already checked.
     */
    private int curDataClickPos  = 1;//当前点击的位置 可改变
    private int curMediaClickPos = 0;//当前点击的位置 可改变
    private int curTimeClickPos  = 0;//当前点击的位置 可改变

    /**
     * Called without a null check when a changed filter is confirmed, so it must be set before the
     * confirm button can be pressed.
     */
    OnReceiveFilterListener onReceiveFilterListener;

    /**
     * level travels in the arguments under "key" and is read back in onCreate; without arguments
     * it stays 0.
     */
    public static FilterJitMonitorAcy newInstance(int level) {
        FilterJitMonitorAcy fragment = new FilterJitMonitorAcy();
        Bundle bundle = new Bundle();
        bundle.putInt("key", level);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setOnReceiveFilterListener(OnReceiveFilterListener onReceiveFilterListener) {
        this.onReceiveFilterListener = onReceiveFilterListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            level = bundle.getInt("key");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_filter_jit_monitor, container, false);
        // initView must run here, before onActivityCreated, because the grid setup there uses the
        // views it binds.
        initView();

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        LogUtil.ee(TAG, "onActivityCreated");
        // Each list is filled before its grid is set up so the adapter receives populated data;
        // level is already known from onCreate when the data grid picks its default.
        initFilterTime();
        initFilterMedia();
        initTimeGridView();
        initMediaGridView();

        initFilterData();
        initDataGridView();
    }

    private void initFilterTime() {
        ItemFilterEntity tmp;
        for (int i = 0; i < times.length; i++) {
            tmp = new ItemFilterEntity();
            tmp.setName(times[i]);
            tmp.setId(timeIds[i]);
            listTimes.add(tmp);
        }
    }

    private void initFilterData() {
        ItemFilterEntity tmp;
        for (int i = 0; i < dataTypes.length; i++) {
            tmp = new ItemFilterEntity();
            tmp.setName(dataTypes[i]);
            tmp.setId(dataIds[i]);
            listDatas.add(tmp);
        }
    }

    private void initFilterMedia() {
        ItemFilterEntity tmp;
        for (int i = 0; i < mediaTypes.length; i++) {
            tmp = new ItemFilterEntity();
            tmp.setName(mediaTypes[i]);
            tmp.setId(mediaIds[i]);
            listMedias.add(tmp);
        }
    }

    /**
     * level 为 -1 时默认选中精准数据，否则默认选中全部
     */
    private void initDataGridView() {
        // Example: level -1 selects position 1, which sends dataIds[1] = 0; level 0 selects
        // position 0, which sends -1.
        if (level != -1) {
            curDataClickPos = 0;
        } else {
            curDataClickPos = 1;
        }
        // Keeping last equal to current makes a confirm without any tap count as no change.
        lastDataClickPos = curDataClickPos;
        adapterData = new AdapterFilterJitMonitor(getContext(), listDatas);
        mDataGridView.setAdapter(adapterData);
        adapterData.setCheckPos(curDataClickPos);
        mDataGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is recorded even for the checked item; check state flips only for a
                // different item, and the adapter's previous entity is unchecked first so the old
                // choice is cleared.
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

    /**
     * Same single-choice handling as the data grid, starting at position 0.
     */
    private void initMediaGridView() {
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

    /**
     * Same single-choice handling as the data grid, starting at position 0.
     */
    private void initTimeGridView() {
        adapterTime = new AdapterFilterJitMonitor(getContext(), listTimes);
        mTimeGridView.setAdapter(adapterTime);
        adapterTime.setCheckPos(curTimeClickPos);
        mTimeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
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
     * mSearchTextView is bound in initView, so this works only after onCreateView has run.
     */
    public void setmSearchTextViewName(String textName) {
        this.mSearchTextView.setText(textName);
    }

    private void initView() {
        mSearchEt = ((EditText) view.findViewById(R.id.jit_monitor_filter_search_et));
        mSearchTextView = ((TextView) view.findViewById(R.id.jit_monitor_filter_search_text));
        mTimeGridView = ((GridView) view.findViewById(R.id.jit_monitor_filter_time_gridView));
        mMediaGridView = ((GridView) view.findViewById(R.id.jit_monitor_filter_media_gridView));
        mDataGridView = ((GridView) view.findViewById(R.id.jit_monitor_filter_data_gridView));

        mResetting = (TextView) view.findViewById(R.id.jit_monitor_filter_resetting);
        mSure = ((TextView) view.findViewById(R.id.jit_monitor_filter_sure));
        mResetting.setOnClickListener(this);
        mSure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Routes the two buttons bound in initView to reset or confirm.
        switch (v.getId()) {
            case R.id.jit_monitor_filter_resetting:
                resetDefaultFilter();
                break;
            case R.id.jit_monitor_filter_sure:
                sureFilterInfo();
                break;
            default:
                break;
        }
    }

    @Override
    public void sureFilterInfo() {
        LogUtil.ii(TAG, "点击确定");
        // Trimmed input; when StringUtil.isNull reports it empty it becomes the "null" marker, so
        // it matches the initial lastKeyWords.
        curKeyWords = mSearchEt.getText().toString().trim();
        LogUtil.i(TAG, "curKeyWords==" + curKeyWords);
        if (StringUtil.isNull(curKeyWords)) {
            curKeyWords = "null";
        }
        LogUtil.e(TAG, toShowClickPos());
        // All four values equal to the committed ones means nothing changed, so the drawer just
        // closes and the listener is not called.
        if (lastMediaClickPos == curMediaClickPos && lastTimeClickPos == curTimeClickPos && curKeyWords.equals(lastKeyWords) && curDataClickPos == lastDataClickPos ) {
            LogUtil.i(TAG, "点击确定 直接关闭");
            ((JitMonitorActivity) getActivity()).closeDrawerFromEnd();
        } else {
            // Committing before notifying makes a later confirm with the same input count as
            // unchanged.
            lastTimeClickPos = curTimeClickPos;
            lastMediaClickPos = curMediaClickPos;
            lastDataClickPos = curDataClickPos;
            lastKeyWords = curKeyWords;
            ((JitMonitorActivity) getActivity()).sureRightFilter();
            // Example: media position 2 and time position 3 send mediaId 4 and timeId 7.
            onReceiveFilterListener.onReceiveFilter(getFilterEntity());

        }


    }

    @Override
    public ReqFilterEntity getFilterEntity() {
        // Ids come from each adapter's last checked entity rather than from the position fields,
        // so the request matches what the grids show as checked.
        ReqFilterEntity tmp = new ReqFilterEntity();
        tmp.setMediaId((adapterMedia).getLastCheckEntity().getId());
        tmp.setTimeId((adapterTime).getLastCheckEntity().getId());
        tmp.setTrashId((adapterData).getLastCheckEntity().getId());
        tmp.setKeyWords(curKeyWords);
        return tmp;
    }

    @Override
    public void resetDefaultFilter() {
        LogUtil.ii(TAG, "重置");
        LogUtil.e(TAG, toShowClickPos());
        // Closes without changes when every group is already at its default; otherwise it resets
        // and asks the activity to apply, without calling the listener.
        if (curMediaClickPos == 0 && curTimeClickPos == 0 && curDataClickPos == defaultDataPos() && StringUtil.isNull(lastKeyWords)) {
            LogUtil.i(TAG, "点击重置 直接关闭");
            ((JitMonitorActivity) getActivity()).closeDrawerFromEnd();
        } else {
            resetDefault();
            ((JitMonitorActivity) getActivity()).sureRightFilter();
        }
    }

    private int defaultDataPos() {
        // -1 gives position 1, any other level gives position 0, matching initDataGridView.
        return level != -1 ? 0 : 1;
    }

    @Override
    public void resetDefault() {
        LogUtil.ii(TAG, "恢复默认");
        // Both current and last values are set, so the defaults count as committed and a following
        // confirm sees no change.
        mSearchEt.setText("");
        curKeyWords = "null";
        lastKeyWords = "null";
        if (curTimeClickPos != 0) {
            LogUtil.i(TAG, "恢复默认Time");
            curTimeClickPos = 0;
            lastTimeClickPos = curTimeClickPos;
            // The previously checked entity is unchecked before setCheckPos is given the default
            // position.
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
        // Unlike time and media, the data default depends on level.
        if (curDataClickPos != defaultDataPos()) {
            LogUtil.i(TAG, "恢复默认Time");
            curDataClickPos = defaultDataPos();
            lastDataClickPos  = curDataClickPos ;
            adapterData.getLastCheckEntity().setCheck(false);
            adapterData.setCheckPos(curDataClickPos);
        }
    }

    @Override
    public void resetLastFilter() {
        LogUtil.ii(TAG, "恢复上次");
        LogUtil.e(TAG, toShowClickPos());
        // Puts the committed keyword back in the box, or clears the box when StringUtil.isNull
        // reports it empty.
        if (!StringUtil.isNull(lastKeyWords)) {
            mSearchEt.setText(lastKeyWords);
        } else {
            mSearchEt.setText("");
        }
        // Only current positions change here; the committed values are the source and stay as they
        // are.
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
        if (lastDataClickPos != curDataClickPos ) {
            LogUtil.i(TAG, "恢复TimeClickPos");
            curDataClickPos = lastDataClickPos;
            adapterData.getLastCheckEntity().setCheck(false);
            adapterData.setCheckPos(curDataClickPos);
        }

    }

    /**
     * Builds text for the logs; it includes the time and media positions only.
     */
    public String toShowClickPos() {
        final StringBuilder sb = new StringBuilder("ClickPos{");
        sb.append("curTimeClickPos=").append(curTimeClickPos);
        sb.append(", curMediaClickPos=").append(curMediaClickPos);
        sb.append(", lastTimeClickPos=").append(lastTimeClickPos);
        sb.append(", lastMediaClickPos=").append(lastMediaClickPos);
        sb.append('}');
        return sb.toString();
    }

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
        // Logs whether the fragment was hidden or shown; filter state is left as it is.
        super.onHiddenChanged(hidden);
        LogUtil.ee(TAG,"hidden=="+hidden);
    }
}
