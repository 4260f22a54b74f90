/*
 * Opens screens directly with hand-built extras, and hosts one fragment in a bare
 * FragmentActivity. Each test checks only that the screen survives start-up and input without
 * finishing. open and host both idle after starting, so posted work and server replies run before
 * the assertion. Each test signs in first, so the screens run with a session in place.
 */
package com.roger.rogersesiment;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.priorityfocus.PriFoucsYqOrderActivity;
import com.roger.rogersesiment.activity.priorityfocus.PriFoucsYqOrderItemActivity;
import com.roger.rogersesiment.activity.priorityfocus.search.SearchPriFocusActivity;
import com.roger.rogersesiment.activity.publicsubmit.search.SearchPublicSubmitActivity;
import com.roger.rogersesiment.mrsun.activity.AccActivity;
import com.roger.rogersesiment.mrsun.activity.TestActivity;
import com.roger.rogersesiment.mrsun.activity.XinDiReportActivity;
import com.roger.rogersesiment.mrsun.fragment.HaveSendFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Legacy screens that nothing in the app starts, or whose calls have no address (ReportUrl, an
 * empty URL): they open, with the extras their code reads, and take their input without a crash.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyScreensTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    private static Activity open(Class<? extends Activity> screen, Bundle extras) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // Null extras leave the intent bare, for screens that read none.
        if (extras != null) {
            intent.putExtras(extras);
        }
        Activity activity = AppDriver.open(intent);
        // A full second lets delayed main-thread work and replies run, so any failure they cause
        // happens before the caller's assertion.
        AppDriver.idle(1000);
        return activity;
    }

    private static void host(Fragment fragment) {
        // setup drives the host through create, start and resume before the fragment is added to
        // it.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously; the idle that follows lets the fragment's
        // posted work run.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        AppDriver.idle(500);
    }

    @Test
    public void legacyInstructionScreensOpen() throws Exception {
        AppDriver.signIn("zhangsan", "zs123456");
        assertFalse(open(PriFoucsYqOrderActivity.class, null).isFinishing());
        Bundle order = new Bundle();
        // orderId and rContent are the extras the item screen reads; an empty rContent still has
        // to let it start.
        order.putString("orderId", "1");
        order.putString("rContent", "");
        assertFalse(open(PriFoucsYqOrderItemActivity.class, order).isFinishing());
    }

    @Test
    public void legacySearchScreensTakeAKeyword() throws Exception {
        AppDriver.signIn("zhangsan", "zs123456");
        for (Class<? extends Activity> screen : new Class[]{SearchPriFocusActivity.class, SearchPublicSubmitActivity.class}) {
            Activity search = open(screen, null);
            // The search field is the text box inside the appcompat SearchView, found by the
            // support library's id.
            EditText box = search.findViewById(android.support.v7.appcompat.R.id.search_src_text);
            box.setText("暴雨");
            // Sends the IME search action as the keyboard's search key would, which runs the
            // screen's query with the keyword.
            box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
            AppDriver.idle(1000);
            assertFalse(search.isFinishing());
        }
    }

    @Test
    public void assignmentFilterAndScaffoldsOpen() throws Exception {
        AppDriver.signIn("lisi", "ls123456");
        Bundle filter = new Bundle();
        // These three extras are what AccActivity reads for its filter: a type label, a status
        // index and a time choice.
        filter.putString("lxSelect", "待办");
        filter.putInt("statusClick", 0);
        filter.putInt("timeSelect", 1);
        assertFalse(open(AccActivity.class, filter).isFinishing());
        assertFalse(open(TestActivity.class, null).isFinishing());
        assertFalse(open(XinDiReportActivity.class, null).isFinishing());
        host(new HaveSendFragment());
    }
}
