/*
 * Collects the view model's event flow for as long as it emits, routing each value through one
 * EventHandler.
 */
package com.quavalor.vau.copytrading.biz.strategy

import kotlinx.coroutines.flow.collectLatest

internal class EventsFlowCollector(
    private val activity: StCreateAndEditStrategyKmpActivity
) {
    suspend fun run() {
        val handler = EventHandler(activity)
        // collectLatest cancels a still-suspended dispatch when a newer event arrives.
        activity.mViewModel.eventFlow.collectLatest { handler.emit(it) }
        // Reached only if the flow completes, which is treated as an error.
        throw IllegalStateException("SharedFlow never completes, this call should never return.")
    }
}
