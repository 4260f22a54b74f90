package com.roger.rogersesiment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.roger.rogersesiment.activity.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 重点关注 and 首页舆情 (jobs_C J01–J02): the home tabs show, and confirming their filter works. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    /** Waits for the drawer to close after the filter's 确定. */
    private static void closed(Activity home) {
        DrawerLayout drawer = (DrawerLayout) home.findViewById(R.id.home_drawer);
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(480, 800, android.graphics.Bitmap.Config.ARGB_8888);
        AppDriver.waitUntil("the drawer to close", () -> {
            home.getWindow().getDecorView().draw(new android.graphics.Canvas(bitmap));
            return !drawer.isDrawerOpen(Gravity.END);
        });
    }

    @Test
    public void priorityFocusFilterConfirmsWithoutCrash() throws Exception {
        Activity home = AppDriver.signIn("wangwu", "ww123456"); // monitoring only: starts on 重点关注
        AppDriver.idle(500);
        // The page has no title of its own: the drawer is swiped in from the right edge.
        ((DrawerLayout) home.findViewById(R.id.home_drawer)).openDrawer(Gravity.END);
        MineReportTest.openDrawer(home, R.id.home_drawer);
        AppDriver.waitUntil("the filter", () -> home.findViewById(R.id.pri_focus_filter_sure) != null);
        AppDriver.type(home, R.id.pri_focus_filter_search_et, "交通");
        home.findViewById(R.id.pri_focus_filter_sure).performClick();
        closed(home);
        assertFalse(home.isFinishing());
    }

    @Test
    public void firstPublicTabShowsAndTakesItsFilter() throws Exception {
        Activity home = AppDriver.signIn("zhangsan", "zs123456");
        AppDriver.idle(500); // Home settles on its start tab (舆情监测) first
        home.findViewById(R.id.homepage_vip_first_submiss).performClick();
        AppDriver.waitUntil("首页舆情", () -> home.findViewById(R.id.first_public_title) != null && home.findViewById(R.id.first_public_title).isShown());
        // the checked tab's text stands out from the others'
        assertNotEquals(((TextView) home.findViewById(R.id.homepage_vip_jitmonitor)).getCurrentTextColor(),
                ((TextView) home.findViewById(R.id.homepage_vip_first_submiss)).getCurrentTextColor());
        View title = home.findViewById(R.id.first_public_title);
        assertEquals("首页舆情", ((TextView) title.findViewById(R.id.tv_content_name)).getText().toString());
        title.findViewById(R.id.common_filter_layout).performClick();
        MineReportTest.openDrawer(home, R.id.home_drawer);
        AppDriver.waitUntil("the filter", () -> home.findViewById(R.id.filter_first_public_sure) != null);
        AppDriver.type(home, R.id.filter_first_public_search_et, "地铁");
        home.findViewById(R.id.filter_first_public_sure).performClick();
        closed(home);
        assertFalse(home.isFinishing());
    }
}
