/*
 * Narrows untyped flow values to DataEvent objects and forwards each one to the activity's
 * dispatchEvent.
 */
package com.quavalor.vau.copytrading.biz.strategy

import com.quavalor.vau.base.core.DataEvent
import kotlinx.coroutines.flow.FlowCollector

internal class EventHandler(
    private val activity: StCreateAndEditStrategyKmpActivity
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Null and non-DataEvent values are dropped without error.
        val event = value as? DataEvent ?: return
        activity.dispatchEvent(event)
    }
}
