/*
 * Drives the monitoring lists of a signed-in user under Robolectric, against the server that
 * AppDriver starts once for the class. Each test opens a row's action popup through actions and
 * picks an entry with clickPopup. It then checks the outcome on another screen, in the clipboard,
 * or in the intent the app started. Lists, rows and texts come from the static helpers of
 * MonitorTest. nextIntent and clipboard read what the app handed to the system, and nextIntent
 * pops the application shadow's queue of started activities, so each intent can be read only once.
 */
package com.roger.rogersesiment;

import static com.roger.rogersesiment.MonitorTest.click;
import static com.roger.rogersesiment.MonitorTest.clickPopup;
import static com.roger.rogersesiment.MonitorTest.count;
import static com.roger.rogersesiment.MonitorTest.row;
import static com.roger.rogersesiment.MonitorTest.text;
import static com.roger.rogersesiment.MonitorTest.waitForList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.WebViewActivity;
import com.roger.rogersesiment.entity.ShareEntity;
import com.roger.rogersesiment.vesion_2.report.ReportActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What a user does with an item of the monitoring lists. */
@RunWith(RobolectricTestRunner.class)
public class MonitorActionTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once for the whole class, before the first test opens any screen.
        AppDriver.server();
    }

    @Test
    public void anItemJoinsTheWarningsAndIsDeletedFromItsTopic() throws Exception {
        Activity home = AppDriver.signIn("jiance03", "jc323456");
        // Waits until this account's monitoring list shows 6 rows, so the fixed row positions used
        // below point at the server's items.
        RecyclerView items = waitForList(home, R.id.monitor_rvChildList, 6);
        assertEquals("网传长沙地铁将全线停运系谣言", text(row(items, 0), R.id.ada_common_title));
        actions(items, 0);
        clickPopup(R.id.popup_llJoinEarlyWarning);
        // Gives the join time to finish before switching tabs, so the warnings list is loaded
        // after the item has joined it.
        MonitorTest.settle();
        click(home, R.id.opinion_llEarlyWarning);
        RecyclerView warnings = waitForList(home, R.id.early_rvList, 1);
        assertEquals("网传长沙地铁将全线停运系谣言", text(row(warnings, 0), R.id.early_tvTitle));

        // The RecyclerView found earlier is reused, so row 2 is read from the same list the
        // monitoring tab shows again.
        click(home, R.id.opinion_llMonitor);
        assertEquals("网友吐槽长沙地铁2号线早高峰过于拥挤", text(row(items, 2), R.id.ada_common_title));
        actions(items, 2);
        clickPopup(R.id.popup_llDelete);
        // Deleting row 2 of 6 must leave 5 rows, with the item that followed it now at position 2;
        // both are polled together until they hold.
        AppDriver.waitUntil("the item gone", () -> count(items) == 5
                && text(row(items, 2), R.id.ada_common_title).equals("长沙公交新增8条夜班线路"));
    }

    @Test
    public void aLinkWithoutSchemeOpensInTheBrowserAsThePageLoadedIt() throws Exception {
        ShareEntity link = new ShareEntity();
        link.setUrl("news.example.cn/yq/31.html");
        link.setTitle("网传长沙地铁将全线停运系谣言");
        // The ShareEntity travels in the key_bean extra, and setup() takes the activity through
        // create, start and resume.
        Activity page = Robolectric.buildActivity(WebViewActivity.class, new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("key_bean", link)).setup().get();
        page.findViewById(R.id.activity_webview_share).performClick();
        // Picks the share-sheet target that the next assertion expects to start a view intent.
        clickPopup(R.id.rl_liulanqi);
        assertEquals("http://news.example.cn/yq/31.html", nextIntent().getDataString());
    }

    /** The page's script calls the bridge on a thread of its own; the alert still shows. */
    @Test
    public void aPagesAlertShowsOnTheScreen() throws Exception {
        ShareEntity link = new ShareEntity();
        link.setUrl("http://news.example.cn/yq/31.html");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("key_bean", link)).setup().get();
        // The method reference binds a JSHook of this page and runs showAlert on a new thread, as
        // a page script would; join ensures the call has returned before the wait starts.
        Thread bridge = new Thread(page.new JSHook()::showAlert);
        bridge.start();
        bridge.join();
        // Polled rather than checked once, because the alert may only be shown after the main
        // looper runs, not within showAlert itself.
        AppDriver.waitUntil("the alert", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && "系统提示".equals(shadowOf(ShadowDialog.getLatestDialog()).getTitle().toString()));
    }

    @Test
    public void anItemIsCopiedSharedAndReported() throws Exception {
        Activity home = AppDriver.signIn("zhangsan", "zs123456");
        // This account's list must show 20 rows before the popup of row 0 is opened.
        RecyclerView items = waitForList(home, R.id.monitor_rvChildList, 20);
        actions(items, 0);
        clickPopup(R.id.popup_llCopyLink);
        // Copy link puts only the item's URL on the clipboard, without title or summary.
        assertEquals("http://news.example.cn/yq/31.html", clipboard());
        // The actions popup is opened again before each choice.
        actions(items, 0);
        clickPopup(R.id.popup_llCopyPublicOpinion);
        // The full copy joins title, URL and summary with newlines, in that order.
        assertEquals("网传长沙地铁将全线停运系谣言\nhttp://news.example.cn/yq/31.html\n网传长沙地铁将全线停运，经核实系谣言，长沙地铁官方已辟谣。", clipboard());

        // The SMS body carries title and URL on two lines, without the summary that the full copy
        // adds.
        share(items, R.id.rl_msg);
        Intent sms = nextIntent();
        assertEquals("网传长沙地铁将全线停运系谣言\nhttp://news.example.cn/yq/31.html", sms.getStringExtra("sms_body"));
        share(items, R.id.rl_liulanqi);
        Intent browser = nextIntent();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://news.example.cn/yq/31.html", browser.getDataString());
        // These two targets start no activity in this environment; nextIntent has already taken
        // the browser intent, so the null check below proves neither tap queued one.
        share(items, R.id.rl_qq);
        share(items, R.id.rl_wechat);
        assertNull("QQ and WeChat are not here: nothing opens", shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        // Even when nothing is started, the share popup must have been dismissed.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        // The row's date text is captured first, because the report screen must show it unchanged.
        String published = text(row(items, 0), R.id.ada_common_date);
        actions(items, 0);
        clickPopup(R.id.popup_llPublicOpinionSubmit);
        // follow waits for the activity that the report entry starts.
        Activity report = AppDriver.follow("the report screen");
        assertEquals(ReportActivity.class, report.getClass());
        // Gives the report screen time to fill its fields before they are read.
        AppDriver.idle(300);
        assertEquals("网传长沙地铁将全线停运系谣言", text(report.getWindow().getDecorView(), R.id.report_tvTitleContent));
        assertEquals("长沙晚报", text(report.getWindow().getDecorView(), R.id.report_tvSource));
        assertEquals("网传长沙地铁将全线停运，经核实系谣言，长沙地铁官方已辟谣。", text(report.getWindow().getDecorView(), R.id.report_etSummary));
        assertEquals(published, text(report.getWindow().getDecorView(), R.id.report_tvPublish));
    }

    @Test
    public void aSearchResultJoinsTheWarningsButIsNotDeletedFromTheStore() throws Exception {
        Activity home = AppDriver.signIn("jiance04", "jc423456");
        click(home, R.id.opinion_llSearch);
        Activity search = AppDriver.follow("the search screen");
        // Searches the store for the keyword; the 2 is the result count that the failed delete
        // below must leave intact.
        RecyclerView results = MonitorSearchTest.search(search, "株洲", 2);
        actions(results, 0);
        clickPopup(R.id.popup_llJoinEarlyWarning);
        MonitorTest.settle();
        actions(results, 0);
        clickPopup(R.id.popup_llDelete);
        // Search results come from the shared store, so delete answers with this toast instead of
        // removing the row.
        assertEquals("舆情总库数据，不能进行删除操作", ShadowToast.getTextOfLatestToast());
        // Waits in case the list reloads, then checks that both results are still there.
        AppDriver.idle(500);
        assertEquals(2, count(results));

        // Leaving the search screen returns to home, whose warnings tab must now hold the searched
        // item.
        click(search, R.id.back_title_back);
        click(home, R.id.opinion_llEarlyWarning);
        RecyclerView warnings = waitForList(home, R.id.early_rvList, 1);
        assertEquals("株洲一中学教师体罚学生视频引热议", text(row(warnings, 0), R.id.early_tvTitle));
    }

    // ---- helpers ----

    /** Opens the actions of a row ("更多"). */
    static void actions(RecyclerView list, int position) {
        // Taps the row's more icon, then idles 200 ms so the popup is showing before clickPopup
        // looks for its entry.
        row(list, position).findViewById(R.id.ada_focus_opImage).performClick();
        AppDriver.idle(200);
    }

    /** Opens the share sheet of a row and taps one of its targets. */
    static void share(RecyclerView list, int target) {
        // Always row 0: each share test in this class shares the first item.
        actions(list, 0);
        clickPopup(R.id.popup_llShare);
        clickPopup(target);
    }

    /** The next intent the app starts (an implicit one too: SMS, browser). */
    static Intent nextIntent() {
        // A one-slot array lets the lambda keep the intent it polled, since a lambda cannot assign
        // a local; each poll pops the queue, so the first non-null intent must be kept.
        final Intent[] next = new Intent[1];
        AppDriver.waitUntil("an intent", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    static String clipboard() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first item of the primary clip; it is only called right after a copy, since an
        // empty clipboard has no primary clip.
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }
}
