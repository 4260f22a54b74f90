/*
 * Robolectric tests of the older monitoring screens: topic tabs with their items, whole-net search
 * with a tendency filter and history, and the subject tree with its items, similar items and
 * deletion. The helpers at the end reach these screens. openOldMonitoring goes from Home through
 * the reporting screen to the monitoring tab's root view. openSubjectTree adds the subject-tree
 * fragment to Home and waits for its four groups. openSubject then finds a child by title and taps
 * it. The tests chain these helpers and then follow the activity each tap starts.
 */
package com.roger.rogersesiment;

import static com.roger.rogersesiment.MonitorTest.click;
import static com.roger.rogersesiment.MonitorTest.row;
import static com.roger.rogersesiment.MonitorTest.text;
import static com.roger.rogersesiment.MonitorTest.waitForList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.content.DialogInterface;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.jitmonitor.JitMonitorFragment;
import com.roger.rogersesiment.activity.jitmonitor.JitMonitorSpecialFragment;
import com.roger.rogersesiment.activity.jitmonitor.entity.ResJitTopicEntity;

import cn.bingoogolapple.refreshlayout.util.BGARefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The older monitoring screens. */
@RunWith(RobolectricTestRunner.class)
public class OldMonitorTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    @Test
    public void topicTabsListTheirItems() throws Exception {
        View monitoring = openOldMonitoring();
        TabLayout tabs = monitoring.findViewById(R.id.jit_monitor_tabLayout);
        // The tabs come from the server, so the test waits until all 4 exist before reading tab 0.
        AppDriver.waitUntil("the topic tabs", () -> tabs.getTabCount() == 4);
        assertEquals("长沙舆情", tabs.getTabAt(0).getText().toString());
        RecyclerView items = waitForList(monitoring, R.id.common_recyclerView, 20);
        assertEquals("网传长沙地铁将全线停运系谣言", text(row(items, 0), R.id.ada_common_title));
        // Row 3's count shows 3 similar items folded under it.
        assertEquals("3", text(row(items, 3), R.id.moretextnum));
    }

    @Test
    public void wholeNetSearchFromATopicWithFilterAndHistory() throws Exception {
        View monitoring = openOldMonitoring();
        waitForList(monitoring, R.id.common_recyclerView, 20);
        // The search entry sits inside the monitoring title bar, so it is looked up from there.
        monitoring.findViewById(R.id.jit_monitor_title).findViewById(R.id.common_searchLayout).performClick();
        Activity search = AppDriver.follow("the search screen");
        // A short idle lets the search screen finish building its views before the query is set.
        AppDriver.idle(300);
        SearchView box = search.findViewById(R.id.search_jit_monitor_searchView);
        // Passing true submits the query, which fills the pager's list with 4 rows.
        box.setQuery("地铁", true);
        View pager = search.findViewById(R.id.search_jit_monitor_viewPager);
        RecyclerView all = waitForList(pager, R.id.common_recyclerView, 4);
        assertEquals("网传长沙地铁将全线停运系谣言", text(row(all, 0), R.id.ada_common_title));

        GridView tendency = search.findViewById(R.id.jit_monitor_filter_media_gridView);
        // Item 3 of the filter grid is tapped with position 3 and id 3; the view passed is its
        // child at index 3, which is only valid while every grid item is on screen.
        tendency.performItemClick(tendency.getChildAt(3), 3, 3);
        // The filter takes effect only when confirmed, and then the same list reloads with 1
        // negative item.
        search.findViewById(R.id.jit_monitor_filter_sure).performClick();
        AppDriver.waitUntil("the negative items", () -> MonitorTest.count(all) == 1);
        assertEquals("网友吐槽长沙地铁2号线早高峰过于拥挤", text(row(all, 0), R.id.ada_common_title));

        // Clearing the query without submitting brings back the history list instead of results.
        box.setQuery("", false);
        RecyclerView history = search.findViewById(R.id.search_jit_monitor_history_recyclerView);
        AppDriver.waitUntil("the history", () -> history.getVisibility() == View.VISIBLE);
        // History row 0 holds the earlier query; row 1 is the clear-history entry, not a query.
        assertEquals("地铁", ((TextView) row(history, 0)).getText().toString());
        assertEquals("清空搜索历史", ((TextView) row(history, 1)).getText().toString());
    }

    @Test
    public void subjectTreeOpensASubjectsItemsAndTheirSimilarOnes() throws Exception {
        ExpandableListView tree = openSubjectTree("zhangsan", "zs123456");
        // Only the first two group titles are checked by order; the other two are checked by
        // membership, whatever their position.
        assertEquals(Arrays.asList("社会民生", "城市管理"), groups(tree).subList(0, 2));
        assertTrue(groups(tree).containsAll(Arrays.asList("人物监测", "定向监测")));
        openSubject(tree, "交通出行");
        Activity subject = AppDriver.follow("the subject's items");
        RecyclerView items = waitForList(subject, R.id.common_recyclerView, 6);
        assertEquals("长沙地铁6号线开通运营 市民出行更便捷", text(row(items, 1), R.id.ada_common_title));
        // The row's more layout opens the list of items similar to that row.
        row(items, 1).findViewById(R.id.morelayout).performClick();
        Activity similar = AppDriver.follow("the similar items");
        RecyclerView more = waitForList(similar, R.id.recyclerView, 2);
        assertEquals("长沙地铁6号线开通首日客流超20万人次", text(row(more, 1), R.id.ada_common_title));
    }

    @Test
    public void anItemDeletedFromASubjectGoesWithItsSimilarOnes() throws Exception {
        // A second user runs this test so that its deletion leaves other users' data untouched.
        ExpandableListView tree = openSubjectTree("jiance04", "jc423456");
        openSubject(tree, "出行监测");
        Activity subject = AppDriver.follow("the subject's items");
        RecyclerView items = waitForList(subject, R.id.common_recyclerView, 6);
        // The row's first action image opens a popup; the short idle lets it show before its
        // delete entry is tapped.
        row(items, 1).findViewById(R.id.ada_focus_opImage1).performClick();
        AppDriver.idle(200);
        MonitorTest.clickPopup(R.id.popup_focus_delete_submiss);
        // Deletion asks for confirmation, and only the positive button goes ahead.
        AppDriver.clickDialog(DialogInterface.BUTTON_POSITIVE);
        AppDriver.waitUntil("the item gone", () -> MonitorTest.count(items) == 5);
        // A full refresh reloads from the server; a count still at 5 afterwards shows the deletion
        // was kept there and did not just drop the row locally.
        MonitorTest.ancestor(items, BGARefreshLayout.class).beginRefreshing();
        MonitorTest.settle();
        assertEquals(5, MonitorTest.count(items));
        assertEquals("网友吐槽长沙地铁2号线早高峰过于拥挤", text(row(items, 1), R.id.ada_common_title));
    }

    // ---- helpers ----

    /**
     * The monitoring subject tree (JitMonitorSpecialFragment), which no screen hosts: here on
     * Home, once signed in as a monitoring user.
     */
    static ExpandableListView openSubjectTree(String name, String password) throws Exception {
        Activity home = AppDriver.signIn(name, password);
        // commitNow attaches the fragment at once, so its view exists when it is read on the next
        // line.
        JitMonitorSpecialFragment fragment = new JitMonitorSpecialFragment();
        ((FragmentActivity) home).getSupportFragmentManager().beginTransaction().add(R.id.homepage_frame_layout, fragment).commitNow();
        ExpandableListView tree = fragment.getView().findViewById(R.id.expend_list);
        // The groups load from the server, so the tree is returned only once all 4 are present.
        AppDriver.waitUntil("the subject tree", () -> tree.getExpandableListAdapter().getGroupCount() == 4);
        return tree;
    }

    /**
     * Reads each group's title in adapter order; every group must be a ResJitTopicEntity or the
     * cast fails.
     */
    static List<String> groups(ExpandableListView tree) {
        List<String> out = new ArrayList<>();
        for (int g = 0; g < tree.getExpandableListAdapter().getGroupCount(); g++) {
            out.add(((ResJitTopicEntity) tree.getExpandableListAdapter().getGroup(g)).getTitle());
        }
        return out;
    }

    /** Taps the subject with this title in the (expanded) tree. */
    static void openSubject(ExpandableListView tree, String title) {
        ExpandableListAdapter adapter = tree.getExpandableListAdapter();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                if (((ResJitTopicEntity) adapter.getChild(g, c)).getTitle().equals(title)) {
                    // A child's (group, child) pair is packed and then turned into a flat list
                    // position, which counts expanded groups and the children shown under them.
                    int flat = tree.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c));
                    // Selecting the position scrolls it into view, and the idle lets layout run,
                    // because the list holds views only for visible rows.
                    tree.setSelection(flat);
                    AppDriver.idle(200);
                    // The view is picked by its index among the visible children, found by
                    // subtracting the first visible position from the flat position.
                    tree.performItemClick(tree.getChildAt(flat - tree.getFirstVisiblePosition()), flat, adapter.getChildId(g, c));
                    return;
                }
            }
        }
        // No child in any group has this title.
        throw new AssertionError("no subject " + title);
    }

    /**
     * Home "工作台" > "舆情报送" (BaoSongAPPActivity), and there the monitoring tab
     * (JitMonitorFragment), whose button that screen hides in every mode: its code shows it so.
     */
    static View openOldMonitoring() throws Exception {
        Activity home = AppDriver.signIn("zhangsan", "zs123456");
        // The work tab must be shown before the reporting row inside it can be clicked.
        click(home, R.id.homepage_vip_work);
        click(home, R.id.rl_yuqingreport);
        Activity baosong = AppDriver.follow("the reporting screen");
        // Half a second of idle lets the reporting screen build its tabs before the monitoring
        // button is clicked.
        AppDriver.idle(500);
        click(baosong, R.id.homepage_vip_jitmonitor);
        // The monitoring tab is found by searching the reporting screen's fragments for a
        // JitMonitorFragment, and its root view is returned for lookups.
        for (Fragment f : ((FragmentActivity) baosong).getSupportFragmentManager().getFragments()) {
            if (f instanceof JitMonitorFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no monitoring tab");
    }
}
