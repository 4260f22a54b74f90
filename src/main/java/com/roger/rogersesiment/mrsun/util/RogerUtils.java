/*
 * Static helpers for starting screens and other apps, dialing, hiding the keyboard, formatting
 * timestamps and marking items read. setWatch keeps read state in MrsunAppCacheUtils under one
 * permanent key, so it survives restarts until the cache directory is cleared.
 */
package com.roger.rogersesiment.mrsun.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.entity.ShareEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 界面跳转、拨号、键盘等常用操作
 */
public class RogerUtils {

    /** 打开 cls 页面，bundle 可为 null */
    public static void SwitchActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context requires a new task; otherwise
            // startActivity throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** 直接拨号，调用方先取得 CALL_PHONE 权限 */
    public static void MakingCalls(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        // Throws SecurityException unless the CALL_PHONE permission has been granted.
        context.startActivity(intent);
    }

    /** 收起 view 所在窗口的软键盘 */
    public static void hideInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static int dp2px(Context context, float dpValue) {
        // Delegates so that both util classes share one conversion.
        return DensityUtils.dp2px(context, dpValue);
    }

    /** 毫秒时间戳 -> yyyy-MM-dd HH:mm */
    public static String longtoStringDate2(long time) {
        // A new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }

    /**
     * 记下一条舆情已浏览：id 追加到缓存 "ReadyorNo"（",id" 形式），并刷新该行
     */
    public static void setWatch(Context context, RecyclerView.Adapter adapter, long id, int position) {
        MrsunAppCacheUtils cache = MrsunAppCacheUtils.get(context);
        String read = cache.getAsString("ReadyorNo");
        if (read == null) {
            read = "";
        }
        // Wrapping both sides in commas makes the match exact. With ",12,345" stored, id 34 looks
        // for ",34," in ",12,345," and is not found, while id 12 is found.
        if (!(read + ",").contains("," + id + ",")) {
            // Saved without expiry, and the row is refreshed only the first time so the adapter
            // can redraw it.
            cache.put("ReadyorNo", read + "," + id);
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * 用包名启动另一个应用，把分享内容（标题、链接、正文）作为文本带过去；未安装时提示
     */
    public static void startAPPFromPackageName(Context context, String packageName, ShareEntity shareEntity) {
        // Null when the package is not installed or has no launcher activity.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            UiTipUtil.showToast(context, "未安装该应用");
            return;
        }
        if (shareEntity != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, shareEntity.getTitle());
            // Title, link and body are joined by newlines into one text extra; a null field
            // appears as "null".
            intent.putExtra(Intent.EXTRA_TEXT, shareEntity.getTitle() + "\n" + shareEntity.getUrl() + "\n" + shareEntity.getContent());
        }
        // Needed because context may be a non-Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
