/*
 * Robolectric tests that sign in against the shared test server, switch the monitoring tab's list
 * to early warnings, and check the list's order, paging and deletion. Each test waits for the list
 * to fill first, then taps the early-warning button, then waits on the same list id again before
 * reading rows.
 */
package com.roger.rogersesiment;

import static com.roger.rogersesiment.MonitorTest.ancestor;
import static com.roger.rogersesiment.MonitorTest.click;
import static com.roger.rogersesiment.MonitorTest.clickPopup;
import static com.roger.rogersesiment.MonitorTest.row;
import static com.roger.rogersesiment.MonitorTest.text;
import static com.roger.rogersesiment.MonitorTest.waitForList;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.roger.rogersesiment.activity.R;

import cn.bingoogolapple.refreshlayout.util.BGARefreshLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Early warnings (预警) on the monitoring tab. */
@RunWith(RobolectricTestRunner.class)
public class MonitorWarningTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    @Test
    public void warningsListNewestFirstPageByPage() throws Exception {
        Activity home = AppDriver.signIn("zhangsan", "zs123456");
        // The first load of the list must finish before the button is tapped; the warnings then
        // appear in the same list id.
        waitForList(home, R.id.early_rvList, 20);
        click(home, R.id.opinion_llEarlyWarning);
        RecyclerView warnings = waitForList(home, R.id.early_rvList, 20);
        assertEquals("长沙新增3处口袋公园", text(row(warnings, 0), R.id.early_tvTitle));
        assertEquals("红网", text(row(warnings, 0), R.id.early_tvWebName));
        // Load more is started on the enclosing refresh layout, not on the list itself; a first
        // page of 20 rows plus a second page of 2 gives the 22 rows awaited next.
        ancestor(warnings, BGARefreshLayout.class).beginLoadingMore();
        AppDriver.waitUntil("the second page", () -> MonitorTest.count(warnings) == 22);
        // Row 21 is the last of the 22 rows, so it comes from the second page.
        assertEquals("长沙地铁6号线开通运营 市民出行更便捷", text(row(warnings, 21), R.id.early_tvTitle));
    }

    @Test
    public void aDeletedWarningLeavesTheList() throws Exception {
        Activity home = AppDriver.signIn("jiance05", "jc523456");
        waitForList(home, R.id.early_rvList, 2);
        click(home, R.id.opinion_llEarlyWarning);
        RecyclerView warnings = waitForList(home, R.id.early_rvList, 2);
        assertEquals("长沙一小区电梯故障困人 物业回应", text(row(warnings, 0), R.id.early_tvTitle));
        // The row's image opens that row's popup menu, and the delete entry is tapped from it.
        row(warnings, 0).findViewById(R.id.early_rlPopImage).performClick();
        clickPopup(R.id.popup_llDelete);
        // With 2 rows before the delete, the list must drop to 1, and the row that remains must be
        // the other warning.
        AppDriver.waitUntil("the warning gone", () -> MonitorTest.count(warnings) == 1
                && text(row(warnings, 0), R.id.early_tvTitle).equals("网友发帖称长沙某化工厂夜间偷排污水"));
    }
}
