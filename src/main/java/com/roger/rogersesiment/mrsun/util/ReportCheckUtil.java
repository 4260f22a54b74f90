/*
 * Dims the host activity's window while a CheckReportyjbsWindow popup is shown at a given view,
 * and restores full opacity when the popup is dismissed. Both steps go through backgroundAlpha,
 * which rewrites the window's alpha attribute.
 */
package com.roger.rogersesiment.mrsun.util;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.roger.rogersesiment.activity.jitmonitor.view.CheckReportyjbsWindow;

public class ReportCheckUtil {
    Activity activity;
    public ReportCheckUtil(Activity activity) {
        this.activity = activity;
    }

    private void showCheckPopup(View view, final int position) {
        // Dims the window first; the dismiss listener below resets it to 1, so the two alpha
        // changes stay paired.
        backgroundAlpha(0.8f);

        CheckReportyjbsWindow checkPopWindow = new CheckReportyjbsWindow(activity);
        checkPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        checkPopWindow.showPopupWindow(view);
    }
    /**
     * Expects values from 0.0 (transparent) to 1.0 (opaque). FLAG_DIM_BEHIND is added on each
     * call, including the reset to 1, and is never cleared here.
     */
    public void backgroundAlpha(float bgAlpha) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        window.setAttributes(lp);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

}
