/*
 * Robolectric tests drive the reviewer's report topics through the app's own screens. Each test
 * signs in, opens the topic list (SubmittedListActivity) from the Mine tab's 報送 row, and filters
 * it with the search box. It then creates, edits or deletes a topic on SubmittedAddActivity. The
 * helpers read list rows as text and pick ListView items by their text. Whenever a child screen
 * closes, the test hands its result code and intent back to the parent by itself through
 * shadowOf(...).receiveResult.
 */
package com.roger.rogersesiment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.submitted.SubmittedAddActivity;
import com.roger.rogersesiment.activity.submitted.SubmittedListActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 报送专题: the reviewer's topics, search, create, edit and delete. */
@RunWith(RobolectricTestRunner.class)
public class ReportTopicTest {

    /**
     * Runs once for the whole class, before any test signs in, so every test uses the server that
     * AppDriver.server() starts.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    /** Signs the reviewer in and opens the topics from the Mine tab's 报送 row. */
    private static Activity openTopics(Activity home) throws Exception {
        AppDriver.idle(500); // Home's own start page is shown 300 ms after it opens, as in MineTest
        // The 報送 row sits on the Mine tab's page, so that tab is opened first and the row is
        // clicked only once it is non-null and shown.
        home.findViewById(R.id.homepage_vip_me).performClick();
        AppDriver.waitUntil("the 报送 row", () -> home.findViewById(R.id.mine_bao_song_layout) != null
                && home.findViewById(R.id.mine_bao_song_layout).isShown());
        home.findViewById(R.id.mine_bao_song_layout).performClick();
        Activity topics = AppDriver.follow("报送专题");
        // The assertion fails fast if the row opened some screen other than the topic list.
        assertEquals(SubmittedListActivity.class, topics.getClass());
        return topics;
    }

    /** The names of the topics listed (none while the list is hidden). */
    private static List<String> names(Activity topics) {
        RecyclerView list = (RecyclerView) topics.findViewById(R.id.common_recyclerView);
        List<String> out = new ArrayList<>();
        // isShown is checked on every pass, so a hidden list yields no names. Only the
        // RecyclerView's attached children are read, so rows that are not laid out are not
        // included.
        for (int i = 0; list.isShown() && i < list.getChildCount(); i++) {
            out.add(MineReportTest.text(list.getChildAt(i), R.id.tv_submitted_memo));
        }
        return out;
    }

    private static void search(Activity topics, String name) {
        EditText box = (EditText) topics.findViewById(R.id.search_evWord);
        box.setText(name);
        // The search runs through the editor's search action, as the keyboard's search key would
        // start it.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Clicks the item of a ListView that shows this text. */
    private static void pickInList(Activity screen, int listId, String name) {
        ListView list = (ListView) screen.findViewById(listId);
        // The adapter may be null or still empty when this is called. Each item is compared
        // through String.valueOf, so an item counts only if it renders as exactly this name.
        AppDriver.waitUntil(name + " in the list", () -> {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                if (name.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                    return true;
                }
            }
            return false;
        });
        // A second pass finds the index again. performItemClick gets a null view and the position
        // as both position and id; if no item matches, nothing is clicked.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(null, i, i);
                return;
            }
        }
    }

    /** Writes the description in its own screen and hands it back to the form. */
    private static void describe(Activity form, String text) throws Exception {
        form.findViewById(R.id.ll_submitted_describe).performClick();
        Intent started = AppDriver.nextStarted("the description");
        Activity page = AppDriver.open(started);
        AppDriver.type(page, R.id.et_submitted_content, text);
        page.findViewById(R.id.tv_right).performClick();
        // The page's result code and intent, as set by pressing tv_right, are delivered to the
        // form that started it.
        shadowOf(form).receiveResult(started, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
    }

    /** Ticks a unit in the receiving-unit tree and goes back to the form. */
    private static void tickUnit(Activity form, String unit) {
        form.findViewById(R.id.ll_submitted_unit).performClick();
        RecyclerView tree = (RecyclerView) form.findViewById(R.id.recyclerview);
        // The unit tree fills later, so this waits until some view in it carries the unit's text.
        AppDriver.waitUntil("the unit " + unit, () -> {
            ArrayList<View> found = new ArrayList<>();
            tree.findViewsWithText(found, unit, View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
        ArrayList<View> found = new ArrayList<>();
        tree.findViewsWithText(found, unit, View.FIND_VIEWS_WITH_TEXT);
        // The first match's parent is taken as the row, and every CheckBox in that row is clicked.
        ViewGroup row = (ViewGroup) found.get(0).getParent();
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i) instanceof CheckBox) {
                row.getChildAt(i).performClick();
            }
        }
        // tv_submitted_submit confirms the ticked units and returns to the form.
        form.findViewById(R.id.tv_submitted_submit).performClick();
    }

    /** Presses 下一步 (save) and, once the form closes, gives its result back to the list. */
    private static void save(Activity topics, Intent started, Activity form) {
        form.findViewById(R.id.tv_submitted_next).performClick();
        // The result is forwarded only after the form is finishing, so that its result code and
        // intent are already set.
        AppDriver.waitUntil("the topic saved", form::isFinishing);
        shadowOf(topics).receiveResult(started, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
    }

    @Test
    public void reviewerCreatesTopicThatThenShowsInTheReportPicker() throws Exception {
        Activity home = AppDriver.signIn("zhangsan", "zs123456");
        Activity topics = openTopics(home);
        // The unit's list must hold both active topics and must not hold the disabled one.
        AppDriver.waitUntil("the unit's topics", () -> names(topics).contains("政务服务舆情") && names(topics).contains("食品安全舆情"));
        assertTrue(!names(topics).contains("往年专项（已停用）"));
        search(topics, "食品");
        // Searching 食品 must narrow the list to exactly one topic.
        AppDriver.waitUntil("the topics named 食品", () -> names(topics).equals(java.util.Arrays.asList("食品安全舆情")));

        topics.findViewById(R.id.rl_submitted_add).performClick();
        Intent started = AppDriver.nextStarted("the new topic form");
        Activity form = AppDriver.open(started);
        assertEquals(SubmittedAddActivity.class, form.getClass());
        form.findViewById(R.id.ll_type_click).performClick();
        pickInList(form, R.id.lv_type, "社会民生");
        form.findViewById(R.id.ll_live_click).performClick();
        pickInList(form, R.id.lv_live, "重大");
        AppDriver.type(form, R.id.et_submitted_name, "燃气安全专项");
        describe(form, "报送燃气泄漏、爆燃等安全隐患舆情");
        tickUnit(form, "市委网信办"); // and the units below it
        save(topics, started, form);
        // Searching 燃气 after the save must show the new topic and nothing else, which proves the
        // save reached the list.
        search(topics, "燃气");
        AppDriver.waitUntil("the new topic listed", () -> names(topics).equals(java.util.Arrays.asList("燃气安全专项")));

        // The same topic must then be offered by the Work tab's report form, reached through its
        // rl_shangbao entry.
        home.findViewById(R.id.homepage_vip_work).performClick();
        AppDriver.waitUntil("the Work tab", () -> home.findViewById(R.id.rl_shangbao) != null && home.findViewById(R.id.rl_shangbao).isShown());
        home.findViewById(R.id.rl_shangbao).performClick();
        Activity report = AppDriver.follow("the report form");
        ReportTest.pickTopic(report, R.id.yqsb_zt_layout, "燃气安全专项");
        AppDriver.waitUntil("the topic on the form", () -> ((TextView) report.findViewById(R.id.yqsb_zt_text)).getText().toString().equals("燃气安全专项"));
    }

    @Test
    public void anEmptyCustomDayCountIsAskedForAgain() throws Exception {
        Activity topics = openTopics(AppDriver.signIn("zhangsan", "zs123456"));
        topics.findViewById(R.id.rl_submitted_add).performClick();
        Activity form = AppDriver.open(AppDriver.nextStarted("the new topic form"));
        form.findViewById(R.id.ll_type_time).performClick();
        ListView times = (ListView) form.findViewById(R.id.lv_time);
        // The last item of lv_time is the custom day count, and this click picks it.
        times.performItemClick(null, times.getCount() - 1, 0); // 自定义
        form.findViewById(R.id.tv_date_qd).performClick();
        // Confirming with an empty day count must raise the toast and leave the form open.
        AppDriver.waitUntil("the toast 请输入天数!", () -> AppDriver.toasted("请输入天数!"));
        AppDriver.type(form, R.id.et_custom_date, "10");
        form.findViewById(R.id.tv_date_qd).performClick();
        // Once 10 is entered, the confirmed label reads the count followed by 天.
        assertEquals("10天", ((TextView) form.findViewById(R.id.tv_type_time)).getText().toString());
    }

    @Test
    public void reviewerEditsThenDeletesATopic() throws Exception {
        Activity topics = openTopics(AppDriver.signIn("zhangsan", "zs123456"));
        // Waiting for more than one row makes the searches start only after the initial list has
        // loaded.
        AppDriver.waitUntil("the unit's topics", () -> names(topics).size() > 1);
        search(topics, "无此专题");
        // A search with no match must leave names empty, whether the list is cleared or hidden.
        AppDriver.waitUntil("no topic found", () -> names(topics).isEmpty());
        search(topics, "汛期");
        AppDriver.waitUntil("the topic", () -> names(topics).equals(java.util.Arrays.asList("汛期灾情专报")));
        RecyclerView list = (RecyclerView) topics.findViewById(R.id.common_recyclerView);

        // Each row's operation image opens a PopupWindow, and the application shadow returns the
        // latest one shown.
        list.getChildAt(0).findViewById(R.id.ada_public_submit_opImage).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.popup_focus_share_submiss).performClick(); // 编辑
        Intent started = AppDriver.nextStarted("the topic form");
        Activity form = AppDriver.open(started);
        EditText name = (EditText) form.findViewById(R.id.et_submitted_name);
        AppDriver.waitUntil("the topic's name", () -> name.getText().toString().equals("汛期灾情专报"));
        // The edit form loads the saved topic's name and its receivers, so the test waits for both
        // before renaming.
        AppDriver.waitUntil("the saved receivers", () -> ((RecyclerView) form.findViewById(R.id.recyclerview)).getAdapter() != null);
        name.setText("汛期灾情快报");
        save(topics, started, form);
        search(topics, "汛期");
        AppDriver.waitUntil("the renamed topic", () -> names(topics).equals(java.util.Arrays.asList("汛期灾情快报")));

        // After the rename search only one row is listed, so child 0 is the renamed topic whose
        // menu is opened here.
        list.getChildAt(0).findViewById(R.id.ada_public_submit_opImage).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.popup_focus_delete_submiss).performClick();
        // Deleting the only listed topic must leave the filtered list empty.
        AppDriver.waitUntil("the topic gone", () -> names(topics).isEmpty());
    }
}
