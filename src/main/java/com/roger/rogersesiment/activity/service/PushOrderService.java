/*
 * Runs a background thread that polls for new orders for as long as the process lives. Each pass
 * checks the push_order preference and the logged-in user, re-arms a 30-second repeating alarm
 * that restarts this service, and posts the userId to the latest-order endpoint. Each order in a
 * successful reply becomes a notification that opens the order detail screen with its id. The
 * polling interval is 10 minutes during daytime hours and 25 minutes otherwise. One notification
 * builder and one random generator are shared by all notifications.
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.activity.login.entity.UserImpl;
import com.roger.rogersesiment.activity.priorityfocus.PriFoucsYqOrderItemActivity;
import com.roger.rogersesiment.activity.priorityfocus.entity.ResYqOrderEntity;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.SpHelper;
import com.roger.rogersesiment.entity.PageNew;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import okhttp3.Call;

/**
 * 指令推送
 */
public class PushOrderService extends Service {
    private final static String TAG = "舆情指令服务";
    public final static String ACTION = "com.roger.rogersesiment.activity.service.PushOrderService";
    private NotificationManager nm;
    private NotificationCompat.Builder builder;

    /**
     * Notification ids are drawn at random, so new notifications usually stack beside older ones
     * instead of replacing them.
     */
    private Random random = new Random();
    private Intent jumpIntent;
    private boolean beKey = false;
    private SpHelper helper = SpHelper.getInstance(this);

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // One builder serves every notification, and each call overwrites every field it sets.
        builder = new NotificationCompat.Builder(this);
        // 开启线程检索数据
        new Thread(runnable).start();
    }

    /**
     * The loop has no exit condition; the request is asynchronous, so the sleep starts as soon as
     * the request is queued.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            while (true) {
                try {
                    //执行网络请求获取最新推送的指令信息
                    getPushOrder();

                    //如果当前时间处于7点到18点，那么每10分钟请求一次
                    //其余时间每25分钟请求一次
                    int currentTime = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                    // Hours 7 through 18 are inclusive, so 18:59 still polls every 10 minutes and
                    // 19:00 switches to 25.
                    if (currentTime >= 7 && currentTime <= 18) {
                        Thread.sleep(10 * 60 * 1000);
                    } else {
                        Thread.sleep(25 * 60 * 1000);
                    }
                } catch (Exception e) {
                    // Any exception skips that pass's sleep and goes straight into the next
                    // iteration.
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void notificationMessage(ResYqOrderEntity pm) {
        jumpIntent = new Intent(this, PriFoucsYqOrderItemActivity.class);
        jumpIntent.putExtra("orderId", "" + pm.getId());
        //如果想在Service中启动Activity，使用setFlags方法
        jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Using the order id as request code keeps each order's PendingIntent distinct;
        // FLAG_UPDATE_CURRENT refreshes the extras when the same id comes again. The id is turned
        // into an int through its string form.
        PendingIntent pendingIntent = PendingIntent.getActivity(this,
                Integer.parseInt("" + pm.getId()), jumpIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setSmallIcon(R.mipmap.ic_logo);
        builder.setTicker(pm.getTitle());// 第一次提示消息的时候显示在通知栏上
        builder.setAutoCancel(true);// 自己维护通知的消失
        builder.setWhen(System.currentTimeMillis());
        // Sound only, while the warning service uses DEFAULT_ALL.
        builder.setDefaults(android.app.Notification.DEFAULT_SOUND);
        builder.setContentText(pm.getContent());
        builder.setContentTitle(pm.getTitle());
        builder.setContentIntent(pendingIntent);

        Notification notification = builder.build();
        nm.notify(random.nextInt(), notification);
    }

    /**
     * 获取最新的指令信息
     */
    private void getPushOrder() {
        // Both the preference and a logged-in user with a nonzero id are needed before anything is
        // requested or scheduled.
        if(helper.getBoolean("push_order", false)) {
            Map<String, String> params = new HashMap<>();
            //当前登陆用户
            UserImpl user = RGApplication.getInstance().getUser_2();
            if(user==null||user.getUserId() == 0)
                return;

            //根据当前登录用户获取分页信息
            params.put("userId", String.valueOf(user.getUserId()));
            // The alarm is re-armed on every qualifying pass, before the request is sent.
            startService();
            OkHttpUtils.post()
                    .url(AppConfig.GET_LATEST_ORDER())
                    .paramsNoEncrypt(params)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Gson gson = new Gson();
                            Type types = new TypeToken<PageNew<List<ResYqOrderEntity>>>() {
                            }.getType();
                            // The reply is read as a PageNew wrapper whose flag gates the list;
                            // each entry becomes its own notification.
                            PageNew<List<ResYqOrderEntity>> bean = gson.fromJson(response, types);
                            if (bean.isFlag()) {
                                List<ResYqOrderEntity> tmps = bean.getResult();
                                if (tmps != null) {
                                    for (int i = 0; i < tmps.size(); i++) {
                                        //发通知
                                        notificationMessage(tmps.get(i));
                                    }
                                }
                            }
                        }
                    });
        }
    }

    /**
     * 定时开启service
     */
    private void startService() {
        // Schedules a repeating 30-second alarm that restarts this service with ACTION. Each call
        // uses the same request code, so it replaces the earlier alarm rather than registering
        // another one.
        AlarmManager am = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(getApplicationContext(), PushOrderService.class);
        i.setAction(ACTION);
        PendingIntent pi = PendingIntent.getService(getApplicationContext(), 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
        // The first trigger is immediate, and the alarm keeps counting while the device sleeps. A
        // running service gets onStartCommand rather than onCreate, so a second polling thread
        // starts only after the service has been destroyed.
        am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime(), 30 * 1000, pi);
    }
}
