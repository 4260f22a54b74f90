/*
 * Opens the illegal-content report list from the Work tab, checks that the signed-in account sees
 * only its own two reports, and opens the first one to read its fields. It then files a new report
 * through the add screen and pulls the list to refresh until the new report heads it. The
 * qualifier on the class gives a screen tall enough for PatrolTest.tile to reach the tile. A
 * submit without content must be refused with a toast before the content is typed.
 */
package com.roger.rogersesiment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.Illegal.IllegalReportActivity;
import com.roger.rogersesiment.activity.Illegal.ReportAddActivity;
import com.roger.rogersesiment.activity.Illegal.ReportDetailsActivity;


import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import cn.bingoogolapple.refreshlayout.util.BGARefreshLayout;

/** 违法举报: my illegal-content reports, one of them, and a new one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp") // a phone tall enough for the Work tab's whole tile grid
public class IllegalReportTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    @Test
    public void myIllegalReportsOpenAndANewOneHeadsTheList() throws Exception {
        // PatrolTest.tile returns the screen the named tile opens, whose class is checked next.
        Activity list = PatrolTest.tile(AppDriver.signIn("lisi", "ls123456"), "违法举报");
        assertEquals(IllegalReportActivity.class, list.getClass());
        // Waits for the list to hold two rows before reading them.
        RecyclerView rows = MineReportTest.rows(list, R.id.common_recyclerView, 2);
        assertEquals(2, rows.getChildCount()); // 周八's report is not lisi's
        assertEquals("论坛散布关于地铁停运的谣言", MineReportTest.text(rows.getChildAt(0), R.id.report_list_content));
        assertEquals("谣言类", MineReportTest.text(rows.getChildAt(0), R.id.report_list_type));

        rows.getChildAt(0).performClick();
        Activity detail = AppDriver.follow("the report");
        assertEquals(ReportDetailsActivity.class, detail.getClass());
        // The detail fields fill in after loading, so the test waits on the name before reading
        // the link.
        AppDriver.waitUntil("its fields", () -> "湖南论坛".equals(((TextView) detail.findViewById(R.id.report_details_name)).getText().toString()));
        assertEquals("http://bbs.hn.example.cn/thread-99.html", ((TextView) detail.findViewById(R.id.report_details_url)).getText().toString());
        detail.finish();

        list.findViewById(R.id.originlink).performClick();
        Activity add = AppDriver.follow("the new report");
        assertEquals(ReportAddActivity.class, add.getClass());
        add.findViewById(R.id.report_type_select).performClick();
        GridView types = (GridView) add.findViewById(R.id.gv_report_add);
        // The type's position is found by scanning the grid adapter's items, which assumes 赌博类 is
        // among them.
        int gambling = 0;
        while (!"赌博类".equals(types.getAdapter().getItem(gambling))) {
            gambling++;
        }
        // No view is passed, only the position and an id equal to it.
        types.performItemClick(null, gambling, gambling);
        add.findViewById(R.id.report_city_select).performClick();
        // The city picker is accepted with whatever choice it opens on; the region picker below is
        // handled the same way.
        ReportTest.clickInDialog("确定");
        AppDriver.type(add, R.id.report_url, "http://lottery.example.com/bet");
        AppDriver.type(add, R.id.report_name, "某彩票网");
        add.findViewById(R.id.report_region_select).performClick();
        ReportTest.clickInDialog("确定");
        // Content is still empty here, so the submit must be refused with the toast checked next.
        add.findViewById(R.id.report_submit).performClick();
        assertEquals("请输入举报内容!", ShadowToast.getTextOfLatestToast());

        AppDriver.type(add, R.id.report_content, "网站诱导用户参与网络赌博");
        add.findViewById(R.id.report_submit).performClick();
        // The add screen finishing marks a successful submit, after which its toast is read.
        AppDriver.waitUntil("the report added", add::isFinishing);
        assertEquals("添加成功!", ShadowToast.getTextOfLatestToast());

        ((BGARefreshLayout) list.findViewById(R.id.common_refreshLayout)).beginRefreshing(); // pull to refresh
        // Refreshing reloads the list, and the new report must come back first among three rows.
        AppDriver.waitUntil("the new report first", () -> rows.getChildCount() == 3
                && "网站诱导用户参与网络赌博".equals(MineReportTest.text(rows.getChildAt(0), R.id.report_list_content)));
    }
}
