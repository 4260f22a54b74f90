/*
 * Shows a filter screen and edits one FilterBean as the user taps options: date presets of 7, 15
 * or 30 days or picked start and end times, a source from an eight-item grid, a sensitivity
 * attribute and a merge-similar switch. On creation it binds the layout and builds the grid. It
 * then copies in and displays the last bean kept on RGApplication, or fills 30-day defaults when
 * there is none. Each tap updates both the highlighted views and the bean. Confirm posts the bean
 * as a sticky EventBus event, stores it on RGApplication and finishes the host activity.
 */
package com.roger.rogersesiment.vesion_2.public_opinion_detection.config_fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.roger.rogersesiment.activity.BaseFragment;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.mrsun.util.DensityUtils;
import com.roger.rogersesiment.vesion_2.public_opinion_detection.SpacesItemDecoration;
import com.roger.rogersesiment.vesion_2.public_opinion_detection.adapter.FilterAdapter;
import com.roger.rogersesiment.vesion_2.public_opinion_detection.config_fragment.bean.FilterBean;
import com.roger.rogersesiment.vesion_2.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Bound view fields are package-private so the ViewBinder can assign them. onViewClicked is the
 * single handler for every clickable container, and the adapter's item listener handles the source
 * grid.
 */
public class FilterFragment extends BaseFragment {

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
    @Bind(R.id.filter_tvSimilarMerge)
    TextView filterTvSimilarMerge;
    @Bind(R.id.filter_llSimilarMerge)
    LinearLayout filterLlSimilarMerge;
    @Bind(R.id.filter_tvSimilarNoMerge)
    TextView filterTvSimilarNoMerge;
    @Bind(R.id.filter_llSimilarNoMerge)
    LinearLayout filterLlSimilarNoMerge;
    @Bind(R.id.filter_rvSource)
    RecyclerView filterRvSource;
    /**
     * Adapter for the source grid. Its selected position is set by item clicks, eventData and
     * reset, and each of those calls notifyDataSetChanged so the highlight redraws.
     */
    private FilterAdapter adapter;
    /**
     * Source labels in grid order. The adapter highlights an index into this list, and isSelect
     * turns the label at that index into the source code stored in the bean.
     */
    private List<String> list;
    /**
     * Millisecond times that the pickers use to compare start against end. The preset handlers
     * also overwrite them.
     */
    private long startTime, endTime;
    /**
     * init reassigns this to 10dp in pixels and uses it as the item spacing. The grid's column
     * count is the literal 3 passed to GridLayoutManager, not this field.
     */
    private int spanCount = 3;
    /**
     * Passed to SpacesItemDecoration as its third argument and kept false here.
     */
    private boolean includeEdge = false;
    /**
     * Inflated root view. It supplies the context for colour lookups and for the pickers' builder.
     */
    View view;
    /**
     * Filter choices being edited on this screen. Every option handler writes into it, eventData
     * copies a stored bean's fields into it, and confirm posts and stores this object. Reset
     * replaces it with a new instance.
     */
    private FilterBean filterBeanList = new FilterBean();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_filter, container, false);
        // Binding must come before init, because init fills the bound views and sets up
        // filterRvSource.
        ButterKnife.bind(this, view);
        init();
        // event must run after init, because it installs the item listener on the adapter that
        // init creates.
        event();
        return view;
    }

    private void init() {

        // Any exception during setup is printed and the remaining steps are skipped, initData
        // included.
        try {
            // 10dp转换px
            spanCount = DensityUtils.dp2px(view.getContext(), 10);
            // Eight labels in display order. The order must match isSelectPosition, which returns
            // indexes into this list; for example, source code 2 maps to index 4.
            list = new ArrayList<>();
            list.add("全部");
            list.add("新闻");
            list.add("微博");
            list.add("微信");
            list.add("论坛");
            list.add("博客");
            list.add("视频");
            list.add("客户端");
            adapter = new FilterAdapter(list, getContext());
            filterRvSource.setAdapter(adapter);
            // Three columns, so the eight labels fill two full rows and two cells of a third.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
            filterRvSource.setLayoutManager(gridLayoutManager);
            // The same pixel value is passed for both spacing arguments.
            filterRvSource.addItemDecoration(new SpacesItemDecoration(spanCount, spanCount, includeEdge));
            // Runs last so the adapter already exists when eventData sets its selected position.
            initData();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initData() {
        // The application object holds the last bean confirmed on this screen. When it is present,
        // eventData restores both the bean's fields and the highlighted views from it.
        FilterBean mfilterBean = RGApplication.getInstance().getFilterBean();
        if (mfilterBean != null) {
            eventData(mfilterBean);
            Log.w("ct--", "initData !=null  ");

        } else {
            Log.w("ct--", "initData ==null  ");
            // Default range runs from 30 days back to now, in milliseconds, for the picker
            // comparisons.
            startTime = DateUtil.getOldTimeDate(-30);
            endTime = new Date().getTime();

            String oldDate = DateUtil.getOldDate(-30);
            // The defaults mirror reset: source "" (all), merge "1" and attribute "" (all). Unlike
            // reset, both time flags start true here.
            filterBeanList.setSource("");
            filterBeanList.setIsMerge("1");
            filterBeanList.setInfoAttr("");

            String data = DateUtil.getOldDate(-30);
            filterBeanList.setDays("30");
            filterBeanList.setStartTime(data);
            filterBeanList.setStartTimeFlag(true);
            filterBeanList.setEntTimeFlag(true);
            // The bean's end time is formatted with this pattern, while the end view's text comes
            // from DateUtil.createformatDate.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            filterBeanList.setEndTime(sdf.format(Long.valueOf(endTime)));
            filterTvEndDate.setText(DateUtil.createformatDate(endTime));
            filterTvStartDate.setText(oldDate);
        }
    }

    /**
     * Maps a grid label to its source code by substring match, checked in this order. A label
     * matching none, such as the first entry, yields "", which the rest of the code treats as all
     * sources. Example: the label at index 3 gives "9".
     */
    private String isSelect(String value) {
        String valueNamle = "";
        if (value.contains("新闻")) {
            valueNamle = "1";
        } else if (value.contains("微博")) {
            valueNamle = "4";
        } else if (value.contains("微信")) {
            valueNamle = "9";
        } else if (value.contains("论坛")) {
            valueNamle = "2";
        } else if (value.contains("博客")) {
            valueNamle = "3";
        } else if (value.contains("视频")) {
            valueNamle = "10";
        } else if (value.contains("客户端")) {
            valueNamle = "8";
        }
        return valueNamle;
    }

    /**
     * 根据后台反给过来的source 转化成相应的List集合下标
     */
    private String isSelectPosition(String position) {
        // Inverse of isSelect: turns a stored source code back into a grid index, as a string that
        // callers parse. "" and any unknown code give "0"; for example, "9" gives "3" and "10"
        // gives "6".
        return position.equals("") ? "0" :
                position.equals("1") ? "1" :
                        position.equals("2") ? "4" :
                                position.equals("3") ? "5" :
                                        position.equals("4") ? "2" :
                                                position.equals("8") ? "7" :
                                                        position.equals("9") ? "3" :
                                                                position.equals("10") ? "6" : "0";
    }

    private void event() {
        // Item clicks move the adapter's highlight and store the clicked label's source code in
        // the bean at once. The bean is this fragment's own copy until confirm posts it.
        adapter.setOnItemClickListener(new FilterAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // Example: tapping position 2 highlights that cell, and the next line stores "4".
                adapter.setThisPosition(position);
                adapter.notifyDataSetChanged();
                filterBeanList.setSource(isSelect(list.get(position)));
            }
        });
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields through the ViewBinder once the view hierarchy is
        // destroyed.
        ButterKnife.unbind(this);
    }


    /**
     * Returns true when every character is a digit, scanning from the end. An empty string also
     * returns true because the loop exits at once. A null input throws inside the try, is caught,
     * and likewise returns true.
     */
    public boolean isNumeric(String str) {
        try {
            int i = str.length();
            // i starts at the length and is decremented before each check, so the first character
            // tested is the last one, and a non-digit ends the loop with false. Example: "30"
            // checks '0', then '3', then returns true; "3a" stops at 'a'.
            do {
                if (--i < 0) {
                    return true;
                }
            } while (Character.isDigit(str.charAt(i)));
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Copies a stored bean's six values into filterBeanList and sets every option's highlight to
     * match. The time flags are not copied, so filterBeanList keeps its own.
     */
    public void eventData(FilterBean filterBean) {
        String days = filterBean.getDays();
        String endTime = filterBean.getEndTime();
        String infoAttr = filterBean.getInfoAttr();
        String isMerge = filterBean.getIsMerge();
        String source = filterBean.getSource();
        String startTime = filterBean.getStartTime();

        Log.e("TAG", filterBean.toString());

        // The values are copied instead of keeping the stored object, so taps on this screen leave
        // the bean on RGApplication unchanged until confirm.
        filterBeanList.setEndTime(endTime);
        filterBeanList.setStartTime(startTime);
        filterBeanList.setInfoAttr(infoAttr);
        filterBeanList.setIsMerge(isMerge);
        filterBeanList.setSource(source);
        filterBeanList.setDays(days);

        // Date presets: a null or non-numeric days value highlights the 30-day option. A number
        // highlights 7, 15 or 30 when it equals one of them; any other number leaves the
        // highlights as laid out.
        if (days != null) {
            if (isNumeric(days)) {
                int i = Integer.parseInt(days);
                if (i == 7) {
                    // This start text is replaced further down, where startTime or the 30-day
                    // fallback sets filterTvStartDate.
                    filterTvStartDate.setText(DateUtil.getOldDate(-7));
                    filterLlDateLeft.setBackgroundResource(R.drawable.shape_filter_bg_select);
                    filterLlDateCenter.setBackgroundResource(R.drawable.shape_filter_bg);
                    filterLlDateRight.setBackgroundResource(R.drawable.shape_filter_bg);
                    filterTvDateLeft.setTextColor(getContext().getResources().getColor(R.color.dark_blue));
                    filterTvDateCenter.setTextColor(getContext().getResources().getColor(R.color.color_777777));
                    filterTvDateRight.setTextColor(getContext().getResources().getColor(R.color.color_777777));
                } else if (i == 15) {
                    filterTvStartDate.setText(DateUtil.getOldDate(-15));
                    filterLlDateLeft.setBackgroundResource(R.drawable.shape_filter_bg);
                    filterLlDateCenter.setBackgroundResource(R.drawable.shape_filter_bg_select);
                    filterLlDateRight.setBackgroundResource(R.drawable.shape_filter_bg);
                    filterTvDateLeft.setTextColor(getContext().getResources().getColor(R.color.color_777777));
                    filterTvDateCenter.setTextColor(getContext().getResources().getColor(R.color.dark_blue));
                    filterTvDateRight.setTextColor(getContext().getResources().getColor(R.color.color_777777));
                } else if (i == 30) {
                    filterLlDateLeft.setBackgroundResource(R.drawable.shape_filter_bg);
                    filterLlDateCenter.setBackgroundResource(R.drawable.shape_filter_bg);
                    filterLlDateRight.setBackgroundResource(R.drawable.shape_filter_bg_select);
                    filterTvDateLeft.setTextColor(getContext().getResources().getColor(R.color.color_777777));
                    filterTvDateCenter.setTextColor(getContext().getResources().getColor(R.color.color_777777));
                    filterTvDateRight.setTextColor(getContext().getResources().getColor(R.color.dark_blue));
                }
            } else {
                filterLlDateLeft.setBackgroundResource(R.drawable.shape_filter_bg);
                filterLlDateCenter.setBackgroundResource(R.drawable.shape_filter_bg);
                filterLlDateRight.setBackgroundResource(R.drawable.shape_filter_bg_select);
                filterTvDateLeft.setTextColor(getContext().getResources().getColor(R.color.color_777777));
                filterTvDateCenter.setTextColor(getContext().getResources().getColor(R.color.color_777777));
                filterTvDateRight.setTextColor(getContext().getResources().getColor(R.color.dark_blue));
            }
        } else {
            filterLlDateLeft.setBackgroundResource(R.drawable.shape_filter_bg);
            filterLlDateCenter.setBackgroundResource(R.drawable.shape_filter_bg);
            filterLlDateRight.setBackgroundResource(R.drawable.shape_filter_bg_select);
            filterTvDateLeft.setTextColor(getContext().getResources().getColor(R.color.color_777777));
            filterTvDateCenter.setTextColor(getContext().getResources().getColor(R.color.color_777777));
            filterTvDateRight.setTextColor(getContext().getResources().getColor(R.color.dark_blue));
        }

        // A stored end time is shown as it is. Without one, the view shows the current time
        // through DateUtil.getDate.
        if (endTime != null) {

            filterTvEndDate.setText(endTime);


        } else {

            filterTvEndDate.setText(DateUtil.getDate(new Date().getTime()));
        }
        // This runs after the days branch, so the start time shown here always replaces the 7- or
        // 15-day start text set above.
        if (startTime != null) {

            filterTvStartDate.setText(startTime);


        } else {
            String data = DateUtil.getOldDate(-30);

            filterTvStartDate.setText(data);

        }
        // Attribute: null or "" selects All. Any other value must parse as an int: 0 selects the
        // unsensitive option and every other number the sensitive one, matching the "0" and "1"
        // that onViewClicked stores.
        if (infoAttr == null) {
            filterLlAttributesAll.setBackgroundResource(R.drawable.shape_filter_bg_select);
            filterLlAttributesSensitive.setBackgroundResource(R.drawable.shape_filter_bg);
            filterLlAttributesUnSensitive.setBackgroundResource(R.drawable.shape_filter_bg);
            filterTvAttributesAll.setTextColor(view.getContext().getResources().getColor(R.color.dark_blue));
            filterTvAttributesSensitive.setTextColor(view.getContext().getResources().getColor(R.color.color_777777));
            filterTvAttributesUnSensitive.setTextColor(view.getContext().getResources().getColor(R.color.color_777777));
        } else if (infoAttr.equals("")) {
            filterLlAttributesAll.setBackgroundResource(R.drawable.shape_filter_bg_select);
            filterLlAttributesSensitive.setBackgroundResource(R.drawable.shape_filter_bg);
            filterLlAttributesUnSensitive.setBackgroundResource(R.drawable.shape_filter_bg);
            filterTvAttributesAll.setTextColor(view.getContext().getResources().getColor(R.color.dark_blue));
            filterTvAttributesSensitive.setTextColor(view.getContext().getResources().getColor(R.color.color_777777));
            filterTvAttributesUnSensitive.setTextColor(view.getContext().getResources().getColor(R.color.color_777777));
        } else {
            int i = Integer.parseInt(infoAttr);
            if (i == 0) {
                filterLlAttributesAll.setBackgroundResource(R.drawable.shape_filter_bg);
                filterLlAttributesSensitive.setBackgroundResource(R.drawable.shape_filter_bg);
                filterLlAttributesUnSensitive.setBackgroundResource(R.drawable.shape_filter_bg_select);
                filterTvAttributesAll.setTextColor(view.getContext().getResources().getColor(R.color.color_777777));
                filterTvAttributesSensitive.setTextColor(view.getContext().getResources().getColor(R.color.color_777777));
                filterTvAttributesUnSensitive.setTextColor(view.getContext().getResources().getColor(R.color.dark_blue));
            } else {
                filterLlAttributesAll.setBackgroundResource(R.drawable.shape_filter_bg);
                filterLlAttributesSensitive.setBackgroundResource(R.drawable.shape_filter_bg_select);
                filterLlAttributesUnSensitive.setBackgroundResource(R.drawable.shape_filter_bg);
                filterTvAttributesAll.setTextColor(view.getContext().getResources().getColor(R.color.color_777777));
                filterTvAttributesSensitive.setTextColor(view.getContext().getResources().getColor(R.color.dark_blue));
                filterTvAttributesUnSensitive.setTextColor(view.getContext().getResources().getColor(R.color.color_777777));
            }

        }
        // Merge: a numeric value of 1 selects merge and any other number selects no-merge. A
        // non-numeric value leaves both views as they are.
        if (isNumeric(isMerge)) {
            if (Integer.parseInt(isMerge) == 1) {
                filterLlSimilarMerge.setBackgroundResource(R.drawable.shape_filter_bg_select);
                filterTvSimilarMerge.setTextColor(view.getContext().getResources().getColor(R.color.dark_blue));
                filterLlSimilarNoMerge.setBackgroundResource(R.drawable.shape_filter_bg);
                filterTvSimilarNoMerge.setTextColor(view.getContext().getResources().getColor(R.color.color_777777));
            } else {
                filterLlSimilarMerge.setBackgroundResource(R.drawable.shape_filter_bg);
                filterTvSimilarMerge.setTextColor(view.getContext().getResources().getColor(R.color.color_777777));
                filterLlSimilarNoMerge.setBackgroundResource(R.drawable.shape_filter_bg_select);
                filterTvSimilarNoMerge.setTextColor(view.getContext().getResources().getColor(R.color.dark_blue));
            }
        }
        // Source: null or a single space selects the first grid cell. Anything else, "" included,
        // goes through isSelectPosition, which also maps "" and unknown codes to 0. Example: "4"
        // selects index 2.
        if (source == null) {

            adapter.setThisPosition(0);
            adapter.notifyDataSetChanged();
        } else if (source.equals(" ")) {

            adapter.setThisPosition(0);
            adapter.notifyDataSetChanged();

        } else {
            adapter.setThisPosition(Integer.parseInt(isSelectPosition(source)));
            adapter.notifyDataSetChanged();
        }


    }

    /**
     * One handler for all thirteen listed containers, reached through the ViewBinder's debouncing
     * listeners. The option branches recolour their group and write the matching value into
     * filterBeanList.
     */
    @OnClick({R.id.filter_llReset, R.id.filter_llConfirm, R.id.filter_llBtn, R.id.filter_llDateLeft,
            R.id.filter_llDateCenter, R.id.filter_llDateRight, R.id.filter_llStartDate, R.id.filter_llEndDate,
            R.id.filter_llAttributesAll, R.id.filter_llAttributesSensitive, R.id.filter_llAttributesUnSensitive,
            R.id.filter_llSimilarMerge, R.id.filter_llSimilarNoMerge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.filter_llSimilarMerge://相似合并
                filterLlSimilarMerge.setBackgroundResource(R.drawable.shape_filter_bg_select);
                filterTvSimilarMerge.setTextColor(view.getContext().getResources().getColor(R.color.dark_blue));
                filterLlSimilarNoMerge.setBackgroundResource(R.drawable.shape_filter_bg);
                filterTvSimilarNoMerge.setTextColor(view.getContext().getResources().getColor(R.color.color_777777));
                // Merge is stored as "1" and no-merge as "0", and eventData reads them back the
                // same way.
                filterBeanList.setIsMerge("1");
                break;
            case R.id.filter_llSimilarNoMerge://相似不合并
                filterLlSimilarMerge.setBackgroundResource(R.drawable.shape_filter_bg);
                filterTvSimilarMerge.setTextColor(view.getContext().getResources().getColor(R.color.color_777777));
                filterLlSimilarNoMerge.setBackgroundResource(R.drawable.shape_filter_bg_select);
                filterTvSimilarNoMerge.setTextColor(view.getContext().getResources().getColor(R.color.dark_blue));
                filterBeanList.setIsMerge("0");
                break;
            case R.id.filter_llAttributesAll: //性质属性选择框 全部
                filterLlAttributesAll.setBackgroundResource(R.drawable.shape_filter_bg_select);
                filterLlAttributesSensitive.setBackgroundResource(R.drawable.shape_filter_bg);
                filterLlAttributesUnSensitive.setBackgroundResource(R.drawable.shape_filter_bg);
                filterTvAttributesAll.setTextColor(view.getContext().getResources().getColor(R.color.dark_blue));
                filterTvAttributesSensitive.setTextColor(view.getContext().getResources().getColor(R.color.color_777777));
                filterTvAttributesUnSensitive.setTextColor(view.getContext().getResources().getColor(R.color.color_777777));

                // "" stands for all attributes, while the sensitive option stores "1" and the
                // unsensitive one stores "0".
                filterBeanList.setInfoAttr("");
                break;
            case R.id.filter_llAttributesSensitive://敏感
                filterLlAttributesAll.setBackgroundResource(R.drawable.shape_filter_bg);
                filterLlAttributesSensitive.setBackgroundResource(R.drawable.shape_filter_bg_select);
                filterLlAttributesUnSensitive.setBackgroundResource(R.drawable.shape_filter_bg);
                filterTvAttributesAll.setTextColor(view.getContext().getResources().getColor(R.color.color_777777));
                filterTvAttributesSensitive.setTextColor(view.getContext().getResources().getColor(R.color.dark_blue));
                filterTvAttributesUnSensitive.setTextColor(view.getContext().getResources().getColor(R.color.color_777777));

                filterBeanList.setInfoAttr("1");
                break;
            case R.id.filter_llAttributesUnSensitive:///非敏感
                filterLlAttributesAll.setBackgroundResource(R.drawable.shape_filter_bg);
                filterLlAttributesSensitive.setBackgroundResource(R.drawable.shape_filter_bg);
                filterLlAttributesUnSensitive.setBackgroundResource(R.drawable.shape_filter_bg_select);
                filterTvAttributesAll.setTextColor(view.getContext().getResources().getColor(R.color.color_777777));
                filterTvAttributesSensitive.setTextColor(view.getContext().getResources().getColor(R.color.color_777777));
                filterTvAttributesUnSensitive.setTextColor(view.getContext().getResources().getColor(R.color.dark_blue));
                filterBeanList.setInfoAttr("0");
                break;
            // Each date preset sets days, the start and end texts, and clears both time flags. It
            // then copies the two texts into the bean, so the bean's times are whatever the views
            // show at that moment.
            case R.id.filter_llDateLeft: //时间选项框 7天
                filterTvStartDate.setText(DateUtil.getOldDate(-7));
                filterLlDateLeft.setBackgroundResource(R.drawable.shape_filter_bg_select);
                filterLlDateCenter.setBackgroundResource(R.drawable.shape_filter_bg);
                filterLlDateRight.setBackgroundResource(R.drawable.shape_filter_bg);
                filterTvDateLeft.setTextColor(getContext().getResources().getColor(R.color.dark_blue));
                filterTvDateCenter.setTextColor(getContext().getResources().getColor(R.color.color_777777));
                filterTvDateRight.setTextColor(getContext().getResources().getColor(R.color.color_777777));
                // The start time set on the next line is overwritten a few lines down from the
                // start view, which was filled from the same DateUtil.getOldDate(-7) call.
                filterBeanList.setDays("7");
                filterBeanList.setStartTime(DateUtil.getOldDate(-7));

                filterTvEndDate.setText(DateUtil.getDate(new Date().getTime()));
                // Presets clear both flags. A successful pick sets its own flag true, and confirm
                // sets both true before posting.
                filterBeanList.setEntTimeFlag(false);
                filterBeanList.setStartTimeFlag(false);

                startTime = DateUtil.getOldTimeDate(-30);
                endTime = new Date().getTime();
                //根据时间选择底部自动获取开始时间 和 结束时间
                filterBeanList.setStartTime(filterTvStartDate.getText().toString());
                filterBeanList.setEndTime(filterTvEndDate.getText().toString());
                break;
            case R.id.filter_llDateCenter: // 15天
                filterTvStartDate.setText(DateUtil.getOldDate(-15));
                filterLlDateLeft.setBackgroundResource(R.drawable.shape_filter_bg);
                filterLlDateCenter.setBackgroundResource(R.drawable.shape_filter_bg_select);
                filterLlDateRight.setBackgroundResource(R.drawable.shape_filter_bg);
                filterTvDateLeft.setTextColor(getContext().getResources().getColor(R.color.color_777777));
                filterTvDateCenter.setTextColor(getContext().getResources().getColor(R.color.dark_blue));
                filterTvDateRight.setTextColor(getContext().getResources().getColor(R.color.color_777777));
                filterBeanList.setDays("15");
                filterBeanList.setStartTime(DateUtil.getOldDate(-15));

                filterTvEndDate.setText(DateUtil.getDate(new Date().getTime()));
                filterBeanList.setEntTimeFlag(false);
                filterBeanList.setStartTimeFlag(false);

                startTime = DateUtil.getOldTimeDate(-30);
                endTime = new Date().getTime();
                //根据时间选择底部自动获取开始时间 和 结束时间
                filterBeanList.setStartTime(filterTvStartDate.getText().toString());
                filterBeanList.setEndTime(filterTvEndDate.getText().toString());
                break;
            case R.id.filter_llDateRight: //30天
                filterLlDateLeft.setBackgroundResource(R.drawable.shape_filter_bg);
                filterLlDateCenter.setBackgroundResource(R.drawable.shape_filter_bg);
                filterLlDateRight.setBackgroundResource(R.drawable.shape_filter_bg_select);
                filterTvDateLeft.setTextColor(getContext().getResources().getColor(R.color.color_777777));
                filterTvDateCenter.setTextColor(getContext().getResources().getColor(R.color.color_777777));
                filterTvDateRight.setTextColor(getContext().getResources().getColor(R.color.dark_blue));
                filterBeanList.setDays("30");
                filterBeanList.setStartTime(DateUtil.getOldDate(-30));
                filterTvStartDate.setText(DateUtil.getOldDate(-30));
                // Unlike the 7- and 15-day branches, the 30-day branch formats the end text with
                // this pattern instead of DateUtil.getDate.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                filterTvEndDate.setText(sdf.format(Long.valueOf(new Date().getTime())));
                filterBeanList.setEntTimeFlag(false);
                filterBeanList.setStartTimeFlag(false);
                startTime = DateUtil.getOldTimeDate(-30);
                endTime = new Date().getTime();
                //根据时间选择底部自动获取开始时间 和 结束时间
                filterBeanList.setStartTime(filterTvStartDate.getText().toString());
                filterBeanList.setEndTime(filterTvEndDate.getText().toString());
                break;
            // Reset restores the 30-day, all-attributes, merge and first-source highlights. It
            // then builds a fresh bean instead of editing the current one, so any instance already
            // posted or stored on RGApplication is left unchanged.
            case R.id.filter_llReset: //重置初始化状态
                String data = DateUtil.getOldDate(-30);

                filterTvStartDate.setText(data);
                SimpleDateFormat sdfs = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                filterTvEndDate.setText(sdfs.format(Long.valueOf(new Date().getTime())));

                filterLlDateLeft.setBackgroundResource(R.drawable.shape_filter_bg);
                filterLlDateCenter.setBackgroundResource(R.drawable.shape_filter_bg);
                filterLlDateRight.setBackgroundResource(R.drawable.shape_filter_bg_select);
                filterTvDateLeft.setTextColor(getContext().getResources().getColor(R.color.color_777777));
                filterTvDateCenter.setTextColor(getContext().getResources().getColor(R.color.color_777777));
                filterTvDateRight.setTextColor(getContext().getResources().getColor(R.color.dark_blue));

                filterLlAttributesAll.setBackgroundResource(R.drawable.shape_filter_bg_select);
                filterLlAttributesSensitive.setBackgroundResource(R.drawable.shape_filter_bg);
                filterLlAttributesUnSensitive.setBackgroundResource(R.drawable.shape_filter_bg);
                filterTvAttributesAll.setTextColor(view.getContext().getResources().getColor(R.color.dark_blue));
                filterTvAttributesSensitive.setTextColor(view.getContext().getResources().getColor(R.color.color_777777));
                filterTvAttributesUnSensitive.setTextColor(view.getContext().getResources().getColor(R.color.color_777777));

                filterLlSimilarMerge.setBackgroundResource(R.drawable.shape_filter_bg_select);
                filterTvSimilarMerge.setTextColor(view.getContext().getResources().getColor(R.color.dark_blue));
                filterLlSimilarNoMerge.setBackgroundResource(R.drawable.shape_filter_bg);
                filterTvSimilarNoMerge.setTextColor(view.getContext().getResources().getColor(R.color.color_777777));

                adapter.setThisPosition(0);
                adapter.notifyDataSetChanged();

                // Only source, merge, attribute, the two flags and the two times are set on this
                // new instance below.
                filterBeanList = new FilterBean();
                filterBeanList.setSource("");
                filterBeanList.setIsMerge("1");
                filterBeanList.setInfoAttr("");

                //根据时间选择底部自动获取开始时间 和 结束时间
                filterBeanList.setEntTimeFlag(false);
                filterBeanList.setStartTimeFlag(false);
                // The times come from the views just reset, so the bean matches what the screen
                // shows.
                filterBeanList.setStartTime(filterTvStartDate.getText().toString());
                filterBeanList.setEndTime(filterTvEndDate.getText().toString());

                break;
            case R.id.filter_llConfirm: //保存确定选项框信息

                // Both flags are forced true on confirm, whatever the presets or pickers set
                // before.
                filterBeanList.setStartTimeFlag(true);
                filterBeanList.setEntTimeFlag(true);
                Log.w("ct--", "starttime == " + filterBeanList.getStartTime());
                // Posted sticky, so a topic's list opened later (a tab click) also gets the bean.
                // The same instance is then kept on RGApplication for initData on the next open,
                // and the host activity closes.
                EventBus.getDefault().postSticky(filterBeanList);
                RGApplication.getInstance().setFilterBean(filterBeanList);
                getActivity().finish();
                break;
            // The pickers change the view and the bean only when their checks pass. Nothing is
            // posted until confirm.
            case R.id.filter_llStartDate:// 开始时间
                startTimePicker();
                break;
            case R.id.filter_llEndDate: //结束时间
                endTimePicker();
                break;
            default:
                break;
        }
    }

    /**
     * Builds and shows a start-time picker limited to the range from 1 January 2013 to now,
     * opening at now. On a pick it reads the end time back from the end view and accepts only a
     * time that is neither after now nor after that end.
     */
    private void startTimePicker() {
        Calendar cal = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 is January. The hour, minute and second fields keep
        // the current time's values because only year, month and day are set.
        startDate.set(2013, 0, 1);
        TimePickerView pvTime = new TimePickerBuilder(view.getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Date systemDate = new Date();
                // startTime takes the picked value before validation, so it holds that value even
                // when the pick is rejected.
                startTime = date.getTime();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String dstr = filterTvEndDate.getText().toString();//结束时间
                Date dates;
                try {
                    // The end view's text has to match the yyyy-MM-dd HH:mm:ss pattern. If parsing
                    // fails, the exception is printed and endTime keeps its previous value for the
                    // comparison below.
                    dates = sdf.parse(dstr);
                    endTime = dates.getTime();
                    Log.w("ct--", "startTimePicker2 endTime == " + sdf.format(Long.valueOf(endTime))
                            + ", startTime == " + sdf.format(Long.valueOf(startTime)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A future time is rejected first, then a start later than the end. Example: with
                // an end of 10:00 and a pick of 11:00 on the same day, endTime < startTime and
                // only a toast appears; equal times pass.
                if (date.getTime() > systemDate.getTime()) {
                    UiTipUtil.showToast(view.getContext(), "发表时间不能大于系统时间!");
                } else if (endTime < startTime) {
                    ToastUtils.showShort("开始时间不能大于结束时间");
                } else {
                    // Only a valid pick sets the start flag, the start text (formatted with the
                    // same pattern) and the bean's start time, which is read back from the view.
                    filterBeanList.setStartTimeFlag(true);
                    filterTvStartDate.setText(sdf.format(date));
                    filterBeanList.setStartTime(filterTvStartDate.getText().toString());
                }

            }
        }).setType(new boolean[]{true, true, true, true, true, true})//默认全部显示
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setTitleSize(20)//标题文字大小
                .setTitleText("开始时间")//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTitleColor(-1)//标题文字颜色
                .setSubmitColor(-1)//确定按钮文字颜色
                .setCancelColor(-1)//取消按钮文字颜色
                .setTitleBgColor(0XFF00A0FF)//标题背景颜色
                .setDate(cal)
                .setRangDate(startDate, cal)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setType(new boolean[]{true, true, true, true, true, true})
                .isCenterLabel(false)
                .build();
        // The listener above runs when the user confirms a time in the shown picker.
        pvTime.show();
    }

    //结束时间
    private void endTimePicker() {
        // Same range and look as the start picker, but it checks a chosen end time against the
        // start view's text.
        Calendar cal = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2013, 0, 1);
        TimePickerView pvTime = new TimePickerBuilder(view.getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Date systemDate = new Date();
                // endTime takes the picked value before any check, whether or not the pick is
                // accepted.
                endTime = date.getTime();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String dstr = filterTvStartDate.getText().toString();//开始时间
                Date dates = null;
                try {
                    // The start view's text has to match the yyyy-MM-dd HH:mm:ss pattern for the
                    // comparison below.
                    dates = sdf.parse(dstr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A future end is rejected first, then an end earlier than the start. An end equal
                // to the start is accepted, and then the end text, the bean's end time and the end
                // flag are set.
                if (date.getTime() > systemDate.getTime()) {
                    UiTipUtil.showToast(view.getContext(), "发表时间不能大于系统时间!");
                } else if (endTime < dates.getTime()) {
                    ToastUtils.showShort("结束时间不能小于开始时间");
                } else {
                    filterTvEndDate.setText(sdf.format(date));
                    filterBeanList.setEndTime(filterTvEndDate.getText().toString());
                    filterBeanList.setEntTimeFlag(true);
                }
            }
        }).setType(new boolean[]{true, true, true, true, true, true})//默认全部显示
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setTitleSize(20)//标题文字大小
                .setTitleText("结束时间")//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTitleColor(-1)//标题文字颜色
                .setSubmitColor(-1)//确定按钮文字颜色
                .setCancelColor(-1)//取消按钮文字颜色
                .setTitleBgColor(0XFF00A0FF)//标题背景颜色
                .setDate(cal)
                .setRangDate(startDate, cal)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setType(new boolean[]{true, true, true, true, true, true})
                .isCenterLabel(false)
                .build();
        pvTime.show();
    }
}
