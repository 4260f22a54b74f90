/*
 * Tests the monitoring tab: topic tabs and their paged items, opening an item's page, the
 * configuration screen's filter and topic management (drag reordering, renaming, creating),
 * reaching the tab as a monitoring-only user, and what happens when a session ends. Its static
 * helpers are shared by the other monitoring tests. waitForList waits for an exact item count, row
 * scrolls a position into view and returns its item view, click and clickPopup tap and then idle,
 * and settle waits for OkHttp's dispatcher to empty. The configuration screen is built by hand
 * from its started intent and kept in a static controller, so configurationClosed can take it
 * down.
 */
package com.roger.rogersesiment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.WebViewActivity;
import com.roger.rogersesiment.entity.ShareEntity;
import com.roger.rogersesiment.vesion_2.Login.Login_NewActivity;
import com.roger.rogersesiment.vesion_2.public_opinion_detection.activity.ConfigurationActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.bingoogolapple.refreshlayout.util.BGARefreshLayout;

import okhttp3.Dispatcher;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Monitoring (舆情监测) on Home tab 1: topics, their items, filter, topic management. */
@RunWith(RobolectricTestRunner.class)
public class MonitorTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Starts the server once, before any test of the class runs.
        AppDriver.server();
    }

    @After
    public void forgetFilter() {
        // The default EventBus lives beyond a single test, so any sticky events a test posted are
        // removed before the next test starts.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void topicTabsShowTheirItemsPagedAndAnItemOpensItsPage() throws Exception {
        Activity home = AppDriver.signIn("zhangsan", "zs123456");
        // The account has four topic tabs; the first and the last are checked by name.
        RecyclerView tabs = waitForList(home, R.id.monitor_rvTitleList, 4);
        assertEquals("长沙舆情", text(row(tabs, 0), R.id.item_tvMonitorTitle));
        assertEquals("环境保护", text(row(tabs, 3), R.id.item_tvMonitorTitle));

        RecyclerView items = waitForList(home, R.id.monitor_rvChildList, 20);
        assertEquals("网传长沙地铁将全线停运系谣言", text(row(items, 0), R.id.ada_common_title));
        // Paging is driven on the refresh layout that wraps the item list. Loading more adds a
        // second page, taking the count from 20 to 24, and refreshing goes back to the first 20.
        BGARefreshLayout refresh = ancestor(items, BGARefreshLayout.class);
        refresh.beginLoadingMore();
        AppDriver.waitUntil("the second page", () -> count(items) == 24);
        refresh.beginRefreshing();
        AppDriver.waitUntil("the first page again", () -> count(items) == 20);

        row(tabs, 1).performClick();
        RecyclerView education = waitForList(home, R.id.monitor_rvChildList, 7);
        assertEquals("长沙教育局：涉事学校食堂已完成整改", text(row(education, 0), R.id.ada_common_title));
        // The similar count shows that this row merges two items.
        assertEquals("2", text(row(education, 0), R.id.ada_common_similarNum));
        row(education, 0).performClick();
        // The tap starts the web page activity with the item under key_bean as a ShareEntity.
        // Opening that intent must load the same link in its web view.
        Intent page = AppDriver.nextStarted("the item's page");
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://news.example.cn/yq/6.html", ((ShareEntity) page.getSerializableExtra("key_bean")).getUrl());
        WebView web = AppDriver.open(page).findViewById(R.id.webview_web);
        assertEquals("http://news.example.cn/yq/6.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void filterNarrowsTheTopicsItemsByTimeSourceSensitivityAndMerge() throws Exception {
        Activity home = AppDriver.signIn("zhangsan", "zs123456");
        // Tab 1 holds seven items before any filter is applied.
        row(waitForList(home, R.id.monitor_rvTitleList, 4), 1).performClick();
        waitForList(home, R.id.monitor_rvChildList, 7);

        Activity filter = openConfiguration(home);
        // Left date choice, the second source and sensitive-only together leave a single item, and
        // its similar count drops to 1.
        click(filter, R.id.filter_llDateLeft);
        row(filter.findViewById(R.id.filter_rvSource), 1).performClick();
        click(filter, R.id.filter_llAttributesSensitive);
        click(filter, R.id.filter_llConfirm);
        RecyclerView items = waitForList(home, R.id.monitor_rvChildList, 1);
        assertEquals("长沙教育局：涉事学校食堂已完成整改", text(row(items, 0), R.id.ada_common_title));
        assertEquals("1", text(row(items, 0), R.id.ada_common_similarNum));

        filter = openConfiguration(home);
        // Turning off the merging of similar items splits that one row into two separate items.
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
        Activity filter = openConfiguration(home);
        click(filter, R.id.filter_llAttributesSensitive);
        row(filter.findViewById(R.id.filter_rvSource), 2).performClick();
        click(filter, R.id.filter_llConfirm);
        // On the first tab, sensitive-only with the third source leaves two items.
        waitForList(home, R.id.monitor_rvChildList, 2);

        // The third tab opens with the same filter applied and shows one item.
        row(tabs, 2).performClick();
        RecyclerView items = waitForList(home, R.id.monitor_rvChildList, 1);
        assertEquals("网友吐槽长沙地铁2号线早高峰过于拥挤", text(row(items, 0), R.id.ada_common_title));
    }

    @Test
    public void topicsReorderedByDragAndRenamedShowSoOnTheTabs() throws Exception {
        Activity home = AppDriver.signIn("jiance01", "jc123456");
        RecyclerView tabs = waitForList(home, R.id.monitor_rvTitleList, 3);
        Activity config = openConfiguration(home);
        click(config, R.id.config_llFilter);
        // The topic list of the filter pane shows the three topics in their stored order.
        RecyclerView topics = waitForList(config, R.id.topic_rvList, 3);
        assertEquals(Arrays.asList("医疗卫生", "食品安全", "住房保障"), texts(topics, R.id.item_tvTitle));

        // Dragging the first topic onto the second swaps them, and the tabs on Home follow without
        // the screen being reopened.
        drag(topics, 0, 1);
        AppDriver.waitUntil("the new order on the tabs", () -> texts(tabs, R.id.item_tvMonitorTitle)
                .equals(Arrays.asList("食品安全", "医疗卫生", "住房保障")));

        click(config, R.id.topic_llEdit);
        renameFirstTopicAndClose(config, topics, "食品药品安全");
        AppDriver.waitUntil("the new name on the tabs", () -> texts(tabs, R.id.item_tvMonitorTitle)
                .equals(Arrays.asList("食品药品安全", "医疗卫生", "住房保障")));
    }

    @Test
    public void aTopicDraggedInEditModeThenRenamedKeepsTheNewName() throws Exception {
        Activity home = AppDriver.signIn("jiance06", "jc623456");
        RecyclerView tabs = waitForList(home, R.id.monitor_rvTitleList, 2);
        Activity config = openConfiguration(home);
        click(config, R.id.config_llFilter);
        RecyclerView topics = waitForList(config, R.id.topic_rvList, 2);
        click(config, R.id.topic_llEdit);
        // settle lets any request sent on entering edit mode finish before the drag begins.
        settle();
        drag(topics, 0, 1);
        // the moved row is not bound again, so only its current place names the topic
        renameFirstTopicAndClose(config, topics, "文旅消费监测");
        AppDriver.waitUntil("the renamed topic on the tabs", () -> texts(tabs, R.id.item_tvMonitorTitle)
                .equals(Arrays.asList("文旅消费监测", "防汛救灾")));
    }

    /** In edit mode: types the first row's new name, leaves edit mode and closes the configuration screen. */
    private static void renameFirstTopicAndClose(Activity config, RecyclerView topics, String name) throws InterruptedException {
        // In edit mode each title is an EditText; the assertion makes sure it took focus before
        // the text is set.
        EditText title = (EditText) row(topics, 0).findViewById(R.id.item_tvTitle);
        assertTrue(title.requestFocus());
        title.setText(name);
        // Tapping the edit control again leaves edit mode, and settle waits for any request that
        // this sends.
        click(config, R.id.topic_llEdit);
        settle();
        click(config, R.id.config_llCancel);
        // Once the configuration screen is finished, configurationClosed takes it through its
        // teardown so Home becomes the current screen again.
        configurationClosed();
    }

    @Test
    public void topicsCreatedQuickAndAdvancedInAPickedCategoryShowAsNewTabs() throws Exception {
        Activity home = AppDriver.signIn("jiance02", "jc223456");
        // This account starts with a single topic tab.
        RecyclerView tabs = waitForList(home, R.id.monitor_rvTitleList, 1);
        click(home, R.id.opinion_llAdd);
        // The add panes sit in one frame: child 0 is the quick form, and child 1 is the advanced
        // form once the advanced tab is picked.
        ViewGroup panes = home.findViewById(R.id.config_flLayout);
        View quick = panes.getChildAt(0);
        ((EditText) quick.findViewById(R.id.quick_etTopicName)).setText("地铁出行");
        pickCategory(home, quick.findViewById(R.id.quick_rlClassificationName), "城市管理");
        assertEquals("城市管理", text(quick, R.id.quick_etClassificationName));
        quick.findViewById(R.id.quick_rlStartTimeRoot).performClick();
        // The start date is confirmed at the value the picker opened on.
        confirmPicker();
        ((EditText) quick.findViewById(R.id.quick_etGeographicKeywords)).setText("长沙");
        ((EditText) quick.findViewById(R.id.quick_etEventKeywords)).setText("地铁|公交");
        quick.findViewById(R.id.quick_btnSubmit).performClick();
        // A saved topic empties its name field, and that is what the wait checks.
        AppDriver.waitUntil("the quick topic saved", () -> text(quick, R.id.quick_etTopicName).isEmpty());

        click(home, R.id.config_llAdvanced);
        View advanced = panes.getChildAt(1);
        ((EditText) advanced.findViewById(R.id.quick_etTopicName)).setText("城市污染");
        // In the advanced form, the category is picked by tapping the category field itself rather
        // than its row.
        pickCategory(home, advanced.findViewById(R.id.quick_etClassificationName), "突发事件");
        advanced.findViewById(R.id.quick_rlStartTime).performClick();
        confirmPicker();
        ((EditText) advanced.findViewById(R.id.quick_etGeographicKeywords)).setText("长沙");
        ((EditText) advanced.findViewById(R.id.quick_etEventKeywords)).setText("污染");
        advanced.findViewById(R.id.quick_btnSubmit).performClick();
        AppDriver.waitUntil("the advanced topic saved", () -> text(advanced, R.id.quick_etTopicName).isEmpty());

        click(home, R.id.opinion_llAdd); // back from the pane: the tabs have loaded again
        AppDriver.waitUntil("the new tabs", () -> texts(tabs, R.id.item_tvMonitorTitle)
                .equals(Arrays.asList("教育舆情", "地铁出行", "城市污染")));
        row(tabs, 1).performClick();
        // The new quick topic's tab lists four items.
        RecyclerView items = waitForList(home, R.id.monitor_rvChildList, 4);
        assertEquals("长沙公交新增8条夜班线路", text(row(items, 3), R.id.ada_common_title));
    }

    @Test
    public void aMonitoringOnlyUserReachesTheTopicsByTheTab() throws Exception {
        Activity home = AppDriver.signIn("wangwu", "ww123456");
        AppDriver.idle(500);
        // For this account the topics are reached through the jitmonitor tab button instead of the
        // default tab.
        click(home, R.id.homepage_vip_jitmonitor);
        RecyclerView tabs = waitForList(home, R.id.monitor_rvTitleList, 2);
        assertEquals(Arrays.asList("长沙舆情", "交通出行"), texts(tabs, R.id.item_tvMonitorTitle));
        waitForList(home, R.id.monitor_rvChildList, 20);
    }

    @Test
    public void anEndedSessionSendsTheUserBackToLogin() throws Exception {
        Activity home = AppDriver.signIn("jiance01", "jc123456");
        waitForList(home, R.id.monitor_rvTitleList, 3);
        Activity config = openConfiguration(home);
        click(config, R.id.config_llFilter);
        RecyclerView topics = waitForList(config, R.id.topic_rvList, 3);
        // After the server ends this account's sessions, the drag's request must send the app back
        // to the login screen.
        AppDriver.server().endSessions("jiance01");
        drag(topics, 0, 1);
        assertEquals(Login_NewActivity.class.getName(), AppDriver.nextStarted("the login screen").getComponent().getClassName());
    }

    // ---- helpers ----

    /** Taps the category field, picks the category in the list that opens, and returns its pick. */
    static void pickCategory(Activity home, View field, String name) throws Exception {
        // The tap is repeated on every poll until an activity start is queued; peek leaves that
        // intent queued for nextStarted to take.
        AppDriver.waitUntil("the categories", () -> {
            field.performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        Intent request = AppDriver.nextStarted("the category list");
        Activity picker = AppDriver.open(request);
        RecyclerView list = waitForList(picker, R.id.classification_rvList, 6);
        // Every row is checked against the name. A click on the matching row must finish the
        // picker, which the assertion after the loop confirms.
        for (int i = 0; i < count(list); i++) {
            TextView row = row(list, i).findViewById(R.id.classification_tvContent);
            if (row != null && row.getText().toString().equals(name)) {
                row(list, i).performClick();
            }
        }
        assertTrue(picker.isFinishing());
        // The picker's result is handed back to Home by hand, and the idle lets Home show the
        // chosen category.
        shadowOf(home).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppDriver.idle(200);
    }

    /** Confirms the date picker that is showing ("确定"), with the date it opened on (today). */
    static void confirmPicker() {
        AppDriver.idle(200);
        // Searches the latest dialog's whole window and taps the first view showing 确定.
        ViewGroup root = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, "确定", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        AppDriver.idle(200);
    }

    /**
     * Set by openConfiguration and used by configurationClosed; each open replaces it, so only the
     * most recently opened screen can be closed this way.
     */
    private static ActivityController<ConfigurationActivity> configuration;

    /**
     * Opens the configuration screen (filter, topic management) from the monitoring tab's "配置"
     * (it takes one tap a second, by the wall clock).
     */
    static Activity openConfiguration(Activity home) throws Exception {
        // A real one-second sleep, because the configuration button accepts one tap per second by
        // the wall clock, which the test clock does not move.
        Thread.sleep(1000);
        click(home, R.id.monitor_llConfiguration);
        // The intent that the tap started is turned into a controller, and setup runs the activity
        // up to resumed and visible.
        configuration = Robolectric.buildActivity(ConfigurationActivity.class, AppDriver.nextStarted("the configuration screen")).setup();
        AppDriver.idle(300);
        return configuration.get();
    }

    /** What the system does once the configuration screen has finished. */
    static void configurationClosed() {
        assertTrue(configuration.get().isFinishing());
        // Finishing only marks the activity; the controller then drives pause, stop and destroy,
        // as the system would after a finish.
        configuration.pause().stop().destroy();
        AppDriver.idle(300);
    }

    /** Long-presses a row of the list and drags it onto another row. */
    static void drag(RecyclerView list, int from, int to) {
        View a = row(list, from);
        View b = row(list, to);
        // The drag starts at the centre of the source row.
        float x0 = a.getX() + a.getWidth() / 2f;
        float y0 = a.getY() + a.getHeight() / 2f;
        // past the target's middle, so that the dragged row's far edge passes the target's
        float x1 = b.getX() + b.getWidth() / 2f + Math.signum(b.getX() - a.getX()) * b.getWidth() / 4f;
        float y1 = b.getY() + b.getHeight() / 2f + Math.signum(b.getY() - a.getY()) * b.getHeight() / 4f;
        long down = SystemClock.uptimeMillis();
        // One down time is kept for the whole gesture. The one-second idle after the press
        // outlasts the long-press delay, so the drag begins before the first move.
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x0, y0, 0));
        AppDriver.idle(1000);
        // Ten steps of a tenth of the way each, 50 ms apart, move the finger gradually from the
        // start point to the end point.
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
            AppDriver.idle(50);
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x1, y1, 0));
        // The idle after lifting the finger lets the new order settle and any request it sends go
        // out.
        AppDriver.idle(500);
    }

    static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        // Walks the adapter's items, scrolling each row into view through row, so the result also
        // covers rows that were off screen.
        for (int i = 0; i < count(list); i++) {
            out.add(text(row(list, i), id));
        }
        return out;
    }


    /** Lets the requests that the app has sent reach the server and come back. */
    static void settle() throws InterruptedException {
        // The short sleep lets calls started on other threads reach the dispatcher. The wait then
        // needs no running or queued OkHttp call, and the final idle runs the main-thread
        // callbacks that deliver the answers.
        Thread.sleep(200);
        Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        AppDriver.waitUntil("the answers", () -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        AppDriver.idle(200);
    }

    /** Taps the row of the popup menu (item actions, share sheet) that shows last. */
    static void clickPopup(int id) {
        // Finds the id in the content of the latest popup window shown, and the idle lets the tap
        // take effect.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
        AppDriver.idle(200);
    }

    /** Taps a view of the screen as a user would (one tap per frame: the bound clicks debounce). */
    static void click(Activity screen, int id) {
        // Waits until the view exists, taps it once, then idles 100 ms so the next tap falls in a
        // later frame.
        AppDriver.waitUntil("a view to tap", () -> screen.findViewById(id) != null);
        screen.findViewById(id).performClick();
        AppDriver.idle(100);
    }

    static int count(RecyclerView list) {
        // Counts the adapter's items rather than the attached views, so rows off screen are
        // included; a list with no adapter counts as 0.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The row of the list at this position, scrolled to and laid out. */
    static View row(RecyclerView list, int position) {
        // Scrolling first makes a view holder exist for the position, and the idle lets layout
        // run. If there is still no holder, the test fails and names the position.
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
        // Climbs parent by parent until one is an instance of the type; the type must be an
        // ancestor of the view.
        while (!type.isInstance(p)) {
            p = p.getParent();
        }
        return type.cast(p);
    }

    /** The list with this id now shown (a new one after a tab change), once it holds n rows. */
    static RecyclerView waitForList(Activity screen, int id, int n) {
        // Searches from the decor view, so the list is found anywhere in the window, including
        // inside the current tab's views.
        return waitForList(screen.getWindow().getDecorView(), id, n);
    }

    /** The list with this id under the view, once it holds n rows. */
    static RecyclerView waitForList(View root, int id, int n) {
        final RecyclerView[] list = new RecyclerView[1];
        // The lookup runs again on every poll, so a list replaced after a tab change is found
        // anew; the item count must equal n exactly, not just reach it.
        AppDriver.waitUntil(n + " rows", () -> (list[0] = root.findViewById(id)) != null && count(list[0]) == n);
        return list[0];
    }
}
