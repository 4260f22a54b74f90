// Stand-in for HelloDaemon's DaemonEnv (com.xdandroid.hellodaemon): starts the work service once;
// no keep-alive or wake-up timer here.
package com.xdandroid.hellodaemon;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

public class DaemonEnv {
    private static boolean initialized;

    /**
     * wakeUpIntervalMs is ignored here. The library uses it as the period of its wake-up timer.
     */
    public static void initialize(Context context, Class<? extends Service> serviceClass, Integer wakeUpIntervalMs) {
        if (initialized) {
            return;
        }
        initialized = true;
        context.startService(new Intent(context, serviceClass));
    }
}
