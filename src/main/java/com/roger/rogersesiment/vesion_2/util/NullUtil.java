/*
 * Shared helper, created on first use, that turns a possibly missing value into a string.
 */
package com.roger.rogersesiment.vesion_2.util;

public class NullUtil {

    private static NullUtil instace;

    public static NullUtil getInstance() {
        if (instace == null) {
            instace = new NullUtil();
        }
        return instace;
    }

    /**
     * Returns "" for null and for the literal text "null", otherwise casts the argument. For
     * example, null becomes "", "null" becomes "", and "abc" stays "abc"; a non-String argument
     * throws ClassCastException.
     */
    public String isNull(Object strCon) {
        return strCon == null ? "" : (strCon.equals("null") ? "" : (String) strCon);
    }
}
