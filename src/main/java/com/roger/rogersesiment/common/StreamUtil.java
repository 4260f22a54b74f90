/*
 * Copies one file to another through buffered streams, and closes streams without letting close
 * errors escape. copyFile relies on close to release both streams on every path out of its try
 * block.
 */
package com.roger.rogersesiment.common;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 功能：流操作工具
 */
public final class StreamUtil {
    /**
     * Each non-null argument is closed in order. An IOException is printed and the loop goes on
     * with the rest, so one failing stream does not leave later ones open.
     */
    public static void close(Closeable... closeables) {
        if (closeables == null || closeables.length == 0) {
            return;
        }
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static boolean copyFile(File src, File dest) {
        boolean success = false;
        File dir = dest.getParentFile();
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        try {
            bis = new BufferedInputStream(new FileInputStream(src));
            bos = new BufferedOutputStream(new FileOutputStream(dest));
            byte[] buffer = new byte[4096];
            int len;
            while ((len = bis.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            bos.flush();
            // Set only after the flush, so any failure while opening, reading, writing or flushing
            // returns false. A missing source also ends here, as a caught IOException.
            success = true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // If only the input stream opened, bos is still null and close skips it.
            close(bis, bos);
        }
        return success;
    }
}
