/*
 * Opens older report screens directly with bare intents after one sign-in and checks how far each
 * one goes. The topic chooser loads topics into a private list, which is read through reflection.
 * The level chooser finishes with a result, and the new topic screen shows only its title. The
 * report form and the report fragment both refuse to submit without a topic. The fragment is
 * attached to the signed-in Home activity, the same host the app gives it.
 */
package com.roger.rogersesiment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.reportpublic.ChooseDegreeActivity;
import com.roger.rogersesiment.activity.reportpublic.ChooseTopichangeActivity;
import com.roger.rogersesiment.activity.reportpublic.NewChooseTopicActivity;
import com.roger.rogersesiment.activity.reportpublic.ReportPublicFragment;
import com.roger.rogersesiment.activity.reportpublic.ReportPublichangeActivity;

import java.util.HashMap;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The older report screens that nothing starts, opened with the extras
 * their code reads: what they do against the server, and how far their code goes.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyReportTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    private static Activity start(Class<? extends Activity> screen) throws Exception {
        // No extras are put, so each screen runs with whatever its own code falls back to.
        return AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    @Test
    public void olderScreensOpenAndDoWhatTheirCodeDoes() throws Exception {
        Activity home = AppDriver.signIn("lisi", "ls123456");

        // ChooseTopichangeActivity posts task/listTree as a form and keeps {id, name} of each topic
        Activity topics = start(ChooseTopichangeActivity.class);
        // The loaded topics live only in a private field, so reflection reads it; the wait polls
        // until a known topic name is present, and an access failure fails the test.
        java.lang.reflect.Field kept = ChooseTopichangeActivity.class.getDeclaredField("listTypeStr");
        kept.setAccessible(true);
        AppDriver.waitUntil("the topics", () -> {
            try {
                List<HashMap<String, Object>> got = (List<HashMap<String, Object>>) kept.get(topics);
                return got != null && got.stream().anyMatch(m -> "政务服务舆情".equals(m.get("name")));
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });

        // ChooseDegreeActivity hands back the level picked from its own list
        Activity degrees = start(ChooseDegreeActivity.class);
        ListView levels = (ListView) degrees.findViewById(R.id.choose_categories_listview);
        // A null view is passed with position 1; the assertions that follow show that the click
        // alone finishes the screen with RESULT_OK and a key_bean extra.
        levels.performItemClick(null, 1, 1);
        assertTrue(degrees.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(degrees).getResultCode());
        assertTrue(shadowOf(degrees).getResultIntent().hasExtra("key_bean"));

        // NewChooseTopicActivity: its loaders are empty, it shows its title only
        Activity newTopics = start(NewChooseTopicActivity.class);
        assertEquals("上报专题", ((android.widget.TextView) newTopics.findViewById(R.id.back_title_title)).getText().toString());

        // ReportPublichangeActivity refuses a report without a topic
        Activity change = start(ReportPublichangeActivity.class);
        // Submit is tapped with no topic chosen, so the refusal toast is the only outcome checked.
        change.findViewById(R.id.yqsb_submit).performClick();
        assertEquals("请选择上报专题！", ShadowToast.getTextOfLatestToast());

        // ReportPublicFragment (home tab 4, GONE): hosted as Home hosts it, it refuses the same
        ((FragmentActivity) home).getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new ReportPublicFragment(), "report").commitNow();
        // commitNow attaches the fragment synchronously, so its views are already in Home's
        // content and can be found by id at once.
        home.findViewById(R.id.report_public_title_submit).performClick();
        assertEquals("请选择上报专题！", ShadowToast.getTextOfLatestToast());
    }
}
