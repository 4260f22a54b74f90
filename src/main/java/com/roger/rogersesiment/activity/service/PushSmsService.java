/*
 * Runs an endless background loop, waking every 10 minutes during daytime hours and every 30
 * minutes otherwise. Each pass checks the push_warn preference and the logged-in user; when both
 * are present, it fills a parameter map and re-arms a 30-second repeating alarm that restarts this
 * service. notificationMessage turns a warning entity into a notification that opens the warning
 * detail screen. The builder and the random id generator are shared by all notifications.
 */
package com.roger.rogersesiment.activity.service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.activity.login.entity.UserImpl;
import com.roger.rogersesiment.activity.priorityfocus.PriFoucsYqWarnItemActivity;
import com.roger.rogersesiment.activity.priorityfocus.entity.ResYqWarnEntity;
import com.roger.rogersesiment.common.ReplaceUtil;
import com.roger.rogersesiment.common.SpHelper;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * 舆情预警推送
 */
public class PushSmsService extends Service {
    private final static String TAG = "舆情预警服务";
    public final static String ACTION = "com.roger.rogersesiment.activity.service.PushSmsService";
    private NotificationManager nm;
    private NotificationCompat.Builder builder;

    /**
     * A random notification id lets warnings stack rather than replace one another, unless two ids
     * happen to collide.
     */
    private Random random = new Random();
    private boolean beKey = true;
    private SpHelper helper = SpHelper.getInstance(this);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // This single builder is reused, and each notification overwrites its fields.
        builder = new NotificationCompat.Builder(this);
        // 开启线程检索数据
        new Thread(runnable).start();
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            while (true) {
                try {
                    //检查预警推送
                    getPushWarnData();

                    int currentTime = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                    // Hours 7 through 18 are inclusive; outside them the interval is 30 minutes,
                    // unlike the order service's 25.
                    if (currentTime >= 7 && currentTime <= 18) {
                        Thread.sleep(10 * 60 * 1000);
                    } else {
                        Thread.sleep(30 * 60 * 1000);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 发送通知
     */
    private void notificationMessage(ResYqWarnEntity pm) {
        Intent jumpIntent = new Intent(this, PriFoucsYqWarnItemActivity.class);
        // The id travels as a string under "key_id", while the int id itself serves as the request
        // code below.
        jumpIntent.putExtra("key_id", String.valueOf(pm.getId()));
        jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        PendingIntent pendingIntent = PendingIntent.getActivity(this,
                pm.getId(), jumpIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setSmallIcon(R.mipmap.ic_logo);
        builder.setTicker(pm.getTitle());
        builder.setAutoCancel(true);// 自己维护通知的消失
        builder.setWhen(System.currentTimeMillis());
        // DEFAULT_ALL requests the default sound, vibration and lights together.
        builder.setDefaults(android.app.Notification.DEFAULT_ALL);
        // The summary is passed through ReplaceUtil.replaceAll before it is shown as body text.
        builder.setContentText(ReplaceUtil.replaceAll(pm.getSummary()));
        builder.setContentTitle(pm.getTitle());
        builder.setContentIntent(pendingIntent);

        Notification notification = builder.build();
        nm.notify(random.nextInt(), notification);
    }

    /**
     * 预警推送开启且已登录时，定时开启service
     */
    private void getPushWarnData() {
        if(helper.getBoolean("push_warn", false)) {
            Map<String, String> params = new HashMap<>();
            //当前登陆用户的信息
            UserImpl user = RGApplication.getInstance().getUser_2();
            // Both a non-null user and a nonzero id are required; otherwise nothing is filled or
            // scheduled.
            if(user != null && user.getUserId() != 0) {
                // The map takes the customer id, not the user id, plus a limit of 10 and a minute
                // value of 10.
                params.put("customerId", String.valueOf(user.getCustomerId()));
                params.put("limit", String.valueOf(10));
                params.put("minute", String.valueOf(10));
                startSmsService();
            }
        }
    }

    /**
     * 定时开启service
     */
    private void startSmsService() {
        // Same scheme as PushOrderService: a 30-second repeating alarm that restarts this service.
        // Each call reuses the same request code, so the alarm is replaced rather than added.
        AlarmManager am = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(getApplicationContext(), PushSmsService.class);
        i.setAction(ACTION);
        PendingIntent pi = PendingIntent.getService(getApplicationContext(), 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
        // Starts now and repeats every 30 seconds of elapsed time, counting during sleep; an
        // already running service is not recreated by it.
        am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime(), 30 * 1000, pi);
    }
}
