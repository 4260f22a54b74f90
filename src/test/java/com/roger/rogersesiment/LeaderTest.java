/*
 * Walks a leader account through the 领导批示 screens. It opens the report list from the last Work
 * tile, finds one report by title and opens its detail. There it checks the existing instructions
 * and the similar-report count, then writes, edits and deletes an instruction. instructions reads
 * the tv_content of each laid-out row in order, newest first, and write finds the showing reply
 * dialog and sends it. Every change is confirmed by polling that list, because the server round
 * trip is asynchronous.
 */
package com.roger.rogersesiment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.publicsubmit.LeaderDetailActivity;
import com.roger.rogersesiment.mrsun.activity.jiaoban.LeaderReportActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** 领导批示: reports for leaders, a report's instructions, write, edit and delete one. */
@RunWith(RobolectricTestRunner.class)
public class LeaderTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    /** The instructions that the detail lists, newest first. */
    private static List<String> instructions(Activity detail) {
        // Only children currently laid out are read, so the result is what is on screen, not the
        // adapter's whole data set.
        RecyclerView list = (RecyclerView) detail.findViewById(R.id.recyclerlist);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(MineReportTest.text(list.getChildAt(i), R.id.tv_content));
        }
        return out;
    }

    /** Types into the instruction dialog (dialog_rely) and sends it. */
    private static void write(String text) {
        Dialog dialog = null;
        // Keeps the last showing dialog that has a reply field, so a freshly opened dialog wins
        // over an earlier one still recorded; if none matches, dialog stays null and the next line
        // throws.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.isShowing() && shown.findViewById(R.id.ed_reply) != null) {
                dialog = shown;
            }
        }
        ((TextView) dialog.findViewById(R.id.ed_reply)).setText(text);
        dialog.findViewById(R.id.bt_publish).performClick();
    }

    @Test
    public void leaderWritesEditsAndDeletesAnInstruction() throws Exception {
        Activity home = AppDriver.signIn("lingdao", "ld123456"); // reportRole 3: menu list 1
        AppDriver.waitUntil("the tiles", () -> home.findViewById(R.id.menurecyle) != null
                && ((RecyclerView) home.findViewById(R.id.menurecyle)).getAdapter() != null);
        RecyclerView tiles = (RecyclerView) home.findViewById(R.id.menurecyle);
        // Scrolling the grid to its last position lays out the final tile so PatrolTest.tile can
        // find and tap it.
        tiles.scrollToPosition(tiles.getAdapter().getItemCount() - 1); // down to the last tile
        Activity leader = PatrolTest.tile(home, "领导批示");
        assertEquals(LeaderReportActivity.class, leader.getClass());
        RecyclerView rows = (RecyclerView) leader.findViewById(R.id.common_recyclerView);
        AppDriver.waitUntil("the reports", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        com.roger.rogersesiment.base.BaseRecyclerAdapter<?> adapter = (com.roger.rogersesiment.base.BaseRecyclerAdapter<?>) rows.getAdapter();
        // Searches the adapter's data, not the laid-out rows, so a report below the visible area
        // is found and scrolled into view.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if ("高速路口车辆拥堵".equals(((com.roger.rogersesiment.activity.publicsubmit.entity.ResPublicSubmitEntity.Result) adapter.getItem(i)).getTitle())) {
                rows.scrollToPosition(i); // as the user scrolls down to it
            }
        }
        View[] row = new View[1];
        // After scrolling, the row is looked for among the laid-out children by its title, polling
        // until layout has placed it.
        AppDriver.waitUntil("the report's row", () -> {
            for (int i = 0; i < rows.getChildCount(); i++) {
                if ("高速路口车辆拥堵".equals(MineReportTest.text(rows.getChildAt(i), R.id.ada_report_submiss_title))) {
                    row[0] = rows.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        row[0].performClick();
        Activity detail = AppDriver.follow("the report");
        assertEquals(LeaderDetailActivity.class, detail.getClass());
        // Two existing instructions must be shown before any change; index 0 is the newest.
        AppDriver.waitUntil("the instructions", () -> instructions(detail).size() == 2);
        assertEquals("已联系属地部门核实。", instructions(detail).get(0));
        TextView similar = (TextView) detail.findViewById(R.id.textnum);
        AppDriver.waitUntil("the similar count", () -> similar.getText().length() > 0);
        assertEquals("2", similar.getText().toString()); // 区委网信办 and 县委宣传部 reported it

        // Opens the instruction dialog; the short idle lets it show before write searches for it.
        detail.findViewById(R.id.layoutpisi).performClick();
        AppDriver.idle(200);
        write("请于今日内上报处置进展");
        AppDriver.waitUntil("the new instruction", () -> instructions(detail).size() == 3
                && instructions(detail).get(0).equals("请于今日内上报处置进展"));

        RecyclerView list = (RecyclerView) detail.findViewById(R.id.recyclerlist);
        // Child 0 is the instruction just written, the newest, so its edit control edits that
        // entry.
        list.getChildAt(0).findViewById(R.id.layoutedit).performClick();
        write("请于今日18时前上报处置进展");
        AppDriver.waitUntil("the edited instruction", () -> instructions(detail).size() == 3
                && instructions(detail).get(0).equals("请于今日18时前上报处置进展"));
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.layoutedit).getVisibility()); // 周八's

        list.getChildAt(0).findViewById(R.id.layoutdelete).performClick();
        AppDriver.clickDialog(DialogInterface.BUTTON_NEGATIVE); // "确定"
        AppDriver.waitUntil("the instruction deleted", () -> instructions(detail).size() == 2
                && !instructions(detail).contains("请于今日18时前上报处置进展"));
    }
}
