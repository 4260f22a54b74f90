/*
 * Drives a filter panel with a keyword field and two single-choice grids, one for time range and
 * one for state. Two sets of values are tracked: "cur" positions and keyword that the user is
 * editing, and "last" values that were committed by the confirm button. Confirming compares cur
 * against last. If nothing changed, it asks HomePageAPPActivity to close the drawer; otherwise it
 * commits and calls sureRightFilter, and getFilterEntity then builds the request. resetLastFilter
 * rolls back uncommitted edits, and resetDefault returns everything to position 0.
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
 * 过滤首页舆情
 */
public class FilterFirstPublicFragment extends Fragment implements View.OnClickListener, OnFilterFragmentListener {

    private static final String TAG = "过滤首页舆情";
    private View view;
    private EditText mSearchEt;
    private GridView mTimeGridView;
    private GridView mMediaGridView;
    private TextView mResetting;
    private TextView mSure;
    private AdapterFilterPriFocus adapterState;
    private AdapterFilterPriFocus adapterTime;
    /*过滤时间*/
    private String[] times = new String[]{"全部", "今日", "昨日", "一周内", "一个月内"};
    /**
     * Paired with times by index, and initFilterTime reads timeIds[i] for each i of times, so both
     * arrays must keep the same length.
     */
    private int[] timeIds = new int[]{-1, 0, 1, 7, 30};
    /*过滤状态*/
    private int[] stateIds = new int[]{-1, 1, 2};
    private String[] stateTypes = new String[]{"全部", "登载中", "已退下"};
    private List<ItemFilterEntity> listTimes = new ArrayList<>();//过滤时间
    private List<ItemFilterEntity> listStates = new ArrayList<>();//过滤状态
    /**
     * Positions index into listTimes and listStates; position 0 is the first entry and is the
     * default selection.
     */
    private int curTimeClickPos = 0;//当前点击时间的点击位置
    private int curStateClickPos = 0;//当前点击状态的点击位置
    /**
     * The last* values hold what the confirm button committed. They start equal to cur, so
     * confirming without changes only closes the drawer.
     */
    private int lastTimeClickPos = curTimeClickPos;//上一次点击确定的位置
    private int lastStateClickPos = curStateClickPos;//上一次点击确定的位置
    /**
     * A blank keyword is stored as the text "null", so blank input and the initial value compare
     * equal in sureFilterInfo.
     */
    private String curKeyWords = "null";//当前关键字
    private String lastKeyWords = curKeyWords;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.ii(TAG, "onCreateView");
        // Kept in a field because initView looks up its children through it.
        view = inflater.inflate(R.layout.fragment_filter_first_public, container, false);
        initView();
        return view;
    }

    private void initView() {
        mSearchEt = (EditText) view.findViewById(R.id.filter_first_public_search_et);//搜索
        mTimeGridView = (GridView) view.findViewById(R.id.filter_first_public_time_gridView);//过滤时间gridView
        mMediaGridView = (GridView) view.findViewById(R.id.filter_first_public_state_gridView);//过滤状态gridView
        mResetting = (TextView) view.findViewById(R.id.filter_first_public_resetting);//重置
        mSure = (TextView) view.findViewById(R.id.filter_first_public_sure);//确定

        // Both buttons are routed to onClick, which dispatches on view id.
        mResetting.setOnClickListener(this);
        mSure.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtil.ii(TAG, "onActivityCreated");
        // The lists are filled before the grids are set up, because each adapter is built over its
        // list. onActivityCreated runs after onCreateView, so the grid views already exist.
        initFilterTime();
        initFilterMedia();
        initTimeGridView();
        initMediaGridView();
    }

    /*初始化过滤时间*/
    private void initFilterTime() {
        for (int i = 0; i < times.length; i++) {
            ItemFilterEntity tmp = new ItemFilterEntity();
            tmp.setName(times[i]);
            tmp.setId(timeIds[i]);
            listTimes.add(tmp);
        }
    }

    /*初始化过滤状态*/
    private void initFilterMedia() {
        for (int i = 0; i < stateTypes.length; i++) {
            ItemFilterEntity tmp = new ItemFilterEntity();
            tmp.setName(stateTypes[i]);
            tmp.setId(stateIds[i]);
            listStates.add(tmp);
        }
    }


    private void initMediaGridView() {
        // setCheckPos after setAdapter marks the initial item, which is position 0 unless
        // curStateClickPos has changed.
        adapterState = new AdapterFilterPriFocus(getContext(), listStates);
        mMediaGridView.setAdapter(adapterState);
        adapterState.setCheckPos(curStateClickPos);
        mMediaGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Recorded even when the tapped item is already checked; in that case it is the
                // same position, so nothing changes.
                curStateClickPos = position;
                ItemFilterEntity curEntity = adapterState.getDatas().get(position);
                // Tapping the checked item does nothing. Otherwise the previous entry is
                // unchecked, the new one checked and registered with the adapter, and the grid
                // redrawn, so one entry stays checked.
                if (!curEntity.isCheck()) {//如果不是选中的就生效
                    ItemFilterEntity lastEntity = adapterState.getLastCheckEntity();
                    lastEntity.setCheck(false);

                    curEntity.setCheck(true);
                    adapterState.setCheckEntity(curEntity);
                    adapterState.notifyDataSetChanged();
                }
            }
        });
    }

    private void initTimeGridView() {
        adapterTime = new AdapterFilterPriFocus(getContext(), listTimes);
        mTimeGridView.setAdapter(adapterTime);
        adapterTime.setCheckPos(curTimeClickPos);
        mTimeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same single-choice logic as the state grid, applied to the time grid.
                curTimeClickPos = position;
                ItemFilterEntity curEntity = adapterTime.getDatas().get(position);
                if (!curEntity.isCheck()) {//如果不是选中的就生效
                    ItemFilterEntity lastEntity = adapterTime.getLastCheckEntity();
                    lastEntity.setCheck(false);

                    curEntity.setCheck(true);
                    adapterTime.setCheckEntity(curEntity);
                    adapterTime.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the reset and confirm ids are handled; other ids fall through silently.
        switch (v.getId()) {
            case R.id.filter_first_public_resetting://重置
                resetDefaultFilter();
                break;
            case R.id.filter_first_public_sure://确定
                sureFilterInfo();
                break;
        }
    }

    /*点击确定 过滤有数据改变就关闭并刷新 没有改变数据直接关闭*/
    @Override
    public void sureFilterInfo() {
        LogUtil.ii(TAG, "点击确定");
        // Trimmed, so "  abc " becomes "abc" and whitespace-only input counts as blank.
        curKeyWords = mSearchEt.getText().toString().trim();
        LogUtil.i(TAG, "curKeyWords==" + curKeyWords);
        if (StringUtil.isNull(curKeyWords)) {
            curKeyWords = "null";
        }
        LogUtil.e(TAG, toShowClickPos());
        // Example: last values are time 0, state 0 and keyword "null". The user taps time position
        // 2, so the positions differ and the branch commits and applies the filter.
        if (curStateClickPos == lastStateClickPos && curTimeClickPos == lastTimeClickPos && curKeyWords.equals(lastKeyWords)) {
            LogUtil.i(TAG, "点击确定 没有改变数据 直接关闭");
            ((HomePageAPPActivity) getActivity()).closeDrawerFromEnd();
        } else {
            // Committing here makes the next confirm compare against these values.
            lastTimeClickPos = curTimeClickPos;
            lastStateClickPos = curStateClickPos;
            lastKeyWords = curKeyWords;
            ((HomePageAPPActivity) getActivity()).sureRightFilter();
        }
    }

    /*恢复上次点击确定选择的*/
    @Override
    public void resetLastFilter() {
        LogUtil.ii(TAG, "恢复上次点击确定选择的");
        LogUtil.i(TAG, toShowClickPos());
        // Puts the committed keyword back into the field, discarding any uncommitted text.
        if (!StringUtil.isNull(lastKeyWords)) {
            mSearchEt.setText(lastKeyWords);
        } else {
            mSearchEt.setText("");
        }
        // The adapter is touched only when the position moved: the currently checked entity is
        // unchecked and the committed position is checked again.
        if (lastTimeClickPos != curTimeClickPos) {
            LogUtil.e(TAG, "恢复TimeClickPos");
            curTimeClickPos = lastTimeClickPos;
            adapterTime.getLastCheckEntity().setCheck(false);
            adapterTime.setCheckPos(curTimeClickPos);
        }
        if (lastStateClickPos != curStateClickPos) {
            LogUtil.e(TAG, "恢复StateClickPos");
            curStateClickPos = lastStateClickPos;
            adapterState.getLastCheckEntity().setCheck(false);
            adapterState.setCheckPos(curStateClickPos);
        }

    }

    /*重置默认过滤  没有改变数据直接关闭*/
    @Override
    public void resetDefaultFilter() {
        LogUtil.ii(TAG, "点击重置");
        LogUtil.i(TAG, toShowClickPos());
        // Closes without refiltering only when both grids are at 0 both as edited and as
        // committed, and the committed keyword passes StringUtil.isNull.
        if (curStateClickPos == 0 && curTimeClickPos == 0 && lastStateClickPos == 0 && lastTimeClickPos == 0 && StringUtil.isNull(lastKeyWords)) {
            LogUtil.i(TAG, "点击重置 直接关闭");
            ((HomePageAPPActivity) getActivity()).closeDrawerFromEnd();
        } else {
            // Otherwise everything is reset to defaults and the host is asked to apply the filter.
            resetDefault();
            ((HomePageAPPActivity) getActivity()).sureRightFilter();
        }
    }

    /*恢复默认*/
    @Override
    public void resetDefault() {
        LogUtil.ee(TAG, "恢复默认");
        mSearchEt.setText("");
        // Both keywords go back to the blank marker, so a later confirm with an empty field sees
        // no change.
        curKeyWords = "null";
        lastKeyWords = "null";
        // The committed positions are zeroed unconditionally, so they reach default even when cur
        // is already 0 and the blocks below are skipped.
        lastTimeClickPos = 0;
        lastStateClickPos = 0;
        // The time adapter is updated only when its selection moved away from 0, so an
        // already-default grid is left as it is.
        if (curTimeClickPos != 0) {
            LogUtil.i(TAG, "恢复默认Time");
            curTimeClickPos = 0;
            lastTimeClickPos = curTimeClickPos;
            adapterTime.getLastCheckEntity().setCheck(false);
            adapterTime.setCheckPos(curTimeClickPos);
        }
        if (curStateClickPos != 0) {
            LogUtil.i(TAG, "恢复默认State");
            curStateClickPos = 0;
            lastStateClickPos = curStateClickPos;
            adapterState.getLastCheckEntity().setCheck(false);
            adapterState.setCheckPos(curStateClickPos);
        }
        LogUtil.e(TAG, toShowClickPos());
    }

    /**
     * Builds a one-line dump of the four positions; it is used only in log messages.
     */
    public String toShowClickPos() {
        return "ClickPos{" +
                "curTimeClickPos=" + curTimeClickPos +
                ", curStateClickPos=" + curStateClickPos +
                ", lastTimeClickPos=" + lastTimeClickPos +
                ", lastStateClickPos=" + lastStateClickPos +
                '}';
    }

    @Override
    public ReqFilterEntity getFilterEntity() {
        // Takes the keyword from curKeyWords and the ids from the entities the adapters report as
        // checked. For example, with "一周内" checked in the time grid, timeId is 7.
        ReqFilterEntity tmp = new ReqFilterEntity();
        tmp.setKeyWords(curKeyWords);
        tmp.setFirstPublicState(adapterState.getLastCheckEntity().getId());
        tmp.setTimeId(adapterTime.getLastCheckEntity().getId());
        return tmp;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.ee(TAG, "hidden==" + hidden);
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


}
