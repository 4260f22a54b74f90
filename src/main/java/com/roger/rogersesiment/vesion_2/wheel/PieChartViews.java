/*
 * Custom view that draws a pie or a ring. Each item gets an angle in proportion to its share of
 * the summed values, and labels are drawn in a second pass so no later slice paints over them.
 * Every setter invalidates the view, so the chart redraws on the next frame. Items can only be
 * added, never removed.
 */
package com.roger.rogersesiment.vesion_2.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 饼图（可做成环形）：各块按数值占比分角度，从 12 点方向顺时针排列；有名称的块在块上写"名称 百分比"
 */
public class PieChartViews extends View {

    private final List<ItemType> items = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /** 相邻两块之间留的角度 */
    private int cell;
    /** 内圈半径占外圈半径的比例，0 为实心 */
    private float innerRadius;

    public PieChartViews(Context context) {
        this(context, null);
    }

    public PieChartViews(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void addItemType(ItemType itemType) {
        items.add(itemType);
        invalidate();
    }

    public void setCell(int cell) {
        this.cell = cell;
        invalidate();
    }

    public void setInnerRadius(float innerRadius) {
        this.innerRadius = innerRadius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float total = 0;
        for (ItemType item : items) {
            total += item.value;
        }
        // Nothing is drawn while the list is empty or the values sum to zero, which also keeps the
        // divisions below from dividing by zero.
        if (total <= 0) {
            return;
        }
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // Only the left padding is taken off the shorter half-side: a 400×300 view with 10 px left
        // padding gets centre (200, 150) and radius 140.
        float radius = Math.min(cx, cy) - getPaddingLeft();
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // Canvas angles run clockwise from 3 o'clock, so -90 is 12 o'clock.
        float start = -90;
        for (ItemType item : items) {
            float sweep = item.value / total * 360;
            paint.setColor(ContextCompat.getColor(getContext(), item.color));
            // Values 30 and 10 give sweeps of 270 and 90; with cell 2 the arcs drawn are 268 and
            // 88. start still advances by the full sweep, so the gap sits at the end of each
            // slice. A slice narrower than cell draws nothing.
            canvas.drawArc(oval, start, Math.max(0, sweep - cell), true, paint);
            start += sweep;
        }
        if (innerRadius > 0) {
            paint.setColor(Color.WHITE);
            // The ring comes from painting a white disc over the centre, so it only looks right on
            // a white background.
            canvas.drawCircle(cx, cy, radius * innerRadius, paint);
        }
        start = -90;
        // Labels sit midway between the inner and outer edges: radius 100 with innerRadius 0.5
        // puts them at 75, and a solid pie puts them at 50.
        float labelRadius = radius * (1 + innerRadius) / 2;
        paint.setColor(Color.DKGRAY);
        for (ItemType item : items) {
            float sweep = item.value / total * 360;
            if (item.name != null && item.name.length() > 0) {
                double mid = Math.toRadians(start + sweep / 2);
                canvas.drawText(item.name + " " + Math.round(item.value / total * 100) + "%",
                        cx + (float) (labelRadius * Math.cos(mid)), cy + (float) (labelRadius * Math.sin(mid)), paint);
            }
            start += sweep;
        }
    }

    public static class ItemType {
        String name;
        float value;
        /** 颜色资源 id */
        int color;

        public ItemType(String name, float value, int color) {
            this.name = name;
            this.value = value;
            this.color = color;
        }
    }
}
