/*
 * Exercises the reviewer's 各级报送 screen (BaoSongAPPActivity) under Robolectric: status tabs, the
 * filter drawer, pass, reject with a deduction, adoption with a score, similar articles, local
 * reports and the report detail. openBaoSong reaches the screen, and page finds the view under the
 * current ViewPager tab. filter, rowOf and popup build on page to narrow, locate and act on rows.
 * Each outcome is checked twice, once in the UI and once in the server's stored reports through
 * report(id). switchUser lets a test confirm the result as the reporting user. The helpers are
 * package-visible so other tests can reuse them.
 */
package com.roger.rogersesiment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.publicsubmit.BaoSongSubmitFragment;
import com.roger.rogersesiment.mrsun.activity.BaoSongAPPActivity;
import com.roger.rogersesiment.mrsun.activity.ReportDetailActivity;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** 各级报送 and review: the reviewer's lists, filter and review. */
@RunWith(RobolectricTestRunner.class)
public class ReviewTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once before any test in the class, and all sign-ins and list loads below depend on
        // it.
        AppDriver.server();
    }

    /** The reviewer opens 各级报送 from the Work tab. */
    static Activity openBaoSong(Activity home) throws Exception {
        home.findViewById(R.id.homepage_vip_work).performClick();
        // The null check comes first so isShown is never called on a row that has not been
        // inflated yet.
        AppDriver.waitUntil("the Work tab", () -> home.findViewById(R.id.rl_yuqingreport) != null && home.findViewById(R.id.rl_yuqingreport).isShown());
        home.findViewById(R.id.rl_yuqingreport).performClick();
        Activity baosong = AppDriver.follow("各级报送");
        assertEquals(BaoSongAPPActivity.class, baosong.getClass());
        // page returns null until the tab fragments and their views exist, so callers can read
        // rows as soon as this method returns.
        AppDriver.waitUntil("the status tabs", () -> page(baosong) != null);
        return baosong;
    }

    /** The page that the status tabs show now. */
    static View page(Activity baosong) {
        // Scans every fragment of the activity for a BaoSongSubmitFragment that already has a
        // view. A null return means the screen is not ready, and callers poll on that.
        for (Fragment f : ((FragmentActivity) baosong).getSupportFragmentManager().getFragments()) {
            if (f instanceof BaoSongSubmitFragment && f.getView() != null) {
                ViewPager pager = (ViewPager) f.getView().findViewById(R.id.first_public_viewPager);
                try {
                    // The tab fragments are held only in the private field framents, so they are
                    // read by reflection. If the field disappears, the test fails with an
                    // AssertionError rather than quietly returning null.
                    java.lang.reflect.Field pages = BaoSongSubmitFragment.class.getDeclaredField("framents");
                    pages.setAccessible(true);
                    List<?> list = (List<?>) pages.get(f);
                    // Returns the view of the fragment at the pager's current index, or null while
                    // the list is still shorter. For example, current item 1 with a single
                    // fragment gives null.
                    return list.size() > pager.getCurrentItem() ? ((Fragment) list.get(pager.getCurrentItem())).getView() : null;
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
            }
        }
        return null;
    }

    /** Filters by time 全部 and the keyword, with the status chosen (or null). */
    static void filter(Activity baosong, String status, String keyword) {
        baosong.findViewById(R.id.common_filter_layout).performClick();
        MineReportTest.openDrawer(baosong, R.id.home_drawer);
        View drawer = baosong.findViewById(R.id.home_drawer_right_content);
        AppDriver.waitUntil("the filter", () -> drawer.findViewById(R.id.public_submit_filter_sure) != null);
        // Time is always set to 全部 so the date filter never hides rows the tests expect.
        MineReportTest.choose(drawer, R.id.public_submit_filter_time_recyclerView, "全部");
        // A null status leaves the drawer's status choice untouched, so rows come from whatever
        // tab is current.
        if (status != null) {
            MineReportTest.choose(drawer, R.id.public_submit_filter_degree_recyclerView, status);
        }
        ((TextView) drawer.findViewById(R.id.public_submit_filter_search_et)).setText(keyword);
        drawer.findViewById(R.id.public_submit_filter_sure).performClick();
        // Holds until the current page has at least one row and every row title contains the
        // keyword. An empty page counts as not ready, so a filter that matches nothing times out
        // instead of passing.
        AppDriver.waitUntil("the rows with " + keyword, () -> {
            View page = page(baosong);
            RecyclerView list = page == null ? null : (RecyclerView) page.findViewById(R.id.common_recyclerView);
            if (list == null || list.getChildCount() == 0) {
                return false;
            }
            for (int i = 0; i < list.getChildCount(); i++) {
                if (!MineReportTest.text(list.getChildAt(i), R.id.ada_report_submiss_title).contains(keyword)) {
                    return false;
                }
            }
            return true;
        });
    }

    /** The first row of the current page once it shows this title. */
    static View rowOf(Activity baosong, String title) {
        // A one-element array lets the lambda hand the matching row out, because a captured local
        // must be effectively final.
        View[] row = new View[1];
        AppDriver.waitUntil("the row " + title, () -> {
            View page = page(baosong);
            RecyclerView list = page == null ? null : (RecyclerView) page.findViewById(R.id.common_recyclerView);
            // The title must match exactly, unlike filter's contains check, and only attached rows
            // are searched.
            for (int i = 0; list != null && i < list.getChildCount(); i++) {
                if (title.equals(MineReportTest.text(list.getChildAt(i), R.id.ada_report_submiss_title))) {
                    row[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return row[0];
    }

    /** Opens a row's popup and clicks one of its items. */
    static void popup(View row, int item) {
        row.findViewById(R.id.ada_public_submit_opImage).performClick();
        // The popup the click just showed is taken as the latest one. item is a view id inside its
        // content.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(item).performClick();
    }

    /** Logs the user out from the Mine tab and another one in, as a user of the same phone does. */
    static Activity switchUser(Activity home, String name, String password) throws Exception {
        home.findViewById(R.id.homepage_vip_me).performClick();
        AppDriver.waitUntil("the Mine tab", () -> home.findViewById(R.id.mine_login_out_layout) != null && home.findViewById(R.id.mine_login_out_layout).isShown());
        home.findViewById(R.id.mine_login_out_layout).performClick();
        // The logout asks for confirmation, and its positive button is pressed before the login
        // screen is followed.
        AppDriver.clickDialog(DialogInterface.BUTTON_POSITIVE);
        return AppDriver.logIn(AppDriver.follow("the login screen"), name, password);
    }

    /**
     * Finds the stored report with this id in the store's reports array, or returns null. Callers
     * dereference the result directly, so a missing id fails with a NullPointerException.
     */
    static JsonObject report(int id) throws Exception {
        for (com.google.gson.JsonElement e : ReportTest.store().getAsJsonArray("reports")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void statusTabsAndFilterNarrowWhatTheServerReturns() throws Exception {
        Activity baosong = openBaoSong(AppDriver.signIn("zhangsan", "zs123456"));
        filter(baosong, "待审核", "暴雨");
        View row = rowOf(baosong, "暴雨致部分路段积水");
        assertEquals("待审核", MineReportTest.text(row, R.id.tagstatus));
        assertEquals("2", MineReportTest.text(row, R.id.moretextnum)); // 区委网信办 and 县委宣传部 reported it
        RecyclerView list = (RecyclerView) page(baosong).findViewById(R.id.common_recyclerView);
        assertEquals(1, list.getChildCount());
        View tabs = baosong.findViewById(R.id.first_public_tabLayout);
        // Choosing the status in the filter is expected to move the tab selection as well.
        assertEquals(1, ((android.support.design.widget.TabLayout) tabs).getSelectedTabPosition()); // 待审核
    }

    @Test
    public void rejectWithRemarkAndDeductionShowsInTheReportersMine() throws Exception {
        Activity home = AppDriver.signIn("zhangsan", "zs123456");
        Activity baosong = openBaoSong(home);
        filter(baosong, null, "物业违规");
        popup(rowOf(baosong, "网传某小区物业违规收费"), R.id.proup_nopass);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.ed_reply)).setText("情况不属实");
        // The test expects a stored score of -3 after choosing rd3, and a status of 4 with the
        // remark kept.
        dialog.findViewById(R.id.rd3).performClick();
        dialog.findViewById(R.id.bt_publish).performClick();
        // rowOf is called afresh on each poll because the list may rebind its rows after the
        // update.
        AppDriver.waitUntil("the row rejected", () -> "不合格".equals(MineReportTest.text(rowOf(baosong, "网传某小区物业违规收费"), R.id.tagstatus)));
        JsonObject saved = report(510);
        assertEquals(4, saved.get("status").getAsInt());
        assertEquals("情况不属实", saved.get("handleRemark").getAsString());
        assertEquals(-3, saved.get("score").getAsInt());

        baosong.finish();
        // The same report must show 不合格 in lisi's own list, so the review is seen from the
        // reporter's side.
        Activity mine = MineReportTest.openMine(switchUser(home, "lisi", "ls123456"));
        RecyclerView rows = MineReportTest.rows(mine, R.id.common_recyclerView, 1);
        AppDriver.waitUntil("lisi's report rejected", () -> {
            for (int i = 0; i < rows.getChildCount(); i++) {
                if ("网传某小区物业违规收费".equals(MineReportTest.text(rows.getChildAt(i), R.id.ada_report_submiss_title))) {
                    // Returns on the first row with this title, so only that row decides the
                    // result.
                    return "不合格".equals(MineReportTest.text(rows.getChildAt(i), R.id.tagstatus));
                }
            }
            return false;
        });
    }

    @Test
    public void similarArticlesListAndOneIsPassed() throws Exception {
        Activity baosong = openBaoSong(AppDriver.signIn("zhangsan", "zs123456"));
        filter(baosong, "待审核", "高速路口");
        View row = rowOf(baosong, "高速路口车辆拥堵");
        assertEquals("2", MineReportTest.text(row, R.id.moretextnum));
        row.findViewById(R.id.morelayout).performClick();
        Activity more = AppDriver.follow("the similar articles");
        RecyclerView similar = MineReportTest.rows(more, R.id.recyclerView, 2);
        assertEquals(2, similar.getChildCount());
        // The test does not fix the order of the two similar articles. The unit shown on the first
        // row therefore decides which id was passed: 县委宣传部 means 516, anything else means 515.
        String unit = MineReportTest.text(similar.getChildAt(0), R.id.textarea);
        similar.getChildAt(0).findViewById(R.id.ada_public_submit_opImage).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.proup_pass).performClick();
        // A passed article leaves the pending list, so its count drops from 2 to 1.
        AppDriver.waitUntil("the passed article off the pending list", () -> similar.getChildCount() == 1);
        int passed = unit.equals("县委宣传部") ? 516 : 515;
        assertEquals(6, report(passed).get("status").getAsInt());
        // The other article must keep status 5, showing that only the clicked one changed.
        assertEquals(5, report(passed == 515 ? 516 : 515).get("status").getAsInt());
    }

    @Test
    public void localReportsCopyAndAssignOpensThePrefilledForm() throws Exception {
        Activity home = AppDriver.signIn("zhangsan", "zs123456");
        home.findViewById(R.id.homepage_vip_work).performClick();
        AppDriver.waitUntil("the Work tab", () -> home.findViewById(R.id.rl_shudi) != null && home.findViewById(R.id.rl_shudi).isShown());
        home.findViewById(R.id.rl_shudi).performClick();
        Activity local = AppDriver.follow("属地舆情");
        assertEquals(com.roger.rogersesiment.mrsun.activity.ShuDiReportActivity.class, local.getClass());
        RecyclerView rows = MineReportTest.rows(local, R.id.recycleview, 2);
        View first = rows.getChildAt(0);
        String title = MineReportTest.text(first, R.id.ada_report_submiss_title);

        popup(first, R.id.popup_focus_copy_submiss);
        android.content.ClipboardManager clip = (android.content.ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // Copying must put text containing the row's title on the system clipboard.
        assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().contains(title));

        popup(first, R.id.layoutsendjiaoban);
        Activity assign = AppDriver.follow("the assignment form");
        assertEquals(com.roger.rogersesiment.mrsun.activity.EarlyWarningActivity.class, assign.getClass());
        // The assignment form must open with the report's title already in its title field.
        assertEquals(title, ((TextView) assign.findViewById(R.id.ed_yqbt)).getText().toString());
    }

    @Test
    public void passAndAdoptWithScore() throws Exception {
        Activity baosong = openBaoSong(AppDriver.signIn("zhangsan", "zs123456"));
        filter(baosong, null, "施工扰民");
        popup(rowOf(baosong, "某路段夜间施工扰民"), R.id.proup_pass);
        AppDriver.waitUntil("the row passed", () -> "合格".equals(MineReportTest.text(rowOf(baosong, "某路段夜间施工扰民"), R.id.tagstatus)));
        // After passing, the row shows 合格 and the stored status is expected to be 6.
        assertEquals(6, report(511).get("status").getAsInt());

        popup(rowOf(baosong, "某路段夜间施工扰民"), R.id.proup_baolingdao);
        android.app.AlertDialog score = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Position 3 in the score list is expected to store a score of 5 along with status 7.
        score.getListView().performItemClick(null, 3, 3); // 5分
        AppDriver.clickDialog(DialogInterface.BUTTON_POSITIVE);
        AppDriver.waitUntil("the row adopted", () -> "采用".equals(MineReportTest.text(rowOf(baosong, "某路段夜间施工扰民"), R.id.tagstatus)));
        assertEquals(7, report(511).get("status").getAsInt());
        assertEquals(5, report(511).get("score").getAsInt());
    }

    @Test
    public void reportDetailShowsFieldsAndItsReviewBarRejectsWithDeduction() throws Exception {
        Activity baosong = openBaoSong(AppDriver.signIn("zhangsan", "zs123456"));
        filter(baosong, null, "图书馆");
        rowOf(baosong, "县城新建图书馆开放").performClick();
        Activity detail = AppDriver.follow("the report");
        assertEquals(ReportDetailActivity.class, detail.getClass());
        // The review bar becoming visible shows that the detail has loaded before its fields are
        // read.
        AppDriver.waitUntil("the review bar", () -> detail.findViewById(R.id.ll_lindao).isShown());
        assertEquals("县城新建图书馆开放", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        detail.findViewById(R.id.ll_nopass).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.ed_reply)).setText("图片不清晰");
        dialog.findViewById(R.id.rd2).performClick();
        dialog.findViewById(R.id.bt_publish).performClick();
        // The store is polled inside the wait. report throws a checked Exception, so it is wrapped
        // in AssertionError to fit the lambda.
        AppDriver.waitUntil("the report rejected", () -> {
            try {
                return report(514).get("status").getAsInt() == 4;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // Choosing rd2 is expected to store a score of -2, just as rd3 gave -3 in the list's
        // reject dialog.
        assertEquals(-2, report(514).get("score").getAsInt());
        AppDriver.idle(500);
    }
}
