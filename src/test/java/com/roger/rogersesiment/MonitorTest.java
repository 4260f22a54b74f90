package com.roger.rogersesiment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.WebViewActivity;
import com.roger.rogersesiment.entity.ShareEntity;

import cn.bingoogolapple.refreshlayout.util.BGARefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Monitoring (舆情监测) on Home tab 1: topics, their items, filter, topic management (jobs_A J9–J12). */
@RunWith(RobolectricTestRunner.class)
public class MonitorTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    @After
    public void forgetFilter() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void topicTabsShowTheirItemsPagedAndAnItemOpensItsPage() throws Exception {
        Activity home = AppDriver.signIn("zhangsan", "zs123456");
        RecyclerView tabs = waitForList(home, R.id.monitor_rvTitleList, 4);
        assertEquals("长沙舆情", text(row(tabs, 0), R.id.item_tvMonitorTitle));
        assertEquals("环境保护", text(row(tabs, 3), R.id.item_tvMonitorTitle));

        RecyclerView items = waitForList(home, R.id.monitor_rvChildList, 20);
        assertEquals("网传长沙地铁将全线停运系谣言", text(row(items, 0), R.id.ada_common_title));
        BGARefreshLayout refresh = ancestor(items, BGARefreshLayout.class);
        refresh.beginLoadingMore();
        AppDriver.waitUntil("the second page", () -> count(items) == 24);
        refresh.beginRefreshing();
        AppDriver.waitUntil("the first page again", () -> count(items) == 20);

        row(tabs, 1).performClick();
        RecyclerView education = waitForList(home, R.id.monitor_rvChildList, 7);
        assertEquals("长沙教育局：涉事学校食堂已完成整改", text(row(education, 0), R.id.ada_common_title));
        assertEquals("2", text(row(education, 0), R.id.ada_common_similarNum));
        row(education, 0).performClick();
        Intent page = AppDriver.nextStarted("the item's page");
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://news.example.cn/yq/6.html", ((ShareEntity) page.getSerializableExtra("key_bean")).getUrl());
    }

    @Test
    public void filterNarrowsTheTopicsItemsByTimeSourceSensitivityAndMerge() throws Exception {
        Activity home = AppDriver.signIn("zhangsan", "zs123456");
        row(waitForList(home, R.id.monitor_rvTitleList, 4), 1).performClick();
        waitForList(home, R.id.monitor_rvChildList, 7);

        Activity filter = openFilter(home);
        click(filter, R.id.filter_llDateLeft);
        row(filter.findViewById(R.id.filter_rvSource), 1).performClick();
        click(filter, R.id.filter_llAttributesSensitive);
        click(filter, R.id.filter_llConfirm);
        RecyclerView items = waitForList(home, R.id.monitor_rvChildList, 1);
        assertEquals("长沙教育局：涉事学校食堂已完成整改", text(row(items, 0), R.id.ada_common_title));
        assertEquals("1", text(row(items, 0), R.id.ada_common_similarNum));

        filter = openFilter(home);
        click(filter, R.id.filter_llSimilarNoMerge);
        click(filter, R.id.filter_llConfirm);
        items = waitForList(home, R.id.monitor_rvChildList, 2);
        assertEquals("长沙教育局回应小学食堂问题", text(row(items, 1), R.id.ada_common_title));
    }

    @Test
    public void theFilterAlsoHoldsForTheNextTopicOpened() throws Exception {
        Activity home = AppDriver.signIn("zhangsan", "zs123456");
        RecyclerView tabs = waitForList(home, R.id.monitor_rvTitleList, 4);
        waitForList(home, R.id.monitor_rvChildList, 20);
        Activity filter = openFilter(home);
        click(filter, R.id.filter_llAttributesSensitive);
        row(filter.findViewById(R.id.filter_rvSource), 2).performClick();
        click(filter, R.id.filter_llConfirm);
        waitForList(home, R.id.monitor_rvChildList, 2);

        row(tabs, 2).performClick();
        RecyclerView items = waitForList(home, R.id.monitor_rvChildList, 1);
        assertEquals("网友吐槽长沙地铁2号线早高峰过于拥挤", text(row(items, 0), R.id.ada_common_title));
    }

    // ---- helpers ----

    /** Opens the filter screen from the monitoring tab's "配置" (it takes one tap a second, by the wall clock). */
    static Activity openFilter(Activity home) throws Exception {
        Thread.sleep(1000);
        click(home, R.id.monitor_llConfiguration);
        Activity config = AppDriver.follow("the configuration screen");
        AppDriver.idle(300);
        return config;
    }


    /** Taps a view of the screen as a user would (one tap per frame: the bound clicks debounce). */
    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        AppDriver.idle(100);
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The row of the list at this position, scrolled to and laid out. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        AppDriver.idle(200);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static <T> T ancestor(View view, Class<T> type) {
        ViewParent p = view.getParent();
        while (!type.isInstance(p)) {
            p = p.getParent();
        }
        return type.cast(p);
    }

    /** The list with this id now shown (a new one after a tab change), once it holds n rows. */
    static RecyclerView waitForList(Activity screen, int id, int n) {
        final RecyclerView[] list = new RecyclerView[1];
        AppDriver.waitUntil(n + " rows", () -> (list[0] = screen.findViewById(id)) != null && count(list[0]) == n);
        return list[0];
    }
}
