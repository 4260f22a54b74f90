/*
 * Subclass of hellocharts' LineChartRenderer that only forwards its constructor arguments, so it
 * draws exactly as the library renderer does.
 */
package com.roger.rogersesiment.vesion_2.wheel;

import android.content.Context;

import lecho.lib.hellocharts.provider.LineChartDataProvider;
import lecho.lib.hellocharts.renderer.LineChartRenderer;
import lecho.lib.hellocharts.view.Chart;

/**
 * 分析页折线图的渲染器
 */
public class MyLineChartRenderer extends LineChartRenderer {

    public MyLineChartRenderer(Context context, Chart chart, LineChartDataProvider dataProvider) {
        super(context, chart, dataProvider);
    }
}
