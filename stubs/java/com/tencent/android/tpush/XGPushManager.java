// Stand-in for Tencent XG push's XGPushManager (com.tencent.android.tpush): there is no push
// service here, so no activity is ever started from a push.
package com.tencent.android.tpush;

import android.app.Activity;

public class XGPushManager {

    public static XGPushClickedResult onActivityStarted(Activity activity) {
        // Always null here. The library returns the clicked push when the activity was opened from
        // one.
        return null;
    }
}
