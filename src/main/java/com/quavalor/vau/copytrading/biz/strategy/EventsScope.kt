/*
 * Starts event collection in a new coroutine on the caller's scope and returns its Job, so
 * cancelling either one stops collection.
 */
package com.quavalor.vau.copytrading.biz.strategy

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class EventsScope(
    private val activity: StCreateAndEditStrategyKmpActivity
) {
    fun run(scope: CoroutineScope) = scope.launch {
        val collector = EventsFlowCollector(activity)
        collector.run()
    }
}
