package unnamed;

import android.os.Handler;
import android.os.Looper;

public abstract class MainThread {
    public static Thread mainThread;
    public static volatile Handler mainHandler;
    public static final Object lock = new Object();

    public static boolean isMainThread(Thread thread) {
        // The lazy cache is not locked. Concurrent first callers may both assign it, but always
        // with the same main-looper thread.
        if (mainThread == null) {
            mainThread = Looper.getMainLooper().getThread();
        }
        return thread == mainThread;
    }

    public static Handler getMainHandler() {
        // Double-checked locking creates one Handler. The volatile field lets other threads see it
        // fully built.
        if (mainHandler == null) {
            synchronized (lock) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }
}
