/*
 * Resolves picker URIs to local paths and measures files or directory trees. getRealFilePath
 * returns a file path directly and prefers the provider's _data column; otherwise it copies the
 * content into cache/upload. The size helpers all walk the tree with getSize and format the result
 * with FormetFileSize.
 */
package com.roger.rogersesiment.mrsun.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.HashMap;

/**
 * 选取文件的路径与大小
 */
public class MyFileUtils {

    /** 附件上限 5M */
    private static final long MAX_SIZE = 5 * 1024 * 1024;

    /**
     * 选择器返回的 Uri 转成本地路径。content Uri 没有 _data 列时，把内容复制到缓存目录再返回副本的路径
     */
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        ContentResolver resolver = context.getContentResolver();
        String name = null;
        // Querying all columns lets one cursor supply both _data and the display name.
        Cursor cursor = resolver.query(uri, null, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    int data = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    // Returns the provider's own path when present and skips the copy; the finally
                    // block still closes the cursor.
                    if (data >= 0 && cursor.getString(data) != null) {
                        return cursor.getString(data);
                    }
                    int display = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (display >= 0) {
                        name = cursor.getString(display);
                    }
                }
            } finally {
                cursor.close();
            }
        }
        if (name == null) {
            // Falls back to the last path segment when the provider gives no display name.
            name = uri.getLastPathSegment();
        }
        File dir = new File(context.getCacheDir(), "upload");
        dir.mkdirs();
        // Only the last name component is kept, so a name containing slashes still lands directly
        // in the upload directory; an existing file of that name is overwritten.
        File copy = new File(dir, new File(name).getName());
        InputStream in = null;
        OutputStream out = null;
        try {
            in = resolver.openInputStream(uri);
            out = new FileOutputStream(copy);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Returns the copy's path; any read or write failure returns null instead.
            return copy.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** 文件或目录（含子目录）的总字节数 */
    private static long getSize(File file) {
        if (!file.isDirectory()) {
            // A non-directory path, including one that does not exist, reports File.length, which
            // is 0 for a missing file.
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles gives null for unreadable directories, which then count as 0 bytes.
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }

    /** 文件或目录的大小，格式化为 B/KB/MB/GB */
    public static String getAutoFileOrFilesSize(String filePath) {
        return FormetFileSize(getSize(new File(filePath)));
    }

    /** 是否超过 5M */
    public static boolean getAutoFileOrFilesSizes(String filePath) {
        // The test is strictly greater: exactly 5,242,880 bytes is not over the limit.
        return getSize(new File(filePath)) > MAX_SIZE;
    }

    /** "strsize" 为格式化后的大小，"longsize" 为字节数（Long） */
    public static HashMap<String, Object> getAutoFileOrFilesSizeAndLongSize(String filePath) {
        long size = getSize(new File(filePath));
        HashMap<String, Object> map = new HashMap<>();
        map.put("strsize", FormetFileSize(size));
        // Stored boxed as Long, so callers must cast to Long, not Integer.
        map.put("longsize", size);
        return map;
    }

    public static String FormetFileSize(long size) {
        // Two decimals are always shown above 1 KB: 1536 gives "1.50KB", 1023 gives "1023B" and
        // 5,242,880 gives "5.00MB".
        DecimalFormat df = new DecimalFormat("#0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / 1048576.0) + "MB";
        }
        return df.format(size / 1073741824.0) + "GB";
    }
}
