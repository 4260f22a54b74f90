/*
 * Stores string entries as files under the app cache directory, each with an expiry header line.
 * get creates the directory and returns an instance; both put overloads go through write, and
 * getAsString reads entries back, dropping expired ones. File access synchronizes on the instance,
 * so calls made through separate instances returned by get are not serialized against each other.
 */
package com.roger.rogersesiment.mrsun.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * 应用缓存：每个 key 存成缓存目录下的一个文件，第一行是过期时刻（毫秒，0 表示不过期），其余为内容。
 * 过期的条目在读取时删除并返回 null。
 */
public class MrsunAppCacheUtils {

    private final File dir;

    private MrsunAppCacheUtils(File dir) {
        this.dir = dir;
    }

    public static MrsunAppCacheUtils get(Context context) {
        File dir = new File(context.getCacheDir(), "MrsunAppCache");
        // The mkdirs result is ignored; an already existing directory is fine.
        dir.mkdirs();
        return new MrsunAppCacheUtils(dir);
    }

    private File file(String key) {
        // The file name is the decimal hashCode of key, so a key maps to the same file across
        // runs; key must be non-null.
        return new File(dir, String.valueOf(key.hashCode()));
    }

    /** 永久保存 */
    public void put(String key, String value) {
        write(key, value, 0);
    }

    /** 保存 saveTime 秒 */
    public void put(String key, String value, int saveTime) {
        // The deadline is absolute epoch millis: saveTime 60 at now 1,000,000 gives 1,060,000. The
        // long literal keeps seconds times 1000 from overflowing int.
        write(key, value, System.currentTimeMillis() + saveTime * 1000L);
    }

    private synchronized void write(String key, String value, long deadline) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file(key));
            // Header and value go out in one UTF-8 write, replacing any earlier content for the
            // key.
            out.write((deadline + "\n" + value).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(out);
        }
    }

    public synchronized String getAsString(String key) {
        File f = file(key);
        if (!f.exists()) {
            return null;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(f);
            // Reads the whole file; the loop covers short reads and stops early at end of stream.
            byte[] data = new byte[(int) f.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) break;
                read += n;
            }
            String text = new String(data, 0, read, StandardCharsets.UTF_8);
            int split = text.indexOf('\n');
            // A missing newline makes split -1 and substring throws; that and a bad number both
            // fall into the RuntimeException catch and return null.
            long deadline = Long.parseLong(text.substring(0, split));
            // Zero means no expiry; otherwise an entry read after its deadline is deleted and
            // reported as absent.
            if (deadline != 0 && System.currentTimeMillis() > deadline) {
                f.delete();
                return null;
            }
            return text.substring(split + 1);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return null;
        } finally {
            close(in);
        }
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
