/*
 * Keeps copy-strategy detail state and reduces events into it: process first prunes stale release
 * times together with their details, then dispatches on the event type. Notifications from the bus
 * are fed in as events from init. Per-key jobs are cancelled when their detail is pruned or the
 * store is reset.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class CopyStrategyDetailStore(scope: CoroutineScope) : StateSyncHolder<CopyStrategyDetailState, CopyStrategyDetailEvent>(
    initialState = CopyStrategyDetailState(),
    scope = scope,
    tag = "CopyStrategyDetail",
    5000L,
) {
    /**
     * Jobs keyed by detail key; pruning cancels and removes those whose detail is dropped, and
     * Reset cancels and clears them all.
     */
    private val activeJobs = mutableMapOf<String, Job>()

    /**
     * Every event is applied to the pruned state, so expiry and the size cap only take effect when
     * some event arrives.
     */
    override suspend fun process(state: CopyStrategyDetailState, event: CopyStrategyDetailEvent): CopyStrategyDetailState {
        val s = pruneExpiredEntries(state)
        return when (event) {
            is CopyStrategyDetailEvent.Notification -> {
                val k = event.key ?: ""
                if (s.detailStateMap[k] != null) s else s
            }
            // Outstanding jobs are cancelled before the state is replaced, so none keep running
            // for details that no longer exist.
            CopyStrategyDetailEvent.Reset -> {
                activeJobs.values.forEach { it.cancel() }
                activeJobs.clear()
                CopyStrategyDetailState()
            }
            is DetailLookupEvent -> handleDetailLookup(s, event)
            is SecondaryEvent -> handleSecondaryEvent(s, event)
        }
    }

    private fun handleDetailLookup(state: CopyStrategyDetailState, event: DetailLookupEvent): CopyStrategyDetailState {
        val k = event.key ?: ""
        if (state.detailStateMap[k] != null) return state
        return state
    }

    private fun handleSecondaryEvent(state: CopyStrategyDetailState, event: SecondaryEvent): CopyStrategyDetailState {
        throw NullPointerException()
    }

    // Drops release times older than ten minutes, keeps at most ten of them and
    // cancels the jobs of details whose release time was dropped
    private fun pruneExpiredEntries(state: CopyStrategyDetailState): CopyStrategyDetailState {
        if (state.releaseTimeMap.isEmpty()) return state
        val now = ServerClock.now()
        val expire = 600_000L
        var terminalKeep = state.releaseTimeMap.filterValues { (now - it) <= expire }
        val allowAbove = 8 + 2
        // Example: with 13 entries still inside the window, they are sorted by release time
        // ascending and the 3 oldest are dropped, leaving 10.
        if (terminalKeep.size > allowAbove) {
            val toRemove = terminalKeep.entries
                .sortedWith(ValueComparator())
                .take(terminalKeep.size - allowAbove)
                .map { it.key }
                .toSet()
            terminalKeep = terminalKeep - toRemove
        }
        // Because terminalKeep is a filtered subset of releaseTimeMap, equal sizes mean nothing
        // was dropped, and the same state instance is returned.
        if (terminalKeep.size == state.releaseTimeMap.size) return state
        // A detail survives if it never had a release time or if its release time was kept, so
        // details with no release entry are never pruned here.
        val keys = state.detailStateMap.keys
            .filter { k ->
                !state.releaseTimeMap.containsKey(k) || terminalKeep.containsKey(k)
            }
            .toSet()
        val keysToRemove = state.detailStateMap.keys.filter { it !in keys }
        for (k in keysToRemove) {
            activeJobs.remove(k)?.cancel()
        }
        val newDetails = state.detailStateMap.filterKeys { it in keys }
        return state.copy(detailStateMap = newDetails, releaseTimeMap = terminalKeep)
    }

    /**
     * Orders entries by release time, oldest first, so the take in the pruning step picks the
     * oldest ones.
     */
    private class ValueComparator : Comparator<Map.Entry<String, Long>> {
        override fun compare(o1: Map.Entry<String, Long>, o2: Map.Entry<String, Long>): Int {
            return compareValues(o1.value, o2.value)
        }
    }

    /**
     * Forwards each StrategyNotifyEvent from the bus into this store as a Notification carrying
     * its key and round, collecting in storeScope.
     */
    init {
        storeScope.launch {
            FlowBus.subscribe(StrategyNotifyEvent::class).collect(object : FlowCollector<StrategyNotifyEvent> {
                override suspend fun emit(value: StrategyNotifyEvent) {
                    emitEvent(CopyStrategyDetailEvent.Notification(value.key, value.round))
                }
            })
        }
    }
}
