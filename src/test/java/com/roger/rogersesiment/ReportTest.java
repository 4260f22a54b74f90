/*
 * Drives the report screens under Robolectric and checks what the server stores, or that it stores
 * nothing. Helpers open the form from the Work tab, pick a topic in the picker activity and hand
 * the result back with receiveResult, type into fields, and wait for the dialog that carries the
 * server's answer. The server's private store is read by reflection, so each test can find the
 * saved report by its title and check its fields. Two tests reach a second report screen from a
 * monitoring list item through the helpers of MonitorTest and MonitorActionTest. One test changes
 * a topic's status in the live store and puts it back in a finally block.
 */
package com.roger.rogersesiment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.publicsubmit.entity.ResEntity;
import com.roger.rogersesiment.activity.reportpublic.ReportPublicActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** 上报舆情 from the Work tab: topic, link checks, tags, report/save and its answers. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    /**
     * Set by openReportForm and used again by a test that opens a second form from the same Work
     * tab.
     */
    private static Activity home;

    /** Signs lisi in and opens 上报舆情 from the Work tab's tile. */
    static Activity openReportForm() throws Exception {
        home = AppDriver.signIn("lisi", "ls123456");
        // The shortcut rl_shangbao must be shown, not merely inflated, before it is clicked.
        AppDriver.waitUntil("the Work tab", () -> home.findViewById(R.id.rl_shangbao) != null
                && home.findViewById(R.id.rl_shangbao).isShown());
        home.findViewById(R.id.rl_shangbao).performClick();
        Activity form = AppDriver.follow("the report form");
        assertEquals(ReportPublicActivity.class, form.getClass());
        return form;
    }

    /** Opens the topic picker from the form (view id), picks the topic of this name, hands it back. */
    static void pickTopic(Activity form, int pickerRow, String name) throws Exception {
        form.findViewById(pickerRow).performClick();
        // The picker is started for a result. Its recorded intent is kept because receiveResult
        // finds the request code by that intent.
        Intent pickIntent = AppDriver.nextStarted("the topic picker");
        Activity picker = AppDriver.open(pickIntent);
        ListView[] found = new ListView[1];
        int[] pos = new int[1];
        AppDriver.waitUntil("topic " + name, () -> {
            // Topics can sit in any of the five picker lists, so all of them are searched.
            for (int id : new int[]{R.id.listView_choosezt, R.id.listView_choosetype2, R.id.listView_other, R.id.listView4, R.id.listView5}) {
                ListView list = (ListView) picker.findViewById(id);
                // A list whose adapter is not set yet is skipped, and the next poll tries again.
                for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                    Object item = list.getAdapter().getItem(i);
                    // Items that are not ResEntity are ignored, and the title must match exactly.
                    if (item instanceof ResEntity && name.equals(((ResEntity) item).getTitle())) {
                        found[0] = list;
                        pos[0] = i;
                        return true;
                    }
                }
            }
            return false;
        });
        // performItemClick with a null view calls the list's item listener for that position; the
        // picker then sets its result and finishes.
        found[0].performItemClick(null, pos[0], pos[0]);
        assertTrue(picker.isFinishing());
        // Robolectric does not deliver results between activities, so the picker's result code and
        // data are handed to the form by hand.
        shadowOf(form).receiveResult(pickIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Types a link and leaves the field, as a user does, which starts the link checks. */
    private static void typeLink(Activity form, String link) {
        // Focus is placed on the link field before typing, so that the later focus change counts
        // as the link field losing focus.
        form.findViewById(R.id.yqsb_link_edit).requestFocus();
        AppDriver.type(form, R.id.yqsb_link_edit, link);
        form.findViewById(R.id.yqsb_biaoti_edit).requestFocus();
    }

    /** Fills title, source and summary, with no link ("无"), and submits. */
    private static void submitWithoutLink(Activity form, String title, String summary) {
        AppDriver.type(form, R.id.yqsb_link_edit, "无");
        AppDriver.type(form, R.id.yqsb_biaoti_edit, title);
        AppDriver.type(form, R.id.yqsb_origin_edit, "微信群");
        AppDriver.type(form, R.id.yqsb_gaiyao_edit, summary);
        form.findViewById(R.id.yqsb_submit).performClick();
    }

    /** The message of the latest dialog once one that holds this text shows. */
    static String dialogWith(String text) {
        // The message is captured inside the poll, so the text returned is the one that matched.
        String[] msg = new String[1];
        AppDriver.waitUntil("a dialog saying " + text, () -> {
            // Each poll reads the latest dialog again, because a new dialog may replace the one
            // seen before.
            Dialog d = ShadowDialog.getLatestDialog();
            // A dismissed dialog counts as none, and the message is read from the standard
            // android.R.id.message view.
            TextView m = d == null || !d.isShowing() ? null : (TextView) d.findViewById(android.R.id.message);
            msg[0] = m == null ? null : m.getText().toString();
            return msg[0] != null && msg[0].contains(text);
        });
        return msg[0];
    }

    /** The stand-in server's store (its data as the routes keep it). */
    static JsonObject store() throws Exception {
        // The store field is private, so it is read by reflection; if the field is renamed this
        // fails with NoSuchFieldException.
        java.lang.reflect.Field f = StubServer.class.getDeclaredField("store");
        f.setAccessible(true);
        // The object returned is the store itself, so changes made to it alter what the server
        // answers next, as the closed-topic test relies on.
        return (JsonObject) f.get(AppDriver.server());
    }

    /** The stored report of this title, or null. */
    static JsonObject report(String title) throws Exception {
        JsonObject found = null;
        // The loop does not stop at the first match, so with duplicate titles the last one in the
        // reports array is returned; it returns null when none matches.
        for (JsonElement e : store().getAsJsonArray("reports")) {
            if (e.getAsJsonObject().get("title").getAsString().equals(title)) {
                found = e.getAsJsonObject();
            }
        }
        return found;
    }

    @Test
    public void reportFromWorkTileWithLinkAndPictureIsSaved() throws Exception {
        Activity form = openReportForm();
        pickTopic(form, R.id.yqsb_zt_layout, "政务服务舆情");
        TextView region = (TextView) form.findViewById(R.id.yqsb_region_text);
        // Picking a topic fills in its default region and level after the topic's reply arrives,
        // so the region is polled for.
        AppDriver.waitUntil("the topic's default region", () -> region.getText().length() > 0);
        assertEquals("湖南省长沙市", region.getText().toString());
        assertEquals("重大", ((RadioButton) form.findViewById(R.id.yqsb_degree_midlle_rb)).getText().toString());
        // The topic's default level checks the middle radio button, whose label is 重大.
        assertTrue(((RadioButton) form.findViewById(R.id.yqsb_degree_midlle_rb)).isChecked());

        typeLink(form, "http://www.rednet.cn/content/2024/05/10/001.html");
        TextView title = (TextView) form.findViewById(R.id.yqsb_biaoti_edit);
        // The link check fills in the page's title, source, time and summary; the title is polled
        // for because it comes from a server reply.
        AppDriver.waitUntil("the page's title", () -> title.getText().toString().equals("长沙市芙蓉区政务服务中心延长办事时间"));
        assertEquals("红网", ((TextView) form.findViewById(R.id.yqsb_origin_edit)).getText().toString());
        assertEquals("2024-05-10 08:30:00", ((TextView) form.findViewById(R.id.yqsb_time_text)).getText().toString());
        assertTrue(((TextView) form.findViewById(R.id.yqsb_gaiyao_edit)).getText().toString().startsWith("长沙市芙蓉区政务服务中心自本周起"));

        RecyclerView pictures = (RecyclerView) form.findViewById(R.id.yqsb_img_recycler);
        // While no picture is attached the only cell is the add-picture cell, so child 0 is
        // clicked.
        AppDriver.waitUntil("the add-picture cell", () -> pictures.getChildCount() > 0);
        pictures.getChildAt(0).performClick();
        // The click starts the gallery; its recorded intent is answered below with a picked file.
        Intent gallery = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "scene.jpg");
        // Seven bytes are written to the cache directory; the same count is checked after upload
        // to show the file arrived whole.
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        // The gallery's answer is RESULT_OK with a file Uri as its data.
        shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        form.findViewById(R.id.yqsb_submit).performClick();
        dialogWith("提交成功");
        JsonObject saved = report("长沙市芙蓉区政务服务中心延长办事时间");
        // The saved report records status 5, degree 2 for the middle level, the chosen topic's
        // taskId and the signed-in user's id.
        assertEquals(5, saved.get("status").getAsInt());
        assertEquals(2, saved.get("degree").getAsInt());
        assertEquals(201, saved.get("taskId").getAsInt());
        assertEquals(1002, saved.get("createUserId").getAsInt());
        assertEquals("芙蓉区", saved.get("belongArea").getAsString());
        assertEquals("政务服务", saved.getAsJsonArray("tagLabels").get(0).getAsJsonObject().get("name").getAsString());
        assertEquals("scene.jpg", saved.get("fileName").getAsString());
        // The stored file is fetched back from the server's file route, built from filePath
        // followed by the file's name.
        byte[] served = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(AppDriver.server().url() + "/baosong/file/" + saved.get("filePath").getAsString() + "scene.jpg").build())
                .execute().body().bytes();
        assertEquals(7, served.length);
    }

    /** Clicks the button of this text in the latest dialog (the pickers' 确定). */
    static void clickInDialog(String text) {
        android.view.View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        java.util.ArrayList<android.view.View> views = new java.util.ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches text that contains the given text, ignoring case; the first
        // view found is clicked.
        root.findViewsWithText(views, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        views.get(0).performClick();
    }

    @Test
    public void reportFromMonitoredItemThroughReportActivity() throws Exception {
        // 上报 of an item of the monitoring list (Home tab 1)
        Activity home = AppDriver.signIn("zhangsan", "zs123456");
        // Waits for the monitoring list of the Home tab, and the row's title is read before
        // leaving it so that the saved report can be found by that title.
        android.support.v7.widget.RecyclerView items = MonitorTest.waitForList(home, R.id.monitor_rvChildList, 20);
        String title = MonitorTest.text(MonitorTest.row(items, 1), R.id.ada_common_title);
        Activity form = itemReportForm(items, 1);
        AppDriver.waitUntil("the item's title", () -> ((TextView) form.findViewById(R.id.report_tvTitleContent)).getText()
                .toString().equals(title));
        fillItemReport(form, "notes.txt");
        assertTrue(((TextView) form.findViewById(R.id.report_tvAreaContent)).getText().toString().startsWith("湖南省"));
        AppDriver.type(form, R.id.report_etSummary, "网传现场有人死亡，官方尚未回应");
        form.findViewById(R.id.report_btnSubmit).performClick();
        // The summary holds a warning word, so the server asks before saving; nothing is stored
        // until the answer.
        assertEquals("摘要含预警词“死亡”，确定继续上报吗？", dialogWith("预警词"));
        assertNull(report(title));
        // Confirming submits again. A hit in the summary saves keywordFlag 2, while a hit in the
        // title saves 1, as the title test shows.
        AppDriver.clickDialog(DialogInterface.BUTTON_POSITIVE);
        dialogWith("提交成功");
        JsonObject saved = report(title);
        assertEquals(202, saved.get("taskId").getAsInt());
        // The level 一般 saves degree 3.
        assertEquals(3, saved.get("degree").getAsInt());
        assertEquals(2, saved.get("keywordFlag").getAsInt());
        assertEquals("notes.txt", saved.get("fileName").getAsString());
        assertEquals("芙蓉区", saved.get("belongArea").getAsString());
        assertEquals(430102, saved.get("belongAreaCountyId").getAsInt());
        assertTrue(saved.get("url").getAsString().startsWith("http://news.example.cn/yq/"));
    }

    @Test
    public void anAttachmentDeletedBeforeSubmitIsNotSent() throws Exception {
        Activity home = AppDriver.signIn("zhangsan", "zs123456");
        android.support.v7.widget.RecyclerView items = MonitorTest.waitForList(home, R.id.monitor_rvChildList, 20);
        String title = MonitorTest.text(MonitorTest.row(items, 3), R.id.ada_common_title);
        Activity form = itemReportForm(items, 3);
        fillItemReport(form, "draft.txt");
        // The attachment is deleted before submit, and the short idle lets the form update first.
        form.findViewById(R.id.report_llDeletePhoto).performClick();
        AppDriver.idle(200);
        form.findViewById(R.id.report_btnSubmit).performClick();
        dialogWith("提交成功");
        JsonObject saved = report(title);
        // The deleted attachment leaves fileName empty in the stored report.
        assertEquals("", saved.get("fileName").getAsString());
    }

    /** 上报 of the monitoring list's item at this row opens ReportActivity. */
    private static Activity itemReportForm(android.support.v7.widget.RecyclerView items, int row) throws Exception {
        // Opens the row's action popup and picks its report entry, which starts the report screen
        // that follow returns.
        MonitorActionTest.actions(items, row);
        MonitorTest.clickPopup(R.id.popup_llPublicOpinionSubmit);
        return AppDriver.follow("the report screen");
    }

    /** On ReportActivity: topic 食品安全舆情, the picker's region, level 一般 and a text file of this name attached. */
    private static void fillItemReport(Activity form, String fileName) throws Exception {
        pickTopic(form, R.id.report_rlTopic, "食品安全舆情");
        AppDriver.idle(200);
        // Opens the region picker dialog and confirms it with its preselected value.
        form.findViewById(R.id.report_rvArea).performClick();
        clickInDialog("确定");
        // The level names arrive from the server; the wait makes sure the level tapped next is
        // labelled.
        AppDriver.waitUntil("the level names", () -> "一般".equals(((TextView) form.findViewById(R.id.report_tvGeneral)).getText().toString()));
        form.findViewById(R.id.report_llGeneral).performClick();
        AppDriver.idle(200); // ButterKnife lets the next click through after the looper runs
        form.findViewById(R.id.report_llUpload).performClick();
        // The upload row starts a file chooser, whose recorded intent is answered below.
        Intent chooser = AppDriver.nextStarted("the file chooser");
        File doc = new File(RuntimeEnvironment.getApplication().getCacheDir(), fileName);
        Files.write(doc.toPath(), "现场记录".getBytes("UTF-8"));
        // The chooser's answer is an ArrayList of EssFile under the extra extra_result_selection.
        java.util.ArrayList<com.ess.filepicker.model.EssFile> chosen = new java.util.ArrayList<>();
        chosen.add(new com.ess.filepicker.model.EssFile(doc.getAbsolutePath()));
        shadowOf(form).receiveResult(chooser, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_selection", chosen));
        AppDriver.idle(200);
    }

    /** The form's label grid (lltag) is GONE for every user: its "+" cell starts AddLabelAcy so. */
    private static Intent startAddLabel(Activity form) {
        // The list passed to the label screen holds one empty TagBean.
        java.util.ArrayList<com.roger.rogersesiment.mrsun.model.TagBean> labels = new java.util.ArrayList<>();
        labels.add(new com.roger.rogersesiment.mrsun.model.TagBean());
        // Started from the form with request code 89, so that receiveResult can route the result
        // back to the form.
        form.startActivityForResult(new Intent(form, com.roger.rogersesiment.mrsun.activity.AddLabelAcy.class)
                .putParcelableArrayListExtra("labelList", labels), 89);
        return AppDriver.nextStarted("the label screen");
    }

    @Test
    public void labelsAddedInAddLabelAreReturnedToTheForm() throws Exception {
        Activity form = openReportForm();
        Intent started = startAddLabel(form);
        Activity add = AppDriver.open(started);
        AppDriver.type(add, R.id.inputcontext, "窗口服务");
        add.findViewById(R.id.btn_add).performClick();
        AppDriver.idle(200);
        AppDriver.type(add, R.id.inputcontext, "排长队");
        add.findViewById(R.id.btn_add).performClick();
        AppDriver.idle(200);
        // Two distinct labels make two rows.
        assertEquals(2, ((RecyclerView) add.findViewById(R.id.rcv_company)).getAdapter().getItemCount());
        add.findViewById(R.id.ll_confirm).performClick();
        AppDriver.idle(200); // lets ButterKnife take clicks again (its guard is shared by every screen)
        assertTrue(add.isFinishing());
        // Hands the label screen's result back to the form, which rebuilds its label grid from it.
        shadowOf(form).receiveResult(started, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        RecyclerView grid = (RecyclerView) form.findViewById(R.id.recyleviewlist);
        assertEquals(3, grid.getAdapter().getItemCount()); // the two labels and the "+" cell
        // The result's list extra keeps the labels in the order they were added.
        java.util.List<com.roger.rogersesiment.mrsun.model.TagBean> back = shadowOf(add).getResultIntent().getParcelableArrayListExtra("list");
        assertEquals("窗口服务", back.get(0).getName());
        assertEquals("排长队", back.get(1).getName());
    }

    @Test
    public void aLabelAddedTwiceIsKeptOnce() throws Exception {
        Activity form = openReportForm();
        Activity add = AppDriver.open(startAddLabel(form));
        for (int i = 0; i < 2; i++) {
            AppDriver.type(add, R.id.inputcontext, "窗口服务");
            add.findViewById(R.id.btn_add).performClick();
            AppDriver.idle(200);
        }
        // The second add of the same text is refused with a toast and leaves a single row.
        assertEquals("标签已经存在!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ((RecyclerView) add.findViewById(R.id.rcv_company)).getAdapter().getItemCount());
    }

    @Test
    public void linkReportedBeforeIsRefusedAsReported() throws Exception {
        Activity form = openReportForm();
        pickTopic(form, R.id.yqsb_zt_layout, "政务服务舆情");
        typeLink(form, "http://www.rednet.cn/content/2024/05/01/101.html");
        // This link was reported before, so the check refuses it as soon as the link field loses
        // focus.
        assertEquals("该舆情已报送！", dialogWith("已报送"));
    }

    @Test
    public void formRefusesMissingTopicThenMissingTitle() throws Exception {
        Activity form = openReportForm();
        // The checks run in order: with both the topic and the title missing, only the topic
        // message is shown.
        form.findViewById(R.id.yqsb_submit).performClick();
        assertEquals("请选择上报专题！", ShadowToast.getTextOfLatestToast());
        pickTopic(form, R.id.yqsb_zt_layout, "食品安全舆情");
        AppDriver.waitUntil("the region", () -> ((TextView) form.findViewById(R.id.yqsb_region_text)).getText().length() > 0);
        form.findViewById(R.id.yqsb_submit).performClick();
        assertEquals("请输入标题！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sensitiveWordIsRefusedWith207() throws Exception {
        Activity form = openReportForm();
        pickTopic(form, R.id.yqsb_zt_layout, "食品安全舆情");
        AppDriver.waitUntil("the region", () -> ((TextView) form.findViewById(R.id.yqsb_region_text)).getText().length() > 0);
        submitWithoutLink(form, "网帖含违禁词甲的食品传言", "食品传言");
        // The server's answer of 207 is shown as a refusal dialog naming the word, and nothing is
        // saved.
        assertEquals("稿件含有敏感词“违禁词甲”，不能上报", dialogWith("敏感词"));
        assertNull(report("网帖含违禁词甲的食品传言"));
    }

    @Test
    public void closedTopicIsRefusedWith203() throws Exception {
        Activity form = openReportForm();
        pickTopic(form, R.id.yqsb_zt_layout, "安全生产事故");
        AppDriver.waitUntil("the region", () -> ((TextView) form.findViewById(R.id.yqsb_region_text)).getText().length() > 0);
        // The topic is looked up in the live store by its name so that its status can be changed
        // under the open form.
        JsonObject topic = null;
        for (JsonElement e : store().getAsJsonArray("reportTasks")) {
            if (e.getAsJsonObject().get("taskName").getAsString().equals("安全生产事故")) {
                topic = e.getAsJsonObject();
            }
        }
        topic.addProperty("status", 0); // the reviewer closes the topic meanwhile
        // The finally block puts the topic back to status 1, so later tests on the same server
        // still find it open.
        try {
            submitWithoutLink(form, "某工地塔吊倒塌无人受伤", "工地塔吊倒塌");
            assertTrue(dialogWith("专题").startsWith("上报专题不存在或已停用"));
            assertNull(report("某工地塔吊倒塌无人受伤"));
        } finally {
            topic.addProperty("status", 1);
        }
    }

    @Test
    public void warningWordAsks208AndResubmitsWithKeywordFlag() throws Exception {
        Activity form = openReportForm();
        pickTopic(form, R.id.yqsb_zt_layout, "食品安全舆情");
        AppDriver.waitUntil("the region", () -> ((TextView) form.findViewById(R.id.yqsb_region_text)).getText().length() > 0);
        submitWithoutLink(form, "小区附近餐馆燃气爆炸", "餐馆燃气罐爆炸，消防已到场");
        // A warning word in the title asks before saving, and nothing is stored until the answer.
        assertEquals("标题含预警词“爆炸”，确定继续上报吗？", dialogWith("预警词"));
        assertNull(report("小区附近餐馆燃气爆炸"));
        AppDriver.clickDialog(DialogInterface.BUTTON_POSITIVE);
        dialogWith("提交成功");
        // A hit in the title saves keywordFlag 1.
        assertEquals(1, report("小区附近餐馆燃气爆炸").get("keywordFlag").getAsInt());

        // The next form opens on the topic just used, with its default level checked. Here the
        // level names come after the topic (a slow network), as they did in 2 of 3 runs.
        AppDriver.clickDialog(DialogInterface.BUTTON_POSITIVE);
        // The slowed client is built from the one OkHttpUtils holds now and is installed through
        // initClient.
        okhttp3.OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        OkHttpUtils.initClient(client.newBuilder().addInterceptor(chain -> {
            if (chain.request().url().encodedPath().endsWith("dictionaryList")) {
                // Any request whose path ends in dictionaryList is held for one second
                // (1,000,000,000 ns) on the thread that runs it.
                java.util.concurrent.locks.LockSupport.parkNanos(1_000_000_000L);
            }
            return chain.proceed(chain.request());
        }).build());
        // home is the activity saved by openReportForm, so the next form opens from the same Work
        // tab.
        home.findViewById(R.id.rl_shangbao).performClick();
        Activity next = AppDriver.follow("the next report form");
        RadioButton low = (RadioButton) next.findViewById(R.id.yqsb_degree_low_rb);
        // Passes only if the topic's default level, 一般, ends up checked even though its label
        // arrived late, and the region is filled.
        AppDriver.waitUntil("the topic's level and region", () -> low.isChecked() && "一般".equals(low.getText().toString())
                && ((TextView) next.findViewById(R.id.yqsb_region_text)).getText().length() > 0);
        submitWithoutLink(next, "小区附近餐馆油烟扰民", "餐馆油烟扰民");
        dialogWith("提交成功");
        // The low level 一般 saves degree 3, while the middle level 重大 saved 2 in the first test.
        assertEquals(3, report("小区附近餐馆油烟扰民").get("degree").getAsInt());
    }

    @Test
    public void warningWordInSummaryAsks209AndCancelSavesNothing() throws Exception {
        Activity form = openReportForm();
        pickTopic(form, R.id.yqsb_zt_layout, "食品安全舆情");
        AppDriver.waitUntil("the region", () -> ((TextView) form.findViewById(R.id.yqsb_region_text)).getText().length() > 0);
        submitWithoutLink(form, "学校食堂饭菜引学生不适", "多名学生送医，网传有学生死亡");
        assertEquals("摘要含预警词“死亡”，确定继续上报吗？", dialogWith("预警词"));
        // Cancel sends nothing; three idle seconds give any late request time to land before the
        // store is checked.
        AppDriver.clickDialog(DialogInterface.BUTTON_NEGATIVE);
        AppDriver.idle(3000);
        assertNull(report("学校食堂饭菜引学生不适"));
    }
}
