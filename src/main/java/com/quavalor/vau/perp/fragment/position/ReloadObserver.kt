/*
 * On each true value from a flow, asks the action handler to reset; false values are ignored.
 */
package com.quavalor.vau.perp.fragment.position

import kotlinx.coroutines.flow.FlowCollector

private class ReloadObserver(private val fragment: PositionFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            PositionFragment.getActionHandler(fragment).handleReset()
        }
    }
}
