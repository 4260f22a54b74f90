package com.roger.rogersesiment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.base.BaseRecyclerAdapter;
import com.roger.rogersesiment.mrsun.fragment.WorkFragment;
import com.roger.rogersesiment.mrsun.model.AsTalkInfo;
import com.roger.rogersesiment.mrsun.service.DemoIntentService;
import com.roger.rogersesiment.mrsun.model.AssInfo;
import com.igexin.sdk.message.GTTransmitMessage;
import com.roger.rogersesiment.activity.publicsubmit.entity.ResPublicSubmitEntity;
import com.roger.rogersesiment.mrsun.activity.EarlyWarningActivity;
import com.roger.rogersesiment.mrsun.activity.JiaoBanDetilsActivity;
import com.roger.rogersesiment.mrsun.activity.SendJiaoBanDetailActivity;
import com.roger.rogersesiment.mrsun.activity.jiaoban.SubAsSignActivity;
import com.roger.rogersesiment.view.RedDotLayout;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * 通报交办 between units: users of 江城市网信办 (chenshi) send, users of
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

    /** The 通报交办 tile's badge counts what waits; it empties once the sender approves the last one. */
    @Test
    public void workTabBadgeCountsPendingAndEmptiesWhenHandled() throws Exception {
        Activity home = AppDriver.signIn("sunkai", "sk123456");
        View tile = tile(home, "通报交办");
        AppDriver.waitUntil("the badge", () -> "1".equals(badge(tile)));

        Activity chenshi = switchUser(home, "chenshi", "cs123456");
        Activity sender = openAssignments(chenshi);
        showSent(sender);
        sender.findViewById(R.id.bt_daishen).performClick();
        Activity detail = openRow(sender, "开发区企业欠薪舆情交办");
        assertEquals(SendJiaoBanDetailActivity.class, detail.getClass());
        View approve = waitFor(detail, v -> v.getId() == R.id.bt_banjie && v.isShown());
        assertEquals("办结", ((TextView) approve).getText().toString());
        approve.performClick();
        AppDriver.waitUntil("the approval", () -> record(1).get("status").getAsInt() == 4);

        Activity again = switchUser(chenshi, "sunkai", "sk123456");
        View tile2 = tile(again, "通报交办");
        // sendNum (static) still holds chenshi's count until sunkai's own send-side count comes
        AppDriver.waitUntil("no badge", () -> WorkFragment.sendNum == 0 && "".equals(badge(tile2)));
    }


    /** The fixed 通报交办 tile opens the lists for the users that the update descriptor lists only. */
    @Test
    public void fixedAssignTileOpensForListedUsersOnly() throws Exception {
        Activity home = AppDriver.signIn("huangxian", "hx123456");
        waitFor(home, v -> v.getId() == R.id.rl_assign).performClick();
        AppDriver.idle(500);
        assertNull(AppDriver.started());
        Activity chenshi = switchUser(home, "chenshi", "cs123456");
        waitFor(chenshi, v -> v.getId() == R.id.rl_assign).performClick();
        assertEquals(SubAsSignActivity.class, AppDriver.follow("the assignment lists").getClass());
    }

    /** The inbox by status tab with counts, title search and paging; the sender's outbox. */
    @Test
    public void inboxByStatusWithCountsSearchAndPagingAndTheSendersOutbox() throws Exception {
        Activity home = AppDriver.signIn("huangxian", "hx123456");
        Activity inbox = openAssignments(home);
        AppDriver.waitUntil("11 received, 10 on the first page", () -> rows(page(inbox)) == 10);
        AppDriver.waitUntil("the counts", () -> "1".equals(badge(inbox.findViewById(R.id.rl_recieve2))));
        assertEquals("1", badge(inbox.findViewById(R.id.rdl_weijieshou)));
        assertEquals("已办结", ((TextView) inbox.findViewById(R.id.bt_yiban)).getText().toString());

        pullUp(page(inbox));
        AppDriver.waitUntil("the second page", () -> rows(page(inbox)) == 11);

        inbox.findViewById(R.id.bt_weijieshou).performClick();
        AppDriver.waitUntil("the 待接收 tab", () -> rows(page(inbox)) == 1 && listed(page(inbox), "江城县小区物业纠纷舆情通报"));

        inbox.findViewById(R.id.bt_all).performClick();
        AppDriver.waitUntil("the 全部 tab", () -> rows(page(inbox)) == 11);
        search(page(inbox), "路灯");
        AppDriver.waitUntil("the search", () -> rows(page(inbox)) == 1 && listed(page(inbox), "江城县城区路灯损坏舆情交办"));

        Activity outbox = openAssignments(switchUser(home, "chenshi", "cs123456"));
        showSent(outbox);
        outbox.findViewById(R.id.bt_weijieshou).performClick();
        AppDriver.waitUntil("the outbox 待接收 tab", () -> listed(page(outbox), "江城县小区物业纠纷舆情通报"));
        assertTrue(shown(page(outbox), "发送单位：江城市网信办"));
    }

    /**
     * The receiving unit opens an assignment (details, attachment, replies), replies with
     * text and a file, quick-replies and deletes its quick reply, and applies to close it.
     */
    @Test
    public void receivedAssignmentOpenReplyQuickReplyDeleteAndApplyToClose() throws Exception {
        Activity inbox = openAssignments(AppDriver.signIn("linqu", "lq123456"));
        Activity detail = openRow(inbox, "江城区菜市场食品安全舆情交办");
        text(detail, "网民曝光江城区某菜市场售卖过期冷冻食品。");
        assertEquals("点击查看原文", ((TextView) detail.findViewById(R.id.tv_content_url)).getText().toString());
        text(detail, "jiaoban-note.txt");
        text(detail, "请尽快核实菜市场情况并反馈。");
        assertEquals(2, record(3).get("status").getAsInt());

        replyWithFile(detail, "已责令下架并立案调查。", file("caishichang-proof.txt", "抽检报告：过期冷冻食品已下架。"));
        text(detail, "caishichang-proof.txt");
        assertEquals(3, record(3).get("status").getAsInt());

        detail.findViewById(R.id.ll_reply).performClick();
        Activity quick = AppDriver.follow("快捷回复");
        text(quick, "已责令下架并立案调查。");
        AppDriver.type(quick, R.id.et_reply, "收到，马上处理。");
        quick.findViewById(R.id.bt_submit).performClick();
        View mine = text(quick, "收到，马上处理。");
        ((View) mine.getParent()).findViewById(R.id.rl_delete).performClick();
        AppDriver.clickDialog(DialogInterface.BUTTON_NEGATIVE);
        AppDriver.waitUntil("the deletion", () -> !replyListed(quick, "收到，马上处理。"));
        assertEquals(2, replies(3).size());

        quick.finish();
        detail.findViewById(R.id.ll_jiaoban_do_or_recieve).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtyes).performClick();
        AppDriver.waitUntil("the application", () -> ((TextView) detail.findViewById(R.id.content_shushi)).getText().toString().equals("属实"));
        assertEquals(6, record(3).get("status").getAsInt());
    }

    /**
     * The sender opens a sent assignment with a feedback tab per unit, approves and revokes
     * one unit's completion, replies to that unit, then closes the whole assignment.
     */
    @Test
    public void sentAssignmentPerUnitFeedbackApproveRevokeReplyAndCloseAll() throws Exception {
        Activity outbox = openAssignments(AppDriver.signIn("chenshi", "cs123456"));
        showSent(outbox);
        outbox.findViewById(R.id.bt_daishen).performClick();
        SendJiaoBanDetailActivity detail = (SendJiaoBanDetailActivity) openRow(outbox, "江城学校收费舆情交办");
        text(detail, "江城区网信办");
        TabLayout tabs = (TabLayout) detail.findViewById(R.id.tab_layout);
        AppDriver.waitUntil("a tab per unit", () -> tabs.getTabCount() == 2);
        tabs.getTabAt(1).select();
        View unit = detail.fragmentList.get(1).getView();
        AppDriver.waitUntil("the unit's feedback", () -> shown(unit, "经核查部分属实，已责令学校退费。"));
        TextView state = (TextView) unit.findViewById(R.id.tv_state);
        assertEquals("待审核", state.getText().toString());

        unit.findViewById(R.id.bt_banjie).performClick();
        AppDriver.waitUntil("the approval", () -> state.getText().toString().equals("已办结"));
        assertEquals(4, record(6).get("status").getAsInt());
        unit.findViewById(R.id.bt_banjie).performClick();
        AppDriver.waitUntil("the revocation", () -> state.getText().toString().equals("待审核"));
        assertEquals(6, record(6).get("status").getAsInt());

        ((EditText) unit.findViewById(R.id.et_reply)).setText("请补充退费凭证。");
        unit.findViewById(R.id.bt_submit).performClick();
        AppDriver.waitUntil("the reply", () -> shown(unit, "请补充退费凭证。"));
        assertEquals("陈实", replies(6).get(replies(6).size() - 1).get("rUserName").getAsString());

        detail.findViewById(R.id.ll_reply).performClick();
        Activity all = AppDriver.follow("查看回复");
        TabLayout units = (TabLayout) all.findViewById(R.id.tab_layout);
        AppDriver.waitUntil("the units in 查看回复", () -> units.getTabCount() == 2);
        assertEquals("江城区融媒体中心", units.getTabAt(1).getText().toString());
        all.finish();

        detail.findViewById(R.id.sendjiaoban_title_ok).performClick();
        AppDriver.clickDialog(DialogInterface.BUTTON_POSITIVE);
        AppDriver.waitUntil("the closing", () -> ((TextView) detail.findViewById(R.id.tv_right)).getText().toString().equals("已办结"));
        assertEquals(2, find("assignms", 5).get("status").getAsInt());
        assertEquals(4, record(5).get("status").getAsInt());
    }

    /** An assignment's attachment, and a file uploaded with a reply, come back as they were. */
    @Test
    public void attachmentsComeBackAsUploaded() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity detail = openRow(openAssignments(AppDriver.signIn("linqu", "lq123456")), "江城区噪音扰民舆情交办");
        ListView files = (ListView) detail.findViewById(R.id.listattachment);
        AppDriver.waitUntil("the attachment", () -> files.getAdapter() != null && files.getAdapter().getCount() == 1);
        files.performItemClick(files.getAdapter().getView(0, null, files), 0, 0);
        assertEquals("报送附件：现场照片说明。", downloaded(AppDriver.follow("查看附件"), "baosong-photo.txt"));

        byte[] noise = "夜间施工噪音检测：超标12分贝。".getBytes(StandardCharsets.UTF_8);
        replyWithFile(detail, "附噪音检测报告。", file("noise-check.txt", new String(noise, StandardCharsets.UTF_8)));
        View reply = text(detail, "noise-check.txt");
        while (reply.getId() != R.id.replaylayout) {
            reply = (View) reply.getParent();
        }
        reply.performClick();
        assertEquals(new String(noise, StandardCharsets.UTF_8), downloaded(AppDriver.follow("查看附件"), "noise-check.txt"));
    }

    /** A received assignment forwarded to a unit picked in the tree below mine, who then has it. */
    @Test
    public void forwardToSubordinateUnitWhoThenSeesIt() throws Exception {
        Activity home = AppDriver.signIn("linqu", "lq123456");
        Activity detail = openRow(openAssignments(home), "江城区公交停运舆情交办");
        text(detail, "网民反映江城区两条公交线路未经公告突然停运。");
        detail.findViewById(R.id.ll_jiaoban_zhuanfa).performClick();
        ActivityController<?> screen = follow("转发");
        Activity forward = screen.get();
        AppDriver.waitUntil("the fields of the assignment", () -> ((TextView) forward.findViewById(R.id.ed_yqbt)).getText().toString().equals("江城区两条公交线路突然停运"));
        pickUnits(forward, "江城区融媒体中心");
        assertEquals("已选择1家单位", ((TextView) forward.findViewById(R.id.tv_jsdx)).getText().toString());
        forward.findViewById(R.id.bt_submit).performClick();
        AppDriver.waitUntil("发布成功", forward::isFinishing);
        screen.pause().stop().destroy();
        assertEquals(5, record(8).get("status").getAsInt());
        JsonObject forwarded = published("江城区两条公交线路突然停运");
        assertEquals(21, forwarded.get("custId").getAsInt());
        assertEquals("[1]", forwarded.getAsJsonArray("fileids").toString());

        Activity inbox = openAssignments(switchUser(home, "zhaorong", "zr123456"));
        openRow(inbox, "江城区两条公交线路突然停运");
    }

    /** A push of msgType "2001" shows a notification that opens the details of that assignment. */
    @Test
    public void pushOfNewAssignmentOpensItsDetails() throws Exception {
        AppDriver.signIn("zhaorong", "zr123456");
        DemoIntentService push = Robolectric.buildService(DemoIntentService.class).create().get();
        String payload = "{\"msgType\":\"2001\",\"id\":\"8\",\"title\":\"新的交办\",\"content\":\"江城区景区门票舆情交办\",\"createTime\":\"2024-05-10 08:00:00\"}";
        push.onReceiveMessageData(push, new GTTransmitMessage(payload.getBytes(StandardCharsets.UTF_8)));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        Notification notice = shown.get(shown.size() - 1);
        assertEquals("新的交办", shadowOf(notice).getContentTitle().toString());
        Activity detail = AppDriver.open(shadowOf(notice.contentIntent).getSavedIntent());
        text(detail, "江城区某景区节假日门票涨价，网民质疑。");
        assertEquals("江城区景区门票舆情交办", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(2, record(9).get("status").getAsInt());
    }

    /**
     * The older details screen (nothing in the app starts it now; it opens with the list's
     * extras) accepts, replies through its reply screen and finishes a received assignment.
     */
    @Test
    public void legacyScreenAcceptsRepliesAndFinishes() throws Exception {
        AppDriver.signIn("linqu", "lq123456");
        Activity legacy = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), JiaoBanDetilsActivity.class)
                .putExtra("asId", 4).putExtra("status", 1).putExtra("custId", "20"));
        text(legacy, "江城区道路积水舆情交办");
        waitFor(legacy, v -> v.getId() == R.id.rl_jieshou);
        legacy.findViewById(R.id.bt_jieshou).performClick();
        AppDriver.waitUntil("接收成功", () -> "接收成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, record(4).get("status").getAsInt());

        legacy.findViewById(R.id.bt_talk).performClick();
        Activity huifu = AppDriver.follow("回复");
        AppDriver.type(huifu, R.id.et_input, "积水路段已排涝完毕。");
        huifu.findViewById(R.id.bt_huifu).performClick();
        text(legacy, "积水路段已排涝完毕。");
        assertEquals(3, record(4).get("status").getAsInt());

        legacy.findViewById(R.id.back_title_ok).performClick();
        AppDriver.clickDialog(DialogInterface.BUTTON_NEGATIVE);
        AppDriver.waitUntil("已办结", () -> ((TextView) legacy.findViewById(R.id.tv_right)).getText().toString().equals("已办结"));
        assertEquals(4, record(4).get("status").getAsInt());
    }

    /**
     * Publishing a new assignment: item title, link, summary, a preset demand, a label,
     * a unit from the tree (one with a sub-unit) and a file; it is stored for that unit alone and
     * shows in the sender's outbox and in that unit's inbox.
     */
    @Test
    public void publishToUnitPickedFromTreeWithLabelAndFile() throws Exception {
        Activity home = AppDriver.signIn("chenshi", "cs123456");
        Activity lists = openAssignments(home);
        lists.findViewById(R.id.rl_publish).performClick();
        ActivityController<?> screen = follow("发布");
        Activity form = screen.get();
        fillForm(form, "江城市燃气价格上调引发网民热议", "http://news.example.cn/jc/201.html", "江城区网信办"); // a unit with a sub-unit
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        form.findViewById(R.id.iv_upload_file).performClick();
        shadowOf(form).receiveResult(filePicker(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file("gas-price.txt", "燃气调价听证材料"))));
        AppDriver.waitUntil("the upload", () -> "文件上传成功".equals(ShadowToast.getTextOfLatestToast()));
        form.findViewById(R.id.bt_submit).performClick();
        AppDriver.waitUntil("发布成功", form::isFinishing);
        screen.pause().stop().destroy();

        JsonObject sent = published("江城市燃气价格上调引发网民热议");
        assertEquals("江城重点关注", sent.get("yqTag").getAsString());
        assertEquals(1, sent.getAsJsonArray("fileids").size());
        assertEquals("江城区网信办", recordsOf(sent.get("id").getAsLong()).get(0).get("rCustName").getAsString());
        showSent(lists);
        AppDriver.waitUntil("the outbox", () -> listed(page(lists), "江城市燃气价格上调引发网民热议"));
        openRow(openAssignments(switchUser(home, "linqu", "lq123456")), sent.get("title").getAsString());
    }

    /**
     * The similarity check: a title like one my unit already sent shows it with the units that
     * have it ("302"), on leaving the title field and again on submitting; 取消交办 stores
     * nothing, 继续交办 publishes it.
     */
    @Test
    public void similarTitleAnswers302ListingTheUnitsThatHaveIt() throws Exception {
        Activity lists = openAssignments(AppDriver.signIn("chenshi", "cs123456"));
        lists.findViewById(R.id.rl_publish).performClick();
        ActivityController<?> screen = follow("发布");
        Activity form = screen.get();
        EditText title = (EditText) form.findViewById(R.id.ed_yqbt);
        title.requestFocus();
        title.setText("江城区暴雨后多条道路积水严重再引投诉");
        form.findViewById(R.id.ed_yqlj).requestFocus();
        AppDriver.waitUntil("the reminder", () -> form.findViewById(R.id.rl_early_remind).isShown());
        text(form, "江城区暴雨后多条道路积水严重");
        text(form, "江城区网信办");

        fillForm(form, "江城区暴雨后多条道路积水严重再引投诉", "http://news.example.cn/jc/202.html", "江城区网信办/江城区融媒体中心");
        form.findViewById(R.id.bt_submit).performClick();
        AppDriver.waitUntil("the dialog", () -> "存在相同或相似的交办1条".equals(shadowOf(ShadowDialog.getLatestDialog()).getTitle().toString()));
        AppDriver.clickDialog(DialogInterface.BUTTON_NEGATIVE);
        AppDriver.idle(500);
        assertEquals(null, published("江城区暴雨后多条道路积水严重再引投诉"));
        form.findViewById(R.id.bt_submit).performClick();
        AppDriver.waitUntil("the dialog again", () -> ShadowDialog.getLatestDialog().isShowing());
        AppDriver.clickDialog(DialogInterface.BUTTON_POSITIVE);
        AppDriver.waitUntil("发布成功", form::isFinishing);
        screen.pause().stop().destroy();
        assertNotNull(published("江城区暴雨后多条道路积水严重再引投诉"));
    }

    @Test
    public void aTypedNoticeTitleIsPublishedBesideTheOpinionTitle() throws Exception {
        Activity lists = openAssignments(AppDriver.signIn("chenshi", "cs123456"));
        lists.findViewById(R.id.rl_publish).performClick();
        ActivityController<?> screen = follow("发布");
        Activity form = screen.get();
        AppDriver.type(form, R.id.ed_tbbt, "关于江城区菜市场未公示价格的通报");
        fillForm(form, "江城区菜市场多个摊位未公示价格", "http://news.example.cn/jc/203.html", "江城区网信办/江城区融媒体中心");
        form.findViewById(R.id.bt_submit).performClick();
        AppDriver.waitUntil("发布成功", form::isFinishing);
        screen.pause().stop().destroy();
        assertEquals("关于江城区菜市场未公示价格的通报", published("江城区菜市场多个摊位未公示价格").get("title").getAsString());
    }

    /** Statuses and counts move: opening receives (待接收 → 已接收), applying to close moves it on to 已反馈. */
    @Test
    public void openingReceivesAndApplyingToCloseMoveTheCounts() throws Exception {
        Activity lists = openAssignments(AppDriver.signIn("qianjin", "qj123456"));
        AppDriver.waitUntil("the counts", () -> "2".equals(badge(lists.findViewById(R.id.rl_recieve2))));
        assertEquals("1", badge(lists.findViewById(R.id.rdl_weijieshou)));
        assertEquals("1", badge(lists.findViewById(R.id.rdl_daiban)));
        assertEquals("", badge(lists.findViewById(R.id.rdl_daishen)));

        Activity detail = openRow(lists, "高新区共享充电桩故障舆情交办");
        text(detail, "车主反映高新区多处共享充电桩无法使用。");
        detail.findViewById(R.id.ll_jiaoban_do_or_recieve).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtpartyes).performClick();
        AppDriver.waitUntil("部分属实", () -> ((TextView) detail.findViewById(R.id.content_shushi)).getText().toString().equals("部分属实"));
        assertEquals(2, record(10).get("correctStatus").getAsInt());
        detail.finish();

        pullDown(page(lists));
        AppDriver.waitUntil("the counts moved", () -> "1".equals(badge(lists.findViewById(R.id.rdl_daishen))));
        assertEquals("", badge(lists.findViewById(R.id.rdl_weijieshou)));
        assertEquals("1", badge(lists.findViewById(R.id.rdl_daiban)));
        assertEquals("2", badge(lists.findViewById(R.id.rl_recieve2)));
    }

    /**
     * Publishing from a report (its 交办 passes report=true and the report item; those screens belong to
     * the reporting side): the report's file is found by URL and name and goes with the assignment.
     */
    @Test
    public void assignmentFromAReportCarriesTheReportsFile() throws Exception {
        AppDriver.signIn("chenshi", "cs123456");
        ResPublicSubmitEntity.Result report = new ResPublicSubmitEntity.Result();
        report.setTitle("江城区某小区电梯困人半小时");
        report.setUrl("http://news.example.cn/jc/301.html");
        report.setSummary("网民报送：江城区某小区电梯困人半小时无人处置。");
        report.setFileName("baosong-photo.txt");
        report.setFilePath("upload/2/");
        ActivityController<EarlyWarningActivity> screen = Robolectric.buildActivity(EarlyWarningActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EarlyWarningActivity.class).putExtra("report", true).putExtra("item", report)).setup();
        Activity form = screen.get();
        TextView file = (TextView) form.findViewById(R.id.tv_file_name);
        AppDriver.waitUntil("the report's file", () -> file.isShown() && file.getText().toString().equals("baosong-photo.txt"));
        chooseDemandLabelAndUnit(form, "江城区网信办/江城区融媒体中心");
        form.findViewById(R.id.bt_submit).performClick();
        AppDriver.waitUntil("发布成功", form::isFinishing);
        screen.pause().stop().destroy();
        assertEquals("[2]", published("江城区某小区电梯困人半小时").getAsJsonArray("fileids").toString());
    }

    /**
     * Lets the app finish what its last tap posted and the replies still on their way, while its
     * user is still signed in (ButterKnife also turns taps back on only once the looper runs).
     */
    @After
    public void settle() {
        AppDriver.settle();
    }

    // ---- helpers ----

    /**
     * Fills the publish form: item title and link typed, the summary in its screen, the first
     * preset demand, the label 江城重点关注 from the label screen, the unit from the unit tree.
     */
    private static void fillForm(Activity form, String title, String link, String unit) throws Exception {
        AppDriver.type(form, R.id.ed_yqbt, title);
        AppDriver.type(form, R.id.ed_yqlj, link);
        form.findViewById(R.id.ed_yqzy).performClick();
        Intent opened = AppDriver.nextStarted("舆情摘要");
        Activity summary = AppDriver.open(opened);
        AppDriver.type(summary, R.id.et_abstract_content, "网民集中讨论：" + title + "。");
        summary.findViewById(R.id.tv_right).performClick();
        shadowOf(form).receiveResult(opened, shadowOf(summary).getResultCode(), shadowOf(summary).getResultIntent());
        chooseDemandLabelAndUnit(form, unit);
    }

    /** The first preset demand, the label 江城重点关注 from the label screen, the unit from the unit tree. */
    private static void chooseDemandLabelAndUnit(Activity form, String unit) throws Exception {
        form.findViewById(R.id.tv_early_1).performClick();
        form.findViewById(R.id.tv_yq_label).performClick();
        Intent opened = AppDriver.nextStarted("舆情标签");
        Activity labels = AppDriver.open(opened);
        View label = text(labels, "江城重点关注");
        ListView choices = (ListView) waitFor(labels, v -> v instanceof ListView);
        choices.performItemClick(label, choices.getPositionForView(label), 0);
        shadowOf(form).receiveResult(opened, shadowOf(labels).getResultCode(), shadowOf(labels).getResultIntent());
        pickUnits(form, unit);
    }

    /** The latest assignment that the server holds under this item title, or null. */
    private static JsonObject published(String yqTitle) {
        JsonObject last = null;
        for (JsonElement e : server.store().getAsJsonArray("assignms")) {
            if (e.getAsJsonObject().get("yqTitle").getAsString().equals(yqTitle)) {
                last = e.getAsJsonObject();
            }
        }
        return last;
    }

    private static List<JsonObject> recordsOf(long mid) {
        List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : server.store().getAsJsonArray("assignds")) {
            if (e.getAsJsonObject().get("mid").getAsLong() == mid) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /**
     * 接收对象: in the unit tree (EarlyUnitActivity) ticks these units ("parent/unit" opens the
     * parent's branch first), 确定; the result goes back.
     */
    private static void pickUnits(Activity form, String... units) throws Exception {
        form.findViewById(R.id.ll_early_unit).performClick();
        Intent opened = AppDriver.nextStarted("the unit tree");
        Activity tree = AppDriver.open(opened);
        for (String path : units) {
            String[] names = path.split("/");
            for (int i = 0; i < names.length - 1; i++) {
                String parent = names[i];
                ((View) waitFor(tree, v -> v instanceof TextView && ((TextView) v).getText().toString().equals(parent)).getParent()).performClick();
            }
            String unit = names[names.length - 1];
            View name = waitFor(tree, v -> v instanceof TextView && ((TextView) v).getText().toString().equals(unit));
            ViewGroup row = (ViewGroup) name.getParent();
            for (int i = 0; i < row.getChildCount(); i++) {
                if (row.getChildAt(i) instanceof CheckBox) {
                    row.getChildAt(i).performClick();
                }
            }
        }
        tree.findViewById(R.id.ll_unit_submit).performClick();
        shadowOf(form).receiveResult(opened, shadowOf(tree).getResultCode(), shadowOf(tree).getResultIntent());
    }

    /** In an assignment's details: 回复, attach the file, wait for its upload, type, 发表; waits for the reply. */
    private static void replyWithFile(Activity detail, String reply, File f) throws Exception {
        detail.findViewById(R.id.ll_jiaoban_reply).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.img_add).performClick();
        attach(detail, f);
        AppDriver.waitUntil("the upload", () -> "文件上传成功".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) dialog.findViewById(R.id.ed_reply)).setText(reply);
        dialog.findViewById(R.id.bt_publish).performClick();
        text(detail, reply);
    }

    /** What the attachment screen saved once its download finished (Download/attach/0/name). */
    private static String downloaded(Activity viewer, String name) throws Exception {
        AppDriver.waitUntil("the download", () -> viewer.findViewById(R.id.ll_downsuccess).getVisibility() == View.VISIBLE);
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "attach/0/" + name);
        return new String(java.nio.file.Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8);
    }

    /** The replies that the server holds on a record. */
    private static List<JsonObject> replies(long adId) {
        List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : server.store().getAsJsonArray("assignReplies")) {
            if (e.getAsJsonObject().get("adId").getAsLong() == adId) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** Whether the reply list (R.id.recyclerview) of a screen holds a reply of this text. */
    private static boolean replyListed(Activity screen, String reply) {
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerview);
        for (Object item : ((BaseRecyclerAdapter<?>) list.getAdapter()).getItems()) {
            if (((AsTalkInfo.ResultBean) item).getReply().equals(reply)) {
                return true;
            }
        }
        return false;
    }

    /** A file on the phone with this content. */
    private static File file(String name, String content) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        java.nio.file.Files.write(f.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return f;
    }

    /**
     * In the attachment screen (UploadFileActivity) that the caller just opened: 添加附件, the
     * phone's file picker answers with the file, 确定; the result goes back to the caller.
     */
    private static void attach(Activity caller, File f) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent opened = AppDriver.nextStarted("the attachment screen");
        Activity upload = AppDriver.open(opened);
        upload.findViewById(R.id.addfilebtn).performClick();
        shadowOf(upload).receiveResult(filePicker(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        AppDriver.waitUntil("the file picked", () -> f.getName().equals(((TextView) upload.findViewById(R.id.uploadfilname)).getText().toString()));
        upload.findViewById(R.id.back_title_ok).performClick();
        shadowOf(caller).receiveResult(opened, shadowOf(upload).getResultCode(), shadowOf(upload).getResultIntent());
    }

    /** The view of the status page shown in the assignment lists. */
    private static View page(Activity lists) {
        ViewPager pager = (ViewPager) lists.findViewById(R.id.viewpage);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    /** The number of rows in a page's list. */
    private static int rows(View page) {
        RecyclerView list = page == null ? null : (RecyclerView) page.findViewById(R.id.recycleview);
        return list == null || list.getAdapter() == null || !list.isShown() ? -1 : list.getAdapter().getItemCount();
    }

    private static boolean shown(View root, String text) {
        return root != null && first(root, v -> v instanceof TextView && ((TextView) v).getText().toString().contains(text)) != null;
    }

    /** Types into a page's search box and presses the keyboard's search key. */
    private static void search(View page, String text) {
        EditText box = (EditText) ((ViewGroup) page.findViewById(R.id.pri_focus_title)).getChildAt(0);
        box.setText(text);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Scrolls a page's list to its end and pulls it up, as a user loads more. */
    private static void pullUp(View page) {
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recycleview);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppDriver.idle(300);
        drag(page.findViewById(R.id.refreshlayout), 400, 200);
    }

    /** Pulls a page's list down from its top, as a user refreshes it. */
    private static void pullDown(View page) {
        ((RecyclerView) page.findViewById(R.id.recycleview)).scrollToPosition(0);
        AppDriver.idle(300);
        drag(page.findViewById(R.id.refreshlayout), 200, 400);
    }

    private static void drag(View layout, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, toY, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, toY, 0));
    }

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

    /**
     * The screen that the app opens next, created as the system would; its controller lets the
     * test end it as the system does once it finished (these forms listen on EventBus until then).
     */
    private static ActivityController<?> follow(String what) throws Exception {
        Intent next = AppDriver.nextStarted(what);
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
    }

    /** The phone's file picker (a chooser) that the app just asked for. */
    private static Intent filePicker() {
        Intent[] next = new Intent[1];
        AppDriver.waitUntil("the file picker", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && Intent.ACTION_CHOOSER.equals(next[0].getAction()));
        return next[0];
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

    /** The text of a tile's red badge (or of a red dot itself), "" when hidden. */
    private static String badge(View tile) {
        View dot = tile instanceof RedDotLayout ? tile : tile.findViewById(R.id.rdl_assign);
        TextView number = (TextView) ((ViewGroup) dot).getChildAt(0);
        return dot.isShown() && number.isShown() ? number.getText().toString() : "";
    }

    /** 发送方: the lists switch to the assignments my unit sent. */
    private static void showSent(Activity lists) {
        lists.findViewById(R.id.rl_send).performClick();
        AppDriver.idle(500);
    }

    /** Taps the 通报交办 tile of Home's Work tab; returns the assignment lists it opens. */
    private static Activity openAssignments(Activity home) throws Exception {
        tile(home, "通报交办").performClick();
        return AppDriver.follow("the assignment lists");
    }

    /** Taps the row of the assignment of this title in the status page shown; returns the screen it opens. */
    private static Activity openRow(Activity lists, String title) throws Exception {
        AppDriver.waitUntil(title, () -> listed(page(lists), title));
        RecyclerView list = (RecyclerView) page(lists).findViewById(R.id.recycleview);
        List<?> items = ((BaseRecyclerAdapter<?>) list.getAdapter()).getItems();
        int position = 0;
        while (!((AssInfo.ResultBean) items.get(position)).getTitle().equals(title)) {
            position++;
        }
        list.scrollToPosition(position);
        AppDriver.idle(300);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return AppDriver.follow("the assignment " + title);
    }

    /** Whether the list of a status page holds an assignment of this title. */
    private static boolean listed(View page, String title) {
        if (rows(page) <= 0) {
            return false;
        }
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recycleview);
        for (Object item : ((BaseRecyclerAdapter<?>) list.getAdapter()).getItems()) {
            if (((AssInfo.ResultBean) item).getTitle().equals(title)) {
                return true;
            }
        }
        return false;
    }
}
