/*
 * A Robolectric test of the notice list on the Work tab. It signs in, opens the list, and checks
 * each notice's title and read state. It then opens an unread notice and checks the page address
 * the web view was given. It fetches that page from the test server to check its text. Finally it
 * goes back and checks that the same row now reads as received.
 */
package com.roger.rogersesiment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.WebViewActivity;
import com.roger.rogersesiment.activity.mine.ordernotify.OrderNotifyActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 指令通知: the user's notices with their read state; opening one reads it. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    @Test
    public void openingAnUnreadNoticeShowsItsPageAndMarksItRead() throws Exception {
        Activity home = AppDriver.signIn("lisi", "ls123456");
        // The Work tab's notice row exists only once the home screen has built that tab, so the
        // test polls for it before clicking.
        AppDriver.waitUntil("the Work tab", () -> home.findViewById(R.id.rl_zhiling) != null && home.findViewById(R.id.rl_zhiling).isShown());
        home.findViewById(R.id.rl_zhiling).performClick();
        Activity notices = AppDriver.follow("指令通知");
        assertEquals(OrderNotifyActivity.class, notices.getClass());
        // The test waits for 3 rows; row 0 is already received and row 1 is not.
        RecyclerView list = MineReportTest.rows(notices, R.id.common_recyclerView, 3);
        assertEquals("关于报送月度舆情分析的通知", MineReportTest.text(list.getChildAt(0), R.id.ada_mine_msg_title));
        assertEquals("已接收", MineReportTest.text(list.getChildAt(0), R.id.tv_status));
        assertEquals("关于加强食品安全舆情监测的指令", MineReportTest.text(list.getChildAt(1), R.id.ada_mine_msg_title));
        assertEquals("未接收", MineReportTest.text(list.getChildAt(1), R.id.tv_status));

        // Row 1 is the unread notice, so opening it is what changes a read state.
        list.getChildAt(1).performClick();
        Activity page = AppDriver.follow("the notice page");
        assertEquals(WebViewActivity.class, page.getClass());
        WebView web = (WebView) page.findViewById(R.id.webview_web);
        String url = shadowOf(web).getLastLoadedUrl();
        // Only the path and the id query are checked, because the value that follows openId is not
        // asserted.
        assertTrue(url, url.contains("/baosong/client/notice/view?id=602&openId="));
        // what the web view shows (Robolectric's WebView loads nothing): the page fetched from the server
        String html = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(AppDriver.server().url() + url.substring(url.indexOf("/baosong/"))).build()).execute().body().string();
        // The page is checked by its body text, which shows the server served the notice behind
        // that id.
        assertTrue(html, html.contains("请各单位重点关注食品安全类舆情"));

        page.finish();
        // onResume is protected, so the test calls it by reflection with setAccessible; the list's
        // reload is expected to come from it.
        java.lang.reflect.Method resume = OrderNotifyActivity.class.getDeclaredMethod("onResume");
        resume.setAccessible(true);
        resume.invoke(notices); // back on the list, as the page closes
        // The wait needs at least 3 children before reading row 1, since a reloading list can be
        // briefly empty.
        AppDriver.waitUntil("the notice read", () -> list.getChildCount() >= 3
                && "已接收".equals(MineReportTest.text(list.getChildAt(1), R.id.tv_status)));
    }
}
