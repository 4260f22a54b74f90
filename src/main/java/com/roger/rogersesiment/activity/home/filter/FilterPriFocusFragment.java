/*
 * Drawer fragment that collects a keyword, a time range and a media type for filtering, and hands
 * the result to the hosting HomePageAPPActivity. Two GridViews, each backed by an
 * AdapterFilterPriFocus over ItemFilterEntity lists built from parallel name/id arrays, move a
 * check mark on click and record the clicked position in "cur" fields. Confirm and reset compare
 * the "cur" state with a "last" snapshot taken at the previous confirm, then either just close the
 * drawer or update the snapshot and call sureRightFilter. The adapters are created in
 * onActivityCreated, so getFilterEntity, resetLastFilter and resetDefault rely on that having run.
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
 * 重点关注过滤：按关键字、时间、媒体类型过滤
 */

public class FilterPriFocusFragment extends Fragment implements View.OnClickListener, OnFilterFragmentListener {

    private static final String TAG = "重点关注过滤";
    private View view;
    private String[] times = {"全部", "今日", "昨日", "一周内", "一个月内"};
    /**
     * Ids are matched to labels by index, so index 3 of times gets timeIds[3], which is 7; the
     * build loops run over times.length, so each id array must be at least as long as its label
     * array.
     */
    private int[] timeIds = {-1, 0, 1, 7, 30};
    private int[] mediaIds = {-1, 1, 2};
    private String[] mediaTypes = {"全部", "网页", "微博"};

    private List<ItemFilterEntity> listTimes = new ArrayList<>();
    private List<ItemFilterEntity> listMedias = new ArrayList<>();

    private GridView mTimeGridView;
    private GridView mMediaGridView;
    private EditText mSearchEt;
    private TextView mResetting;
    private TextView mSure;

    private AdapterFilterPriFocus adapterTime;
    private AdapterFilterPriFocus adapterMedia;

    /**
     * The cur positions follow grid clicks that are not yet confirmed, while the last positions
     * hold what was in force at the last confirm; both start at 0, the first entry, "全部".
     */
    private int curTimeClickPos = 0;               //当前时间点击
    private int curMediaClickPos = 0;              //当前媒体点击
    private int lastTimeClickPos = curTimeClickPos;               //上次点击确定时间
    private int lastMediaClickPos = curMediaClickPos;              //上次点击确定媒体

    /**
     * The literal "null" marks an empty keyword; sureFilterInfo also stores it when the box is
     * blank, so equality checks against lastKeyWords stay consistent from the first confirm.
     */
    private String curKeyWords = "null";              //当前关键字
    private String lastKeyWords = curKeyWords;              //上次关键字

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.ii(TAG, "onCreateView");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_filter_pri_focus, container, false);
        initView();
        return view;
    }

    private void initView() {
        mSearchEt = (EditText) view.findViewById(R.id.pri_focus_filter_search_et);
        mTimeGridView = (GridView) view.findViewById(R.id.pri_focus_filter_time_gridView);
        mMediaGridView = (GridView) view.findViewById(R.id.pri_focus_filter_media_gridView);
        mResetting = (TextView) view.findViewById(R.id.pri_focus_filter_resetting);
        mSure = (TextView) view.findViewById(R.id.pri_focus_filter_sure);

        mResetting.setOnClickListener(this);
        mSure.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtil.ii(TAG, "onActivityCreated");
        // The entity lists are filled before the grid views are built, so each adapter receives a
        // populated list.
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
        adapterMedia = new AdapterFilterPriFocus(getContext(), listMedias);
        mMediaGridView.setAdapter(adapterMedia);
        // The initial check goes on the entry at curMediaClickPos, which is 0 on a fresh fragment.
        adapterMedia.setCheckPos(curMediaClickPos);

        mMediaGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                // The position is recorded even when the item is already checked; the check only
                // moves when a different item is tapped, by unchecking the adapter's last checked
                // entity, checking the new one, registering it and refreshing the grid.
                curMediaClickPos = pos;

                ItemFilterEntity curEntity = adapterMedia.getDatas().get(pos);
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
        adapterTime = new AdapterFilterPriFocus(getContext(), listTimes);
        mTimeGridView.setAdapter(adapterTime);
        adapterTime.setCheckPos(curTimeClickPos);

        mTimeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                // Same single-choice handling as the media grid: record the position, then move
                // the check only if the tapped entry isn't already checked.
                curTimeClickPos = pos;

                ItemFilterEntity curEntity = adapterTime.getDatas().get(pos);
                if (!curEntity.isCheck()) {
                    adapterTime.getLastCheckEntity().setCheck(false);
                    curEntity.setCheck(true);
                    adapterTime.setCheckEntity(curEntity);
                    adapterTime.notifyDataSetChanged();//刷新
                }
            }
        });
    }

    // ===================================== 点击监听 =====================================//
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pri_focus_filter_resetting:
                resetDefaultFilter();
                break;
            case R.id.pri_focus_filter_sure:
                sureFilterInfo();
                break;
        }
    }

    @Override
    public ReqFilterEntity getFilterEntity() {
        ReqFilterEntity tmp = new ReqFilterEntity();
        tmp.setKeyWords(curKeyWords);
        // The ids come from the entities the adapters report as checked, not from the cur
        // positions; picking "微博", for example, gives media id 2.
        tmp.setMediaId(adapterMedia.getLastCheckEntity().getId());
        tmp.setTimeId(adapterTime.getLastCheckEntity().getId());
        return tmp;
    }

    /**
     * 点击确定去过滤信息
     */
    @Override
    public void sureFilterInfo() {
        LogUtil.ii(TAG, "点击确定");
        // The text is trimmed, so input of only spaces counts as empty and becomes "null" below.
        curKeyWords = mSearchEt.getText().toString().trim();
        LogUtil.i(TAG, "curKeyWords==" + curKeyWords);
        if (StringUtil.isNull(curKeyWords)) {
            curKeyWords = "null";
        }

        // Confirm with no change, for example time still at 3, media still at 0 and the same
        // keyword as last time, only closes the drawer without notifying the activity.
        LogUtil.e(TAG, toShowClickPos());

        //点击确定无变化.直接关闭
        if (curMediaClickPos == lastMediaClickPos
                && curTimeClickPos == lastTimeClickPos
                && curKeyWords.equals(lastKeyWords)) {
            LogUtil.i(TAG, "点击确定 直接关闭");
            ((HomePageAPPActivity) getActivity()).closeDrawerFromEnd();
        } else {
            // The snapshot is taken before the activity is notified, so a second confirm with
            // nothing changed takes the close-only branch, and resetLastFilter restores these
            // values.
            lastTimeClickPos = curTimeClickPos;
            lastMediaClickPos = curMediaClickPos;
            lastKeyWords = curKeyWords;
            //通知Activity按新的过滤条件处理
            ((HomePageAPPActivity) getActivity()).sureRightFilter();
        }
    }

    /**
     * 重置默认过滤信息
     */
    @Override
    public void resetDefaultFilter() {
        // Only the cur positions are compared with 0, but the keyword test uses lastKeyWords, so
        // text typed and not yet confirmed doesn't prevent the close-only branch.
        LogUtil.ii(TAG, "点击重置");
        LogUtil.i(TAG, toShowClickPos());
        //点击重置 无变化.直接关闭
        if (curMediaClickPos == 0
                && curTimeClickPos == 0
                && StringUtil.isNull(lastKeyWords)) {
            LogUtil.i(TAG, "点击重置 直接关闭");
            ((HomePageAPPActivity) getActivity()).closeDrawerFromEnd();
        } else {
            resetDefault();//恢复默认
            //通知Activity按默认过滤条件处理
            ((HomePageAPPActivity) getActivity()).sureRightFilter();
        }
    }

    /**
     * 恢复上次点击确定选择的
     */
    @Override
    public void resetLastFilter() {
        //当无任何操作打开 过滤抽屉，此时 lastXXXClickPos与curXXXClick是一样的，意味着不更改
        LogUtil.ii(TAG, "恢复上次点击确定选择的");
        LogUtil.e(TAG, toShowClickPos());

        // The box shows the last confirmed keyword, or an empty string when StringUtil reports it
        // as null, which discards any unconfirmed typing.
        if (!StringUtil.isNull(lastKeyWords)) {
            mSearchEt.setText(lastKeyWords);
        } else {
            mSearchEt.setText("");
        }

        // Positions are rolled back only when they differ, so opening and closing the drawer
        // without touching it changes nothing.
        if (lastTimeClickPos != curTimeClickPos) {
            LogUtil.e(TAG, "恢复TimeClickPos");
            curTimeClickPos = lastTimeClickPos;
            // The currently checked entity is cleared first so that, after setCheckPos, only the
            // restored entry is shown as checked.
            adapterTime.getLastCheckEntity().setCheck(false);
            adapterTime.setCheckPos(curTimeClickPos);
        }

        if (lastMediaClickPos != curMediaClickPos) {
            LogUtil.e(TAG, "恢复MediaClickPos");
            curMediaClickPos = lastMediaClickPos;
            adapterMedia.getLastCheckEntity().setCheck(false);
            adapterMedia.setCheckPos(curMediaClickPos);
        }
    }

    @Override
    public void resetDefault() {//恢复默认
        LogUtil.ee(TAG, "恢复默认");
        mSearchEt.setText("");
        // Both cur and last are reset together, so the default state also becomes the confirmed
        // snapshot and a following confirm with no edits just closes the drawer.
        curKeyWords = "null";
        lastKeyWords = curKeyWords;
        if (curTimeClickPos != 0) {
            LogUtil.i(TAG, "恢复默认Time");
            curTimeClickPos = 0;
            lastTimeClickPos = curTimeClickPos;
            // As in resetLastFilter, the old check is cleared before the check is placed on
            // position 0; nothing is touched when the grid is already at 0.
            adapterTime.getLastCheckEntity().setCheck(false);
            adapterTime.setCheckPos(curTimeClickPos);
        }

        if (curMediaClickPos != 0) {
            LogUtil.i(TAG, "恢复默认Media");
            curMediaClickPos = 0;
            lastMediaClickPos = curMediaClickPos;
            adapterMedia.getLastCheckEntity().setCheck(false);
            adapterMedia.setCheckPos(curMediaClickPos);
        }
    }

    /**
     * Lists both the pending and the confirmed filter state, for the log lines in the confirm,
     * reset and restore paths.
     */
    public String toShowClickPos() {
        return "过滤信息{" +
                "curKeyWords=" + curKeyWords +
                ", lastKeyWords=" + lastKeyWords +
                ", curTimeClickPos=" + curTimeClickPos +
                ", curMediaClickPos=" + curMediaClickPos +
                ", lastTimeClickPos=" + lastTimeClickPos +
                ", lastMediaClickPos=" + lastMediaClickPos +
                '}';
    }

    // ===================================== Callback =====================================//

    @Override
    public void onHiddenChanged(boolean hidden) {
        // These lifecycle overrides call through to the superclass and only add a log entry.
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
