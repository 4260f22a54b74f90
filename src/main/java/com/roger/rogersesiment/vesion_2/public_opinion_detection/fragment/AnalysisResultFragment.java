/*
 * Builds the analysis-result screen from values written in the code: a timeline list of four media
 * entries, an HTML summary line, two ring pie charts and a line chart. onCreateView inflates the
 * layout and runs init first, because every later step uses the views, list, context and colors it
 * sets up. initData fills the list, overviewData writes the summary and pieChartValue fills both
 * pies. getAxisXLables and getAxisPoints fill mAxisXValues and mPointValues, and they must run
 * before chatList, which builds the line chart from those lists. barchartSetting does nothing.
 */
package com.roger.rogersesiment.vesion_2.public_opinion_detection.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.roger.rogersesiment.activity.BaseFragment;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.vesion_2.public_opinion_detection.adapter.AnalysisTimeLineAdapter;
import com.roger.rogersesiment.vesion_2.public_opinion_detection.bean.AnalysisMiediaBean;
import com.roger.rogersesiment.vesion_2.public_opinion_detection.bean.CommonState;
import com.roger.rogersesiment.vesion_2.wheel.MyLineChartRenderer;
import com.roger.rogersesiment.vesion_2.wheel.PieChartViews;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.LineChartView;

/*
    分析结果界面
 */
public class AnalysisResultFragment extends BaseFragment {


    @Override
    protected void lazyLoad() {

    }

    private RecyclerView mAnalysisRvMedia;
    private ColumnChartView mAnalysisBarLayout;
    private PieChartViews mAnalysisPieTow;
    private TextView mAnalysisTvOverview;
    private View view;
    private List<AnalysisMiediaBean> list;
    private AnalysisTimeLineAdapter adapter;
    private List<CommonState> commonStateList;
    private PieChartViews pieChartView;
    public static final String[] webName = {"微信", "微博", "新浪", "百度", "焦作网", "中国网", "人民网"};
    private Context context;
    private LineChartView lineChart;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_analysis_layout, container, false);
        init();
        initData();
        overviewData();
        pieChartValue();
        barchartSetting();
        getAxisXLables();//获取x轴的标注
        getAxisPoints();//获取坐标点
        chatList();
        return view;
    }

    /**
     * Draws one line through mPointValues with circle markers, attaches the axes and shows a
     * horizontal window of the chart.
     */
    private void chatList() {

        Line line = new Line(mPointValues).setColor(Color.parseColor("#50acfe"));  //折线的颜色
        List<Line> lines = new ArrayList<Line>();
        line.setShape(ValueShape.CIRCLE);
        line.setCubic(false);//曲线是否平滑
        line.setFilled(false);//是否填充曲线的面积
        line.setHasLabels(false);//曲线的数据坐标是否加上备注
        line.setHasLines(true);//是否用线显示。如果为false 则没有曲线只有点显示
        line.setHasPoints(true);//是否显示圆点
        line.setPointRadius(2);//设置圆点的大小
        // Replaces the chart's default line renderer with MyLineChartRenderer before the data is
        // set.
        lineChart.setChartRenderer(new MyLineChartRenderer(context, lineChart,lineChart));
        lines.add(line);
        LineChartData data = new LineChartData();
        data.setLines(lines);

        //坐标轴
        Axis axisX = new Axis(); //X轴
        axisX.setHasTiltedLabels(true);
        axisX.setTextColor(Color.GRAY);  //设置字体颜色
        axisX.setTextSize(10);//设置字体大小
        // Tilted x labels of at most 8 characters each.
        axisX.setMaxLabelChars(8);
        axisX.setValues(mAxisXValues);  //填充X轴的坐标名称
        data.setAxisXBottom(axisX); //x 轴在底部
        axisX.setHasLines(true); //x 轴分割线

        // Y轴是根据数据的大小自动设置Y轴上限
        Axis axisY = new Axis();  //Y轴
        axisY.setName("");//y轴标注
        axisY.setTextSize(10);//设置字体大小
        data.setAxisYLeft(axisY);  //Y轴设置在左边

        //设置行为属性，支持缩放、滑动以及平移
        lineChart.setInteractive(true);
        // Zooming is horizontal only, up to 2x, and horizontal scrolling is allowed while the
        // chart sits inside a scrolling container.
        lineChart.setZoomType(ZoomType.HORIZONTAL);
        lineChart.setMaxZoom((float) 2);//最大放大比例
        lineChart.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        lineChart.setLineChartData(data);
        lineChart.setVisibility(View.VISIBLE);
        // The window starts as a copy of the full viewport and is narrowed to x 0–7, so eight of
        // the ten points show and x 8 and 9 are reached by scrolling.
        Viewport v = new Viewport(lineChart.getMaximumViewport());
        v.left = 0;
        v.right= 7;
        lineChart.setCurrentViewport(v);


    }
    private void getAxisXLables() {
        // Each label sits at the x equal to its index; for example, x 0 is labeled "2" and x 7 is
        // labeled "16".
        for (int i = 0; i < date.length; i++) {
            mAxisXValues.add(new AxisValue(i).setLabel(date[i]));
        }
    }

    private void getAxisPoints() {
        // Each score becomes a point at its index; for example, score[2] gives (2, 90).
        for (int i = 0; i < score.length; i++) {
            mPointValues.add(new PointValue(i, score[i]));
        }
    }
    /**
     * Color resource ids, in the order pieChartValue indexes them (0–5).
     */
    List<Integer> colorList;
    List<SubcolumnValue> lsValue;
    private ArrayList<String> xValues;

    private List<PointValue> mPointValues = new ArrayList<PointValue>();  //曲线上的点
    private List<AxisValue> mAxisXValues = new ArrayList<AxisValue>();   //x轴坐标上的点

    /**
     * Eight labels cover x 0–7, while score has ten values, so the points at x 8 and 9 have no
     * label.
     */
    String[] date = {"2", "4", "6", "8", "10", "12", "14", "16"};  //X轴的标注
    int[] score = {50, 42, 90, 33, 10, 74, 22, 18, 79, 20};  //图表的数据点
    List<Column> lsColumn = new ArrayList<Column>();
    private boolean hasAxes = true;
    private boolean hasAxesNames = true;
    private boolean hasLabels = false;
    private boolean hasLabelForSelected = true;

    /*
        数据源
     */
    private void initData() {
        // Four identical timeline entries fill the media list.
        list.add(new AnalysisMiediaBean("新浪", "微博", "2020-08-09", "湖南日报|扶出一片艳阳天看娄星区26个贫困村如"));
        list.add(new AnalysisMiediaBean("新浪", "微博", "2020-08-09", "湖南日报|扶出一片艳阳天看娄星区26个贫困村如"));
        list.add(new AnalysisMiediaBean("新浪", "微博", "2020-08-09", "湖南日报|扶出一片艳阳天看娄星区26个贫困村如"));
        list.add(new AnalysisMiediaBean("新浪", "微博", "2020-08-09", "湖南日报|扶出一片艳阳天看娄星区26个贫困村如"));
        // The adapter uses the context that init set.
        adapter = new AnalysisTimeLineAdapter(list, context);
        mAnalysisRvMedia.setAdapter(adapter);
        mAnalysisRvMedia.setLayoutManager(new LinearLayoutManager(context));
    }

    /**
     * Must run first: it creates the list and color ids and looks up every view the other steps
     * use.
     */
    private void init() {
        list = new ArrayList<>();
        context = view.getContext();
        mAnalysisTvOverview = view.findViewById(R.id.analysis_tvOverview);
        pieChartView = view.findViewById(R.id.pie_chart3);
        mAnalysisBarLayout = view.findViewById(R.id.analysis_barLayout);
        mAnalysisPieTow = view.findViewById(R.id.analysis_pieTow);
        mAnalysisRvMedia = view.findViewById(R.id.analysis_rvMedia);
        lineChart=view.findViewById(R.id.analysis_lcLayout);
        colorList = new ArrayList<>();
        // Six entries; pieChartValue reads indices 0 to 5, so removing any entry would make that
        // lookup fail.
        colorList.add(R.color.color_9de5f3);
        colorList.add(R.color.color_fee185);
        colorList.add(R.color.color_fa6b67);
        colorList.add(R.color.color_8bc89e);
        colorList.add(R.color.color_fba7c6);
        colorList.add(R.color.color_db6cff);

    }

    private void overviewData() {

        /*
            分析结果的概览
         */


        String id = String.format("2020-04-07 - 2020-04-14舆情监测系统共监测到舆情信息 <font color=\"#ff911b\">%s</font>条，其中 负面信息共<font color=\"#ff911b\">%s</font>条， 正面信息<font color=\"#ff911b\">%s</font>条， 中性信息<font color=\"#ff911b\">%s</font>条。",
                "23", "98", "2", "0");
        // The four %s slots are filled in order with the total (23), negative (98), positive (2)
        // and neutral (0) counts; Html.fromHtml renders the font tags so each count shows in
        // #ff911b.
        mAnalysisTvOverview.setText(Html.fromHtml(id));


    }


    private void barchartSetting() {

    }


    private void pieChartValue() {

        // Six unlabeled slices whose values sum to 90, each taking the color at the same index.
        pieChartView.addItemType(new PieChartViews.ItemType("", 25, colorList.get(0)));
        pieChartView.addItemType(new PieChartViews.ItemType("", 17f, colorList.get(1)));
        pieChartView.addItemType(new PieChartViews.ItemType("", 13f, colorList.get(2)));
        pieChartView.addItemType(new PieChartViews.ItemType("", 8f, colorList.get(3)));
        pieChartView.addItemType(new PieChartViews.ItemType("", 6f, colorList.get(4)));
        pieChartView.addItemType(new PieChartViews.ItemType("", 21f, colorList.get(5)));
        pieChartView.setCell(0);
        pieChartView.setInnerRadius(0.4f);
        // Two labeled slices, "非敏感" at 76 and "敏感" at 24, with the same cell and inner-radius
        // settings as the first pie.
        mAnalysisPieTow.addItemType(new PieChartViews.ItemType("非敏感", 76f, colorList.get(0)));
        mAnalysisPieTow.addItemType(new PieChartViews.ItemType("敏感", 24f, colorList.get(1)));
        mAnalysisPieTow.setCell(0);
        mAnalysisPieTow.setInnerRadius(0.4f);

    }
}
