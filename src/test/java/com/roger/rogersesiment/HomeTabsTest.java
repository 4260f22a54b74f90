/*
 * Robolectric tests that sign in through AppDriver against the stub server and drive the home
 * screen's 重点关注 and 首页舆情 tabs. One test types a keyword into 重点关注's right-hand filter drawer and
 * confirms it; another checks the filter topic adapter's item count on its own; the third walks
 * 首页舆情 through listing, state filtering, deleting a row and searching. Row and list helpers are
 * borrowed from MonitorTest, and drawer opening from MineReportTest, so the shared drawer id and
 * row ids must stay in step with those classes.
 */
package com.roger.rogersesiment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.home.filter.AdaRecFilterPublicSubmitTopic;
import com.roger.rogersesiment.activity.publicsubmit.entity.ResPublicTopicEntity;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 重点关注 and 首页舆情: the home tabs, their filters, and 首页舆情's search and delete. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Called once before any test so the stub server every sign-in talks to is in place; the
        // returned server is not kept here.
        AppDriver.server();
    }

    /** Waits for the drawer to close after the filter's 确定. */
    private static void closed(Activity home) {
        // Draws the whole window into one reused 480x800 bitmap on each poll, because the drawer's
        // slide only advances when the window is drawn; without the drawing the wait would never
        // see it shut.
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
        // Gives the start tab time to settle before the drawer is opened over it.
        AppDriver.idle(500);
        // The page has no title of its own: the drawer is swiped in from the right edge.
        ((DrawerLayout) home.findViewById(R.id.home_drawer)).openDrawer(Gravity.END);
        // Opening alone only starts the slide; this waits, drawing frames, until the drawer
        // reports itself open.
        MineReportTest.openDrawer(home, R.id.home_drawer);
        AppDriver.waitUntil("the filter", () -> home.findViewById(R.id.pri_focus_filter_sure) != null);
        AppDriver.type(home, R.id.pri_focus_filter_search_et, "交通");
        home.findViewById(R.id.pri_focus_filter_sure).performClick();
        // The only assertion is that home is not finishing, so the test fails on a crash or a
        // closed screen, not on filter results.
        closed(home);
        assertFalse(home.isFinishing());
    }

    /** The filter drawers' topic list: collapsed it shows six topics, expanded all of them. */
    @Test
    public void aCollapsedTopicListShowsSixTopics() {
        // Seven blank topics: with setHaveExpand(true) the count is 6, with setHaveExpand(false)
        // it is all 7.
        AdaRecFilterPublicSubmitTopic topics = new AdaRecFilterPublicSubmitTopic(RuntimeEnvironment.getApplication());
        List<ResPublicTopicEntity> seven = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            seven.add(new ResPublicTopicEntity());
        }
        topics.addAll(seven);
        topics.setHaveExpand(true);
        assertEquals(6, topics.getItemCount());
        topics.setHaveExpand(false);
        assertEquals(7, topics.getItemCount());
    }

    @Test
    public void firstPublicTabListsFiltersDeletesAndSearches() throws Exception {
        Activity home = AppDriver.signIn("zhangsan", "zs123456");
        AppDriver.idle(500); // Home settles on its start tab (舆情监测) first
        home.findViewById(R.id.homepage_vip_first_submiss).performClick();
        AppDriver.waitUntil("首页舆情", () -> home.findViewById(R.id.first_public_viewPager) != null);
        // The list lives inside the pager's page, so it is looked up from the pager, with 6 passed
        // as the row count to wait for.
        RecyclerView rows = MonitorTest.waitForList(home.findViewById(R.id.first_public_viewPager), R.id.common_recyclerView, 6);
        assertEquals("全省防汛抗旱工作会议召开", MonitorTest.text(MonitorTest.row(rows, 0), R.id.ada_first_submiss_title));
        assertEquals("人民网", MonitorTest.text(MonitorTest.row(rows, 0), R.id.ada_first_submiss_webName));
        // the checked tab's text stands out from the others'
        assertNotEquals(((TextView) home.findViewById(R.id.homepage_vip_jitmonitor)).getCurrentTextColor(),
                ((TextView) home.findViewById(R.id.homepage_vip_first_submiss)).getCurrentTextColor());
        // The same title bar is held for the search entry used at the end of the test.
        View title = home.findViewById(R.id.first_public_title);
        title.findViewById(R.id.common_filter_layout).performClick();
        MineReportTest.openDrawer(home, R.id.home_drawer);
        GridView states = home.findViewById(R.id.filter_first_public_state_gridView);
        states.performItemClick(states.getChildAt(2), 2, 2); // 已退下
        home.findViewById(R.id.filter_first_public_sure).performClick();
        closed(home);
        // Confirming the state choice reloads the same list; three rows remain, headed by the
        // Changsha metro story.
        AppDriver.waitUntil("the rows off the front page", () -> MonitorTest.count(rows) == 3);
        assertEquals("长沙地铁新线路开通首日客流平稳", MonitorTest.text(MonitorTest.row(rows, 0), R.id.ada_first_submiss_title));

        // Each row's operation icon opens a popup; its delete entry then asks for confirmation in
        // a dialog.
        MonitorTest.row(rows, 0).findViewById(R.id.ada_first_public_opImage).performClick();
        AppDriver.idle(200);
        MonitorTest.clickPopup(R.id.popup_focus_delete_submiss);
        AppDriver.clickDialog(DialogInterface.BUTTON_POSITIVE);
        AppDriver.waitUntil("the row gone", () -> MonitorTest.count(rows) == 2);
        // Deleting the head row must also drop the server's frontPages record with id "2", not
        // only the row on screen (3 rows become 2).
        assertNull(AppDriver.server().find("frontPages", "id", "2"));

        title.findViewById(R.id.common_searchLayout).performClick();
        Activity search = AppDriver.follow("the search screen");
        AppDriver.idle(300);
        ((SearchView) search.findViewById(R.id.lay_common_searchView)).setQuery("长沙", true);
        // The search runs on a new screen, so its own result list is awaited, here for 2 rows.
        RecyclerView found = MonitorTest.waitForList(search, R.id.lay_common_data_recyclerView, 2);
        assertEquals("长沙启动老旧小区改造三年行动", MonitorTest.text(MonitorTest.row(found, 0), R.id.ada_first_submiss_title));
    }
}
