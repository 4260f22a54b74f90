/*
 * Robolectric tests for three account screens. Each test runs the app to its login screen or signs
 * in, opens the screen directly with an Intent carrying the extras it reads, and drives it through
 * AppDriver as a user would. It then checks both what the app showed or started and what
 * StubServer recorded. SMS codes are read back from the server by login name, so the code typed
 * always matches the one the server issued.
 */
package com.roger.rogersesiment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.login.PasswordForgetActivity;
import com.roger.rogersesiment.activity.login.entity.UserInfo;
import com.roger.rogersesiment.mrsun.activity.CheckUserActivity;
import com.roger.rogersesiment.vesion_2.Login.Logging_NewActivity;
import com.roger.rogersesiment.vesion_2.Login.response.UserInfoResponse;
import com.roger.rogersesiment.vesion_2.firstlogin.FirstLoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The account screens that nothing in the app starts; each opens with the extras its code reads. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs before any test creates the app, because AppDriver.server sets the system
        // properties the app reads to find the server.
        server = AppDriver.server();
    }

    /** Runs the app up to its login screen (which picks the server), as before any such screen. */
    private static void startApp() throws Exception {
        // The same preference write as AppDriver.signIn, so the launcher takes the same path to
        // the login screen.
        RuntimeEnvironment.getApplication().getSharedPreferences("lead", 0).edit().putBoolean("First", false).commit();
        AppDriver.launch();
        AppDriver.follow("the sign-in screen");
        AppDriver.follow("the login screen");
    }

    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    @Test
    public void firstLoginVerifiesTheMobileByCode() throws Exception {
        UserInfoResponse info = new UserInfoResponse();
        info.setReturnData(new UserInfoResponse.ReturnDataBean());
        info.getReturnData().setLoginName("xusi");
        info.getReturnData().setUserName("许四");
        info.getReturnData().setMobile("13800000012");
        startApp();
        // The reply object goes in under the key userinfo; the screen shows its mobile number,
        // which the next wait checks.
        Activity first = AppDriver.open(intent(FirstLoginActivity.class).putExtra("userinfo", info));
        AppDriver.waitUntil("the mobile", () -> ((TextView) first.findViewById(R.id.first_tvPhoneNumber)).getText().toString().equals("13800000012"));
        AppDriver.click(first, R.id.first_llGetCode);
        // The toast is the only sign here that the code request finished, so the server's code is
        // read only after it.
        AppDriver.waitUntil("the code", () -> AppDriver.toasted("验证码已发送"));
        AppDriver.type(first, R.id.first_etCode, server.smsCode("xusi"));
        AppDriver.click(first, R.id.first_btnLogin);
        // Logging in from the first-login screen must start the sign-in screen, and the server
        // must have set the user's first-login mark to 0.
        assertEquals(Logging_NewActivity.class.getName(), AppDriver.nextStarted("the sign-in").getComponent().getClassName());
        assertEquals(0, server.find("users", "loginName", "xusi").get("isFirstLogin").getAsInt());
    }

    @Test
    public void oldPasswordForgetResetsByCode() throws Exception {
        startApp();
        Activity forget = AppDriver.open(intent(PasswordForgetActivity.class));
        AppDriver.type(forget, R.id.et_login_name, "luqi");
        AppDriver.type(forget, R.id.et_phone_num, "13800000014");
        AppDriver.click(forget, R.id.tv_get_check_code);
        AppDriver.waitUntil("the code", () -> AppDriver.toasted("获取短信验证码成功!"));
        AppDriver.type(forget, R.id.et_check_code, server.smsCode("luqi"));
        AppDriver.type(forget, R.id.et_new_password, "lq654321");
        AppDriver.type(forget, R.id.et_check_password, "lq654321");
        AppDriver.click(forget, R.id.tv_submit);
        AppDriver.waitUntil("the reset", () -> AppDriver.toasted("密码找回成功!"));
        // The reset is checked on the server: the stored password must equal the new one typed
        // twice above.
        assertEquals("lq654321", server.find("users", "loginName", "luqi").get("password").getAsString());
    }

    @Test
    public void identityCheckBindsTheMobileOfASignedInUser() throws Exception {
        // Signs in for real first; the UserInfo extra only needs the user name.
        AppDriver.signIn("weiba", "wb123456");
        UserInfo info = new UserInfo();
        info.setUserName("weiba");
        Activity check = AppDriver.open(intent(CheckUserActivity.class).putExtra("userinfo", info));
        AppDriver.type(check, R.id.phonenum, "13900000015");
        AppDriver.click(check, R.id.btn_getcode);
        AppDriver.waitUntil("the code", () -> AppDriver.toasted("发送成功！"));
        AppDriver.type(check, R.id.coderemote, server.smsCode("weiba"));
        AppDriver.click(check, R.id.submitbtn);
        // Waits on the server record rather than on a toast, since the binding is only proven once
        // the stored mobile number changes.
        AppDriver.waitUntil("the bound mobile", () -> server.find("users", "loginName", "weiba").get("mobile").getAsString().equals("13900000015"));
    }
}
