/*
 * Exercises media patrol and its history, both reached from the Work tab's tiles, against a server
 * started once per class. A test signs in and opens a tile through tile, which finds the tile's
 * visible label by its text and clicks the view two levels above it. It then waits with page until
 * the fragment of the current tab exists and has a view. Rows are matched by a medium's name among
 * the laid-out children of the page's common_recyclerView, and tab badges are read from the first
 * child of each badge container. Swipes are built from raw touch events once drawing has moved the
 * pager onto the page, and sticky bus events are cleared after each test.
 */
package com.roger.rogersesiment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.publicsubmit.radapter.AdapterXCRecordPublic;
import com.roger.rogersesiment.mrsun.activity.MediaRoundsAcy;
import com.roger.rogersesiment.mrsun.activity.MyMediaRoundsAcy;
import com.roger.rogersesiment.mrsun.fragment.MediaRoundAllFilterFragment;
import com.roger.rogersesiment.mrsun.fragment.my_patrol.Media_QianTianFragment;
import com.roger.rogersesiment.mrsun.fragment.my_patrol.Media_todayFragment;
import com.roger.rogersesiment.mrsun.fragment.my_patrol.Media_yestadayFragment;
import com.roger.rogersesiment.mrsun.fragment.patrol.MediaRound_MyFragment;
import com.roger.rogersesiment.mrsun.fragment.patrol.MediaRound_UnclaimedFragment;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Media patrol from the Work tab of a user whose unit gets menuJson3 (unit 60, swxId 36619,
 * custType 2): tasks by tab with counts, claim and release, a patrol inside and outside its time
 * window, and the patrol history with its patroller filter.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp") // a phone tall enough for the Work tab's whole tile grid
public class PatrolTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once for the whole class, before the first sign-in.
        AppDriver.server();
    }

    /** The history screen posts its patroller filter sticky on the app-wide bus. */
    @After
    public void settle() {
        // Sticky events are handed to each new subscriber on registration, so without this a
        // patroller picked in one test would reach the next test's history screen.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** All views under root whose text is exactly text. */
    private static List<TextView> texts(View root, String text) {
        // Results follow depth-first child order, so get(0) is the topmost match in the tree.
        List<TextView> out = new ArrayList<>();
        // contentEquals compares against the CharSequence as it is; isShown also requires every
        // ancestor to be visible, so labels on hidden tabs or pages never match.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            out.add((TextView) root);
        }
        // Recurses into every child, so a label deep inside a row or a tile is found.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) root).getChildAt(i), text));
            }
        }
        return out;
    }

    /** Signs in and opens the Work tab's tile with this name. */
    private static Activity tile(String user, String password, String name) throws Exception {
        // Signs in anew for tests that need no other screen from the same home activity.
        return tile(AppDriver.signIn(user, password), name);
    }

    /** Opens the Work tab's tile with this name (on a screen tall enough for the whole grid). */
    static Activity tile(Activity home, String name) throws Exception {
        // Polls until the Work tab shows a visible label with this name; the label's grandparent,
        // the tile itself, then gets the click, and the tall screen qualifier keeps every tile of
        // the grid on screen.
        AppDriver.waitUntil("the tile " + name, () -> !texts(home.getWindow().getDecorView(), name).isEmpty());
        ((View) texts(home.getWindow().getDecorView(), name).get(0).getParent().getParent()).performClick();
        // Returns the activity that the tile starts.
        return AppDriver.follow(name);
    }

    private static <T extends Fragment> T page(Activity activity, Class<T> type) {
        // Both the fragment and its view must exist, because rows reads through getView, which is
        // null until the fragment has created its view.
        AppDriver.waitUntil("the page " + type.getSimpleName(), () -> find(activity, type) != null && find(activity, type).getView() != null);
        return find(activity, type);
    }

    private static <T extends Fragment> T find(Activity activity, Class<T> type) {
        // Only fragments of the activity's own manager are searched; the first of the wanted type
        // wins, and null means none is attached yet.
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** The shown rows of a page's list. */
    private static List<View> rows(Fragment page) {
        // Only the RecyclerView's children count: they are the rows laid out on screen, not every
        // adapter item.
        RecyclerView list = page.getView().findViewById(R.id.common_recyclerView);
        List<View> out = new ArrayList<>();
        // A list that is not shown yields no rows, so a page behind another tab reads as empty.
        for (int i = 0; list.isShown() && i < list.getChildCount(); i++) {
            out.add(list.getChildAt(i));
        }
        return out;
    }

    private static View row(Fragment page, String mediaName) {
        // Returns the first shown row that holds a visible text equal to the medium's name, or
        // null when none does.
        for (View row : rows(page)) {
            if (!texts(row, mediaName).isEmpty()) {
                return row;
            }
        }
        return null;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The count that a tab's badge shows ("" when it shows none). */
    private static String badge(Activity activity, int id) {
        // The container's first child holds the count; a hidden badge reads as "", so an empty
        // result means no count is shown, not zero.
        TextView dot = (TextView) ((ViewGroup) activity.findViewById(id)).getChildAt(0);
        return dot.isShown() ? dot.getText().toString() : "";
    }

    /** A finger drawn up across the view, once the pager (drawn frame by frame) shows it. */
    private static void swipeUp(Activity activity, View view) {
        // Receives the view's x and y in window coordinates.
        int[] at = new int[2];
        // Drawing the decor view into a bitmap sized like the class's screen qualifier advances
        // the pager's frame-by-frame animation between polls.
        Canvas frame = new Canvas(Bitmap.createBitmap(411, 891, Bitmap.Config.ARGB_8888));
        AppDriver.waitUntil("the page in view", () -> {
            activity.getWindow().getDecorView().draw(frame);
            view.getLocationInWindow(at);
            // The page counts as in view once its left edge sits at x 0 in the window, that is,
            // when the pager has finished sliding to it.
            return at[0] == 0;
        });
        // The finger starts at the horizontal centre and 80% down the view; for example, a view
        // 800 high at y 100 starts at y 740.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() * 0.8f;
        // Every event shares this down time, so the framework treats them as one gesture.
        long t = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves, 20 ms apart, each 40 px higher, carry the finger 400 px in 200 ms; the up
        // event at t + 220 ends at that same point, flinging the list toward its end.
        for (int i = 1; i <= 10; i++) {
            activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, y - 40 * i, 0));
        }
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, y - 400, 0));
    }

    private static void toast(String text) {
        // Polls the latest toast until it has exactly this text.
        AppDriver.waitUntil("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void tabsListTheUnitsTasksWithCounts() throws Exception {
        // The tile's label is matched by its exact text.
        Activity patrol = tile("xunchajia", "xc123456", "媒体巡查");
        assertEquals(MediaRoundsAcy.class, patrol.getClass());
        MediaRound_MyFragment mine = page(patrol, MediaRound_MyFragment.class);
        // The list and the badge of my tasks are waited for together, so the assertions below see
        // both loaded.
        AppDriver.waitUntil("my tasks", () -> row(mine, "人民网") != null && !badge(patrol, R.id.rdl_receive).isEmpty());
        assertNotNull(row(mine, "湖南发布微博"));
        // A task claimed by another patroller must not appear among this user's.
        assertNull("another patroller's task", row(mine, "澎湃新闻"));
        assertEquals(4, rows(mine).size()); // the first page; the badge counts the next one too
        assertTrue(Integer.parseInt(badge(patrol, R.id.rdl_receive)) > 4);
        // The daiban badge must reach 13 for this account, and the daishen badge must show a
        // count.
        AppDriver.waitUntil("the counts", () -> badge(patrol, R.id.rdl_daiban).equals("13") && !badge(patrol, R.id.rdl_daishen).isEmpty());

        // bt_daishen switches the pager to the unclaimed tasks.
        patrol.findViewById(R.id.bt_daishen).performClick();
        MediaRound_UnclaimedFragment unclaimed = page(patrol, MediaRound_UnclaimedFragment.class);
        AppDriver.waitUntil("the unclaimed tasks", () -> row(unclaimed, "网信湖南公众号") != null);
        // textchange is the row's action label; on an unclaimed task it must read the claim label,
        // not the release label checked in claimedTaskMovesToMineAndBackWhenReleased.
        assertEquals("认领", text(row(unclaimed, "网信湖南公众号"), R.id.textchange));
        // A task from this user's own list must be absent here.
        assertNull(row(unclaimed, "人民网"));
        assertEquals(4, rows(unclaimed).size()); // the first page; the badge counts the next one too
        assertTrue(Integer.parseInt(badge(patrol, R.id.rdl_daishen)) > 4);
    }

    @Test
    public void claimReloadsTheFirstPageWithoutDuplicates() throws Exception {
        Activity patrol = tile("xunchajia", "xc123456", "媒体巡查");
        patrol.findViewById(R.id.bt_daishen).performClick();
        MediaRound_UnclaimedFragment unclaimed = page(patrol, MediaRound_UnclaimedFragment.class);
        // Starts from a full first page of 4 that still holds the task to claim.
        AppDriver.waitUntil("新华网 to claim", () -> row(unclaimed, "新华网") != null && rows(unclaimed).size() == 4);
        // linearemove is the row's action button; on an unclaimed row it claims the task.
        row(unclaimed, "新华网").findViewById(R.id.linearemove).performClick();
        // Uses >= 4, not == 4, so the wait ends once the reload has dropped the claimed task; the
        // idle then lets late rows arrive before the exact count.
        AppDriver.waitUntil("the list reloaded", () -> row(unclaimed, "新华网") == null && rows(unclaimed).size() >= 4);
        AppDriver.idle(500);
        assertEquals(4, rows(unclaimed).size());
        // This task must appear exactly once, which fails if rows of the old page stay beside the
        // reloaded ones.
        assertEquals(1, texts(unclaimed.getView(), "央视新闻微博").size());
    }

    @Test
    public void loadMoreAppendsTheSecondPageWithoutDuplicates() throws Exception {
        Activity patrol = tile("xunchajia", "xc123456", "媒体巡查");
        patrol.findViewById(R.id.bt_daishen).performClick();
        MediaRound_UnclaimedFragment unclaimed = page(patrol, MediaRound_UnclaimedFragment.class);
        AppDriver.waitUntil("the first page", () -> rows(unclaimed).size() == 4 && !badge(patrol, R.id.rdl_daishen).isEmpty());
        // The unclaimed badge gives the total, which the two pages together must match.
        int open = Integer.parseInt(badge(patrol, R.id.rdl_daishen));
        swipeUp(patrol, unclaimed.getView().findViewById(R.id.common_recyclerView)); // at its end, the list loads more
        AppDriver.waitUntil("the second page", () -> rows(unclaimed).size() > 4);
        AppDriver.idle(500);
        List<String> names = new ArrayList<>();
        // Collects each shown row's medium name from medianame.
        rows(unclaimed).forEach(r -> names.add(text(r, R.id.medianame)));
        // The rows must equal the badge total and all differ; for example, a badge of 6 needs six
        // different names, not the first page appended twice.
        assertEquals(open, names.size());
        assertEquals(open, names.stream().distinct().count());
    }

    @Test
    public void patrolAfterLoadMoreReloadsTheFirstPage() throws Exception {
        Activity patrol = tile("xunchajia", "xc123456", "媒体巡查");
        MediaRound_MyFragment mine = page(patrol, MediaRound_MyFragment.class);
        // Waits for a full first page of 4 that includes the task to patrol.
        AppDriver.waitUntil("the first page", () -> rows(mine).size() == 4 && row(mine, "光明网") != null);
        swipeUp(patrol, mine.getView().findViewById(R.id.common_recyclerView));
        AppDriver.waitUntil("the second page", () -> rows(mine).size() > 4);

        // Tapping the row's body patrols the task.
        row(mine, "光明网").findViewById(R.id.layoutitem).performClick();
        toast("巡查成功");
        // After the patrol, the list must show the task again with one recorded patrol.
        AppDriver.waitUntil("page 1 again", () -> row(mine, "光明网") != null && text(row(mine, "光明网"), R.id.textcount).equals("1次"));
        AppDriver.idle(500);
        // Exactly 4 rows again means the second page was dropped and paging restarted at page 1.
        assertEquals(4, rows(mine).size());
        assertEquals(1, texts(mine.getView(), "光明网").size());
        assertNotNull(row(mine, "人民网"));
    }

    @Test
    public void claimedTaskMovesToMineAndBackWhenReleased() throws Exception {
        Activity patrol = tile("xunchajia", "xc123456", "媒体巡查");
        page(patrol, MediaRound_MyFragment.class);
        // Both badges are taken as the baseline before the claim changes them.
        AppDriver.waitUntil("the counts", () -> !badge(patrol, R.id.rdl_receive).isEmpty() && !badge(patrol, R.id.rdl_daishen).isEmpty());
        int mine = Integer.parseInt(badge(patrol, R.id.rdl_receive));
        int open = Integer.parseInt(badge(patrol, R.id.rdl_daishen));

        patrol.findViewById(R.id.bt_daishen).performClick();
        MediaRound_UnclaimedFragment unclaimed = page(patrol, MediaRound_UnclaimedFragment.class);
        AppDriver.waitUntil("今日头条 to claim", () -> row(unclaimed, "今日头条") != null);
        row(unclaimed, "今日头条").findViewById(R.id.linearemove).performClick();
        // Claiming moves one task: mine rises by 1 and open falls by 1, and a badge that reaches
        // zero must hide, so an open count of 1 must turn into "", not "0".
        AppDriver.waitUntil("the counts to follow", () -> badge(patrol, R.id.rdl_receive).equals(String.valueOf(mine + 1))
                && badge(patrol, R.id.rdl_daishen).equals(open - 1 == 0 ? "" : String.valueOf(open - 1)));
        assertNull(row(unclaimed, "今日头条"));

        // bt_weijieshou switches back to my tasks.
        patrol.findViewById(R.id.bt_weijieshou).performClick();
        MediaRound_MyFragment my = page(patrol, MediaRound_MyFragment.class);
        AppDriver.waitUntil("今日头条 among my tasks", () -> row(my, "今日头条") != null);
        // On a claimed task the action label is the release label.
        assertEquals("移除", text(row(my, "今日头条"), R.id.textchange));
        row(my, "今日头条").findViewById(R.id.linearemove).performClick();
        // Releasing must restore both baselines exactly.
        AppDriver.waitUntil("the counts back", () -> badge(patrol, R.id.rdl_receive).equals(String.valueOf(mine))
                && badge(patrol, R.id.rdl_daishen).equals(String.valueOf(open)));
        assertNull(row(my, "今日头条"));
    }

    @Test
    public void patrolInsideItsWindowIsRecordedThenOpensTheMedium() throws Exception {
        Activity patrol = tile("xunchajia", "xc123456", "媒体巡查");
        MediaRound_MyFragment mine = page(patrol, MediaRound_MyFragment.class);
        AppDriver.waitUntil("人民网", () -> row(mine, "人民网") != null);
        // Before any patrol the row shows the pending state, and its time field holds the none
        // label.
        assertEquals("待巡查", text(row(mine, "人民网"), R.id.mediastate));
        assertEquals("无", text(row(mine, "人民网"), R.id.mediasc));

        row(mine, "人民网").findViewById(R.id.layoutitem).performClick();
        toast("巡查成功");
        // The time field leaves the none label once a patrol time has been recorded.
        AppDriver.waitUntil("the patrol time", () -> row(mine, "人民网") != null && !text(row(mine, "人民网"), R.id.mediasc).equals("无"));
        assertEquals("1次", text(row(mine, "人民网"), R.id.textcount));
        // The pending state is cleared to empty text, not replaced by another label.
        assertEquals("", text(row(mine, "人民网"), R.id.mediastate));

        // patrolled in this window: a tap now opens the medium's link
        row(mine, "人民网").findViewById(R.id.layoutitem).performClick();
        // Read at once, without waiting: the view intent must be started within the click.
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The intent opens the medium's own link.
        assertEquals("http://www.people.com.cn", view.getDataString());
    }

    @Test
    public void patrolBeforeItsTimeSaysNotYet() throws Exception {
        Activity patrol = tile("xunchajia", "xc123456", "媒体巡查");
        MediaRound_MyFragment mine = page(patrol, MediaRound_MyFragment.class);
        AppDriver.waitUntil("湖南发布微博", () -> row(mine, "湖南发布微博") != null);
        row(mine, "湖南发布微博").findViewById(R.id.layoutitem).performClick();
        // Checked with no wait: the test expects the refusal toast to be shown within the click
        // itself.
        assertEquals("巡查时间未到!", ShadowToast.getTextOfLatestToast());
        // Waits a second to make sure no late reload records a patrol time.
        AppDriver.idle(1000);
        assertEquals("无", text(row(mine, "湖南发布微博"), R.id.mediasc));
    }

    @Test
    public void historyShowsAPatrolJustDoneTodayAndTheLastSevenDays() throws Exception {
        // Signs in once, because both tiles below are opened from this same home activity.
        Activity home = AppDriver.signIn("xunchayi", "xc223456");
        Activity patrol = tile(home, "媒体巡查");
        MediaRound_MyFragment mine = page(patrol, MediaRound_MyFragment.class);
        AppDriver.waitUntil("凤凰网", () -> row(mine, "凤凰网") != null);
        row(mine, "凤凰网").findViewById(R.id.layoutitem).performClick();
        toast("巡查成功");
        // Closing the patrol screen brings the same Work tab back for the second tile.
        patrol.finish();

        Activity history = tile(home, "巡查记录");
        assertEquals(MyMediaRoundsAcy.class, history.getClass());
        Media_todayFragment today = page(history, Media_todayFragment.class);
        // Today's list must hold the patrol just done and another one the server already has for
        // today.
        AppDriver.waitUntil("today's patrols", () -> row(today, "凤凰网") != null && row(today, "澎湃新闻") != null);
        assertNull("patrolled two days ago", row(today, "人民网"));

        history.findViewById(R.id.bt_daishen).performClick();
        Media_QianTianFragment week = page(history, Media_QianTianFragment.class);
        // The week list shows dates as month and day, so substring(5) drops the year and its dash
        // from the ISO date yyyy-MM-dd, leaving MM-dd.
        String fiveDaysAgo = LocalDate.now().minusDays(5).toString().substring(5);
        // A row matches when it holds the medium's name and that date anywhere in its text.
        AppDriver.waitUntil("the patrol of five days ago", () -> rows(week).stream()
                .anyMatch(r -> !texts(r, "澎湃新闻").isEmpty() && AppDriver.allText(r).contains(fiveDaysAgo)));
        AppDriver.waitUntil("the seven-day count", () -> !badge(history, R.id.rdl_daishen).isEmpty());
        // The seven-day badge must count at least 5 patrols.
        assertTrue(Integer.parseInt(badge(history, R.id.rdl_daishen)) >= 5);
    }

    /** Today's list of xunchabing's history, once it has loaded the second page of the seven patrols. */
    private static RecyclerView todaysSecondPage(Activity history) {
        // Today's tab is the pager's first page.
        RecyclerView list = page(history, Media_todayFragment.class).getView().findViewById(R.id.common_recyclerView);
        // Counts adapter items rather than laid-out rows, because items may sit off screen; 6 is
        // the first page's size for this account.
        AppDriver.waitUntil("the first page", () -> list.getAdapter().getItemCount() == 6);
        // Swipes at most three times while the count stays at 6; if no swipe triggered loading,
        // the wait below fails.
        for (int i = 0; i < 3 && list.getAdapter().getItemCount() == 6; i++) {
            swipeUp(history, list); // at its end, the list loads more
            AppDriver.idle(300);
        }
        AppDriver.waitUntil("the second page", () -> list.getAdapter().getItemCount() > 6);
        return list;
    }

    /** Opens the history's filter drawer and picks this patroller. */
    private static MediaRoundAllFilterFragment pickPatroller(Activity history, String name) {
        // The filter button sits inside the history screen's title bar.
        history.findViewById(R.id.first_public_title).findViewById(R.id.common_filter_layout).performClick();
        // the drawer slides in as the window draws its frames
        Canvas frame = new Canvas(Bitmap.createBitmap(411, 891, Bitmap.Config.ARGB_8888));
        // Each poll draws a frame to advance the drawer's slide, and the wait ends once the filter
        // fragment is attached.
        AppDriver.waitUntil("the drawer", () -> {
            history.getWindow().getDecorView().draw(frame);
            return find(history, MediaRoundAllFilterFragment.class) != null;
        });
        MediaRoundAllFilterFragment filter = page(history, MediaRoundAllFilterFragment.class);
        // The patroller's name shows once the drawer's list has loaded.
        AppDriver.waitUntil("the patroller " + name, () -> !texts(filter.getView(), name).isEmpty());
        View item = texts(filter.getView(), name).get(0);
        // Climbs from the label to the item view directly under the RecyclerView, so the whole
        // item gets the click rather than the label alone.
        while (!(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        item.performClick();
        return filter;
    }

    @Test
    public void historyLoadsTodaysSecondPageWithoutDuplicates() throws Exception {
        // Opens this user's history and loads today's second page.
        RecyclerView list = todaysSecondPage(tile("xunchabing", "xc323456", "巡查记录"));
        AppDriver.idle(500);
        List<String> names = new ArrayList<>();
        ((AdapterXCRecordPublic) list.getAdapter()).getItems().forEach(r -> names.add(r.getMediaName()));
        // Seven patrols, each named once; the adapter's items also cover rows scrolled off screen.
        assertEquals(7, names.size());
        assertEquals(7, names.stream().distinct().count());
    }

    @Test
    public void historyFiltersByPatroller() throws Exception {
        Activity history = tile("xunchayi", "xc223456", "巡查记录");
        // The first tab's list is the one the filter below acts on.
        Media_yestadayFragment threeDays = page(history, Media_yestadayFragment.class);
        AppDriver.waitUntil("the last three days", () -> row(threeDays, "澎湃新闻") != null);

        MediaRoundAllFilterFragment filter = pickPatroller(history, "巡查员甲");
        // Beside the patrollers, the drawer also offers the all choice, checked by its label.
        assertFalse(texts(filter.getView(), "所有").isEmpty());

        // After filtering, a task of the chosen patroller must stay and one of another patroller
        // must disappear.
        AppDriver.waitUntil("巡查员甲's patrols only", () -> row(threeDays, "湖南发布微博") != null && row(threeDays, "澎湃新闻") == null);
        // The daiban badge must still show a count after filtering.
        assertNotEquals("", badge(history, R.id.rdl_daiban));
    }

    @Test
    public void todaysHistoryFilteredAfterLoadMoreStartsAtThePatrollersFirstPageOrShowsNone() throws Exception {
        Activity history = tile("xunchabing", "xc323456", "巡查记录");
        // Today's second page is loaded first, so the filter must reset paging rather than append.
        RecyclerView list = todaysSecondPage(history);
        pickPatroller(history, "巡查员丙");
        // Filtering must reload from this patroller's first page of 6 items, not keep the items
        // loaded before.
        AppDriver.waitUntil("巡查员丙's first page", () -> list.getAdapter().getItemCount() == 6);
        pickPatroller(history, "巡查员丁"); // no patrols today
        View empty = page(history, Media_todayFragment.class).getView().findViewById(R.id.common_stateLayout);
        // The state layout showing signals an empty result; isShown also requires its parents to
        // be visible.
        AppDriver.waitUntil("the empty page", empty::isShown);
    }

}
