/*
 * Posts and cancels runnables on a single Handler bound to the main looper, so all work scheduled
 * here runs on the main thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public abstract class HandlerUtils {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void removeCallbacks(Object token) {
        mainHandler.removeCallbacksAndMessages(token);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    public static void postAtTime(Runnable runnable, Object token, long delayMillis) {
        // A negative delay is clamped to zero, e.g. -50 posts at the current uptime.
        if (delayMillis < 0) {
            delayMillis = 0;
        }
        mainHandler.postAtTime(runnable, token, SystemClock.uptimeMillis() + delayMillis);
    }
}
