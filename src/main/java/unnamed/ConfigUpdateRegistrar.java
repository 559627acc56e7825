/*
 * Holds remote-config collaborators and a set of ConfigListener instances shared with a realtime
 * handler. addListener adds to the set and then, through ensureRealtimeStarted, calls C on the
 * handler now that the set is non-empty. setRealtimeEnabled first forwards its flag to the
 * handler's z method. All three methods synchronize on the registrar.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

public class ConfigUpdateRegistrar {

    public final ConfigCache settingsCache;
    public final AppContainer analyticsConnector;
    public final ConfigFetchHandler fetchHandler;

    public final com.google.firebase.remoteconfig.internal.c realtimeHandler;

    public final AccountStore configStorage;

    public final Context applicationContext;

    public final String namespace;

    public final com.google.firebase.remoteconfig.internal.d settings;

    public final ScheduledExecutorService executorService;

    /**
     * LinkedHashSet keeps listeners in registration order and stores a repeated listener only
     * once.
     */
    public final Set listeners = new LinkedHashSet();

    public class ListenerRegistration implements ListenerHandle {

        public final ConfigListener listener;

        public ListenerRegistration(ConfigListener configListener) {
            this.listener = configListener;
        }

    }

    public ConfigUpdateRegistrar(
            AppContainer appContainer,
            AccountStore accountStore,
            ConfigFetchHandler configFetchHandler,
            ConfigCache configCache,
            Context context,
            String str,
            com.google.firebase.remoteconfig.internal.d settings,
            ScheduledExecutorService scheduledExecutorService) {
        // The handler is built first and is given this same listeners object, so entries added
        // later are in the set it received.
        this.realtimeHandler = new com.google.firebase.remoteconfig.internal.c(
                appContainer, accountStore, configFetchHandler, configCache, context, str, this.listeners, settings, scheduledExecutorService);
        this.analyticsConnector = appContainer;
        this.fetchHandler = configFetchHandler;
        this.configStorage = accountStore;
        this.settingsCache = configCache;
        this.applicationContext = context;
        this.namespace = str;
        this.settings = settings;
        this.executorService = scheduledExecutorService;
    }

    public final synchronized void ensureRealtimeStarted() {
        // With no listeners, nothing is called on the handler.
        if (!this.listeners.isEmpty()) {
            this.realtimeHandler.C();
        }
    }

    public synchronized ListenerHandle addListener(ConfigListener configListener) {
        this.listeners.add(configListener);
        ensureRealtimeStarted();
        // The returned handle keeps only the listener it was created for.
        return new ListenerRegistration(configListener);
    }

    public synchronized void setRealtimeEnabled(boolean z) {
        this.realtimeHandler.z(z);
        // Only a false flag leads to the extra ensureRealtimeStarted call, and it comes after z
        // has run.
        if (!z) {
            ensureRealtimeStarted();
        }
    }
}
