package com.roger.rogersesiment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.roger.rogersesiment.activity.R;

import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;

/**
 * The 各级报送 page of Home, whose tab is GONE in every mode, shown as
 * Home shows a tab. The other review-stage pages (二级研判, 初级研判, 处置执行) never fill their lists.
 */
@RunWith(RobolectricTestRunner.class)
public class StagePagesTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    /** What a click on the (GONE) tab at this position does: Home's showFragment. */
    private static void showTab(Activity home, int pos) throws Exception {
        java.lang.reflect.Method show = home.getClass().getDeclaredMethod("showFragment", int.class);
        show.setAccessible(true);
        show.invoke(home, pos);
        AppDriver.idle(500);
    }

    @Test
    public void levelPageListsTheGravestReports() throws Exception {
        Activity home = AppDriver.signIn("zhangsan", "zs123456");
        AppDriver.idle(500);
        showTab(home, 9); // 各级报送 (LevelSubmitFragment): its first page lists degree 1 (特大)
        gravestReportShows(home);
    }

    @Test
    public void levelPageFirstShownOfflineFillsWhenShownAgainOnline() throws Exception {
        Activity home = AppDriver.signIn("zhangsan", "zs123456");
        AppDriver.idle(500);
        ShadowConnectivityManager net = shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo online = ((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        net.setActiveNetworkInfo(null);
        showTab(home, 9); // offline: it asks for the network settings
        ShadowDialog.getLatestDialog().dismiss();
        showTab(home, 0);
        net.setActiveNetworkInfo(online);
        showTab(home, 9);
        gravestReportShows(home);
    }

    private static void gravestReportShows(Activity home) {
        AppDriver.waitUntil("the 特大 report", () -> {
            ArrayList<View> found = new ArrayList<>();
            home.getWindow().getDecorView().findViewsWithText(found, "某化工园区发生爆燃", View.FIND_VIEWS_WITH_TEXT);
            for (View v : found) {
                if (v.isShown() && v.getId() == R.id.ada_report_submiss_title) {
                    return true;
                }
            }
            return false;
        });
    }
}
