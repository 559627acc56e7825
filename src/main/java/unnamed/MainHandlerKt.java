/*
 * Schedules functions on the main looper after a delay and returns the posted Runnable as a handle
 * that cancelPending can later remove.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function0;

public abstract class MainHandlerKt {
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static final long currentMillis() {
        return System.currentTimeMillis();
    }

    public static final Object postDelayed(long delayMs, Function0 function0) {
        // Callers must keep this exact Runnable, because removeCallbacks matches by identity.
        Runnable obj = () -> runFunction(function0);
        MAIN_HANDLER.postDelayed(obj, delayMs);
        return obj;
    }

    public static final void runFunction(Function0 function0) {
        function0.invoke();
    }

    public static final void cancelPending(Object obj) {
        // Handles that are not a Runnable, including null, are silently ignored.
        Runnable action = obj instanceof Runnable ? (Runnable) obj : null;
        if (action == null) {
            return;
        }
        MAIN_HANDLER.removeCallbacks(action);
    }
}
