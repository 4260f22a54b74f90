/*
 * Covers the Mine tab: the user's name and the rows that depend on role, the profile and
 * personal-settings screens, password and bound-mobile changes, log-out, and the push client id
 * reaching the server. Each test signs in through AppDriver and walks the screens with taps and
 * typing. It then checks the server's user record through user(), not just what the screen shows.
 * The server is kept in a static field so that the helpers can read its users collection and the
 * SMS codes it has issued.
 */
package com.roger.rogersesiment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.mine.AboutActivity;
import com.roger.rogersesiment.activity.mine.PersonalSettingActivity;
import com.roger.rogersesiment.common.SpHelper;
import com.roger.rogersesiment.mrsun.service.DemoIntentService;
import com.roger.rogersesiment.vesion_2.Login.Login_NewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** The Mine tab: profile, personal settings, password, mobile, log-out; the push client id. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /**
     * Assigned once before the tests run; user() and the mobile test read records and SMS codes
     * through it.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppDriver.server();
    }

    /**
     * Looks the record up by login name on every call, so waits that call this repeatedly see each
     * value as it gets stored.
     */
    private static JsonObject user(String loginName) {
        return server.find("users", "loginName", loginName);
    }

    /**
     * Casts the view to TextView; an id that is absent or of another view type throws.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Signs in and opens the Mine tab of Home; returns Home. */
    private static Activity mine(String name, String password) throws Exception {
        // The short idle lets Home finish its start before the Mine tab is tapped.
        Activity home = AppDriver.signIn(name, password);
        AppDriver.idle(500);
        home.findViewById(R.id.homepage_vip_me).performClick();
        // The tab counts as open once its user-name view exists, even before the name is filled
        // in.
        AppDriver.waitUntil("the Mine tab", () -> home.findViewById(R.id.mine_user_name) != null);
        return home;
    }

    /** From the Mine tab: the personal settings, once they show the server's values. */
    private static Activity settings(Activity home, String mobile) throws Exception {
        // The personal settings are reached through mine_change_pwd_layout.
        home.findViewById(R.id.mine_change_pwd_layout).performClick();
        Activity settings = AppDriver.follow("the personal settings");
        // Waiting until the phone field shows the expected mobile ensures the user's record has
        // loaded before anything is read or edited.
        AppDriver.waitUntil("the user's record", () -> text(settings, R.id.tv_setting_phone).equals(mobile));
        return settings;
    }

    @Test
    public void personalSettingsChangeSexAndDisplayName() throws Exception {
        // Takes the mobile from the server record, so the wait does not depend on a number written
        // into the test.
        Activity settings = settings(mine("yangsan", "ys123456"), user("yangsan").get("mobile").getAsString());
        assertEquals("男", text(settings, R.id.tv_setting_sex));
        settings.findViewById(R.id.ll_setting_sex).performClick();
        // The sex choices are the list of an AppCompat AlertDialog. Clicking position 1, the
        // second choice, must end with sex 0 stored, as the wait checks.
        ListView sexes = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        sexes.performItemClick(sexes.getChildAt(1), 1, 1);
        AppDriver.waitUntil("the new sex stored", () -> user("yangsan").get("sex").getAsInt() == 0);

        settings.findViewById(R.id.ll_setting_username).performClick();
        // Saving in the name editor starts a new personal settings activity; the later steps work
        // on that one through again.
        Activity edit = AppDriver.follow("the name editor");
        AppDriver.type(edit, R.id.et_user_name, "杨小三");
        edit.findViewById(R.id.iv_username_right).performClick();
        Activity again = AppDriver.follow("the settings again");
        assertEquals(PersonalSettingActivity.class, again.getClass());
        assertEquals("杨小三", user("yangsan").get("userName").getAsString());
        // the name edit keeps the sex just chosen
        assertEquals(0, user("yangsan").get("sex").getAsInt());

        // 保存 shows, and stores the name typed on the settings screen
        AppDriver.waitUntil("the user's record", () -> text(again, R.id.et_user_name).equals("杨小三"));
        AppDriver.type(again, R.id.et_user_name, "杨三");
        AppDriver.waitUntil("保存", () -> again.findViewById(R.id.tv_right).isShown());
        // Old toasts are cleared so that the wait below can only be met by the toast this save
        // shows.
        shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().clear();
        again.findViewById(R.id.tv_right).performClick();
        AppDriver.waitUntil("the toast", () -> AppDriver.toasted("修改用户成功!"));
        assertEquals("杨三", user("yangsan").get("userName").getAsString());
    }

    @Test
    public void profileShowsAndSavesNameAndSex() throws Exception {
        // The password is read from the server record instead of being written into the test.
        Activity home = mine("hequ", user("hequ").get("password").getAsString());
        home.findViewById(R.id.mine_information_layout).performClick();
        Activity profile = AppDriver.follow("个人资料");
        AppDriver.waitUntil("the user's record", () -> text(profile, R.id.ed_name).equals("何曲"));
        assertEquals("男", text(profile, R.id.tv_sex));
        assertEquals("13800000013", text(profile, R.id.ed_mobile_phone));
        AppDriver.type(profile, R.id.ed_name, "何小曲");
        AppDriver.click(profile, R.id.back_title_ok);
        AppDriver.waitUntil("the saved name", () -> user("hequ").get("userName").getAsString().equals("何小曲"));
        // Editing only the name leaves the stored sex at 1.
        assertEquals(1, user("hequ").get("sex").getAsInt());
    }

    @Test
    public void changePasswordChecksTheOldOne() throws Exception {
        // The first attempt uses a wrong old password, with the new password typed twice the same.
        Activity settings = settings(mine("hequ", "hq123456"), "13800000013");
        settings.findViewById(R.id.ll_setting_pwd).performClick();
        Activity change = AppDriver.follow("the password screen");
        AppDriver.type(change, R.id.update_pwd_old, "wrong123");
        AppDriver.type(change, R.id.update_pwd_new, "hq654321");
        AppDriver.type(change, R.id.update_pwd_sure_new, "hq654321");
        change.findViewById(R.id.update_pwd_sureBt).performClick();
        // The dialog may not exist yet, so the null check comes before its window is read.
        AppDriver.waitUntil("the refusal", () -> ShadowDialog.getLatestDialog() != null
                && AppDriver.hasText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "旧密码错误"));
        // The refusal must leave the stored password unchanged.
        assertEquals("hq123456", user("hequ").get("password").getAsString());

        // Only the old password is typed again; both new-password fields keep what was typed in
        // the first attempt.
        AppDriver.clickDialog(DialogInterface.BUTTON_POSITIVE);
        AppDriver.type(change, R.id.update_pwd_old, "hq123456");
        change.findViewById(R.id.update_pwd_sureBt).performClick();
        AppDriver.waitUntil("the success", () -> AppDriver.hasText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "修改密码成功"));
        assertEquals("hq654321", user("hequ").get("password").getAsString());
        // Besides the server, the app's preferences must hold the new password under upwd.
        assertEquals("hq654321", SpHelper.getInstance(change).getString("upwd", ""));
    }

    @Test
    public void changeBoundMobileWithCodesToOldAndNewNumber() throws Exception {
        Activity settings = settings(mine("yangsan", "ys123456"), user("yangsan").get("mobile").getAsString());
        settings.findViewById(R.id.ll_setting_phone).performClick();
        Activity old = AppDriver.follow("the old number check");
        // Requests a code to the number already bound, and the test waits for the sent toast.
        old.findViewById(R.id.change_next_code).performClick();
        AppDriver.waitUntil("the code to the old number", () -> AppDriver.toasted("验证码发送成功!"));
        String code = server.smsCode("yangsan");
        // Types a code that is sure to differ from the issued one: 222222 if the issued code is
        // 111111, otherwise 111111.
        AppDriver.type(old, R.id.et_change_code1, code.equals("111111") ? "222222" : "111111");
        old.findViewById(R.id.tv_change_next).performClick();
        AppDriver.waitUntil("the refusal", () -> AppDriver.toasted("验证码错误"));

        // The correct code must let the flow move on to the new-number screen.
        AppDriver.type(old, R.id.et_change_code1, code);
        old.findViewById(R.id.tv_change_next).performClick();
        Activity next = AppDriver.follow("the new number screen");
        AppDriver.type(next, R.id.et_new_mobile, "13900000011");
        next.findViewById(R.id.change_submit_code).performClick();
        // A second code is issued for the new number; the wait ends when the user's latest code on
        // the server is no longer the first one.
        AppDriver.waitUntil("the code to the new number", () -> !code.equals(server.smsCode("yangsan")));
        AppDriver.type(next, R.id.et_change_code2, server.smsCode("yangsan"));
        next.findViewById(R.id.tv_change_submit).performClick();
        // Submitting returns to the personal settings, and the server now holds the new number.
        assertEquals(PersonalSettingActivity.class, AppDriver.follow("the settings").getClass());
        assertEquals("13900000011", user("yangsan").get("mobile").getAsString());
    }

    @Test
    public void mineShowsTheUserAboutAndLogOut() throws Exception {
        // Signs in with an account whose role shows the reporting row.
        Activity home = mine("zhangsan", "zs123456");
        assertEquals("张三", text(home, R.id.mine_user_name));
        // the start tab, in the other group of tabs, is no longer checked
        assertFalse(((CompoundButton) home.findViewById(R.id.homepage_vip_jitmonitor)).isChecked());
        // a reviewer (reportRole 2) sees 我的报送
        AppDriver.waitUntil("the reporting row", () -> home.findViewById(R.id.mine_bao_song_layout).getVisibility() == View.VISIBLE);
        home.findViewById(R.id.mine_about_layout).performClick();
        assertEquals(AboutActivity.class, AppDriver.follow("the about screen").getClass());

        // Log-out asks for confirmation, and the positive button confirms it.
        home.findViewById(R.id.mine_login_out_layout).performClick();
        AppDriver.clickDialog(DialogInterface.BUTTON_POSITIVE);
        // The log-out must start the login screen. The stored user name must be emptied, and the
        // default "?" tells an empty value apart from a missing key.
        assertEquals(Login_NewActivity.class.getName(), AppDriver.nextStarted("the login screen").getComponent().getClassName());
        assertEquals("", SpHelper.getInstance(home).getString("uuname", "?"));
        // the next start signs nobody in
        AppDriver.launch();
        // The new launch passes through the sign-in screen, which then opens the login screen
        // instead of Home.
        AppDriver.follow("the sign-in screen");
        assertEquals(Login_NewActivity.class, AppDriver.follow("the login screen").getClass());
    }

    @Test
    public void reportingRowIsHiddenForOtherRoles() throws Exception {
        Activity home = mine("lisi", "ls123456");
        // The one-second idle gives the row time to be hidden once the user's role has arrived,
        // before its GONE state is checked.
        AppDriver.idle(1000);
        assertEquals("李四", text(home, R.id.mine_user_name));
        assertEquals(View.GONE, home.findViewById(R.id.mine_bao_song_layout).getVisibility());
    }

    @Test
    public void homeRegistersThePushClientId() throws Exception {
        // the push SDK hands the client id to the app's service
        Robolectric.buildService(DemoIntentService.class).create().get()
                .onReceiveClientId(RuntimeEnvironment.getApplication(), "cid-wangwu-1");
        // The client id is handed over before sign-in. The wait then polls the record until
        // clientId exists and equals the id given.
        AppDriver.signIn("wangwu", "ww123456");
        AppDriver.waitUntil("the registration", () -> user("wangwu").has("clientId")
                && user("wangwu").get("clientId").getAsString().equals("cid-wangwu-1"));
    }
}
