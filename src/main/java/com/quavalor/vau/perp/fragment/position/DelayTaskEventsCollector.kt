/*
 * Collects delay-task events from the view model returned by getTpSlViewModel and hands each one
 * to DelayTaskEventsForwarder, suspending for as long as collection runs.
 */
package com.quavalor.vau.perp.fragment.position

import kotlinx.coroutines.flow.collect

private class DelayTaskEventsCollector(private val fragment: PositionFragment) {
    suspend operator fun invoke() {
        PositionFragment.getTpSlViewModel(fragment).delayTaskEvents.collect(DelayTaskEventsForwarder(fragment))
        // Collecting a SharedFlow only ends through an exception
        throw IllegalStateException("SharedFlow never completes, this call should never return.")
    }
}
