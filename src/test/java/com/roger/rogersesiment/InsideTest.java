package com.roger.rogersesiment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.mrsun.activity.jiaoban.SubAsSignHandleActivity;

import java.util.function.Predicate;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * In-house handling 办内处理: the Work tab's 801 tile named 办内处理 (the patrol unit's
 * menu) opens it; for the other units SubAsSignHandleActivity opens as the system would start it
 * (it reads no extras); its lists, details, feedback and publishing work against the server.
 * 江城市网信办 (chenshi) publishes, 江城区网信办 (linqu) handles.
 */
@RunWith(RobolectricTestRunner.class)
public class InsideTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppDriver.server();
    }

    /** From the Work tab: the patrol unit's tile 办内处理 (menu 801) opens in-house handling. */
    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone tall enough for the Work tab's whole tile grid
    public void patrolUnitsTileOpensInHouseHandling() throws Exception {
        assertEquals(SubAsSignHandleActivity.class, PatrolTest.tile(AppDriver.signIn("xunchajia", "xc123456"), "办内处理").getClass());
    }

    /** The received list with its counts, an item opened, feedback given: the item is 已办结. */
    @Test
    public void receivedItemOpensAndTakesFeedback() throws Exception {
        AppDriver.signIn("linqu", "lq123456");
        Activity lists = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), SubAsSignHandleActivity.class));
        AppDriver.waitUntil("the received items", () -> rows(lists) >= 2);
        assertEquals("待接收", ((TextView) lists.findViewById(R.id.bt_weijieshou)).getText().toString());
        text(lists, "江城市网信办_陈实");
        View row = text(lists, "江城区供暖不足网民集中投诉");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Activity detail = AppDriver.follow("the item");
        text(detail, "江城区供暖不足网民集中投诉");
        text(detail, "请核实处置并在系统反馈。");
        text(detail, "林渠");
        View step = text(detail, "已处置");
        ((CheckBox) ((ViewGroup) step.getParent()).findViewById(R.id.checkbox1)).setChecked(true);
        AppDriver.type(detail, R.id.remakeyqbz, "已协调供热公司提高供水温度。");
        detail.findViewById(R.id.submitremark).performClick();
        AppDriver.waitUntil("提交成功", () -> "提交成功!".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject record = find("insideds", 1);
        assertEquals(3, record.get("status").getAsInt());
        assertEquals("已协调供热公司提高供水温度。", record.get("content").getAsString());
        assertEquals(true, record.get("processId").getAsString().contains("已处置"));
    }

    /** Publishing an item to a unit picked in the company pickers; it heads the sent list. */
    @Test
    public void publishToPickedUnitShowsInSentList() throws Exception {
        AppDriver.signIn("chenshi", "cs123456");
        Activity lists = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), SubAsSignHandleActivity.class));
        lists.findViewById(R.id.rl_publish).performClick();
        Activity form = AppDriver.follow("发布");
        AppDriver.type(form, R.id.ed_yqbt, "江城区老旧小区加装电梯进展缓慢");
        AppDriver.type(form, R.id.ed_yqlj, "http://news.example.cn/jc/i09.html");
        AppDriver.type(form, R.id.ed_yqzy, "居民反映加装电梯审批进展缓慢。");
        AppDriver.type(form, R.id.ed_jyyq, "请核实进展并答复居民。");

        RecyclerView units = (RecyclerView) form.findViewById(R.id.rcv_company);
        units.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_select_company).performClick();
        Intent toPicker = AppDriver.nextStarted("选择单位/人员");
        Activity picker = AppDriver.open(toPicker);
        ListView roots = (ListView) picker.findViewById(R.id.lv_company);
        AppDriver.waitUntil("the own unit", () -> roots.getChildCount() == 1);
        roots.performItemClick(roots.getChildAt(0), 0, 0);
        Intent toDetail = AppDriver.nextStarted("选择人员");
        Activity detail = AppDriver.open(toDetail);
        View unit = text(detail, "江城县网信办");
        ListView choices = (ListView) detail.findViewById(R.id.lv_company_detail);
        choices.performItemClick(unit, choices.getPositionForView(unit), 0);
        detail.findViewById(R.id.tv_sure).performClick();
        shadowOf(picker).receiveResult(toDetail, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        picker.findViewById(R.id.tv_sure).performClick();
        shadowOf(form).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        form.findViewById(R.id.bt_submit).performClick();
        AppDriver.waitUntil("发布成功", form::isFinishing);
        JsonObject item = last("insidems");
        assertEquals("江城区老旧小区加装电梯进展缓慢", item.get("yqTitle").getAsString());
        JsonObject record = last("insideds");
        assertEquals("江城县网信办", record.get("custName").getAsString());
        assertEquals(item.get("id").getAsLong(), record.get("mid").getAsLong());

        lists.findViewById(R.id.rl_send).performClick();
        AppDriver.waitUntil("the sent list", () -> rows(lists) > 0 && shown(page(lists), "江城区老旧小区加装电梯进展缓慢"));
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

    private static JsonObject find(String list, long id) {
        for (JsonElement e : server.store().getAsJsonArray(list)) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject last(String list) {
        return server.store().getAsJsonArray(list).get(server.store().getAsJsonArray(list).size() - 1).getAsJsonObject();
    }

    /** The view of the status page shown. */
    private static View page(Activity lists) {
        ViewPager pager = (ViewPager) lists.findViewById(R.id.viewpage);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    private static int rows(Activity lists) {
        View page = page(lists);
        RecyclerView list = page == null ? null : (RecyclerView) page.findViewById(R.id.recycleview);
        return list == null || list.getAdapter() == null || !list.isShown() ? -1 : list.getAdapter().getItemCount();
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

    private static boolean shown(View root, String text) {
        return root != null && first(root, v -> v instanceof TextView && ((TextView) v).getText().toString().contains(text)) != null;
    }

    /** A shown TextView of the activity whose text contains this, waiting for it. */
    private static TextView text(Activity activity, String text) {
        View[] found = new View[1];
        AppDriver.waitUntil(text, () -> (found[0] = first(activity.getWindow().getDecorView(),
                v -> v instanceof TextView && ((TextView) v).getText().toString().contains(text))) != null);
        return (TextView) found[0];
    }
}
