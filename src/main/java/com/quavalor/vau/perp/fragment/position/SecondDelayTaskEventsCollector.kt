/*
 * Collects delay-task events from the position view model and routes each through
 * SecondDelayTaskEventsForwarder to the lifecycle helper, suspending while collection runs.
 */
package com.quavalor.vau.perp.fragment.position

import kotlinx.coroutines.flow.collect

private class SecondDelayTaskEventsCollector(private val fragment: PositionFragment) {
    suspend operator fun invoke() {
        PositionFragment.getPositionViewModel(fragment).delayTaskEvents.collect(SecondDelayTaskEventsForwarder(fragment))
        // Collecting a SharedFlow only ends through an exception
        throw IllegalStateException("SharedFlow never completes, this call should never return.")
    }
}
