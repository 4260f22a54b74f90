/*
 * Rejects repeat clicks by storing the last accepted click time in the view's own tag, so each
 * view keeps its own window and the class holds no state.
 */
package com.roger.rogersesiment.util;

import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.view.View;

import com.roger.rogersesiment.activity.R;

public class RepeatedClickUtil {
        private static final long DEFAULT_TIME = 2000;

        public static boolean isInvalidClick(@NonNull View target) {
            return isInvalidClick(target, DEFAULT_TIME);
        }

        public static boolean isInvalidClick(@NonNull View target, @IntRange(from = 0) long defaultTime) {
            boolean isInvalid = false;
            long curTimeStamp = System.currentTimeMillis();
            Object obj = target.getTag(R.id.invalid_click);
            if (obj == null) {
                target.setTag(R.id.invalid_click, curTimeStamp);
            } else {
                long lastClickTimeStamp = (long) obj;
                // With the 2000 ms default, clicks at 0 and 1500 ms make the second one invalid
                // and keep stamp 0; a click at 2100 is accepted and becomes the new stamp.
                isInvalid = (curTimeStamp - lastClickTimeStamp < defaultTime);
                if (!isInvalid) {
                    target.setTag(R.id.invalid_click, curTimeStamp);
                }
            }
            return isInvalid;
        }
}
