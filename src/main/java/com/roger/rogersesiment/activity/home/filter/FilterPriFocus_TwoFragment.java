/*
 * A fragment that serves as a filter panel with a keyword box, four single-choice grids (time
 * window, media type, media area, sort order) and start and end date pickers. Grid clicks and
 * picker choices update "cur" fields. Confirming compares them with "last" fields saved at the
 * previous confirm, then either just closes the host activity's drawer or saves a new snapshot and
 * calls its sureRightFilter. Reset returns everything to position 0 and no dates, and
 * resetLastFilter writes the saved snapshot back into the widgets. The grid adapters are built in
 * onActivityCreated, so the interface methods need that step to have run first.
 */
package com.roger.rogersesiment.activity.home.filter;

import android.graphics.Color;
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

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.home.HomePageAPPActivity;
import com.roger.rogersesiment.activity.home.entitiy.ItemFilterEntity;
import com.roger.rogersesiment.activity.home.entitiy.ReqFilterEntity;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Acts as the click listener for the two buttons and two date labels, and implements
 * OnFilterFragmentListener through the public overridden methods below.
 */
public class FilterPriFocus_TwoFragment extends Fragment implements View.OnClickListener, OnFilterFragmentListener {


    private static final String TAG = "重点关注过滤";
    private View view;
    private TextView mSure;
    private TextView mResetting;
    private EditText mSearchEt;
    private TextView mPriTvEndTime;
    private TextView mPriTvStartDate;
    private GridView mTimeGridView;
    private GridView mMediaGridView;
    private GridView mediaAreaGridView;
    private GridView infomationSortGridview;
    /**
     * Labels for the time grid, matched by index with timeIds because initFilterTime reads both
     * arrays with the same index, so the two must keep the same length and order.
     */
    private String[] times = new String[]{
            "全部",
            "今日",
            "24小时",
            "2天",
            "3天",
            "7天"};
    /**
     * Ids sent for the time grid, with -1 on the first ("all") entry. Clicking position 2 puts 24
     * into ReqFilterEntity.setTimeId in getFilterEntity.
     */
    private int[] timeIds = new int[]{
            -1,
            1,
            24,
            2,
            3,
            7};
    /**
     * Ids for the eight media labels in mediaTypes, matched by index. The third cell yields 4.
     */
    private int[] mediaIds = new int[]{
            -1,
            1,
            4,
            9,
            2,
            3,
            8,
            10};
    /**
     * Ids for the three mediaAreaTypes labels, matched by index, with -1 again on the first entry.
     */
    private int[] mediaAreaIds = new int[]{
            -1,
            0,
            1
    };
    /**
     * Sort ids matched with infomSort. There is no -1 entry here, so the default position 0 still
     * sends id 3.
     */
    private int[] infomSortIds = new int[]{
            3,
            4
    };



    private String[] mediaTypes = new String[]{"全部",
            "新闻",
            "微博",
            "微信",
            "论坛",
            "博客",
            "客户端",
            "视频"};
    private String[] mediaAreaTypes = new String[]{
            "全部",
            "属地",
            "非属地"
    };
    private String[] infomSort = new String[]{
            "时间降序",
            "时间升序"
    };
    /**
     * Entity lists filled once in onActivityCreated. Each list is handed to the adapter of its
     * grid.
     */
    private List<ItemFilterEntity> listTimes = new ArrayList<>();
    private List<ItemFilterEntity> listMedias = new ArrayList<>();
    private List<ItemFilterEntity> listMediasArea = new ArrayList<>();
    private List<ItemFilterEntity> listInformSort = new ArrayList<>();
    private AdapterFilterPriFocus adapterTime;
    private AdapterFilterPriFocus adapterMedia;
    private AdapterFilterPriFocus adapterMediaArea;
    private AdapterFilterPriFocus adapterInfomSort;

    /**
     * Grid positions, not ids, clicked since the last confirm. Position 0 is the default for every
     * grid.
     */
    private int curTimeClickPos = 0;
    private int curMediaClickPos = 0;
    private int curMediaAreaClickPos = 0;
    private int curInformSortClickPos = 0;
    /**
     * Picked dates in epoch milliseconds. Null means no date has been chosen.
     */
    private Long curStartTime;
    private Long curEndTime;


    /**
     * Snapshot saved at the last confirm or reset. Each starts from its cur counterpart, so both
     * sides match at first (positions 0, dates null).
     */
    private int lastTimeClickPos = curTimeClickPos;
    private Long lastStartTime = curStartTime;
    private Long lastEndTime = curEndTime;
    private int lastMediaAreaClikPos = curMediaAreaClickPos;
    /**
     * Saved counterpart of curInformSortClickPos, compared and restored like the other last
     * fields.
     */
    private int InfoSortClickPos = curInformSortClickPos;
    private int lastMediaClickPos = curMediaClickPos;
    /**
     * The literal text "null" marks an empty keyword. sureFilterInfo and resetDefault both store
     * it, and getFilterEntity passes it on as it is.
     */
    private String curKeyWords = "null";
    private String lastKeyWords = curKeyWords;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        LogUtil.ii(TAG, "onCreateView");
        // The view has to exist before initView, because initView looks up every widget from it.
        view = inflater.inflate(R.layout.fragment_filter_pri_focus_two, container, false);
        initView();
        return view;

    }

    /**
     * Looks up the widgets and routes clicks on the reset and confirm buttons and on both date
     * labels to onClick.
     */
    private void initView() {
        mSearchEt = (EditText) view.findViewById(R.id.pri_focus_filter_search_et);
        mTimeGridView = (GridView) view.findViewById(R.id.pri_focus_filter_time_gridView);
        mMediaGridView = (GridView) view.findViewById(R.id.pri_focus_filter_media_gridView);
        mediaAreaGridView = (GridView) view.findViewById(R.id.pri_focus_filter_media_area_gridView);
        infomationSortGridview = (GridView) view.findViewById(R.id.pri_focus_filter_information_sort_gridView);
        mResetting = (TextView) view.findViewById(R.id.pri_focus_filter_resetting);
        mSure = (TextView) view.findViewById(R.id.pri_focus_filter_sure);
        mResetting.setOnClickListener(this);
        mSure.setOnClickListener(this);
        mPriTvStartDate = (TextView) view.findViewById(R.id.pri_tvStartDate);
        mPriTvEndTime = (TextView) view.findViewById(R.id.pri_tvEndTime);
        mPriTvStartDate.setOnClickListener(this);
        mPriTvEndTime.setOnClickListener(this);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtil.ii(TAG, "onActivityCreated");
        // The entity lists are filled before the grid setup wraps them in adapters. Reversing
        // these two groups would give the adapters empty lists.
        initFilterTime();
        initFilterMedia();
        initFilterMediaArea();
        initFilterInfomSort();
        initTimeGridView();
        initMediaGridView();
        initMediaAreaGridView();
        initInfomSortGridView();
    }



    /**
     * Builds one entity per label, pairing times[i] with timeIds[i].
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
     * Same pairing for the two sort entries.
     */
    private void initFilterInfomSort() {
        for (int i = 0; i < infomSort.length; i++) {
            ItemFilterEntity tmp = new ItemFilterEntity();
            tmp.setName(infomSort[i]);
            tmp.setId(infomSortIds[i]);
            listInformSort.add(tmp);
        }

    }

    /**
     * Same pairing for the three media-area entries.
     */
    private void initFilterMediaArea() {
        for (int i = 0; i < mediaAreaTypes.length; i++) {
            ItemFilterEntity tmp = new ItemFilterEntity();
            tmp.setName(mediaAreaTypes[i]);
            tmp.setId(mediaAreaIds[i]);
            listMediasArea.add(tmp);
        }
    }

    /**
     * Same pairing for the eight media entries.
     */
    private void initFilterMedia() {
        for (int i = 0; i < mediaTypes.length; i++) {
            ItemFilterEntity tmp = new ItemFilterEntity();
            tmp.setName(mediaTypes[i]);
            tmp.setId(mediaIds[i]);
            listMedias.add(tmp);
        }
    }

    private void initInfomSortGridView() {
        // setCheckPos marks the default entry, which the click handler and getFilterEntity later
        // reach through getLastCheckEntity.
        adapterInfomSort = new AdapterFilterPriFocus(getContext(), listInformSort);
        infomationSortGridview.setAdapter(adapterInfomSort);
        adapterInfomSort.setCheckPos(curInformSortClickPos);
        infomationSortGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is recorded even when the cell is already checked, so cur always
                // follows the last click.
                curInformSortClickPos = position;
                ItemFilterEntity curEntity = adapterInfomSort.getDatas().get(position);
                // A click on an unchecked cell unchecks the entity the adapter last recorded,
                // checks the new one, records it, and redraws the grid. A click on the checked
                // cell changes nothing visible.
                if (!curEntity.isCheck()) {
                    adapterInfomSort.getLastCheckEntity().setCheck(false);
                    curEntity.setCheck(true);
                    adapterInfomSort.setCheckEntity(curEntity);
                    adapterInfomSort.notifyDataSetChanged();
                }
            }
        });
    }

    //结束的时间
    private void endTimePicker() {
        //时间选择器
        Calendar cal = Calendar.getInstance();
        // The earliest selectable day. Calendar months count from 0, so 0 is January. The latest
        // day is now (cal).
        Calendar startDate = Calendar.getInstance();
        startDate.set(2013, 0, 1);
        // Shows year, month and day only. The choice is accepted on the submit button, and a tap
        // outside cancels it.
        TimePickerView pvTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Date systemDate = new Date();
                // A date later than the current moment is ignored, so curEndTime and the label
                // keep their old values.
                if (date.getTime() <= systemDate.getTime()) {
                    // The millisecond value drives the change checks in sureFilterInfo, while
                    // getFilterEntity sends the label text in yyyy-MM-dd form.
                    curEndTime = date.getTime();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    mPriTvEndTime.setText(sdf.format(date));
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消").setSubmitText("确定")
                .setTitleSize(20).setTitleText("结束时间")
                .setOutSideCancelable(true).isCyclic(true)
                .setTitleColor(Color.WHITE).setSubmitColor(Color.WHITE)//确定按钮文字颜色
                .setCancelColor(Color.WHITE)//取消按钮文字颜色
                .setTitleBgColor(0xFF00A0FF)
                .setDate(cal)
                .setRangDate(startDate, cal)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .build();
        // The picker is built anew on every tap of the end-date label.
        pvTime.show();
    }

    //开始的时间
    private void startTimePicker() {
        //时间选择器
        Calendar cal = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2013, 0, 1);
        // Built like the end picker, but the result goes to curStartTime and the start label.
        TimePickerView pvTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Date systemDate = new Date();
                // As with the end date, a choice later than now is dropped.
                if (date.getTime() <= systemDate.getTime()) {
                    curStartTime = date.getTime();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    mPriTvStartDate.setText(sdf.format(date));
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消").setSubmitText("确定")
                .setTitleSize(20).setTitleText("开始时间")
                .setOutSideCancelable(true).isCyclic(true)
                .setTitleColor(Color.WHITE).setSubmitColor(Color.WHITE)//确定按钮文字颜色
                .setCancelColor(Color.WHITE)//取消按钮文字颜色
                .setTitleBgColor(0xFF00A0FF)
                .setDate(cal)
                .setRangDate(startDate, cal)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .build();
        pvTime.show();
    }

    /**
     * Media-area grid, wired with the same check and uncheck pattern as the other grids.
     */
    private void initMediaAreaGridView() {
        adapterMediaArea = new AdapterFilterPriFocus(getContext(), listMediasArea);
        mediaAreaGridView.setAdapter(adapterMediaArea);
        adapterMediaArea.setCheckPos(curMediaAreaClickPos);
        mediaAreaGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                curMediaAreaClickPos = position;
                ItemFilterEntity curEntity = adapterMediaArea.getDatas().get(position);
                if (!curEntity.isCheck()) {
                    adapterMediaArea.getLastCheckEntity().setCheck(false);
                    curEntity.setCheck(true);
                    adapterMediaArea.setCheckEntity(curEntity);
                    adapterMediaArea.notifyDataSetChanged();
                }
            }
        });

    }

    /**
     * Media grid, wired with the same pattern. Its checked entity supplies setMediaId.
     */
    private void initMediaGridView() {
        adapterMedia = new AdapterFilterPriFocus(getContext(), listMedias);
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
     * Time grid, wired with the same pattern. Its checked entity supplies setTimeId.
     */
    private void initTimeGridView() {
        adapterTime = new AdapterFilterPriFocus(getContext(), listTimes);
        mTimeGridView.setAdapter(adapterTime);
        adapterTime.setCheckPos(curTimeClickPos);
        mTimeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            // 选择时间过滤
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

    @Override
    public void onClick(View v) {
        // Sends each of the four clickable views to its action, and ignores any other id.
        switch (v.getId()) {
            case R.id.pri_focus_filter_resetting:
                resetDefaultFilter();
                break;
            case R.id.pri_focus_filter_sure:
                sureFilterInfo();
                break;
            case R.id.pri_tvEndTime:
                endTimePicker();
                break;

            case R.id.pri_tvStartDate:
                startTimePicker();
                break;
        }
    }


    //确定
    @Override
    public void sureFilterInfo() {
        LogUtil.ii(TAG, "点击确定");
        //每次点击确定时  记录下最新的关键词
        curKeyWords = mSearchEt.getText().toString().trim();
        LogUtil.i(TAG, "curKeyWords==" + curKeyWords);
        // An empty box becomes "null", matching the initial and reset value. For example, clearing
        // the box after confirming "abc" gives "null" versus "abc", which counts as a change and
        // triggers a refresh.
        if (StringUtil.isNull(curKeyWords)) {
            curKeyWords = "null";
        }
        LogUtil.e(TAG, toShowClickPos());
        // When the keyword, all four grid positions and both dates match the last confirmed ones,
        // the drawer just closes and sureRightFilter is not called.
        if (curMediaClickPos == lastMediaClickPos && curTimeClickPos == lastTimeClickPos && curKeyWords.equals(lastKeyWords)&&curMediaAreaClickPos==lastMediaAreaClikPos&&curInformSortClickPos==InfoSortClickPos
                && curStartTime == lastStartTime && curEndTime == lastEndTime) {//如果这两次都没有改变  那就直接关闭
            LogUtil.i(TAG, "点击确定 直接关闭");
            ((HomePageAPPActivity) getActivity()).closeDrawerFromEnd();
        } else {
            // The snapshot is saved before sureRightFilter, so a later resetLastFilter brings back
            // exactly this confirmed state. The cur fields are left unchanged.
            lastTimeClickPos = curTimeClickPos;
            lastMediaClickPos = curMediaClickPos;
            lastKeyWords = curKeyWords;
            lastStartTime = curStartTime;
            lastEndTime = curEndTime;
            lastMediaAreaClikPos=curMediaAreaClickPos;
            InfoSortClickPos=curInformSortClickPos;
            ((HomePageAPPActivity) getActivity()).sureRightFilter();
        }

    }

    //重置
    @Override
    public void resetDefaultFilter() {
        // The drawer closes without refreshing only when every grid is at position 0 both now and
        // at the last confirm, no date is set and the saved keyword passes StringUtil.isNull.
        LogUtil.ii(TAG, "点击重置");
        LogUtil.i(TAG, toShowClickPos());
        // Both the cur and last sides are checked, so a reset right after confirming a non-default
        // choice still refreshes even if the grids were moved back to 0 by hand.
        if (curMediaClickPos == 0 && curTimeClickPos == 0 && StringUtil.isNull(lastKeyWords)
                && lastMediaClickPos == 0 && lastTimeClickPos == 0
                && curMediaAreaClickPos == 0 && lastMediaAreaClikPos == 0
                && curInformSortClickPos == 0 && InfoSortClickPos == 0
                && curStartTime == null && curEndTime == null
                && lastStartTime == null && lastEndTime == null) {
            LogUtil.i(TAG, "点击重置 直接关闭");
            ((HomePageAPPActivity) getActivity()).closeDrawerFromEnd();
        } else {
            // resetDefault clears every cur and last field and redraws the grids before the
            // activity is asked to refresh.
            resetDefault();
            ((HomePageAPPActivity) getActivity()).sureRightFilter();
        }

    }


    //得到当前   过滤对象类的返回信息
    @Override
    public ReqFilterEntity getFilterEntity() {
        // Ids come from each adapter's recorded check entity rather than the cur positions. After
        // a click on the third media cell, setMediaId gets 4. The dates are taken as label text,
        // empty when cleared.
        ReqFilterEntity tmp = new ReqFilterEntity();
        tmp.setKeyWords(curKeyWords);
        tmp.setMediaId(adapterMedia.getLastCheckEntity().getId());
        tmp.setTimeId(adapterTime.getLastCheckEntity().getId());
        tmp.setMediaAreaId(adapterMediaArea.getLastCheckEntity().getId());
        tmp.setInfoSort(adapterInfomSort.getLastCheckEntity().getId());
        tmp.setStartTime(mPriTvStartDate.getText().toString());
        tmp.setEndTime(mPriTvEndTime.getText().toString());

        return tmp;
    }

    //得到上次   点击确定  的数据
    @Override
    public void resetLastFilter() {
        LogUtil.ii(TAG, "恢复上次点击确定选择的");
        LogUtil.e(TAG, toShowClickPos());
        //恢复关键词
        if (!StringUtil.isNull(lastKeyWords)) {
            mSearchEt.setText(lastKeyWords);
        }else{
            mSearchEt.setText("");
        }

        //恢复结束时间
        if (lastEndTime != curEndTime) {
            curEndTime = lastEndTime;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            mPriTvEndTime.setText(lastEndTime == null ? "" : sdf.format(lastEndTime));
        }
        //恢复开始时间
        if (lastStartTime!=curStartTime){
            curStartTime=lastStartTime;
            SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
            mPriTvStartDate.setText(lastStartTime == null ? "" : sdf.format(lastStartTime));
        }
        //恢复信息排序
        if (InfoSortClickPos!=curInformSortClickPos){
            curInformSortClickPos=InfoSortClickPos;
            adapterInfomSort.getLastCheckEntity().setCheck(false);
            adapterInfomSort.setCheckPos(curInformSortClickPos);
        }
        //恢复媒体区域
        if (lastMediaAreaClikPos!=curMediaAreaClickPos){
            curMediaAreaClickPos=lastMediaAreaClikPos;
            adapterMediaArea.getLastCheckEntity().setCheck(false);
            adapterMediaArea.setCheckPos(curMediaAreaClickPos);

        }
        //恢复上次选择时间
        if (lastTimeClickPos != curTimeClickPos) {
            LogUtil.e(TAG, "恢复TimeClickPos");
            curTimeClickPos = lastTimeClickPos;
            adapterTime.getLastCheckEntity().setCheck(false);
            adapterTime.setCheckPos(curTimeClickPos);
        }
        //恢复媒体资源

        if (lastMediaClickPos != curMediaClickPos) {
            LogUtil.e(TAG, "恢复MediaClickPos");
            curMediaClickPos = lastMediaClickPos;
            adapterMedia.getLastCheckEntity().setCheck(false);
            adapterMedia.setCheckPos(curMediaClickPos);
        }

    }


    //恢复默认
    @Override
    public void resetDefault() {
        LogUtil.ee(TAG, "恢复默认");
        // Clears the keyword box and every saved position first, so the state counts as default
        // even for grids that are already at 0.
        mSearchEt.setText("");
        curKeyWords = "null";
        lastKeyWords = "null";
        lastTimeClickPos = 0;
        lastMediaClickPos = 0;
        lastMediaAreaClikPos = 0;
        InfoSortClickPos = 0;

        // A grid's adapter is touched only when that grid has left position 0. Its checked entity
        // is swapped back to the first cell.
        if (curTimeClickPos != 0) {
            LogUtil.i(TAG, "恢复默认Time");
            curTimeClickPos = 0;
            lastTimeClickPos = curTimeClickPos;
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
        //恢复开始时间
        mPriTvStartDate.setText("");
        curStartTime = null;
        lastStartTime = null;
        //恢复结束时间
        mPriTvEndTime.setText("");
        curEndTime = null;
        lastEndTime = null;
        //恢复媒体区域
        if (curMediaAreaClickPos!=0){
            LogUtil.i(TAG, "恢复默认Media");
            curMediaAreaClickPos=0;
            lastMediaAreaClikPos=curMediaAreaClickPos;
            adapterMediaArea.getLastCheckEntity().setCheck(false);
            adapterMediaArea.setCheckPos(lastMediaAreaClikPos);
        }
        //恢复信息排序
        if (curInformSortClickPos!=0){
            LogUtil.i(TAG, "恢复默认Media");
            curInformSortClickPos=0;
            InfoSortClickPos=curInformSortClickPos;
            adapterInfomSort.getLastCheckEntity().setCheck(false);
            adapterInfomSort.setCheckPos(InfoSortClickPos);
        }
    }


    //log日志
    public String toShowClickPos() {
        // Log text covering the keyword and the time and media positions. It is used by the
        // confirm, reset and restore paths.
        return "过滤信息{" +
                "curKeyWords=" + curKeyWords +
                ", lastKeyWords=" + lastKeyWords +
                ", curTimeClickPos=" + curTimeClickPos +
                ", curMediaClickPos=" + curMediaClickPos +
                ", lastTimeClickPos=" + lastTimeClickPos +
                ", lastMediaClickPos=" + lastMediaClickPos +
                '}';
    }

    /**
     * This and the following lifecycle overrides only call super and log.
     */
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
