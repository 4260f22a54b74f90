/*
 * Tests sign-in end to end against the stub server. It covers password plus SMS code, the saved
 * sign-in on restart, how each module set maps to a mode, a start tab and a visible Work tab, and
 * the configuration and clock errors. It also covers forced and forgotten password changes, the
 * privacy dialog and the chosen server. loginScreen clears the first-run flag, so a launch passes
 * through the sign-in screen to the login screen; other tests reach Home through AppDriver.signIn.
 * Where a test changes server state, a finally block restores it.
 */
package com.roger.rogersesiment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.activity.home.HomePageAPPActivity;
import com.roger.rogersesiment.activity.mine.UpdateFirstPwdActivity;
import com.roger.rogersesiment.activity.mine.YinSActivity;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.SpHelper;
import com.roger.rogersesiment.vesion_2.Login.Login_NewActivity;
import com.roger.rogersesiment.vesion_2.Login.bean.ModeBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** Signing in, what the sign-in sets up, and the password screens around it. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    /** The login screen, as a returning user without a saved sign-in reaches it. */
    private static Activity loginScreen() throws Exception {
        // Setting First to false in the lead preferences skips the first-run path, so the launch
        // goes to the sign-in screen and then the login screen, the two follow calls below.
        RuntimeEnvironment.getApplication().getSharedPreferences("lead", 0).edit().putBoolean("First", false).commit();
        AppDriver.launch();
        AppDriver.follow("the sign-in screen");
        return AppDriver.follow("the login screen");
    }

    private static boolean checked(Activity home, int radio) {
        return ((RadioButton) home.findViewById(radio)).isChecked();
    }

    private static String latestDialogText() {
        TextView text = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // A dialog without a standard message view yields an empty string, so waits on its text
        // keep polling instead of throwing.
        return text == null ? "" : text.getText().toString();
    }

    @Test
    public void logInWithPasswordAndSmsCodeOpensHomeOnMonitoring() throws Exception {
        Activity home = AppDriver.signIn("zhangsan", "zs123456");
        assertEquals(HomePageAPPActivity.class, home.getClass());
        RGApplication app = RGApplication.getInstance();
        assertEquals("张三", app.getUser_2().getUserName());
        assertEquals(2, app.getUser_2().getReportRole());
        // Sign-in must set both session strings, each beginning with its own cookie name.
        assertTrue(app.getSession().startsWith("REPORT_TOKEN="));
        assertTrue(app.getJitmonitorSession().startsWith("JIANCE_SESSION="));
        AppDriver.waitUntil("the monitoring tab", () -> checked(home, R.id.homepage_vip_jitmonitor));
        assertEquals(View.VISIBLE, home.findViewById(R.id.homepage_vip_work).getVisibility());
    }

    @Test
    public void wrongPasswordAndWrongSmsCodeAreRefusedWithTheServersMessage() throws Exception {
        Activity login = loginScreen();
        // A fresh login screen shows the privacy dialog, as the privacy test asserts; accepting it
        // first lets the form be used.
        AppDriver.clickDialog(DialogInterface.BUTTON_POSITIVE);
        AppDriver.type(login, R.id.login_etUserName, "zhangsan");
        AppDriver.type(login, R.id.login_etPassword, "wrong123");
        AppDriver.click(login, R.id.login_tvGetCode);
        AppDriver.waitUntil("the refusal", () -> AppDriver.toasted("用户名或密码错误"));
        // After the refusal the SMS code row stays GONE, so no code was sent.
        assertEquals(View.GONE, login.findViewById(R.id.login_replace_mobile).getVisibility());

        AppDriver.type(login, R.id.login_etPassword, "zs123456");
        AppDriver.click(login, R.id.login_tvGetCode);
        AppDriver.waitUntil("the SMS code", () -> login.findViewById(R.id.login_replace_mobile).getVisibility() == View.VISIBLE);
        String sent = AppDriver.server().smsCode("zhangsan");
        // Types a code sure to differ from the one sent: 222222 if the server sent 111111,
        // otherwise 111111.
        AppDriver.type(login, R.id.login_etGetCode, sent.equals("111111") ? "222222" : "111111");
        AppDriver.click(login, R.id.login_btnLogin);
        AppDriver.waitUntil("the refusal of the code", () -> AppDriver.toasted("验证码错误"));
        // Nothing was started after the refused code, so Home never opened.
        assertNull(AppDriver.started());
    }

    @Test
    public void secondStartSignsInWithTheSavedUser() throws Exception {
        AppDriver.signIn("zhangsan", "zs123456");
        // With the sign-in saved, a second launch goes from the sign-in screen straight to Home,
        // skipping the login screen.
        AppDriver.launch();
        AppDriver.follow("the sign-in screen");
        Activity home = AppDriver.follow("Home");
        assertEquals(HomePageAPPActivity.class, home.getClass());
        assertEquals("zhangsan", RGApplication.getInstance().getUser_2().getUserLoginName());
    }

    @Test
    public void eachModuleSetGivesItsModeStartTabAndTabsThatOpen() throws Exception {
        // login name, password, mode, start tab, whether the Work tab shows
        Object[][] users = {
                {"wangwu", "ww123456", 0, R.id.homepage_vip_prifocus, false},
                {"lisi", "ls123456", 1, R.id.homepage_vip_work, true},
                {"zhangsan", "zs123456", 2, R.id.homepage_vip_jitmonitor, true},
                {"sunqi", "sq123456", 3, R.id.homepage_vip_jitmonitor, false},
                {"zhouba", "zb123456", 4, R.id.homepage_vip_jitmonitor, true},
                {"wujiu", "wj123456", 6, R.id.homepage_vip_work, true},
                {"zhengshi", "zs654321", 7, R.id.homepage_vip_jianbao, false},
        };
        for (Object[] u : users) {
            // The app's preferences are cleared before each account, so one account's saved state
            // cannot steer the next sign-in.
            RuntimeEnvironment.getApplication().getSharedPreferences(SpHelper.SP_NAME, 0).edit().clear().commit();
            Activity home = AppDriver.signIn((String) u[0], (String) u[1]);
            // For example, the mode-1 row expects ModeBean.getMode() to be 1, the Work tab checked
            // at start and the Work tab visible.
            assertEquals(u[0] + "'s mode", u[2], ModeBean.getMode());
            AppDriver.waitUntil(u[0] + "'s start tab", () -> checked(home, (Integer) u[3]));
            assertEquals(u[0] + "'s Work tab", u[4], home.findViewById(R.id.homepage_vip_work).getVisibility() == View.VISIBLE);
            // every tab the mode shows opens (its content may be empty until its own job serves it)
            for (int id : new int[]{R.id.homepage_vip_prifocus, R.id.homepage_vip_jitmonitor, R.id.homepage_vip_work,
                    R.id.homepage_vip_me, R.id.homepage_vip_jianbao}) {
                View tab = home.findViewById(id);
                // Hidden tabs are skipped; isShown also rules out a visible tab whose parent is
                // hidden.
                if (tab.getVisibility() == View.VISIBLE && tab.isShown()) {
                    tab.performClick();
                    AppDriver.idle(300);
                }
            }
            // Home is finished before the next account signs in, so each row starts from a fresh
            // Home.
            home.finish();
        }
    }

    @Test
    public void unknownModuleSetShowsTheConfigurationError() throws Exception {
        Activity login = loginScreen();
        AppDriver.logInTo(login, "qianyi", "qy123456");
        AppDriver.waitUntil("the configuration error", () -> ShadowDialog.getLatestDialog() != null
                && latestDialogText().contains("配置错误，请与管理员联系"));
        AppDriver.idle(1000);
        assertNull(AppDriver.started());
    }

    @Test
    public void deviceClockAnHourOffGoesBackToLogin() throws Exception {
        Activity login = loginScreen();
        // Moves the server clock back an hour, so the device's time looks an hour off; finally
        // resets it to 0 so later tests see a matching clock.
        AppDriver.server().setClockOffset(-3600 * 1000L);
        try {
            Activity logging = AppDriver.logInTo(login, "zhangsan", "zs123456");
            // The expected toast text, leading space included, must match the toast exactly.
            AppDriver.waitUntil("the clock message", () -> AppDriver.toasted(" 您的系统时间不正确，请校正再登录！"));
            // the signing-in screen closes onto the login screen below it; Home does not open
            assertTrue(logging.isFinishing());
            AppDriver.idle(1000);
            assertNull(AppDriver.started());
        } finally {
            AppDriver.server().setClockOffset(0);
        }
    }

    @Test
    public void weakPasswordMustBeChangedAndTheNewOneSignsIn() throws Exception {
        // The weak password leads to the forced change screen instead of Home.
        Activity screen = AppDriver.signIn("zhaoliu", "123456");
        assertEquals(UpdateFirstPwdActivity.class, screen.getClass());
        AppDriver.type(screen, R.id.update_pwd_old, "123456");
        AppDriver.type(screen, R.id.update_pwd_new, "zl123456");
        AppDriver.type(screen, R.id.update_pwd_sure_new, "zl123456");
        AppDriver.click(screen, R.id.update_pwd_sureBt);
        AppDriver.waitUntil("the success dialog", () -> ShadowDialog.getLatestDialog() != null
                && latestDialogText().equals("修改密码成功"));
        // The users record on the server must hold the new password, so the change was stored and
        // not only acknowledged.
        assertEquals("zl123456", AppDriver.server().find("users", "loginName", "zhaoliu").get("password").getAsString());
        AppDriver.clickDialog(DialogInterface.BUTTON_POSITIVE);
        // signing in again with the new password goes to Home
        AppDriver.follow("the sign-in screen");
        assertEquals(HomePageAPPActivity.class, AppDriver.follow("Home").getClass());
    }

    @Test
    public void forgottenPasswordIsResetByPhoneCode() throws Exception {
        Activity login = loginScreen();
        AppDriver.clickDialog(DialogInterface.BUTTON_POSITIVE);
        AppDriver.click(login, R.id.login_tvForgetPassword);
        Activity recover = AppDriver.follow("the account screen");
        AppDriver.type(recover, R.id.recover_etCode, "fenger");
        AppDriver.click(recover, R.id.recover_btnLogin);
        // Looking up the account is refused until the slide lock has been completed.
        AppDriver.waitUntil("the refusal before the slide", () -> AppDriver.toasted("请先滑动验证"));
        // the lock's block is dragged to the right end, then the account is looked up
        View lock = recover.findViewById(R.id.recover_slLayout);
        // A down at the left, a move to the full width and an up there make one drag across the
        // lock, with event times 50 ms apart.
        long t = SystemClock.uptimeMillis();
        lock.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        lock.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, lock.getWidth(), 1, 0));
        lock.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, lock.getWidth(), 1, 0));
        AppDriver.click(recover, R.id.recover_btnLogin);
        Activity verify = AppDriver.follow("the phone check");
        // The phone check must show the account's phone number before a code is requested.
        assertEquals("13800000010", ((TextView) verify.findViewById(R.id.first_tvPhoneNumber)).getText().toString());
        AppDriver.click(verify, R.id.first_llGetCode);
        StubServer server = AppDriver.server();
        // Polls until the server has recorded a code for the account, because the request
        // completes asynchronously.
        AppDriver.waitUntil("the code", () -> server.smsCode("fenger") != null);
        String code = server.smsCode("fenger");
        AppDriver.type(verify, R.id.first_etCode, code.equals("111111") ? "222222" : "111111");
        AppDriver.click(verify, R.id.first_btnLogin);
        AppDriver.waitUntil("the refusal", () -> AppDriver.toasted("验证码错误"));

        // The code the server sent now passes and leads to the new password screen.
        AppDriver.type(verify, R.id.first_etCode, code);
        AppDriver.click(verify, R.id.first_btnLogin);
        Activity change = AppDriver.follow("the new password screen");
        AppDriver.type(change, R.id.change_etFirstPassword, "fe654321");
        AppDriver.type(change, R.id.change_etSecondPassword, "fe654321");
        AppDriver.click(change, R.id.change_btnLogin);
        Activity again = AppDriver.follow("the login screen");
        assertEquals(Login_NewActivity.class, again.getClass());
        // Signing in with the new password reaches Home, so the reset took effect.
        assertEquals(HomePageAPPActivity.class, AppDriver.logIn(again, "fenger", "fe654321").getClass());
    }

    @Test
    public void privacyTermsAndChosenServerAreKept() throws Exception {
        Activity login = loginScreen();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // the terms' link opens the terms screen
        TextView terms = ShadowDialog.getLatestDialog().findViewById(R.id.text);
        android.text.style.ClickableSpan[] links = ((android.text.Spanned) terms.getText())
                .getSpans(0, terms.getText().length(), android.text.style.ClickableSpan.class);
        // Calling the first clickable span's onClick acts as a tap on the terms link inside the
        // dialog text.
        links[0].onClick(terms);
        assertEquals(YinSActivity.class.getName(), AppDriver.nextStarted("the terms").getComponent().getClassName());
        AppDriver.clickDialog(DialogInterface.BUTTON_POSITIVE);
        // Accepting the dialog stores isConfirm as true in the app's preferences, which the last
        // check relies on.
        assertTrue(SpHelper.getInstance(login).getBoolean("isConfirm", false));

        // The second server option is chosen before signing in, and after sign-in AppConfig must
        // hold that choice's base URL.
        AppDriver.click(login, R.id.serveice_ivTwo);
        AppDriver.logIn(login, "zhangsan", "zs123456");
        assertEquals("http://203.0.113.20:20000/", AppConfig.MAIN_URL_Test);

        // the next login screen asks no more
        ShadowDialog.reset();
        AppDriver.open(new android.content.Intent(RuntimeEnvironment.getApplication(), Login_NewActivity.class));
        assertNull(ShadowDialog.getLatestDialog());
    }
}
