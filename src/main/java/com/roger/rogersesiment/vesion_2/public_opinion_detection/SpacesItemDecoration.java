/*
 * Adds no behavior of its own: it passes the span count, the spacing and the edge flag straight to
 * GridSpacingItemDecoration under this package's name.
 */
package com.roger.rogersesiment.vesion_2.public_opinion_detection;

import com.roger.rogersesiment.activity.home.filter.GridSpacingItemDecoration;

/**
 * 筛选/主题网格的间距：spanCount 列，间距 spacing 像素，includeEdge 为 true 时四周也留间距
 */
public class SpacesItemDecoration extends GridSpacingItemDecoration {

    public SpacesItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        super(spanCount, spacing, includeEdge);
    }
}
