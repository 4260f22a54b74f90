/*
 * Covers the two launch paths. On a first run the launcher leads to the welcome screen, whose
 * enter button leads to login. With the "First" flag already false it leads to the sign-in screen,
 * which with no saved user moves on to login. Each expected screen is taken as the next recorded
 * activity start and then opened through AppDriver, so starts are consumed in the order the app
 * makes them.
 */
package com.roger.rogersesiment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.vesion_2.Login.Logging_NewActivity;
import com.roger.rogersesiment.vesion_2.Login.Login_NewActivity;
import com.roger.rogersesiment.vesion_2.Login.WelcomeNewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Starting the app from its launcher. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    @Test
    public void firstRunShowsWelcomeThenLogin() throws Exception {
        AppDriver.launch();
        Intent welcome = AppDriver.nextStarted("the welcome screen");
        assertEquals(WelcomeNewActivity.class.getName(), welcome.getComponent().getClassName());
        Activity screen = AppDriver.open(welcome);
        // later starts skip the welcome screen
        assertFalse(screen.getSharedPreferences("lead", 0).getBoolean("First", true));

        // performClick runs the button's listener at once, so its activity start is already
        // recorded when nextStarted looks for it.
        screen.findViewById(R.id.welcome_btn_enter).performClick();
        Intent login = AppDriver.nextStarted("the login screen");
        assertEquals(Login_NewActivity.class.getName(), login.getComponent().getClassName());
        assertNotNull(AppDriver.open(login).findViewById(R.id.login_etUserName));
    }

    @Test
    public void withoutSavedUserLoginShowsAndNothingIsSent() throws Exception {
        // commit writes synchronously, so the flag is stored before the launcher reads it.
        // Robolectric gives each test fresh storage, so the other test's welcome run does not
        // carry over.
        RuntimeEnvironment.getApplication().getSharedPreferences("lead", 0).edit().putBoolean("First", false).commit();
        AppDriver.launch();
        Intent logging = AppDriver.nextStarted("the sign-in screen");
        assertEquals(Logging_NewActivity.class.getName(), logging.getComponent().getClassName());
        AppDriver.open(logging);
        Intent login = AppDriver.nextStarted("the login screen");
        assertEquals(Login_NewActivity.class.getName(), login.getComponent().getClassName());
        // no sign-in is sent without a saved user, so no refusal shows, and one login screen opens
        AppDriver.idle(2000);
        assertFalse(ShadowToast.showedToast("用户名或密码错误"));
        assertNull(AppDriver.started());
    }
}
