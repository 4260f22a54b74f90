package com.roger.rogersesiment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.activity.home.HomePageAPPActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Signing in from the login screen, and what the sign-in sets up (jobs_A J3, J4). */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    @Test
    public void logInWithPasswordAndSmsCodeOpensHomeOnMonitoring() throws Exception {
        Activity home = AppDriver.signIn("zhangsan", "zs123456");
        assertEquals(HomePageAPPActivity.class, home.getClass());
        RGApplication app = RGApplication.getInstance();
        assertEquals("张三", app.getUser_2().getUserName());
        assertEquals(2, app.getUser_2().getLoginMode());
        assertEquals(2, app.getUser_2().getReportRole());
        assertTrue(app.getSession().startsWith("REPORT_TOKEN="));
        assertTrue(app.getJitmonitorSession().startsWith("JIANCE_SESSION="));
        AppDriver.waitUntil("the monitoring tab", () -> ((android.widget.RadioButton) home.findViewById(R.id.homepage_vip_jitmonitor)).isChecked());
        assertEquals(View.VISIBLE, home.findViewById(R.id.homepage_vip_work).getVisibility());
    }
}
