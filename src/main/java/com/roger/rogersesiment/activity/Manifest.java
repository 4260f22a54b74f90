/*
 * Holds permission name strings as constants in a nested permission class, so code can refer to
 * them without repeating the literal text.
 */
package com.roger.rogersesiment.activity;

public final class Manifest {

    public static final class permission {
        public static final String ACCESS_UPDATE_RESULT = "com.roger.rogersesiment.activity.ACCESS_UPDATE_RESULT";
        public static final String JPUSH_MESSAGE = "com.roger.rogersesiment.activity.permission.JPUSH_MESSAGE";
        public static final String activity = "getui.permission.GetuiService.com.roger.rogersesiment.activity";
    }
}
