/*
 * Suspends while collecting FlagSource's flag flow into a FlagCollector bound to the activity.
 */
package com.quavalor.vau.copytrading.biz.strategy

import unnamed.FlagSource

internal class FlagObserver(
    private val activity: StCreateAndEditStrategyKmpActivity
) {
    suspend fun run() {
        val collector = FlagCollector(activity)
        // Returns only when the flow completes or the calling coroutine is cancelled.
        FlagSource.flagFlow().collect(collector)
    }
}
