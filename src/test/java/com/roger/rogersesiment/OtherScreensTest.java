/*
 * Robolectric tests of the remaining screens, each signed in or opened on its own against the test
 * server. The 预警专报 tab shows a web page for one user and a call row for another. The whole-web
 * search tab starts the search screen with the trimmed query. The analysis screen opens from
 * monitoring. The system notice and the upgrade notice are driven directly: the first through
 * reflection, the second from a built intent. Each test reads intents the app starts through the
 * shadow application, or follows the activity started.
 */
package com.roger.rogersesiment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.login.entity.VersionInfo;
import com.roger.rogersesiment.base.SearchNewsWeiboActivity;
import com.roger.rogersesiment.mrsun.activity.AllNetSearchFragment;
import com.roger.rogersesiment.vesion_2.public_opinion_detection.activity.AnalysisActivity;
import com.roger.rogersesiment.vesion_2.public_opinion_detection.activity.NotifyDialogActivity;
import com.roger.rogersesiment.vesion_2.public_opinion_detection.activity.UpgradeNotifyDialogActivity;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The remaining screens: 预警专报 tab, 全网搜索 tab, the analysis screen, the system
 * notice popup and the upgrade notice.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    @Test
    public void warningTabShowsItsUnitsWebPage() throws Exception {
        // This user sees the web page and not the content block; the next test uses a user who
        // gets the opposite.
        Activity home = AppDriver.signIn("yjzhuanbao", "yj123456");
        AppDriver.waitUntil("the 预警专报 page", () -> home.findViewById(R.id.fl_web_h5) != null && home.findViewById(R.id.fl_web_h5).isShown());
        WebView page = home.findViewById(R.id.webview_yjzb);
        // The web view does not fetch anything, so the loaded URL is checked exactly, including
        // the custId query.
        assertEquals("http://yjzb.sentiment.example/h5/yjzb.html?custId=1096", shadowOf(page).getLastLoadedUrl());
        assertEquals(View.GONE, home.findViewById(R.id.ll_yjzb_content).getVisibility());
    }

    @Test
    public void warningTabElsewhereOffersTheCallRow() throws Exception {
        Activity home = AppDriver.signIn("zhengshi", "zs654321");
        AppDriver.waitUntil("the 预警专报 tab", () -> home.findViewById(R.id.ll_yjzb_content) != null && home.findViewById(R.id.ll_yjzb_content).isShown());
        assertEquals(View.GONE, home.findViewById(R.id.fl_web_h5).getVisibility());
        // CALL_PHONE is granted before the tap so that the tap can start the call.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        home.findViewById(R.id.tv_yjzb_phone).performClick();
        // The call shows up as the next activity the application started, with the number as a tel
        // URI.
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13000000000", call.getDataString());
    }

    /** The 全网搜索 tab is GONE in every mode, so its fragment is shown on its own. */
    @Test
    public void wholeWebSearchOpensTheSearchWithItsQuery() throws Exception {
        // Sign-in comes first so that the bare fragment runs as a signed-in user.
        AppDriver.signIn("zhangsan", "zs123456");
        // setup takes the plain host activity through create, start and resume, so the fragment
        // added next is shown at once.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AllNetSearchFragment()).commitNow();
        // The query is typed with spaces around it; the started intent must carry it trimmed.
        AppDriver.type(host, R.id.common_search_edit, "  防汛预警 ");
        host.findViewById(R.id.imgsearch).performClick();
        Intent search = AppDriver.nextStarted("the search screen");
        assertEquals(SearchNewsWeiboActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("防汛预警", search.getStringExtra("str"));
        // The search screen gets key 2 and the qwss flag set to true.
        assertEquals(2, search.getIntExtra("key", 0));
        assertTrue(search.getBooleanExtra("qwss", false));
    }

    @Test
    public void analysisOpensFromMonitoring() throws Exception {
        Activity home = AppDriver.signIn("zhangsan", "zs123456");
        AppDriver.waitUntil("the monitoring tab", () -> home.findViewById(R.id.opinion_llAnalysis) != null && home.findViewById(R.id.opinion_llAnalysis).isShown());
        home.findViewById(R.id.opinion_llAnalysis).performClick();
        Activity analysis = AppDriver.follow("舆情分析");
        assertEquals(AnalysisActivity.class, analysis.getClass());
        // The decor view's text is gathered so the titles can be checked wherever they sit on the
        // screen.
        String shown = AppDriver.allText(analysis.getWindow().getDecorView());
        assertTrue(shown.contains("舆情分析"));
        assertTrue(shown.contains("舆情监测系统共监测到舆情信息"));
        // The media list's adapter is expected to hold 4 items.
        assertEquals(4, ((RecyclerView) analysis.findViewById(R.id.analysis_rvMedia)).getAdapter().getItemCount());
    }

    /** Home's notifySystemMessage is called nowhere; it runs here as its code stands. */
    @Test
    public void systemNoticeInForcePopsUp() throws Exception {
        Activity home = AppDriver.signIn("zhangsan", "zs123456");
        // The method is looked up on the running class and made accessible before it is invoked on
        // the signed-in home screen.
        Method check = home.getClass().getDeclaredMethod("notifySystemMessage");
        check.setAccessible(true);
        check.invoke(home);
        Activity popup = AppDriver.follow("the notice");
        assertEquals(NotifyDialogActivity.class, popup.getClass());
        // The text is filled in after the popup starts, so the test polls for the exact notice.
        AppDriver.waitUntil("the notice text", () -> ((TextView) popup.findViewById(R.id.upgrade_tvContent)).getText().toString()
                .equals("系统将于今晚22:00至23:00升级维护，届时暂停服务。"));
        // Tapping submit must close the popup.
        popup.findViewById(R.id.upgrade_tvSubmit).performClick();
        assertTrue(popup.isFinishing());
    }

    /** Nothing starts the upgrade notice; it opens with the version info and text its code reads. */
    @Test
    public void upgradeNoticeDownloadsTheUpdateAndInstallsIt() throws Exception {
        // The update points at an APK served by the test server, and the version is set to 2.
        VersionInfo version = new VersionInfo();
        version.setServerVersion(2);
        version.setUpdateUrl(AppDriver.server().url() + "/RogerSesiment.apk");
        // The activity reads the version info from the updata extra and the shown text from
        // content.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpgradeNotifyDialogActivity.class)
                .putExtra("updata", version).putExtra("content", "新版本：修复已知问题");
        Activity notice = AppDriver.open(intent);
        AppDriver.waitUntil("the text", () -> ((TextView) notice.findViewById(R.id.upgrade_tvContent)).getText().toString().equals("新版本：修复已知问题"));

        // Tapping submit starts the download; the installer intent comes only after it finishes,
        // so the next step polls.
        notice.findViewById(R.id.upgrade_tvSubmit).performClick();
        final Intent[] install = new Intent[1];
        // The lambda cannot assign a local variable, so the one-slot array holds the intent it
        // finds.
        AppDriver.waitUntil("the installer", () -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The download lands in the external cache directory under the APK's name.
        File apk = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "RogerSesiment.apk");
        assertTrue(apk.exists());
        // An APK is a zip archive, and a zip file begins with the byte P.
        assertEquals('P', (char) Files.readAllBytes(apk.toPath())[0]);
        // Once the installer has started, the notice must be finishing.
        assertTrue(notice.isFinishing());
    }
}
