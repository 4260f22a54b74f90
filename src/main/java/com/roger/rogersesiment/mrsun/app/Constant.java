/*
 * Holds one public static string, KEY_BUNDLE, for other code to share.
 */
package com.roger.rogersesiment.mrsun.app;

public class Constant {
    public  static String KEY_BUNDLE="key_dates";
}
