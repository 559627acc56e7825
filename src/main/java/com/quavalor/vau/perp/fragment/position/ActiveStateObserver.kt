/*
 * On each true emitted by a flow, runs the action handler's active step and then its follow-up;
 * false values do nothing.
 */
package com.quavalor.vau.perp.fragment.position

import kotlinx.coroutines.flow.FlowCollector

private class ActiveStateObserver(private val fragment: PositionFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            PositionFragment.getActionHandler(fragment).handleActive()
            PositionFragment.getActionHandler(fragment).handleActiveFollowUp()
        }
    }
}
