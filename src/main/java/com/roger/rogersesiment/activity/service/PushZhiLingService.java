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
import com.roger.rogersesiment.activity.mine.ordernotify.OrderNotifyActivity;
import com.roger.rogersesiment.activity.mine.ordernotify.ResOrderNotifyEntity;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.SpHelper;
import com.roger.rogersesiment.entity.PageNew;
import com.roger.rogersesiment.mrsun.util.DateCompareUtils;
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
public class PushZhiLingService extends Service {
    private final static String TAG = "指令服务";
    public final static String ACTION = "com.roger.rogersesiment.activity.service.PushOrderService";
    private NotificationManager nm;
    private NotificationCompat.Builder builder;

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
        builder = new NotificationCompat.Builder(this);
        // 开启线程检索数据
        new Thread(runnable).start();
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            while (true) {
                try {
                    //执行网络请求获取最新推送的指令信息
                    RequestDate();

                    int currentTime = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                    // Hours 7 through 18 inclusive poll every 2 minutes (120000 ms). Other hours
                    // wait 500 minutes (30000000 ms) before the next request.
                    if (currentTime >= 7 && currentTime <= 18) {
                        Thread.sleep(2 * 60 * 1000);
                    } else {
                        Thread.sleep(500 * 60 * 1000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void notificationMessage(ResOrderNotifyEntity pm) {
        jumpIntent = new Intent(this, OrderNotifyActivity.class);
        jumpIntent.putExtra("orderId", "" + pm.getId());
        //如果想在Service中启动Activity，使用setFlags方法
        jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        PendingIntent pendingIntent = PendingIntent.getActivity(this,
                Integer.parseInt("" + pm.getId()), jumpIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setSmallIcon(R.mipmap.ic_logo);
        builder.setTicker(pm.getTitle());// 第一次提示消息的时候显示在通知栏上
        builder.setAutoCancel(true);// 自己维护通知的消失
        builder.setWhen(System.currentTimeMillis());
        builder.setDefaults(Notification.DEFAULT_SOUND);
        builder.setContentText(pm.getTitle());
        // The notification title is fixed, and the order title is shown as its content text.
        builder.setContentTitle("指令通知");
        builder.setContentIntent(pendingIntent);

        Notification notification = builder.build();
        // A random notification id keeps each order as a separate notification.
        nm.notify(random.nextInt(), notification);
    }


    /**
     * 获取最新的指令信息
     */
    private void RequestDate() {
        // Unlike the other push services, this one checks no preference and polls whenever the
        // thread runs.
        LogUtil.e("指令服务", "我走了此服务");
        Map<String, String> params = new HashMap<>();
        // If getUser_2() returns null, this line throws before any request is made.
        params.put("usid", String.valueOf(RGApplication.getInstance().getUser_2().getUserId()));
        params.put("type", "1");
        // Only the first page of 10 messages is fetched, so unread messages beyond it are never
        // notified.
        params.put("pageNo", String.valueOf(1));
        params.put("pageSize", String.valueOf(10));

        startService();
        OkHttpUtils.post()
                .url(AppConfig.URL_GET_ORDER_MSG())
                .paramsNoEncrypt(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Type type = new TypeToken<PageNew<List<ResOrderNotifyEntity>>>() {
                        }.getType();
                        Gson gson = new Gson();
                        PageNew<List<ResOrderNotifyEntity>> bean = gson.fromJson(response, type);
                        // A null or empty result list sends no notification.
                        if (bean.getResult() != null && bean.getResult().size() > 0) {
                            for (int i = 0; i < bean.getResult().size(); i++) {
                                //当消息未读且发送时间与当前时间的间隔在范围内
                                if (bean.getResult().get(i).getStatus() == 0) {
                                    String daytime = DateCompareUtils.DateCpDate(bean.getResult().get(i).getSendTime(), "yyyy-MM-dd HH:mm:ss");
                                    String[] arr = daytime.split(",");
                                    // Both comma-separated parts must parse as int. Comparing an
                                    // int with 0.5 passes only for 0 or less, so both parts must
                                    // be at most 0. A result with no comma throws
                                    // ArrayIndexOutOfBoundsException.
                                    if (Integer.parseInt(arr[0]) < 1 && Integer.parseInt(arr[1]) < 0.5) {
                                        // 发通知
                                        notificationMessage(bean.getResult().get(i));
                                    }
                                }

                            }
                        }
                    }
                });
    }


    /**
     * 定时开启service
     */
    private void startService() {
        // Schedules a repeating 30-second alarm that restarts this service with ACTION. Each call
        // reuses the same request code, so the earlier alarm is replaced rather than added.
        AlarmManager am = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(getApplicationContext(), PushZhiLingService.class);
        i.setAction(ACTION);
        PendingIntent pi = PendingIntent.getService(getApplicationContext(), 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
        am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime(), 30 * 1000, pi);
    }
}
