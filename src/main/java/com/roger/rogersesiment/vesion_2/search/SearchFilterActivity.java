/*
 * Lets the user build a search filter and returns it to the caller. The filter has a date range (a
 * 7, 15 or 30 day preset, or explicit start and end times), a sensitivity property and a source
 * type. onCreate binds views, builds the source grid and wires its item click; iniEvent then
 * restores the screen from the application-wide SearchFilterBean or fills in defaults. Every
 * choice edits the activity's own bean field. Only Confirm marks both date flags true, stores the
 * bean back on RGApplication and returns it as the "data" extra with RESULT_OK; Cancel just
 * finishes.
 */
package com.roger.rogersesiment.vesion_2.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.roger.rogersesiment.activity.BaseActivity;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.mrsun.util.DensityUtils;
import com.roger.rogersesiment.vesion_2.public_opinion_detection.SpacesItemDecoration;
import com.roger.rogersesiment.vesion_2.public_opinion_detection.adapter.FilterAdapter;
import com.roger.rogersesiment.vesion_2.search.bean.SearchFilterBean;
import com.roger.rogersesiment.vesion_2.util.DateUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 功能：筛选的activity
 */



public class SearchFilterActivity extends BaseActivity {

    /**
     * Views injected by ButterKnife.bind in onCreate and set back to null by ButterKnife.unbind in
     * onDestroy, so they are usable only between those two calls.
     */
    @Bind(R.id.config_llCancel)
    LinearLayout configLlCancel;
    @Bind(R.id.filter_ivReset)
    ImageView filterIvReset;
    @Bind(R.id.filter_tvReset)
    TextView filterTvReset;
    @Bind(R.id.filter_llReset)
    LinearLayout filterLlReset;
    @Bind(R.id.filter_ivConfirm)
    ImageView filterIvConfirm;
    @Bind(R.id.filter_tvConfirm)
    TextView filterTvConfirm;
    @Bind(R.id.filter_llConfirm)
    LinearLayout filterLlConfirm;
    @Bind(R.id.filter_llBtn)
    LinearLayout filterLlBtn;
    @Bind(R.id.filter_tvDateLeft)
    TextView filterTvDateLeft;
    @Bind(R.id.filter_llDateLeft)
    LinearLayout filterLlDateLeft;
    @Bind(R.id.filter_tvDateCenter)
    TextView filterTvDateCenter;
    @Bind(R.id.filter_llDateCenter)
    LinearLayout filterLlDateCenter;
    @Bind(R.id.filter_tvDateRight)
    TextView filterTvDateRight;
    @Bind(R.id.filter_llDateRight)
    LinearLayout filterLlDateRight;
    @Bind(R.id.filter_tvStartDate)
    TextView filterTvStartDate;
    @Bind(R.id.filter_llStartDate)
    LinearLayout filterLlStartDate;
    @Bind(R.id.filter_tvEndDate)
    TextView filterTvEndDate;
    @Bind(R.id.filter_llEndDate)
    LinearLayout filterLlEndDate;
    @Bind(R.id.filter_tvAttributesAll)
    TextView filterTvAttributesAll;
    @Bind(R.id.filter_llAttributesAll)
    LinearLayout filterLlAttributesAll;
    @Bind(R.id.filter_tvAttributesSensitive)
    TextView filterTvAttributesSensitive;
    @Bind(R.id.filter_llAttributesSensitive)
    LinearLayout filterLlAttributesSensitive;
    @Bind(R.id.filter_tvAttributesUnSensitive)
    TextView filterTvAttributesUnSensitive;
    @Bind(R.id.filter_llAttributesUnSensitive)
    LinearLayout filterLlAttributesUnSensitive;
    /**
     * Grid of source types. Its selected index is kept in the adapter and mapped to a source code
     * by switchPosition.
     */
    @Bind(R.id.filter_rvSource)
    RecyclerView filterRvSource;

    /**
     * Set to this activity in init.
     */
    private Context context;
    /**
     * Source labels in grid order. Index 0 means no source restriction, and indices 1 to 7 line up
     * with the codes in switchPosition and getPositionIndex, so reordering this list breaks that
     * mapping.
     */
    private List<String> list;
    /**
     * init replaces this with a 10dp gap converted to pixels and passes it as both spacing
     * arguments of the item decoration. The grid's column count is the literal 3 in init.
     */
    private int spanCount = 3;
    private int spacing = 0;
    /**
     * Passed through to SpacesItemDecoration.
     */
    private boolean includeEdge = false;
    /**
     * Highlights one source cell at a time via setThisPosition and reports taps back through the
     * listener set in event.
     */
    private FilterAdapter adapter;
    /**
     * Epoch milliseconds of the range ends. The pickers overwrite them from the chosen date or
     * from the parsed text of the opposite field before comparing.
     */
    private long startTime,endTime;
    /**
     * Working filter that every handler edits. When a saved filter exists it is a copy of it, so
     * changes reach RGApplication only when Confirm stores it.
     */
    private SearchFilterBean bean;
    /**
     * Start date text of the saved filter, or null when there is none. Reset puts it into the
     * start field before datainit runs.
     */
    private String restStartDate;

    /**
     * The order matters. bind must come first because init uses filterRvSource. init creates the
     * adapter that event and iniEvent call. iniEvent assigns bean, which all click handlers rely
     * on.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_filter);
        ButterKnife.bind(this);
        init();
        event();
        iniEvent();
    }

    /**
     * Restores the screen from the saved filter, or fills in defaults when there is none.
     * Highlighted rows use shape_filter_bg_select with dark_blue text, and the others use
     * shape_filter_bg with color_777777.
     */
    private void iniEvent() {

        // Same pattern the pickers use to parse the date texts, so the text written here can be
        // read back by them.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SearchFilterBean searchFilterBean = RGApplication.getInstance().getSearchFilterBean();
        if (searchFilterBean != null) {
            // Edits go to this copy, not to the object held by RGApplication. That keeps Cancel
            // from changing the saved filter.
            bean = copyBean(searchFilterBean);
            String days = searchFilterBean.getDays();
            String endDate = searchFilterBean.getEndDate();
            String startDate = searchFilterBean.getStartDate();
            restStartDate = startDate;
            String property = searchFilterBean.getProperty();
            String sourceType = searchFilterBean.getSourceType();
            boolean endDateFlag = searchFilterBean.isEndDateFlag();
            boolean startDateFlag = searchFilterBean.isStartDateFlag();

            // Both flags true is what Confirm stores, so the saved start and end strings are shown
            // as they are. Here days only picks which preset is highlighted: null, blank or "30"
            // highlights the right row, "15" the center row, and "7" the left row.
            if (endDateFlag && startDateFlag) {
                filterTvStartDate.setText(startDate);
                filterTvEndDate.setText(endDate);
                if (days == null) {
                    filterLlDateLeft.setBackgroundResource(R.drawable.shape_filter_bg);
                    filterLlDateCenter.setBackgroundResource(R.drawable.shape_filter_bg);
                    filterLlDateRight.setBackgroundResource(R.drawable.shape_filter_bg_select);
                    filterTvDateLeft.setTextColor(getResources().getColor(R.color.color_777777));
                    filterTvDateCenter.setTextColor(getResources().getColor(R.color.color_777777));
                    filterTvDateRight.setTextColor(getResources().getColor(R.color.dark_blue));

                } else {
                    if (days.trim().length() == 0) {
                        filterLlDateLeft.setBackgroundResource(R.drawable.shape_filter_bg);
                        filterLlDateCenter.setBackgroundResource(R.drawable.shape_filter_bg);
                        filterLlDateRight.setBackgroundResource(R.drawable.shape_filter_bg_select);
                        filterTvDateLeft.setTextColor(getResources().getColor(R.color.color_777777));
                        filterTvDateCenter.setTextColor(getResources().getColor(R.color.color_777777));
                        filterTvDateRight.setTextColor(getResources().getColor(R.color.dark_blue));
                    } else if (days.equals("30")) {
                        filterLlDateLeft.setBackgroundResource(R.drawable.shape_filter_bg);
                        filterLlDateCenter.setBackgroundResource(R.drawable.shape_filter_bg);
                        filterLlDateRight.setBackgroundResource(R.drawable.shape_filter_bg_select);
                        filterTvDateLeft.setTextColor(getResources().getColor(R.color.color_777777));
                        filterTvDateCenter.setTextColor(getResources().getColor(R.color.color_777777));
                        filterTvDateRight.setTextColor(getResources().getColor(R.color.dark_blue));
                    } else if (days.equals("15")) {
                        filterLlDateLeft.setBackgroundResource(R.drawable.shape_filter_bg);
                        filterLlDateCenter.setBackgroundResource(R.drawable.shape_filter_bg_select);
                        filterLlDateRight.setBackgroundResource(R.drawable.shape_filter_bg);
                        filterTvDateLeft.setTextColor(getResources().getColor(R.color.color_777777));
                        filterTvDateCenter.setTextColor(getResources().getColor(R.color.dark_blue));
                        filterTvDateRight.setTextColor(getResources().getColor(R.color.color_777777));
                    } else if (days.equals("7")) {
                        filterLlDateLeft.setBackgroundResource(R.drawable.shape_filter_bg_select);
                        filterLlDateCenter.setBackgroundResource(R.drawable.shape_filter_bg);
                        filterLlDateRight.setBackgroundResource(R.drawable.shape_filter_bg);
                        filterTvDateLeft.setTextColor(getResources().getColor(R.color.dark_blue));
                        filterTvDateCenter.setTextColor(getResources().getColor(R.color.color_777777));
                        // Any other days value leaves the preset rows as the layout draws them.
                        filterTvDateRight.setTextColor(getResources().getColor(R.color.color_777777));
                    }
                }
            } else {
                // Without both flags set, the range is rebuilt from the current time instead of
                // the saved strings. For example, days "15" shows getOldDate(-15) as the start and
                // the current time as the end; null, blank and "30" all give a 30-day window.
                if (days == null) {
                    filterLlDateLeft.setBackgroundResource(R.drawable.shape_filter_bg);
                    filterLlDateCenter.setBackgroundResource(R.drawable.shape_filter_bg);
                    filterLlDateRight.setBackgroundResource(R.drawable.shape_filter_bg_select);
                    filterTvDateLeft.setTextColor(getResources().getColor(R.color.color_777777));
                    filterTvDateCenter.setTextColor(getResources().getColor(R.color.color_777777));
                    filterTvDateRight.setTextColor(getResources().getColor(R.color.dark_blue));

                    String oldDate = DateUtil.getOldDate(-30);
                    filterTvStartDate.setText(oldDate);
                    filterTvEndDate.setText(formatter.format(new Date().getTime()));
                } else {
                    if (days.trim().length() == 0) {
                        filterLlDateLeft.setBackgroundResource(R.drawable.shape_filter_bg);
                        filterLlDateCenter.setBackgroundResource(R.drawable.shape_filter_bg);
                        filterLlDateRight.setBackgroundResource(R.drawable.shape_filter_bg_select);
                        filterTvDateLeft.setTextColor(getResources().getColor(R.color.color_777777));
                        filterTvDateCenter.setTextColor(getResources().getColor(R.color.color_777777));
                        filterTvDateRight.setTextColor(getResources().getColor(R.color.dark_blue));

                        String oldDate = DateUtil.getOldDate(-30);
                        filterTvStartDate.setText(oldDate);
                        filterTvEndDate.setText(formatter.format(new Date().getTime()));

                    } else if (days.equals("30")) {
                        filterLlDateLeft.setBackgroundResource(R.drawable.shape_filter_bg);
                        filterLlDateCenter.setBackgroundResource(R.drawable.shape_filter_bg);
                        filterLlDateRight.setBackgroundResource(R.drawable.shape_filter_bg_select);
                        filterTvDateLeft.setTextColor(getResources().getColor(R.color.color_777777));
                        filterTvDateCenter.setTextColor(getResources().getColor(R.color.color_777777));
                        filterTvDateRight.setTextColor(getResources().getColor(R.color.dark_blue));

                        String oldDate = DateUtil.getOldDate(-30);
                        filterTvStartDate.setText(oldDate);
                        filterTvEndDate.setText(formatter.format(new Date().getTime()));
                    } else if (days.equals("15")) {
                        filterTvStartDate.setText(DateUtil.getOldDate(-15));
                        filterLlDateLeft.setBackgroundResource(R.drawable.shape_filter_bg);
                        filterLlDateCenter.setBackgroundResource(R.drawable.shape_filter_bg_select);
                        filterLlDateRight.setBackgroundResource(R.drawable.shape_filter_bg);
                        filterTvDateLeft.setTextColor(getResources().getColor(R.color.color_777777));
                        filterTvDateCenter.setTextColor(getResources().getColor(R.color.dark_blue));
                        filterTvDateRight.setTextColor(getResources().getColor(R.color.color_777777));
                        filterTvEndDate.setText(formatter.format(new Date().getTime()));
                    } else if (days.equals("7")) {
                        filterTvStartDate.setText(DateUtil.getOldDate(-7));
                        filterLlDateLeft.setBackgroundResource(R.drawable.shape_filter_bg_select);
                        filterLlDateCenter.setBackgroundResource(R.drawable.shape_filter_bg);
                        filterLlDateRight.setBackgroundResource(R.drawable.shape_filter_bg);
                        filterTvDateLeft.setTextColor(getResources().getColor(R.color.dark_blue));
                        filterTvDateCenter.setTextColor(getResources().getColor(R.color.color_777777));
                        filterTvDateRight.setTextColor(getResources().getColor(R.color.color_777777));
                        filterTvEndDate.setText(formatter.format(new Date().getTime()));
                    }
                }
            }

            // property selects the attribute row: null or "" highlights All, "0" highlights
            // UnSensitive and "1" highlights Sensitive. Any other value leaves the rows as the
            // layout draws them.
            if (property == null) {
                filterLlAttributesAll.setBackgroundResource(R.drawable.shape_filter_bg_select);
                filterLlAttributesSensitive.setBackgroundResource(R.drawable.shape_filter_bg);
                filterLlAttributesUnSensitive.setBackgroundResource(R.drawable.shape_filter_bg);
                filterTvAttributesAll.setTextColor(getResources().getColor(R.color.dark_blue));
                filterTvAttributesSensitive.setTextColor(getResources().getColor(R.color.color_777777));
                filterTvAttributesUnSensitive.setTextColor(getResources().getColor(R.color.color_777777));
            } else {
                if ("".equals(property)) {
                    filterLlAttributesAll.setBackgroundResource(R.drawable.shape_filter_bg_select);
                    filterLlAttributesSensitive.setBackgroundResource(R.drawable.shape_filter_bg);
                    filterLlAttributesUnSensitive.setBackgroundResource(R.drawable.shape_filter_bg);
                    filterTvAttributesAll.setTextColor(getResources().getColor(R.color.dark_blue));
                    filterTvAttributesSensitive.setTextColor(getResources().getColor(R.color.color_777777));
                    filterTvAttributesUnSensitive.setTextColor(getResources().getColor(R.color.color_777777));
                } else if (property.equals("0")) {
                    filterLlAttributesAll.setBackgroundResource(R.drawable.shape_filter_bg);
                    filterLlAttributesSensitive.setBackgroundResource(R.drawable.shape_filter_bg);
                    filterLlAttributesUnSensitive.setBackgroundResource(R.drawable.shape_filter_bg_select);
                    filterTvAttributesAll.setTextColor(getResources().getColor(R.color.color_777777));
                    filterTvAttributesSensitive.setTextColor(getResources().getColor(R.color.color_777777));
                    filterTvAttributesUnSensitive.setTextColor(getResources().getColor(R.color.dark_blue));
                } else if (property.equals("1")) {
                    filterLlAttributesAll.setBackgroundResource(R.drawable.shape_filter_bg);
                    filterLlAttributesSensitive.setBackgroundResource(R.drawable.shape_filter_bg_select);
                    filterLlAttributesUnSensitive.setBackgroundResource(R.drawable.shape_filter_bg);
                    filterTvAttributesAll.setTextColor(getResources().getColor(R.color.color_777777));
                    filterTvAttributesSensitive.setTextColor(getResources().getColor(R.color.dark_blue));
                    filterTvAttributesUnSensitive.setTextColor(getResources().getColor(R.color.color_777777));
                }
            }

            // Turns the saved source code back into a grid index, for example "9" to 3, so the
            // previously chosen cell is highlighted.
            int positionIndex = getPositionIndex(sourceType);

            adapter.setThisPosition(positionIndex);
            adapter.notifyDataSetChanged();
        } else {
            // No saved filter yet: the screen starts on the 30-day preset, the All attribute and
            // grid cell 0, and dataInit fills the fresh bean to match.
            bean = new SearchFilterBean();
            filterLlDateLeft.setBackgroundResource(R.drawable.shape_filter_bg);
            filterLlDateCenter.setBackgroundResource(R.drawable.shape_filter_bg);
            filterLlDateRight.setBackgroundResource(R.drawable.shape_filter_bg_select);
            filterTvDateLeft.setTextColor(getResources().getColor(R.color.color_777777));
            filterTvDateCenter.setTextColor(getResources().getColor(R.color.color_777777));
            filterTvDateRight.setTextColor(getResources().getColor(R.color.dark_blue));
            String old = DateUtil.getOldDate(-30);
            filterTvStartDate.setText(old);
            // The end text here comes from DateUtil.formatDate, while dataInit rewrites it with
            // createformatDate just below.
            String newTime = DateUtil.formatDate(new Date().getTime());
            filterTvEndDate.setText(newTime);

            //初始化属性
            filterLlAttributesAll.setBackgroundResource(R.drawable.shape_filter_bg_select);
            filterLlAttributesSensitive.setBackgroundResource(R.drawable.shape_filter_bg);
            filterLlAttributesUnSensitive.setBackgroundResource(R.drawable.shape_filter_bg);
            filterTvAttributesAll.setTextColor(getResources().getColor(R.color.dark_blue));
            filterTvAttributesSensitive.setTextColor(getResources().getColor(R.color.color_777777));
            filterTvAttributesUnSensitive.setTextColor(getResources().getColor(R.color.color_777777));

            //初始化数据来源
            adapter.setThisPosition(0);
            adapter.notifyDataSetChanged();
            //初始化请求数据的值
            dataInit();
        }

    }

    /**
     * Default 30-day filter. startTime is 30 days before now and endTime is now. The bean gets
     * days "30", empty property and sourceType (meaning all), and both flags false, so the next
     * iniEvent rebuilds the window from the time of opening. The bean dates are formatted from the
     * millisecond values, not read from the text views.
     */
    private void dataInit() {
        //默认取一个月的时间范围进行数据查询
        startTime = DateUtil.getOldTimeDate(-30);
        endTime = new Date().getTime();
        String oldDate = DateUtil.getOldDate(-30);
        filterTvStartDate.setText(oldDate);
        String s = DateUtil.createformatDate(endTime);
        filterTvEndDate.setText(s);
        bean.setDays(String.valueOf(30));
        bean.setStartDate(DateUtil.getDateTimeFromMillisecond(startTime));
        bean.setEndDate(DateUtil.getDateTimeFromMillisecond(endTime));
        bean.setProperty("");
        bean.setSourceType("");
        bean.setEndDateFlag(false);
        bean.setStartDateFlag(false);
    }

    /**
     * 初始化数据
     */
    private void datainit() {
        //默认取一个月的时间范围进行数据查询
        startTime = DateUtil.getOldTimeDate(-30);
        // Same defaults as dataInit. Reset calls this one.
        endTime = new Date().getTime();
        String oldDate = DateUtil.getOldDate(-30);
        filterTvStartDate.setText(oldDate);
        String s = DateUtil.createformatDate(endTime);
        filterTvEndDate.setText(s);
        bean.setDays(String.valueOf(30));
        // Unlike dataInit, the bean's start and end are copied from the text views just set, so
        // they carry the getOldDate and createformatDate formats.
        bean.setStartDate(filterTvStartDate.getText().toString());
        bean.setEndDate(filterTvEndDate.getText().toString());
        bean.setProperty("");
        bean.setSourceType("");
        bean.setEndDateFlag(false);
        bean.setStartDateFlag(false);
    }

    /**
     * Builds the eight source labels and shows them in a three-column grid with equal horizontal
     * and vertical gaps. Any exception is printed and not rethrown.
     */
    private void init() {
        try {
            context = this;
            // dp2px converts 10dp into pixels for the current screen density, and that value
            // becomes the decoration gap.
            spanCount = DensityUtils.dp2px(this, 10);
            list = new ArrayList<>();
            list.add("全部");
            list.add("新闻");
            list.add("微博");
            list.add("微信");
            list.add("论坛");
            list.add("博客");
            list.add("视频");
            list.add("客户端");
            // The adapter is handed this list itself, so the label order here is the index order
            // that switchPosition reads.
            adapter = new FilterAdapter(list, this);
            filterRvSource.setAdapter(adapter);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
            filterRvSource.setLayoutManager(gridLayoutManager);
            filterRvSource.addItemDecoration(new SpacesItemDecoration(spanCount, spanCount, includeEdge));

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Installs the grid's tap handler. It must run after init, because it dereferences adapter.
     */
    private void event() {
        //item的点击事件
        adapter.setOnItemClickListener(new FilterAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // Moves the highlight to the tapped cell and redraws, then stores that cell's
                // code. For example, tapping index 4 stores "2" as the sourceType.
                adapter.setThisPosition(position);
                adapter.notifyDataSetChanged();
                String type = switchPosition(position);
                bean.setSourceType(type);
            }
        });

    }

    /**
     * Inverse of switchPosition. "1"→1, "4"→2, "9"→3, "2"→4, "3"→5, "10"→6 and "8"→7. "" or any
     * unknown code gives 0, the all-sources cell. result must not be null, because equals is
     * called on it.
     */
    private int getPositionIndex(String result) {
        int position = 0;
        if (result.equals("1")) {
            position = 1;
        } else if (result.equals("4")) {
            position = 2;
        } else if (result.equals("9")) {
            position = 3;
        } else if (result.equals("2")) {
            position = 4;
        } else if (result.equals("3")) {
            position = 5;
        } else if (result.equals("10")) {
            position = 6;
        } else if (result.equals("8")) {
            position = 7;
        }
        return position;
    }


    /**
     * 数据来源
     */

    private String switchPosition(int position) {
        // Maps a grid index to the sourceType code stored in the bean. Index 0 maps to "", and any
        // index outside 0 to 7 also falls through to "".
        String result = "";
        switch (position) {
            case 0:
                result = "";
                break;
            case 1:
                result = "1";
                break;
            case 2:
                result = "4";
                break;
            case 3:
                result = "9";
                break;
            case 4:
                result = "2";
                break;
            case 5:
                result = "3";
                break;
            case 6:
                result = "10";
                break;
            case 7:
                result = "8";
                break;
        }
        return result;
    }


    /**
     * Returns a separate copy of the saved bean so edits stay local until Confirm.
     */
    private SearchFilterBean copyBean(SearchFilterBean source) {
        // Deep copy through Java serialization: the bean is written to a byte array and read back
        // as a new object graph. This needs SearchFilterBean to be Serializable, which
        // putSerializable in the Confirm branch also needs. If anything throws, the original
        // instance is returned instead of a copy.
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(source);
            oos.close();
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bos.toByteArray()));
            return (SearchFilterBean) ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return source;
        }
    }

    @Override
    protected void onDestroy() {
        // unbind nulls the injected view fields, so no handler may touch them after this point.
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * One handler serves every clickable row listed here and chooses its branch by view id.
     */
    @OnClick({R.id.config_llCancel, R.id.filter_llAttributesAll, R.id.filter_llAttributesSensitive,
            R.id.filter_llAttributesUnSensitive, R.id.filter_llReset, R.id.filter_llConfirm,
            R.id.filter_llStartDate, R.id.filter_llEndDate, R.id.filter_llDateLeft,
            R.id.filter_llDateCenter, R.id.filter_llDateRight})
    public void onViewClicked(View view) {
        // Confirmed ranges must round-trip through this pattern, because the pickers parse the
        // date texts with the same one.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        switch (view.getId()) {
            // Last-week preset: start text becomes getOldDate(-7), end text becomes now, and the
            // left row is highlighted.
            case R.id.filter_llDateLeft: //一周

                bean.setDays(String.valueOf(7));
                String oldDate1 = DateUtil.getOldDate(-7);
                filterTvStartDate.setText(oldDate1);
                filterLlDateLeft.setBackgroundResource(R.drawable.shape_filter_bg_select);
                filterLlDateCenter.setBackgroundResource(R.drawable.shape_filter_bg);
                filterLlDateRight.setBackgroundResource(R.drawable.shape_filter_bg);
                filterTvDateLeft.setTextColor(getResources().getColor(R.color.dark_blue));
                filterTvDateCenter.setTextColor(getResources().getColor(R.color.color_777777));
                filterTvDateRight.setTextColor(getResources().getColor(R.color.color_777777));

                // Clears the flags the pickers set on acceptance, marking the range as coming from
                // a preset rather than from picked times.
                bean.setStartDateFlag(false);
                bean.setEndDateFlag(false);
                //设置结束时间为当前
                filterTvEndDate.setText(sf.format(new Date().getTime()));

                startTime = DateUtil.getOldTimeDate(-30);
                // The bean takes the strings just shown, so what Confirm returns matches the
                // screen.
                bean.setStartDate(filterTvStartDate.getText().toString());
                endTime = new Date().getTime();
                bean.setEndDate(filterTvEndDate.getText().toString());
                break;
            // 15-day preset. Same steps as the 7-day case, with getOldDate(-15) and the center row
            // highlighted.
            case R.id.filter_llDateCenter: //15天
                bean.setDays(String.valueOf(15));
                String oldDate = DateUtil.getOldDate(-15);
                filterTvStartDate.setText(oldDate);
                filterLlDateLeft.setBackgroundResource(R.drawable.shape_filter_bg);
                filterLlDateCenter.setBackgroundResource(R.drawable.shape_filter_bg_select);
                filterLlDateRight.setBackgroundResource(R.drawable.shape_filter_bg);
                filterTvDateLeft.setTextColor(getResources().getColor(R.color.color_777777));
                filterTvDateCenter.setTextColor(getResources().getColor(R.color.dark_blue));
                filterTvDateRight.setTextColor(getResources().getColor(R.color.color_777777));


                //设置结束时间为当前
                filterTvEndDate.setText(sf.format(new Date().getTime()));

                bean.setStartDateFlag(false);
                bean.setEndDateFlag(false);


                startTime = DateUtil.getOldTimeDate(-30);
                bean.setStartDate(filterTvStartDate.getText().toString());
                endTime = new Date().getTime();
                bean.setEndDate(filterTvEndDate.getText().toString());

                break;
            // 30-day preset. Same steps as the 7-day case, with getOldDate(-30) and the right row
            // highlighted.
            case R.id.filter_llDateRight: //30天
                bean.setDays(String.valueOf(30));
                String oldDate2 = DateUtil.getOldDate(-30);
                filterTvStartDate.setText(oldDate2);
                filterLlDateLeft.setBackgroundResource(R.drawable.shape_filter_bg);
                filterLlDateCenter.setBackgroundResource(R.drawable.shape_filter_bg);
                filterLlDateRight.setBackgroundResource(R.drawable.shape_filter_bg_select);
                filterTvDateLeft.setTextColor(getResources().getColor(R.color.color_777777));
                filterTvDateCenter.setTextColor(getResources().getColor(R.color.color_777777));
                filterTvDateRight.setTextColor(getResources().getColor(R.color.dark_blue));


                //设置结束时间为当前
                filterTvEndDate.setText(sf.format(new Date().getTime()));

                bean.setStartDateFlag(false);
                bean.setEndDateFlag(false);

                startTime = DateUtil.getOldTimeDate(-30);
                bean.setStartDate(filterTvStartDate.getText().toString());
                endTime = new Date().getTime();
                bean.setEndDate(filterTvEndDate.getText().toString());

                break;
            // The attribute rows are mutually exclusive: each one writes its code to the bean and
            // recolors all three rows so only the tapped one is highlighted. "" means all.
            case R.id.filter_llAttributesAll: //全部
                bean.setProperty("");
                filterLlAttributesAll.setBackgroundResource(R.drawable.shape_filter_bg_select);
                filterLlAttributesSensitive.setBackgroundResource(R.drawable.shape_filter_bg);
                filterLlAttributesUnSensitive.setBackgroundResource(R.drawable.shape_filter_bg);
                filterTvAttributesAll.setTextColor(getResources().getColor(R.color.dark_blue));
                filterTvAttributesSensitive.setTextColor(getResources().getColor(R.color.color_777777));
                filterTvAttributesUnSensitive.setTextColor(getResources().getColor(R.color.color_777777));
                break;
            // "0" is the code for the UnSensitive row, matching how iniEvent reads property back.
            case R.id.filter_llAttributesUnSensitive://不敏感
                bean.setProperty("0");
                filterLlAttributesAll.setBackgroundResource(R.drawable.shape_filter_bg);
                filterLlAttributesSensitive.setBackgroundResource(R.drawable.shape_filter_bg);
                filterLlAttributesUnSensitive.setBackgroundResource(R.drawable.shape_filter_bg_select);
                filterTvAttributesAll.setTextColor(getResources().getColor(R.color.color_777777));
                filterTvAttributesSensitive.setTextColor(getResources().getColor(R.color.color_777777));
                filterTvAttributesUnSensitive.setTextColor(getResources().getColor(R.color.dark_blue));
                break;
            // "1" is the code for the Sensitive row.
            case R.id.filter_llAttributesSensitive: //敏感
                bean.setProperty("1");
                filterLlAttributesAll.setBackgroundResource(R.drawable.shape_filter_bg);
                filterLlAttributesSensitive.setBackgroundResource(R.drawable.shape_filter_bg_select);
                filterLlAttributesUnSensitive.setBackgroundResource(R.drawable.shape_filter_bg);
                filterTvAttributesAll.setTextColor(getResources().getColor(R.color.color_777777));
                filterTvAttributesSensitive.setTextColor(getResources().getColor(R.color.dark_blue));
                filterTvAttributesUnSensitive.setTextColor(getResources().getColor(R.color.color_777777));
                break;
            // The pickers change the bean only when the chosen time passes their checks.
            case R.id.filter_llStartDate://开始时间
                //选择数据 开始
                startTimePicker();
                break;
            case R.id.filter_llEndDate://结束时间
                //选择数据 结束
                endTimePicker();
                break;
            // Reset restores the default highlights and grid cell 0, then datainit rewrites the
            // bean and both date texts. The start text set from restStartDate here therefore only
            // lasts until datainit replaces it with the 30-day start.
            case R.id.filter_llReset:    //重置
                filterLlDateLeft.setBackgroundResource(R.drawable.shape_filter_bg);
                filterLlDateCenter.setBackgroundResource(R.drawable.shape_filter_bg);
                filterLlDateRight.setBackgroundResource(R.drawable.shape_filter_bg_select);
                filterTvDateLeft.setTextColor(getResources().getColor(R.color.color_777777));
                filterTvDateCenter.setTextColor(getResources().getColor(R.color.color_777777));
                filterTvDateRight.setTextColor(getResources().getColor(R.color.dark_blue));
                String old = DateUtil.getOldDate(-30);
                filterTvStartDate.setText(restStartDate);
                String newTime = DateUtil.formatDate(new Date().getTime());
                filterTvEndDate.setText(newTime);
                //初始化属性
                filterLlAttributesAll.setBackgroundResource(R.drawable.shape_filter_bg_select);
                filterLlAttributesSensitive.setBackgroundResource(R.drawable.shape_filter_bg);
                filterLlAttributesUnSensitive.setBackgroundResource(R.drawable.shape_filter_bg);
                filterTvAttributesAll.setTextColor(getResources().getColor(R.color.dark_blue));
                filterTvAttributesSensitive.setTextColor(getResources().getColor(R.color.color_777777));
                filterTvAttributesUnSensitive.setTextColor(getResources().getColor(R.color.color_777777));

                //初始化数据来源
                adapter.setThisPosition(0);
                adapter.notifyDataSetChanged();

                // Resets days to "30", property and sourceType to "", and both flags to false, so
                // the bean matches the default highlights set above.
                datainit();  //重置后，起止日期初始化时间默认为30天之内

                break;
            // Both flags are set true, so the next iniEvent shows these start and end strings as
            // they are. The same bean object is stored on the application and put in the result
            // bundle under "data".
            case R.id.filter_llConfirm:  //确认

                bean.setStartDateFlag(true);
                bean.setEndDateFlag(true);
                RGApplication.getInstance().setSearchFilterBean(bean);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", bean);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();

                break;
            // Finishes with no result set. The saved filter is untouched because edits went to the
            // copy.
            case R.id.config_llCancel://取消
                finish();
                break;
        }
    }

    /**
     * Shows a picker for the end time. Its range runs from a fixed earliest day up to now, and it
     * opens on now. The later setType call is the one that applies, so year through second are
     * shown.
     */
    private void endTimePicker() {
        //时间选择器
        Calendar cal = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2013, 0, 1);
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //设置endTime
                endTime = date.getTime();
                Date systemDate = new Date();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // The start text is parsed with the same pattern it was written in, and that start
                // is the lower bound for the chosen end.
                String dstr = filterTvStartDate.getText().toString();

                Date dates = null;
                try {
                    dates = sdf.parse(dstr);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Log.w("ct--", "startTimePicker1 endTime == " + endTime + ", startTime == " + startTime + ",  ===" + (startTime - endTime));
                //结束时间不能大于当前时间，也不能小于开始时间
                if (date.getTime() > systemDate.getTime()) {
                    ToastUtils.showShort("不能大于系统当前时间");
                } else if (endTime < dates.getTime()) {
                    ToastUtils.showShort("结束时间不能小于开始时间");
                } else {
                    // Accepted: the end text and bean end date are set from the chosen time, and
                    // the end flag is set.
                    filterTvEndDate.setText(sdf.format(date));
                    bean.setEndDate(filterTvEndDate.getText().toString());
                    bean.setEndDateFlag(true);
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setTitleSize(20)//标题文字大小
                .setTitleText("结束时间")//标题文字
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTitleColor(Color.WHITE)//标题文字颜色
                .setSubmitColor(Color.WHITE)//确定按钮文字颜色
                .setCancelColor(Color.WHITE)//取消按钮文字颜色
                .setTitleBgColor(0xFF00A0FF)//标题背景颜色
                .setDate(cal)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, cal)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                .setType(new boolean[]{true, true, true, true, true, true})
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();
        pvTime.show();
    }

    /**
     * Start-time counterpart of endTimePicker, with the same range, fields and initial date.
     */
    private void startTimePicker() {
        //时间选择器
        Calendar cal = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2013, 0, 1);
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Date systemDate = new Date();
                startTime = date.getTime();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // Refreshes endTime from the displayed end text. If parsing fails, endTime keeps
                // its previous value and the order check below uses that value.
                String dstr = filterTvEndDate.getText().toString();
                try {
                    endTime = sdf.parse(dstr).getTime();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Log.w("ct--", "startTimePicker2 endTime == " + (endTime - startTime) + ", startTime == " + startTime);
                //如果是开始时间的选择，不能大于当前的结束时间
                //如果date大于当前时间
                if (date.getTime() > systemDate.getTime()) {
                    ToastUtils.showShort("不能大于系统当前时间");
                    //如果开始时间大于结束时间
                } else if (endTime < startTime) {
                    ToastUtils.showShort("开始时间不能大于结束时间");
                } else {
                    // Accepted: the start text and bean start date are set, and the start flag is
                    // set.
                    filterTvStartDate.setText(sdf.format(date));
                    bean.setStartDate(filterTvStartDate.getText().toString());
                    bean.setStartDateFlag(true);
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setTitleSize(20)//标题文字大小
                .setTitleText("开始时间")//标题文字
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTitleColor(Color.WHITE)//标题文字颜色
                .setSubmitColor(Color.WHITE)//确定按钮文字颜色
                .setCancelColor(Color.WHITE)//取消按钮文字颜色
                .setTitleBgColor(0xFF00A0FF)//标题背景颜色
                .setDate(cal)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, cal)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                .setType(new boolean[]{true, true, true, true, true, true})
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();
        pvTime.show();
    }
}
