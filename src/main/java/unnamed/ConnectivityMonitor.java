/*
 * Tracks whether the device has a default network and passes changes to registered callbacks. A
 * single process-wide instance, built from the application context, owns a NetworkMonitor. Adding
 * the first listener registers the system network callback, and removing the last one unregisters
 * it. Network callbacks are posted to the main thread and compared with the last known state, and
 * only real changes reach listeners, through a snapshot of the set.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public final class ConnectivityMonitor {
    /**
     * volatile so the double-checked get sees a fully constructed instance.
     */
    public static volatile ConnectivityMonitor INSTANCE;
    /**
     * Changed only on the listener add and remove paths while the monitor is locked; true means
     * the system callback is registered.
     */
    public boolean connected;
    public final NetworkMonitorApi networkMonitor;

    public interface NetworkMonitorApi {
        boolean register();

        void unregister();
    }

    public static final class NetworkMonitor implements NetworkMonitorApi {
        public final SupplierUtil.Supplier connectivitySupplier;
        public boolean networkAvailable;
        public final ConnectivityManager.NetworkCallback networkCallback;
        public final ConnectivityEvents.BooleanCallback listener;

        public NetworkMonitor(SupplierUtil.Supplier supplier, ConnectivityEvents.BooleanCallback booleanCallback) {
            // Both callbacks only post the new value to the main thread, where the comparison and
            // the listener call take place.
            ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    notifyAvailability(true);
                }

                @Override
                public void onLost(Network network) {
                    notifyAvailability(false);
                }
            };
            this.networkCallback = callback;
            this.connectivitySupplier = supplier;
            this.listener = booleanCallback;
        }
        public void notifyAvailability(final boolean available) {
            BitmapUtils.postOnMainThread(new Runnable() {
                @Override
                public void run() {
                    updateAvailability(available);
                }
            });
        }
        public void updateAvailability(boolean available) {
            BitmapUtils.checkMainThread();
            boolean wasAvailable = this.networkAvailable;
            this.networkAvailable = available;
            // Repeated reports of the same value are dropped. For example, onAvailable while
            // already available notifies nobody, and a later onLost delivers false once.
            if (wasAvailable != available) {
                this.listener.onResult(available);
            }
        }
        @Override
        public boolean register() {
            // The starting state comes from the active network at registration time, so a first
            // callback that agrees with it produces no notification.
            boolean available = true;
            if (((ConnectivityManager) this.connectivitySupplier.get()).getActiveNetwork() == null) {
                available = false;
            }
            this.networkAvailable = available;
            try {
                ((ConnectivityManager) this.connectivitySupplier.get()).registerDefaultNetworkCallback(this.networkCallback);
                return true;
            } catch (RuntimeException e) {
                return false;
            }
        }
        @Override
        public void unregister() {
            ((ConnectivityManager) this.connectivitySupplier.get()).unregisterNetworkCallback(this.networkCallback);
        }
    }
    public final Set listeners = new HashSet();
    public ConnectivityMonitor(Context context) {
        SupplierUtil.Supplier connectivitySupplier = SupplierUtil.wrap(new SupplierUtil.Supplier() {
            @Override
            public ConnectivityManager get() {
                // The string is the value of Context.CONNECTIVITY_SERVICE.
                return (ConnectivityManager) context.getSystemService("connectivity");
            }
        });
        this.networkMonitor = new NetworkMonitor(connectivitySupplier, new ConnectivityEvents.BooleanCallback() {
            @Override
            public void onResult(boolean isConnected) {
                BitmapUtils.checkMainThread();
                ArrayList arrayList;
                // Notify a snapshot so listeners may be added or removed meanwhile.
                synchronized (ConnectivityMonitor.this) {
                    arrayList = new ArrayList(ConnectivityMonitor.this.listeners);
                }
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    ((ConnectivityEvents.BooleanCallback) arrayList.get(i)).onResult(isConnected);
                }
            }
        });
    }

    public static ConnectivityMonitor get(Context context) {
        if (INSTANCE == null) {
            synchronized (ConnectivityMonitor.class) {
                if (INSTANCE == null) {
                    // The application context is stored instead of the caller's, so the singleton
                    // does not keep whichever context first called get.
                    INSTANCE = new ConnectivityMonitor(context.getApplicationContext());
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Not synchronized itself; it relies on being called from addListener, which holds the
     * monitor.
     */
    public final void registerIfNeeded() {
        if (!this.connected && !this.listeners.isEmpty()) {
            this.connected = this.networkMonitor.register();
        }
    }

    /**
     * Follows the same locking rule as registerIfNeeded; it unregisters only when registered and
     * the set has just become empty.
     */
    public final void unregisterIfNeeded() {
        if (this.connected && this.listeners.isEmpty()) {
            this.networkMonitor.unregister();
            this.connected = false;
        }
    }

    public synchronized void addListener(ConnectivityEvents.BooleanCallback listener) {
        this.listeners.add(listener);
        registerIfNeeded();
    }

    public synchronized void removeListener(ConnectivityEvents.BooleanCallback listener) {
        this.listeners.remove(listener);
        unregisterIfNeeded();
    }
}
