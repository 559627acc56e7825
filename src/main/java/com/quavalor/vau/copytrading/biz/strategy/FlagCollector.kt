/*
 * Passes each Boolean from a flow straight to the activity's updatePublicAgentVisibility.
 */
package com.quavalor.vau.copytrading.biz.strategy

import kotlinx.coroutines.flow.FlowCollector

internal class FlagCollector(
    private val activity: StCreateAndEditStrategyKmpActivity
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        activity.updatePublicAgentVisibility(value)
    }
}
