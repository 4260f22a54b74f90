/*
 * Holds one process-wide int mode through a static getter and setter; it is zero until set.
 */
package com.roger.rogersesiment.vesion_2.Login.bean;

public class ModeBean {
    public static int getMode() {
        return mode;
    }

    public static void setMode(int mode) {
        ModeBean.mode = mode;
    }

    private static int mode;
}
