// Stand-in for Firebase Performance Monitoring (com.google.firebase.perf), which no registry serves: the app start trace's check of
// whether any of the app's processes is in the foreground, asked of Android.
package com.google.firebase.perf.metrics;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class AppStartTrace {

    private AppStartTrace() {
    }

    public static boolean isAnyAppProcessInForeground(Context appContext) {
        ActivityManager activityManager = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return true;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        String packageName = appContext.getPackageName();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && (process.processName.equals(packageName) || process.processName.startsWith(packageName + ":"))) {
                return true;
            }
        }
        return false;
    }
}
