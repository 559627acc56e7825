/*
 * Registry of one event flow per ConfigClass, kept in two maps: regular flows with no replay, and
 * sticky flows that replay one event. Each map is guarded by its own lock. getOrCreateFlow creates
 * flows lazily and never removes them from the maps, and the emit methods key flows by the
 * object's runtime class.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlinx.coroutines.channels.BufferOverflow;

public final class FlowCache {
    public static final FlowCache instance = new FlowCache();
    public static final Map regularFlows = new LinkedHashMap();
    public static final Object regularLock = new Object();
    public static final Map sharedFlows = new LinkedHashMap();
    public static final Object sharedLock = new Object();

    public final MutableEventFlow getOrCreateFlow(
        ConfigClass configClass,
        boolean z
    ) {
        MutableEventFlow mutableEventFlow;
        Map map = z ? sharedFlows : regularFlows;
        Object obj = z ? sharedLock : regularLock;
        // The first read is unlocked; on a miss the lock is taken and the map is checked again
        // inside it, so two threads racing on one key still get a single flow.
        MutableEventFlow mutableEventFlow2 = (MutableEventFlow) map.get(configClass);
        if (mutableEventFlow2 != null) {
            return mutableEventFlow2;
        }
        synchronized (obj) {
            mutableEventFlow = (MutableEventFlow) map.get(configClass);
            if (mutableEventFlow == null) {
                // Shared flows replay the last event to new collectors
                mutableEventFlow = FlowFactory.create(
                    z ? 1 : 0,
                    16,
                    BufferOverflow.DROP_OLDEST
                );
                // When the buffer is full, the oldest event is dropped instead of suspending the
                // sender.
                map.put(configClass, mutableEventFlow);
            }
        }
        return mutableEventFlow;
    }

    public final void closeFlow(ConfigClass configClass) {
        synchronized (sharedLock) {
            MutableEventFlow mutableEventFlow = (MutableEventFlow) sharedFlows.get(configClass);
            if (mutableEventFlow != null) {
                // Clears the sticky flow but leaves it in the map, so later callers receive the
                // same flow; regular flows are never touched here.
                mutableEventFlow.clear();
                Unit unit = Unit.INSTANCE;
            }
        }
    }

    public final ItemCollector asFlow(ConfigClass configClass) {
        return FlowBuilders.asSharedFlow(getOrCreateFlow(configClass, false));
    }

    public final ItemCollector asReadOnlyFlow(ConfigClass configClass) {
        return FlowBuilders.asSharedFlow(getOrCreateFlow(configClass, false));
    }

    public final ItemCollector asStickyFlow(ConfigClass configClass) {
        return FlowBuilders.asSharedFlow(getOrCreateFlow(configClass, true));
    }

    public final ItemCollector asStickyReadOnlyFlow(ConfigClass configClass) {
        return FlowBuilders.asSharedFlow(getOrCreateFlow(configClass, true));
    }

    public final boolean tryEmit(Object obj) {
        // Keyed by obj.getClass(), so a subclass instance goes to its own flow rather than its
        // parent's; returns the flow's matches result.
        return getOrCreateFlow(ClassReference.getOrCreate(obj.getClass()), false)
            .matches(obj);
    }

    public final boolean tryEmitShared(Object obj) {
        return getOrCreateFlow(ClassReference.getOrCreate(obj.getClass()), true)
            .matches(obj);
    }
}
