package com.roger.rogersesiment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.mrsun.activity.SendJiaoBanDetailActivity;

import java.util.function.Predicate;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * 通报交办 between units (jobs_B J1–J16, J25): users of 江城市网信办 (chenshi) send, users of
 * the units below it (linqu 江城区, huangxian 江城县, sunkai 江城开发区, zhaorong 江城区融媒体中心)
 * receive; each test works on assignments of data.json that only it uses.
 */
@RunWith(RobolectricTestRunner.class)
public class AssignTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppDriver.server();
    }

    /** J1: the 通报交办 tile's badge counts what waits; it empties once the sender approves the last one. */
    @Test
    public void workTabBadgeCountsPendingAndEmptiesWhenHandled() throws Exception {
        Activity home = AppDriver.signIn("sunkai", "sk123456");
        View tile = tile(home, "通报交办");
        AppDriver.waitUntil("the badge", () -> "1".equals(badge(tile)));

        Activity chenshi = switchUser(home, "chenshi", "cs123456");
        Activity sender = openAssignments(chenshi);
        sender.findViewById(R.id.rl_send).performClick();
        Activity detail = openRow(sender, "开发区企业欠薪舆情交办");
        assertEquals(SendJiaoBanDetailActivity.class, detail.getClass());
        View approve = waitFor(detail, v -> v.getId() == R.id.bt_banjie && v.isShown());
        assertEquals("办结", ((TextView) approve).getText().toString());
        approve.performClick();
        AppDriver.waitUntil("the approval", () -> record(1).get("status").getAsInt() == 4);

        Activity again = switchUser(chenshi, "sunkai", "sk123456");
        View tile2 = tile(again, "通报交办");
        AppDriver.idle(2000);
        assertEquals("", badge(tile2));
    }

    // ---- helpers ----

    /** Logs the user of this Home out (我的 → 退出登录) and signs another one in; returns the new Home. */
    private static Activity switchUser(Activity home, String name, String password) throws Exception {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens opened on the way that the test did not follow
        }
        home.findViewById(R.id.homepage_vip_me).performClick();
        waitFor(home, v -> v.getId() == R.id.mine_login_out_layout).performClick();
        AppDriver.clickDialog(DialogInterface.BUTTON_POSITIVE);
        return AppDriver.logIn(AppDriver.follow("the login screen"), name, password);
    }

    private static JsonObject record(long id) {
        return find("assignds", id);
    }

    /** A row of the server's store. */
    private static JsonObject find(String list, long id) {
        for (JsonElement e : server.store().getAsJsonArray(list)) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The first shown view under the activity's window that matches, waiting for it. */
    private static View waitFor(Activity activity, Predicate<View> match) {
        View[] found = new View[1];
        AppDriver.waitUntil("a view", () -> (found[0] = first(activity.getWindow().getDecorView(), match)) != null);
        return found[0];
    }

    private static View first(View v, Predicate<View> match) {
        if (!v.isShown()) {
            return null;
        }
        if (match.test(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = first(((ViewGroup) v).getChildAt(i), match);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    /** A shown TextView whose text contains this, waiting for it. */
    private static TextView text(Activity activity, String text) {
        return (TextView) waitFor(activity, v -> v instanceof TextView && ((TextView) v).getText().toString().contains(text));
    }

    /** The Work tab's grid tile of this menu name. */
    private static View tile(Activity home, String name) {
        View label = waitFor(home, v -> v.getId() == R.id.tv_wode && ((TextView) v).getText().toString().equals(name));
        View row = label;
        while (row.getId() != R.id.rl_myreport) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** The text of a tile's red badge, "" when hidden. */
    private static String badge(View tile) {
        View dot = tile.findViewById(R.id.rdl_assign);
        TextView number = (TextView) ((ViewGroup) dot).getChildAt(0);
        return dot.isShown() && number.isShown() ? number.getText().toString() : "";
    }

    /** Taps the 通报交办 tile of Home's Work tab; returns the assignment lists it opens. */
    private static Activity openAssignments(Activity home) throws Exception {
        tile(home, "通报交办").performClick();
        return AppDriver.follow("the assignment lists");
    }

    /** Taps the list row showing this title; returns the screen it opens. */
    private static Activity openRow(Activity list, String title) throws Exception {
        View row = text(list, title);
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        return AppDriver.follow("the assignment " + title);
    }
}
