/*
 * Hashes the UTF-8 bytes of a string with MD5 and renders the 16-byte digest as hex.
 */
package com.roger.rogersesiment.mrsun.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要，结果为 32 位小写十六进制
 */
public class MD5Utils {

    public static String encode(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff makes a byte like -1 print as "ff" rather than a sign-extended
                // value; "%02x" pads 0x0a to "0a", keeping two characters per byte.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is a required Java platform algorithm, so this checked case is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }
}
