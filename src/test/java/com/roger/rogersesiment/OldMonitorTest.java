package com.roger.rogersesiment;

import static com.roger.rogersesiment.MonitorTest.click;
import static com.roger.rogersesiment.MonitorTest.row;
import static com.roger.rogersesiment.MonitorTest.text;
import static com.roger.rogersesiment.MonitorTest.waitForList;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.roger.rogersesiment.activity.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The older monitoring screens (jobs_C J07–J10, J13). */
@RunWith(RobolectricTestRunner.class)
public class OldMonitorTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    @Test
    public void topicTabsListTheirItems() throws Exception {
        Activity baosong = openOldMonitoring();
        TabLayout tabs = baosong.findViewById(R.id.jit_monitor_tabLayout);
        AppDriver.waitUntil("the topic tabs", () -> tabs.getTabCount() == 4);
        assertEquals("长沙舆情", tabs.getTabAt(0).getText().toString());
        View pager = baosong.findViewById(R.id.jit_monitor_viewPager);
        RecyclerView items = waitForList(pager, R.id.common_recyclerView, 20);
        assertEquals("网传长沙地铁将全线停运系谣言", text(row(items, 0), R.id.ada_common_title));
    }

    // ---- helpers ----

    /**
     * Home "工作台" > "舆情报送" (BaoSongAPPActivity), and there the monitoring tab
     * (JitMonitorFragment), whose button that screen hides in every mode: its code shows it so.
     */
    static Activity openOldMonitoring() throws Exception {
        Activity home = AppDriver.signIn("zhangsan", "zs123456");
        click(home, R.id.homepage_vip_work);
        click(home, R.id.rl_yuqingreport);
        Activity baosong = AppDriver.follow("the reporting screen");
        AppDriver.idle(500);
        click(baosong, R.id.homepage_vip_jitmonitor);
        return baosong;
    }
}
