/*
 * Ties a boolean callback to ConnectivityMonitor: onStart adds it as a listener and onStop removes
 * it, while onDestroy does nothing, so registration follows start/stop pairs.
 */
package unnamed;

import android.content.Context;

public final class LocalBroadcastLifecycleObserver implements ResultCallbackHost {
    public final Context appContext;
    public final ResultCallbackHost.BooleanCallback listener;

    public LocalBroadcastLifecycleObserver(Context context, ResultCallbackHost.BooleanCallback booleanCallback) {
        // Keeps the application context, so the passed-in context is not retained, and uses it to
        // look up the monitor instance on each call.
        this.appContext = context.getApplicationContext();
        this.listener = booleanCallback;
    }

    public final void register() {
        ConnectivityMonitor.getInstance(this.appContext).addListener(this.listener);
    }

    public final void unregister() {
        ConnectivityMonitor.getInstance(this.appContext).removeListener(this.listener);
    }

    @Override
    public void onStart() {
        register();
    }

    @Override
    public void onStop() {
        unregister();
    }

    @Override
    public void onDestroy() {
    }
}
