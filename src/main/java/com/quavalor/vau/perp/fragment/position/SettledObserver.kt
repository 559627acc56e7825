/*
 * Triggers the action handler's settled step for every true emitted by the flow; false emissions
 * are dropped.
 */
package com.quavalor.vau.perp.fragment.position

import kotlinx.coroutines.flow.FlowCollector

private class SettledObserver(private val fragment: PositionFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            PositionFragment.getActionHandler(fragment).handleSettled()
        }
    }
}
