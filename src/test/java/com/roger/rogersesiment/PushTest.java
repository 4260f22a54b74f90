/*
 * Feeds pass-through push payloads straight into DemoIntentService's message callback and checks
 * the notifications recorded by Robolectric's NotificationManager shadow: their title, their text
 * and the activity their content intent names. push counts the notifications before and after, so
 * each call returns exactly the one it caused. tap reads the intent saved in the notification's
 * PendingIntent without sending it, and AppDriver.open then launches that intent to check the
 * screen against the server's data. The last test creates the polling service and expects one
 * notification for one unread instruction.
 */
package com.roger.rogersesiment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.igexin.sdk.message.GTTransmitMessage;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.mine.ordernotify.OrderNotifyActivity;
import com.roger.rogersesiment.activity.priorityfocus.PriFoucsYqWarnItemActivity;
import com.roger.rogersesiment.activity.service.PushZhiLingService;
import com.roger.rogersesiment.mrsun.service.DemoIntentService;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Push: Getui pass-through payloads that DemoIntentService turns into notifications (msgType
 * "101"/"1002", "1003", "1005"; "2001" is the assignments' part), the warning item screen they
 * open, and the polling service PushZhiLingService. The tap on a
 * notification is its content intent, started as the system would.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    private static List<Notification> notifications() {
        // Robolectric's shadow keeps the notifications posted through the application's
        // NotificationManager, so the list grows with every test in the run.
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(nm).getAllNotifications();
    }

    /** Delivers a payload as Getui would and returns the notification that it posts. */
    private static Notification push(String payload) {
        // The count taken before delivery means the new notification is read at index before, just
        // past the ones already posted.
        int before = notifications().size();
        // A fresh service is built and created for each push so that its context is set up; the
        // service itself is then passed as the callback's context.
        DemoIntentService service = Robolectric.buildService(DemoIntentService.class).create().get();
        // The payload goes in as UTF-8 bytes, as the push SDK delivers it, so the Chinese title
        // and content must survive decoding.
        service.onReceiveMessageData(service, new GTTransmitMessage(payload.getBytes(StandardCharsets.UTF_8)));
        // Exactly one notification per payload; a payload that posts none, or two, fails here.
        assertEquals(before + 1, notifications().size());
        return notifications().get(before);
    }

    private static Intent tap(Notification notification) {
        // The shadow of the content PendingIntent holds the intent it would start; reading it
        // starts nothing.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void instructionPushOpensTheInstructionNotices() throws Exception {
        AppDriver.signIn("xunchajia", "xc123456");
        // Both instruction types must lead to the same notices screen.
        for (String type : new String[]{"101", "1002"}) {
            Notification n = push("{\"msgType\":\"" + type + "\",\"id\":\"9\",\"title\":\"新的舆情指令\",\"content\":\"请及时查看\",\"createTime\":\"\"}");
            assertEquals("新的舆情指令", shadowOf(n).getContentTitle().toString());
            assertEquals("请及时查看", shadowOf(n).getContentText().toString());
            Intent open = tap(n);
            assertEquals(OrderNotifyActivity.class.getName(), open.getComponent().getClassName());
            Activity notices = AppDriver.open(open);
            // The notices screen loads its list from the server, so the wait polls for a known
            // notice title.
            AppDriver.waitUntil("the notices", () -> AppDriver.allText(notices.getWindow().getDecorView()).contains("关于加强节假日网络舆情巡查的通知"));
            // Finished so that the second type opens a fresh notices screen.
            notices.finish();
        }
    }

    @Test
    public void warningPushOpensTheWarningByItsId() throws Exception {
        // This type opens the warning by its id, and the screen then loads the item's title,
        // content and time from the server, as the wait below shows.
        AppDriver.signIn("zhangsan", "zs123456");
        Notification n = push("{\"msgType\":\"1003\",\"id\":\"7\",\"title\":\"舆情预警\",\"content\":\"发现一条敏感信息\",\"createTime\":\"\"}");
        Intent open = tap(n);
        assertEquals(PriFoucsYqWarnItemActivity.class.getName(), open.getComponent().getClassName());
        // The payload's id is carried as the extra key_id.
        assertEquals("7", open.getStringExtra("key_id"));
        Activity warning = AppDriver.open(open);
        TextView title = warning.findViewById(R.id.yq_warn_item_title);
        AppDriver.waitUntil("the warning", () -> title.getText().toString().equals("长沙湘江沿岸环保整治成效明显"));
        assertEquals("长沙持续推进湘江沿岸环保整治，水质明显改善，污染排放下降。", ((TextView) warning.findViewById(R.id.yq_warn_item_content)).getText().toString());
        assertEquals("2025-06-07 09:00", ((TextView) warning.findViewById(R.id.yq_warn_item_time)).getText().toString());
    }

    @Test
    public void warningPushShowsTheWarningItCarries() throws Exception {
        // Type 1005 carries the warning itself with an empty id, and no sign-in happens first.
        Notification n = push("{\"msgType\":\"1005\",\"id\":\"\",\"title\":\"某地网传停水信息\",\"content\":\"经核实为计划检修停水，已发布公告。\",\"createTime\":\"2024-05-20 09:30:00\"}");
        Intent open = tap(n);
        // In this case the content intent marks the warning with the extra report set to "105"
        // rather than an id.
        assertEquals("105", open.getStringExtra("report"));
        Activity warning = AppDriver.open(open);
        // Asserted without a wait: the screen shows the payload's own fields as soon as it opens.
        assertEquals("某地网传停水信息", ((TextView) warning.findViewById(R.id.yq_warn_item_title)).getText().toString());
        assertEquals("经核实为计划检修停水，已发布公告。", ((TextView) warning.findViewById(R.id.yq_warn_item_content)).getText().toString());
        // The time is shown to the minute, so the payload's seconds are dropped.
        assertEquals("2024-05-20 09:30", ((TextView) warning.findViewById(R.id.yq_warn_item_time)).getText().toString());
    }

    /** Nothing starts the polling service; started, it notifies the unread instructions sent within the hour. */
    @Test
    public void pollingServiceNotifiesUnreadInstructions() throws Exception {
        AppDriver.signIn("xunchajia", "xc123456");
        int before = notifications().size();
        // Creating the service, with no start command, is enough for it to poll and notify.
        Robolectric.buildService(PushZhiLingService.class).create();
        AppDriver.waitUntil("the notification", () -> notifications().size() > before);
        // The extra second lets any further notification appear, so a second one fails the exact
        // count.
        AppDriver.idle(1000);
        assertEquals("only the unread one of the last hour", before + 1, notifications().size());
        Notification n = notifications().get(before);
        assertEquals("指令通知", shadowOf(n).getContentTitle().toString());
        assertEquals("关于加强节假日网络舆情巡查的通知", shadowOf(n).getContentText().toString());
        assertEquals(OrderNotifyActivity.class.getName(), tap(n).getComponent().getClassName());
    }
}
