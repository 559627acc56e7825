package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

public final class AppStateBus {

    public static final AppStateBus INSTANCE = new AppStateBus();

    public static final CoroutineErrorHandler exceptionHandler = new StateBusExceptionHandler(CoroutineErrorHandler.KEY);

    public static final CoroutineScopeHandle scope = CoroutineScopeFactory.create(
            JobFactory.createJob(null, 1, null)
                    .plus(DispatcherProvider.get())
                    .plus(exceptionHandler)
    );

    public static final Map<ConfigClass, StateSyncHolder> stateSlices = new LinkedHashMap();

    public static final Map<ConfigClass, StateSyncHolder> intentSlices = new LinkedHashMap();

    public static final Map<ConfigClass, StateSyncHolder> routeCache = new LinkedHashMap();

    public static final Object lock = new Object();

    private static final class StateBusExceptionHandler extends AbstractCoroutineContextElement implements CoroutineErrorHandler {
        public StateBusExceptionHandler(CoroutineErrorHandler.Key key) {
            super(key);
        }

        @Override
        public void handleException(CoroutineContext context, Throwable e) {
            // Cancellation is regular coroutine shutdown and is not logged.
            if (!(e instanceof CancellationException)) {
                ErrorLogger.INSTANCE.logError("AppStateBus", e);
            }
        }
    }

    public final CoroutineScopeHandle getScope() {
        return scope;
    }

    public final void dispatch(StoreAction intent) {
        StateSyncHolder syncHolder;
        synchronized (lock) {
            ConfigClass intentClass = ClassReference.of(intent.getClass());
            syncHolder = routeCache.get(intentClass);
            if (syncHolder == null) {
                StateSyncHolder exactMatch = intentSlices.get(intentClass);
                if (exactMatch != null) {
                    syncHolder = exactMatch;
                } else {
                    // Fall back to the first registered intent type that accepts this intent; such routes are cached.
                    syncHolder = null;
                    Iterator<Map.Entry<ConfigClass, StateSyncHolder>> iterator = intentSlices.entrySet().iterator();
                    while (true) {
                        if (iterator.hasNext()) {
                            Map.Entry<ConfigClass, StateSyncHolder> entry = iterator.next();
                            if (entry.getKey().isInstance(intent)) {
                                syncHolder = entry.getValue();
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    if (syncHolder != null) {
                        routeCache.put(intentClass, syncHolder);
                    }
                }
            }
        }
        if (syncHolder == null) {
            throw new IllegalStateException(("AppStateBus: no slice routed for intent " + ClassReference.of(intent.getClass()).getName()).toString());
        }
        syncHolder.handle(intent);
    }

    public final void register(ConfigClass stateType, ConfigClass intentType, StateSyncHolder stateSync) {
        synchronized (lock) {
            if (stateSlices.containsKey(stateType)) {
                throw new IllegalStateException(("AppStateBus: state " + stateType.getName() + " already registered, call register only once at app bootstrap").toString());
            }
            if (intentSlices.containsKey(intentType)) {
                throw new IllegalStateException(("AppStateBus: intent " + intentType.getName() + " already registered, call register only once at app bootstrap").toString());
            }
            stateSlices.put(stateType, stateSync);
            intentSlices.put(intentType, stateSync);
            routeCache.clear();
            Unit unit = Unit.INSTANCE;
        }
    }

    public final StateStream getStateStore(ConfigClass stateType) {
        StateSyncHolder syncHolder;
        synchronized (lock) {
            syncHolder = stateSlices.get(stateType);
        }
        if (syncHolder == null) {
            throw new IllegalStateException(("AppStateBus: no slice registered for state " + stateType.getName()).toString());
        }
        return syncHolder.getState();
    }
}
