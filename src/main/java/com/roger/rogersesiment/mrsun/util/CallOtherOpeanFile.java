/*
 * Hands a local file to another app for viewing. openFile checks that the file exists and builds a
 * view intent with a URI suited to the OS level and a MIME type from getMIMEType. It shows a toast
 * when the file is missing or when no app can open it.
 */
package com.roger.rogersesiment.mrsun.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import com.roger.rogersesiment.common.UiTipUtil;

import java.io.File;
import java.util.Locale;

/**
 * 调用其他应用打开本地文件
 */
public class CallOtherOpeanFile {

    /** 按扩展名取 MIME 类型，不认识的返回通配类型 */
    public static String getMIMEType(File file) {
        String name = file.getName();
        // lastIndexOf takes only the final extension, so "a.tar.gz" yields "gz"; a name without a
        // dot skips the lookup and ends as the wildcard type.
        int dot = name.lastIndexOf('.');
        String type = null;
        if (dot >= 0) {
            String ext = name.substring(dot + 1).toLowerCase(Locale.ROOT);
            // The extension is lowercased first, so "Report.PDF" resolves like "pdf"; apk files
            // get the installer type explicitly rather than through the lookup table.
            type = "apk".equals(ext) ? "application/vnd.android.package-archive"
                    : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        }
        return type == null ? "*/*" : type;
    }

    /** 7.0 以上经 FileProvider（authority 为包名 + ".provider"）授权给打开它的应用 */
    public static void openFile(Context context, File file) {
        if (file == null || !file.exists()) {
            UiTipUtil.showToast(context, "文件不存在");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed because context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, getMIMEType(file));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            UiTipUtil.showToast(context, "没有可以打开该文件的应用");
        }
    }
}
