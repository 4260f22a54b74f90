/*
 * Receives push events from the Getui SDK service and turns transmitted JSON messages into system
 * notifications. onCreate must run first, because it fetches the NotificationManager and the
 * compat builder that every notification helper uses. onReceiveMessageData decodes the payload
 * into NotifyInfo and picks a helper overload and a target activity by msgType. Each helper fills
 * the shared jumpIntent, wraps it in a PendingIntent, and builds the notification: through a
 * channel on Android O and later, through the shared builder before that. It then posts the
 * notification under a random id. The client id the SDK reports is stored in SpHelper under
 * "gtId".
 */
package com.roger.rogersesiment.mrsun.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.gson.Gson;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.mine.ordernotify.OrderNotifyActivity;
import com.roger.rogersesiment.activity.priorityfocus.PriFoucsYqWarnItemActivity;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.SpHelper;
import com.roger.rogersesiment.mrsun.activity.JiaoBanDetailsActivity;
import com.roger.rogersesiment.mrsun.model.NotifyInfo;

import java.util.Random;

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 * onReceiveOnlineState cid 离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执 <br>
 */
public class DemoIntentService extends GTIntentService {
  // 通知管理器
  private NotificationManager nm;

  /**
   * Supplies every notification id, and the request codes of all helpers except the first, so
   * separate pushes normally get separate entries and PendingIntents.
   */
  private Random random = new Random();
  // 通知对象
  private NotificationCompat.Builder builder;
  // 点击通知跳转的意图
  private Intent jumpIntent;
  public DemoIntentService() {

  }
  @Override
  public void onCreate() {
    super.onCreate();
    nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    // Only the pre-O branches use this builder, and one instance is shared across calls; each
    // helper sets the same fields on it before build(), so values from an earlier push are
    // overwritten.
    builder=new NotificationCompat.Builder(this);
  }

  @Override
  public void onReceiveServicePid(Context context, int pid) {
    LogUtil.e("LookLook", "onReceiveServicePid");
  }

  private  String[] TypeNames=new String[]{"舆情预警","指令通知","","预警通报"};

  @Override
  public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
    // new String(byte[]) decodes the payload with the platform default charset.
    String data = new String(msg.getPayload());
    LogUtil.e("LookLook", "onReceiveMessageData"+data);
    // Malformed JSON makes Gson throw here, and a null msgType makes the string switch below throw
    // NullPointerException; in both cases no notification is posted.
    NotifyInfo notifyInfo = new Gson().fromJson(data, NotifyInfo.class);
    switch (notifyInfo.getMsgType()) {
      case "101":
      case "1002":
        notificationMessage(notifyInfo.getTitle(), notifyInfo.getContent(), notifyInfo.getTitle(), OrderNotifyActivity.class);
        break;
      case "1003":
        notificationMessage(notifyInfo.getTitle(), notifyInfo.getContent(), notifyInfo.getTitle(), PriFoucsYqWarnItemActivity.class,notifyInfo.getId());
        break;
      case "1005":
        // Types 1003 and 1005 open the same activity but pass different extras: key_id for 1003,
        // and report, time, title and content for 1005, with report fixed to "105".
        notificationMessage2(notifyInfo.getTitle(), notifyInfo.getContent(), notifyInfo.getTitle(), PriFoucsYqWarnItemActivity.class,notifyInfo.getCreateTime(),"105");
        break;
      // Type 104 is matched but shows nothing, the same outcome as an unknown type.
      case "104":
        break;
      case "2001":
        // Integer.valueOf throws NumberFormatException for a non-numeric id; the result is unboxed
        // into the int overload, which stores it as the int extra asId.
        notificationMessage(notifyInfo.getTitle(), notifyInfo.getContent(), notifyInfo.getTitle(), Integer.valueOf(notifyInfo.getId()), JiaoBanDetailsActivity.class);
        break;
      default:
        break;
    }
  }

  @Override
  public void onReceiveClientId(Context context, String clientid) {
    Log.e("GTIntentService", "onReceiveClientId -> " + "clientid = " + clientid);
    // Each new cid overwrites the previous value under the same key.
    SpHelper.getInstance(getApplicationContext()).putString("gtId",clientid);
  }

  @Override
  public void onReceiveOnlineState(Context context, boolean online) {
    LogUtil.e("LookLook", "onReceiveOnlineState");
  }

  @Override
  public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    LogUtil.e("LookLook", "onReceiveCommandResult");
  }

  @Override
  public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
  }

  @Override
  public void onNotificationMessageClicked(Context context,
                                           GTNotificationMessage msg) {
  }

  /**
   * @param title 通知栏滚动显示的内容
   * @param body 通知内容详情
   * @param typeName 通知显示的标题
   * @param cls 点击通知 跳转到的页面
   */
  private void notificationMessage(String title, String body, String typeName, Class cls) {
    // 得到一个意图
    jumpIntent = new Intent(this, cls);
    jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);// 开启新的任务栈
    // 通过PendingIntent来包装我们的意图对象intent，FLAG_CANCEL_CURRENT:如果当前系统中已经存在一个相同的PendingIntent对象，那么就将先将已有的PendingIntent取消，然后重新生成一个PendingIntent对象。
    int requestCode = Integer.parseInt(1 + "");
    final PendingIntent pendingIntent = PendingIntent.getActivity(this, requestCode, jumpIntent, PendingIntent.FLAG_CANCEL_CURRENT);

    android.app.Notification build;
    // Android O and later require a channel. Creating one whose id already exists keeps the
    // existing channel and its importance, so calling this on every push does not duplicate it.
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // On O and later, sound and vibration follow the channel rather than the builder;
      // IMPORTANCE_LOW makes no sound.
      NotificationChannel mChannel = new NotificationChannel("my_channel_01", "我是渠道名字", NotificationManager.IMPORTANCE_LOW);
      nm.createNotificationChannel(mChannel);
      build = new android.app.Notification.Builder(this).setChannelId("my_channel_01").setTicker(title)
        // 应该与通知一起发送的滚动消息
        .setAutoCancel(true) // 点击后自动清除通知
        .setWhen(System.currentTimeMillis()) // 通知产生的时间，会在通知信息里显示
        .setDefaults(Notification.DEFAULT_SOUND).setVibrate(new long[]{0, 1000, 1000,
          1000}).setContentText(body) // 通知具体内容
        .setContentTitle(typeName) // 设置通知标题
        .setContentIntent(pendingIntent) // 通知中心的intent
        .setSmallIcon(R.mipmap.ic_logo).build();
    }else {
      builder.setSmallIcon(R.mipmap.ic_logo); // 设置通知图标，会出现在通知栏里
      builder.setTicker(title); // 应该与通知一起发送的滚动消息
      builder.setAutoCancel(true); // 点击后自动清除通知
      builder.setWhen(System.currentTimeMillis()); // 通知产生的时间，会在通知信息里显示
      builder.setDefaults(Notification.DEFAULT_SOUND);
      // The pattern alternates off and on durations in ms: wait 0, vibrate 1000, pause 1000,
      // vibrate 1000.
      builder.setVibrate(new long[]{0, 1000, 1000,
        1000});
      builder.setContentText(body); // 通知具体内容
      builder.setContentTitle(typeName); // 设置通知标题
      builder.setContentIntent(pendingIntent); // 通知中心的intent
      build = builder.build();
    }
    // A random id posts a new entry instead of updating an existing one; only an id collision
    // would replace an earlier notification.
    nm.notify(random.nextInt(), build);
  }

  /**
   * Same flow as the first helper, but with four extras and a random request code. Its
   * PendingIntents normally stay distinct, so FLAG_CANCEL_CURRENT does not cancel earlier
   * notifications.
   */
  private void notificationMessage2(String title, String body, String typeName, Class cls, String createTime,String report) {
    // 得到一个意图
    jumpIntent = new Intent(this, cls);
    jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);// 开启新的任务栈
    jumpIntent.putExtra("report",report);
    jumpIntent.putExtra("time",createTime);
    jumpIntent.putExtra("title",title);
    jumpIntent.putExtra("content",body);
    // 通过PendingIntent来包装我们的意图对象intent，FLAG_CANCEL_CURRENT:如果当前系统中已经存在一个相同的PendingIntent对象，那么就将先将已有的PendingIntent取消，然后重新生成一个PendingIntent对象。
    final PendingIntent pendingIntent = PendingIntent.getActivity(this, random.nextInt(), jumpIntent, PendingIntent.FLAG_CANCEL_CURRENT);
    android.app.Notification build;
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
      NotificationChannel mChannel = new NotificationChannel("my_channel_01", "我是渠道名字", NotificationManager.IMPORTANCE_LOW);
      nm.createNotificationChannel(mChannel);
      build = new android.app.Notification.Builder(this).setChannelId("my_channel_01").setTicker(title)
        // 应该与通知一起发送的滚动消息
        .setAutoCancel(true) // 点击后自动清除通知
        .setWhen(System.currentTimeMillis()) // 通知产生的时间，会在通知信息里显示
        .setDefaults(Notification.DEFAULT_SOUND).setVibrate(new long[]{0, 1000, 1000,
          1000}).setContentText(body) // 通知具体内容
        .setContentTitle(typeName) // 设置通知标题
        .setContentIntent(pendingIntent) // 通知中心的intent
        .setSmallIcon(R.mipmap.ic_logo).build();
    }else {
      builder.setSmallIcon(R.mipmap.ic_logo); // 设置通知图标，会出现在通知栏里
      builder.setTicker(title); // 应该与通知一起发送的滚动消息
      builder.setAutoCancel(true); // 点击后自动清除通知
      builder.setWhen(System.currentTimeMillis()); // 通知产生的时间，会在通知信息里显示
      builder.setDefaults(Notification.DEFAULT_SOUND);
      builder.setVibrate(new long[]{0, 1000, 1000,
        1000});
      builder.setContentText(body); // 通知具体内容
      builder.setContentTitle(typeName); // 设置通知标题
      builder.setContentIntent(pendingIntent); // 通知中心的intent
      build = builder.build();
    }
    nm.notify(random.nextInt(), build);
  }
  /**
   * @param title 通知栏滚动显示的内容
   * @param body 通知内容详情
   * @param typeName 通知显示的标题
   * @param cls 点击通知 跳转到的页面
   * @param id 传递的id
   */
  private void notificationMessage(String title, String body, String typeName, Class cls,String id) {
    // 得到一个意图
    jumpIntent = new Intent(this, cls);
    jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);// 开启新的任务栈
    // The id travels as a String extra, unlike the int asId used by the last overload.
    jumpIntent.putExtra("key_id",id);
    // 通过PendingIntent来包装我们的意图对象intent，FLAG_CANCEL_CURRENT:如果当前系统中已经存在一个相同的PendingIntent对象，那么就将先将已有的PendingIntent取消，然后重新生成一个PendingIntent对象。
    final PendingIntent pendingIntent = PendingIntent.getActivity(this, random.nextInt(), jumpIntent, PendingIntent.FLAG_CANCEL_CURRENT);
    android.app.Notification build ;
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
      NotificationChannel mChannel = new NotificationChannel("my_channel_01", "我是渠道名字", NotificationManager.IMPORTANCE_LOW);
      nm.createNotificationChannel(mChannel);
      build = new android.app.Notification.Builder(this).setChannelId("my_channel_01").setTicker(title)
        // 应该与通知一起发送的滚动消息
        .setAutoCancel(true) // 点击后自动清除通知
        .setWhen(System.currentTimeMillis()) // 通知产生的时间，会在通知信息里显示
        .setDefaults(Notification.DEFAULT_SOUND).setVibrate(new long[]{0, 1000, 1000,
          1000}).setContentText(body) // 通知具体内容
        .setContentTitle(typeName) // 设置通知标题
        .setContentIntent(pendingIntent) // 通知中心的intent
        .setSmallIcon(R.mipmap.ic_logo).build();
    }else {
      builder.setSmallIcon(R.mipmap.ic_logo); // 设置通知图标，会出现在通知栏里
      builder.setTicker(title); // 应该与通知一起发送的滚动消息
      builder.setAutoCancel(true); // 点击后自动清除通知
      builder.setWhen(System.currentTimeMillis()); // 通知产生的时间，会在通知信息里显示
      builder.setDefaults(Notification.DEFAULT_SOUND);
      builder.setVibrate(new long[]{0, 1000, 1000,
        1000});
      builder.setContentText(body); // 通知具体内容
      builder.setContentTitle(typeName); // 设置通知标题
      builder.setContentIntent(pendingIntent); // 通知中心的intent
      build = builder.build();
    }
    nm.notify(random.nextInt(), build);
  }

  /**
   * @param title 通知栏滚动显示的内容，同时作为通知内容
   * @param body 未使用
   * @param typeName 通知显示的标题
   * @param cls 点击通知 跳转到的页面
   * @param Id 传递的id
   */
  private void notificationMessage(String title, String body, String typeName,int Id, Class cls) {
    // 得到一个意图
    jumpIntent = new Intent(this, cls);
    jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);// 开启新的任务栈
    // Stored as an int extra, so getStringExtra("asId") would return null; it must be read with
    // getIntExtra.
    jumpIntent.putExtra("asId",Id);
    // 通过PendingIntent来包装我们的意图对象intent，FLAG_CANCEL_CURRENT:如果当前系统中已经存在一个相同的PendingIntent对象，那么就将先将已有的PendingIntent取消，然后重新生成一个PendingIntent对象。
    final PendingIntent pendingIntent = PendingIntent.getActivity(this, random.nextInt(), jumpIntent, PendingIntent.FLAG_CANCEL_CURRENT);
    android.app.Notification build ;
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
      NotificationChannel mChannel = new NotificationChannel("my_channel_01", "我是渠道名字", NotificationManager.IMPORTANCE_LOW);
      nm.createNotificationChannel(mChannel);
      build = new android.app.Notification.Builder(this).setChannelId("my_channel_01").setTicker(title)
        // 应该与通知一起发送的滚动消息
        .setAutoCancel(true) // 点击后自动清除通知
        .setWhen(System.currentTimeMillis()) // 通知产生的时间，会在通知信息里显示
        .setDefaults(Notification.DEFAULT_SOUND).setVibrate(new long[]{0, 1000, 1000,
          1000}).setContentText(title) // 通知具体内容
        .setContentTitle(typeName) // 设置通知标题
        .setContentIntent(pendingIntent) // 通知中心的intent
        .setSmallIcon(R.mipmap.ic_logo).build();
    }else {
      builder.setSmallIcon(R.mipmap.ic_logo); // 设置通知图标，会出现在通知栏里
      builder.setTicker(title); // 应该与通知一起发送的滚动消息
      builder.setAutoCancel(true); // 点击后自动清除通知
      builder.setWhen(System.currentTimeMillis()); // 通知产生的时间，会在通知信息里显示
      builder.setDefaults(Notification.DEFAULT_SOUND);
      builder.setVibrate(new long[]{0, 1000, 1000,
        1000});
      // The content line shows the title, the same text as the ticker.
      builder.setContentText(title); // 通知具体内容
      builder.setContentTitle(typeName); // 设置通知标题
      builder.setContentIntent(pendingIntent); // 通知中心的intent
      build = builder.build();
    }
    nm.notify(random.nextInt(), build);
  }
}
