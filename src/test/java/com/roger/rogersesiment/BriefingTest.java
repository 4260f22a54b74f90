/*
 * Drives the briefing screens under Robolectric against the test server that AppDriver starts once
 * for the class. Each test signs in through signInAndOpen, which waits until the application holds
 * a briefing session before any screen is opened. The tests find list rows by the text they show,
 * click through to the detail screen and pick it up with AppDriver.follow. They then check status
 * changes by making the list ask for the month again through askAgain. The helpers row, rows,
 * reasonBox and button walk live view trees, so they only see views that are already laid out.
 */
package com.roger.rogersesiment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.mrsun.activity.JBListActivity;
import com.roger.rogersesiment.mrsun.activity.JBListDetailActivity;
import com.roger.rogersesiment.mrsun.activity.JBListFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Briefings (简报) on the briefing back end. Nothing in the app starts these screens,
 * so after signing in (which opens the briefing session) they are started as their code reads
 * them: the list screens with nothing, the detail screen with the row that the list passes.
 */
@RunWith(RobolectricTestRunner.class)
public class BriefingTest {

    /**
     * Runs once before any test in the class, so every test talks to the same server that
     * AppDriver.server() returns.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    /** The row of the list (its llayout) that shows this title. */
    private static View row(View list, String title) {
        // Only the children the RecyclerView holds right now are scanned, so a row not yet bound
        // gives null and callers poll with waitUntil until it appears.
        for (View v : rows(list)) {
            if (AppDriver.allText(v).contains(title)) {
                // The click target the tests use is the row's llayout child, not the row's root
                // view.
                return v.findViewById(R.id.llayout);
            }
        }
        return null;
    }

    private static java.util.List<View> rows(View screen) {
        // recylejblist must be in the given screen, or getChildCount below throws.
        ViewGroup list = screen.findViewById(R.id.recylejblist);
        java.util.List<View> out = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(list.getChildAt(i));
        }
        return out;
    }

    /**
     * Opening the screen before the session exists would start its requests without it, so the
     * wait and the prefix check come first.
     */
    private static Activity signInAndOpen(Class<? extends Activity> screen) throws Exception {
        AppDriver.signIn("jbshenhe", "jb123456");
        AppDriver.waitUntil("the briefing session", () -> RGApplication.getInstance().getJbsession() != null);
        assertTrue(RGApplication.getInstance().getJbsession().startsWith("JB_SESSION="));
        return AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    @Test
    public void listShowsTheUnitsBriefingsOfTheMonthChosen() throws Exception {
        Activity list = signInAndOpen(JBListActivity.class);
        // The weekly report's row marks the month's list as loaded before the whole screen's text
        // is read.
        AppDriver.waitUntil("this month's briefings", () -> row(list.getWindow().getDecorView(), "网络舆情周报") != null);
        String shown = AppDriver.allText(list.getWindow().getDecorView());
        assertTrue(shown.contains("网络舆情日报（第一期）"));
        assertTrue(shown.contains("编制中"));
        assertFalse("another unit's", shown.contains("市委网信办舆情专报"));
        assertFalse("last month's", shown.contains("网络舆情月报"));
        // txtotal counts this unit's briefings for the month, which is the same three the
        // assertions above expect on screen.
        assertEquals("3", ((TextView) list.findViewById(R.id.txtotal)).getText().toString());

        // leftbtn steps back one month, where only the finished monthly report exists, hence
        // exactly one row.
        list.findViewById(R.id.leftbtn).performClick();
        AppDriver.waitUntil("last month's briefing", () -> row(list.getWindow().getDecorView(), "网络舆情月报") != null);
        assertEquals(1, rows(list.getWindow().getDecorView()).size());
        assertTrue(AppDriver.allText(list.getWindow().getDecorView()).contains("已定稿"));
    }

    @Test
    public void briefingReadFromTheListIsApproved() throws Exception {
        // Signing in needs an activity, which is finished at once because this test reads the list
        // through JBListFragment in a bare host instead.
        signInAndOpen(JBListActivity.class).finish();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views are in the decor view that
        // the next lines read.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new JBListFragment()).commitNow();
        View screen = host.getWindow().getDecorView();
        AppDriver.waitUntil("the briefings", () -> row(screen, "网络舆情日报（第一期）") != null);
        row(screen, "网络舆情日报（第一期）").performClick();

        // follow returns the activity started by the row's click.
        Activity detail = AppDriver.follow("the briefing");
        assertEquals(JBListDetailActivity.class, detail.getClass());
        View page = detail.getWindow().getDecorView();
        // Both an item and a reply must be on the page before it is read, so the wait checks one
        // of each.
        AppDriver.waitUntil("its items and replies", () -> AppDriver.allText(page).contains("多地发布防汛预警") && AppDriver.allText(page).contains("已按审核意见修改标题。"));
        assertTrue(AppDriver.allText(page).contains("舆情提示"));
        assertTrue(AppDriver.allText(page).contains("网传某景区票价上涨引热议"));
        // llayoutbootom holds the review actions and shows for a briefing still awaiting review.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.llayoutbootom).getVisibility());

        detail.findViewById(R.id.laoutpass).performClick();
        AppDriver.waitUntil("the approval", () -> "审核成功!".equals(ShadowToast.getTextOfLatestToast()));
        // After a successful approval the review bar is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.llayoutbootom).getVisibility());

        // back on the list (asked again by the month arrows), the briefing is final
        detail.finish();
        askAgain(screen);
        AppDriver.waitUntil("the new status", () -> AppDriver.allText(row(screen, "网络舆情日报（第一期）")).contains("已定稿"));
    }

    @Test
    public void rejectionWithAReplyIsShownAmongTheReplies() throws Exception {
        Activity list = signInAndOpen(JBListActivity.class);
        AppDriver.waitUntil("the briefings", () -> row(list.getWindow().getDecorView(), "网络舆情日报（第二期）") != null);
        row(list.getWindow().getDecorView(), "网络舆情日报（第二期）").performClick();
        Activity detail = AppDriver.follow("the briefing");
        AppDriver.waitUntil("its items", () -> AppDriver.allText(detail.getWindow().getDecorView()).contains("城区道路改造进展"));

        // laoutbhui opens the rejection dialog, which getLatestDialog then returns as the most
        // recently shown dialog.
        detail.findViewById(R.id.laoutbhui).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The reason goes into the dialog's first EditText in depth-first order.
        reasonBox(dialog.getWindow().getDecorView()).setText("第二条信息来源需核实，请修改");
        button(dialog.getWindow().getDecorView(), "发布").performClick();

        AppDriver.waitUntil("the rejection", () -> "驳回成功!".equals(ShadowToast.getTextOfLatestToast()));
        // The new reply shows with the reviewer's name prefixed and a full-width colon.
        AppDriver.waitUntil("the reply among the replies",
                () -> AppDriver.allText(detail.getWindow().getDecorView()).contains("简报审核员：第二条信息来源需核实，请修改"));

        askAgain(list.getWindow().getDecorView());
        AppDriver.waitUntil("the status on the list", () -> AppDriver.allText(row(list.getWindow().getDecorView(), "网络舆情日报（第二期）")).contains("已驳回"));
    }

    @Test
    public void briefingBeingMadeOffersNoReview() throws Exception {
        Activity list = signInAndOpen(JBListActivity.class);
        AppDriver.waitUntil("the briefings", () -> row(list.getWindow().getDecorView(), "网络舆情周报") != null);
        row(list.getWindow().getDecorView(), "网络舆情周报").performClick();
        Activity detail = AppDriver.follow("the briefing");
        AppDriver.waitUntil("its page", () -> AppDriver.allText(detail.getWindow().getDecorView()).contains("网络舆情周报"));
        // A briefing still being made (编制中) shows no review bar at all.
        assertEquals(View.GONE, detail.findViewById(R.id.llayoutbootom).getVisibility());
    }

    /** Next month (none yet), then back: the list asks for this month again. */
    private static void askAgain(View screen) {
        // The next month has no briefings, so txtotal reading "0" proves the list reloaded.
        // Stepping back then reloads this month, but askAgain does not wait for that, so callers
        // wait for the text they expect.
        screen.findViewById(R.id.rightbtn).performClick();
        AppDriver.waitUntil("next month", () -> ((TextView) screen.findViewById(R.id.txtotal)).getText().toString().equals("0"));
        screen.findViewById(R.id.leftbtn).performClick();
    }

    /**
     * Searches depth-first and returns the first EditText in tree order, or null when the tree has
     * none.
     */
    private static TextView reasonBox(View root) {
        if (root instanceof android.widget.EditText) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = reasonBox(((ViewGroup) root).getChildAt(i));
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    private static Button button(View root, String text) {
        // contentEquals compares the button's CharSequence character by character, so a text that
        // is not a String still matches.
        if (root instanceof Button && text.contentEquals(((Button) root).getText())) {
            return (Button) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                Button b = button(((ViewGroup) root).getChildAt(i), text);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }
}
