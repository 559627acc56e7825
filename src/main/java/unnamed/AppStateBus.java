/*
 * Routes app-wide intents to state holders and exposes their state flows. At bootstrap, register
 * pairs one state type and one intent type with a StateSyncHolder. Later, dispatch finds the
 * holder for an intent's runtime class and hands the intent to emitEvent, and getStateStore
 * returns a holder's StateFlow by state type. The three maps are read and written only under lock,
 * and the calls on the holder run after the lock is released.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.flow.StateFlow;

public final class AppStateBus {

    public static final AppStateBus INSTANCE = new AppStateBus();

    public static final CoroutineExceptionHandler exceptionHandler = new StateBusExceptionHandler(CoroutineExceptionHandler.Key);

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the rest of the scope;
     * failures go to exceptionHandler instead.
     */
    public static final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(
            SupervisorKt.SupervisorJob(null)
                    .plus(DispatcherProvider.get())
                    .plus(exceptionHandler)
    );

    public static final Map<KClass<?>, StateSyncHolder> stateSlices = new LinkedHashMap();

    /**
     * Insertion order matters, because the fallback in dispatch takes the first registered intent
     * type that accepts an intent.
     */
    public static final Map<KClass<?>, StateSyncHolder> intentSlices = new LinkedHashMap();

    /**
     * Maps each runtime intent class found by the fallback scan to its holder. Classes that match
     * nothing are never stored, so they are scanned again on every dispatch.
     */
    public static final Map<KClass<?>, StateSyncHolder> routeCache = new LinkedHashMap();

    public static final Object lock = new Object();

    private static final class StateBusExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
        public StateBusExceptionHandler(CoroutineExceptionHandler.Key key) {
            super(key);
        }

        @Override
        public void handleException(CoroutineContext context, Throwable e) {
            // Cancellation is regular coroutine shutdown and is not logged.
            if (!(e instanceof CancellationException)) {
                Logger4.logErrorWithTag("AppStateBus", e);
            }
        }
    }

    public static CoroutineScope getScope() {
        return scope;
    }

    public static void dispatch(StoreAction intent) {
        StateSyncHolder syncHolder;
        synchronized (lock) {
            KClass<?> intentClass = JvmClassMappingKt.getKotlinClass(intent.getClass());
            syncHolder = routeCache.get(intentClass);
            if (syncHolder == null) {
                StateSyncHolder exactMatch = intentSlices.get(intentClass);
                if (exactMatch != null) {
                    syncHolder = exactMatch;
                } else {
                    // Fall back to the first registered intent type that accepts this intent; such routes are cached.
                    syncHolder = null;
                    Iterator<Map.Entry<KClass<?>, StateSyncHolder>> iterator = intentSlices.entrySet().iterator();
                    while (true) {
                        if (iterator.hasNext()) {
                            Map.Entry<KClass<?>, StateSyncHolder> entry = iterator.next();
                            if (entry.getKey().isInstance(intent)) {
                                syncHolder = entry.getValue();
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    if (syncHolder != null) {
                        // Example: with only Base registered and an intent of class Sub extends
                        // Base dispatched, the scan finds Base's holder and stores Sub against it,
                        // so later Sub intents hit routeCache directly.
                        routeCache.put(intentClass, syncHolder);
                    }
                }
            }
        }
        if (syncHolder == null) {
            throw new IllegalStateException(("AppStateBus: no slice routed for intent " + JvmClassMappingKt.getKotlinClass(intent.getClass()).getQualifiedName()).toString());
        }
        // Runs outside the lock, so the lock is not held while the holder handles the event.
        syncHolder.emitEvent(intent);
    }

    public static void register(KClass<?> stateType, KClass<?> intentType, StateSyncHolder stateSync) {
        synchronized (lock) {
            // Both checks run before either put, so a duplicate state or intent type leaves all
            // maps unchanged.
            if (stateSlices.containsKey(stateType)) {
                throw new IllegalStateException(("AppStateBus: state " + stateType.getQualifiedName() + " already registered, call register only once at app bootstrap").toString());
            }
            if (intentSlices.containsKey(intentType)) {
                throw new IllegalStateException(("AppStateBus: intent " + intentType.getQualifiedName() + " already registered, call register only once at app bootstrap").toString());
            }
            stateSlices.put(stateType, stateSync);
            intentSlices.put(intentType, stateSync);
            // Cleared because a newly registered intent type can be an exact match for a class
            // that the fallback scan earlier routed to a different holder.
            routeCache.clear();
            Unit unit = Unit.INSTANCE;
        }
    }

    public static StateFlow getStateStore(KClass<?> stateType) {
        StateSyncHolder syncHolder;
        synchronized (lock) {
            syncHolder = stateSlices.get(stateType);
        }
        // A state type that was never registered throws here rather than returning null.
        if (syncHolder == null) {
            throw new IllegalStateException(("AppStateBus: no slice registered for state " + stateType.getQualifiedName()).toString());
        }
        return syncHolder.getStateFlow();
    }
}
