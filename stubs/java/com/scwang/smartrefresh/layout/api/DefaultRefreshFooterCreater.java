// Stand-in for SmartRefreshLayout 1.0.x: DefaultRefreshFooterCreater, makes the footer of each layout.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshFooterCreater {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
