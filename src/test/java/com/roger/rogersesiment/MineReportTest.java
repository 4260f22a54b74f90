/*
 * Tests of 我的报送 (a user's submitted reports) plus static helpers that other test classes reuse:
 * waiting for list rows, reading a row's text, clicking a filter grid cell by its text, sliding a
 * drawer open and opening the screen from the Work tab. Each test signs in as lisi and opens the
 * screen through openMine. Filter tests go through openFilter, which waits for the first row,
 * opens the right-hand drawer and sets the time filter to 全部 before the test's own choices. A
 * filter applies only when its confirm button is clicked, after which the same RecyclerView is
 * polled until it shows the expected rows.
 */
package com.roger.rogersesiment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.mine.reported.MineReportedActivity;
import com.roger.rogersesiment.activity.reportpublic.ReportMoreActivity;
import com.roger.rogersesiment.mrsun.activity.ReportDetailActivity;

import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 我的报送: the user's reports, the filter drawer, a report, its similar articles. */
@RunWith(RobolectricTestRunner.class)
public class MineReportTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    /** The rows of a list once it shows at least this many. */
    static RecyclerView rows(Activity screen, int id, int atLeast) {
        RecyclerView list = (RecyclerView) screen.findViewById(id);
        // Counts laid-out child views, not adapter items, so rows scrolled off screen do not count
        // toward atLeast.
        AppDriver.waitUntil(atLeast + " rows", () -> list.getChildCount() >= atLeast);
        return list;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Clicks the cell of a filter grid that shows this text. */
    static void choose(View root, int gridId, String name) {
        RecyclerView grid = (RecyclerView) root.findViewById(gridId);
        AppDriver.waitUntil("the choice " + name, () -> {
            ArrayList<View> found = new ArrayList<>();
            grid.findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
        // The lambda's list was local to it, so the match is found again here once it is known to
        // exist.
        ArrayList<View> found = new ArrayList<>();
        grid.findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
        View cell = found.get(0);
        // The text view may sit deep inside a cell; climbing to the grid's direct child clicks the
        // cell itself, which is what selects the choice.
        while (cell.getParent() != grid) {
            cell = (View) cell.getParent();
        }
        cell.performClick();
    }

    /**
     * Lets an opening drawer slide in: its animation moves on when the window is drawn, so the
     * window is drawn while the clock runs, as the screen would.
     */
    static void openDrawer(Activity screen, int drawerId) {
        DrawerLayout drawer = (DrawerLayout) screen.findViewById(drawerId);
        // Same technique as HomeTabsTest's close wait: a 480x800 bitmap is redrawn on each poll so
        // the slide animation moves forward.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(480, 800, android.graphics.Bitmap.Config.ARGB_8888);
        AppDriver.waitUntil("the drawer to open", () -> {
            screen.getWindow().getDecorView().draw(new android.graphics.Canvas(bitmap));
            return drawer.isDrawerOpen(Gravity.END);
        });
    }

    /** Opens 我的报送 from the Work tab's tile. */
    static Activity openMine(Activity home) throws Exception {
        // The tile must be shown, not just present, since a click on a hidden view would not open
        // the screen.
        AppDriver.waitUntil("the Work tab", () -> home.findViewById(R.id.rl_myreport) != null && home.findViewById(R.id.rl_myreport).isShown());
        home.findViewById(R.id.rl_myreport).performClick();
        Activity mine = AppDriver.follow("我的报送");
        assertEquals(MineReportedActivity.class, mine.getClass());
        return mine;
    }

    @Test
    public void justSavedReportHeadsMyReportsAndOpensWithItsSimilarArticles() throws Exception {
        Activity home = AppDriver.signIn("lisi", "ls123456");
        AppDriver.waitUntil("the Work tab", () -> home.findViewById(R.id.rl_shangbao) != null && home.findViewById(R.id.rl_shangbao).isShown());
        home.findViewById(R.id.rl_shangbao).performClick();
        Activity form = AppDriver.follow("the report form");
        ReportTest.pickTopic(form, R.id.yqsb_zt_layout, "安全生产事故");
        // The region is filled in by the form itself; typing and submitting before it arrives
        // would send a report without one.
        AppDriver.waitUntil("the region", () -> ((TextView) form.findViewById(R.id.yqsb_region_text)).getText().length() > 0);
        AppDriver.type(form, R.id.yqsb_link_edit, "无");
        AppDriver.type(form, R.id.yqsb_biaoti_edit, "株洲一化工厂发生泄漏");
        AppDriver.type(form, R.id.yqsb_origin_edit, "微信群");
        AppDriver.type(form, R.id.yqsb_gaiyao_edit, "群内流传厂区下游河水发黄的照片");
        form.findViewById(R.id.yqsb_submit).performClick();
        ReportTest.dialogWith("提交成功");
        AppDriver.clickDialog(DialogInterface.BUTTON_POSITIVE);

        Activity mine = openMine(home);
        View first = rows(mine, R.id.common_recyclerView, 1).getChildAt(0);
        assertEquals("株洲一化工厂发生泄漏", text(first, R.id.ada_report_submiss_title));
        assertEquals("待审核", text(first, R.id.tagstatus));
        assertEquals("安全生产事故", text(first, R.id.textaskname));
        // Two reports share this title within the same unit, so the similar-article count reads 2.
        assertEquals("2", text(first, R.id.moretextnum)); // 周八's report of the same title, same unit

        first.performClick();
        Activity detail = AppDriver.follow("the report");
        assertEquals(ReportDetailActivity.class, detail.getClass());
        // An anonymous ArrayList fills itself in its initializer with every view showing the
        // title, so the wait ends once at least one exists.
        AppDriver.waitUntil("the report's title", () -> new ArrayList<View>() {{
            detail.getWindow().getDecorView().findViewsWithText(this, "株洲一化工厂发生泄漏", View.FIND_VIEWS_WITH_TEXT);
        }}.size() > 0);

        // Uses the row kept from the 我的报送 list, whose more-layout opens the similar-article
        // screen.
        first.findViewById(R.id.morelayout).performClick();
        Activity more = AppDriver.follow("the similar articles");
        assertEquals(ReportMoreActivity.class, more.getClass());
        // Every one of the three similar rows must carry the same title as the saved report.
        RecyclerView similar = rows(more, R.id.recyclerView, 3); // the units 11, 12 and 13 that lisi sees
        for (int i = 0; i < similar.getChildCount(); i++) {
            assertEquals("株洲一化工厂发生泄漏", text(similar.getChildAt(i), R.id.ada_report_submiss_title));
        }
    }

    /** lisi's 我的报送 with its filter drawer open, its time set to 全部. */
    static View openFilter(Activity mine) {
        // Waiting for the first row means the initial load has finished before the drawer is used.
        rows(mine, R.id.common_recyclerView, 1);
        mine.findViewById(R.id.tv_right).performClick();
        openDrawer(mine, R.id.home_drawer);
        // The drawer's content is only known ready once its 交办 grid exists.
        AppDriver.waitUntil("the filter", () -> mine.findViewById(R.id.rc_jiaoban) != null);
        View filter = mine.findViewById(R.id.home_drawer_right_content);
        choose(filter, R.id.public_submit_filter_time_recyclerView, "全部");
        return filter;
    }

    @Test
    public void filterDrawerNarrowsToMyOwnReportsWithTheKeyword() throws Exception {
        Activity mine = openMine(AppDriver.signIn("lisi", "ls123456"));
        View filter = openFilter(mine);
        choose(filter, R.id.rc_jiaoban, "自己");
        AppDriver.type(mine, R.id.public_submit_filter_search_et, "政务大厅");
        mine.findViewById(R.id.public_submit_filter_sure).performClick();
        RecyclerView list = (RecyclerView) mine.findViewById(R.id.common_recyclerView);
        // Own reports plus the keyword leave exactly one row, the Furong district government hall
        // report.
        AppDriver.waitUntil("the filtered list", () -> list.getChildCount() == 1
                && text(list.getChildAt(0), R.id.ada_report_submiss_title).equals("芙蓉区政务大厅排长队引网友吐槽"));
    }

    @Test
    public void filterDrawerNarrowsToTheChosenReviewState() throws Exception {
        Activity mine = openMine(AppDriver.signIn("lisi", "ls123456"));
        View filter = openFilter(mine);
        choose(filter, R.id.public_submit_filter_meitileixin_recyclerView, "新闻"); // a media type is not sent
        choose(filter, R.id.public_submit_filter_degree_recyclerView, "采用");
        mine.findViewById(R.id.public_submit_filter_sure).performClick();
        RecyclerView list = (RecyclerView) mine.findViewById(R.id.common_recyclerView);
        // Every shown row must read 采用; an empty list keeps the wait going rather than passing.
        AppDriver.waitUntil("adopted reports only", () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (!text(list.getChildAt(i), R.id.tagstatus).equals("采用")) {
                    return false;
                }
            }
            return list.getChildCount() > 0;
        });
    }

    @Test
    public void aClearedKeywordNoLongerFilters() throws Exception {
        Activity mine = openMine(AppDriver.signIn("lisi", "ls123456"));
        RecyclerView list = rows(mine, R.id.common_recyclerView, 2);
        for (String words : new String[] {"政务大厅", ""}) {
            mine.findViewById(R.id.tv_right).performClick();
            openDrawer(mine, R.id.home_drawer);
            AppDriver.type(mine, R.id.public_submit_filter_search_et, words);
            mine.findViewById(R.id.public_submit_filter_sure).performClick();
            // For "政务大厅" exactly one row must show; for the empty keyword any count except one
            // passes, which holds once the list is back to its earlier two or more rows.
            AppDriver.waitUntil("the list for \"" + words + "\"", () -> (list.getChildCount() == 1) == !words.isEmpty());
        }
    }
}
