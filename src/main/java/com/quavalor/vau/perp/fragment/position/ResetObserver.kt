/*
 * Runs the action handler's reset step whenever the collected flow emits true, and nothing on
 * false.
 */
package com.quavalor.vau.perp.fragment.position

import kotlinx.coroutines.flow.FlowCollector

private class ResetObserver(private val fragment: PositionFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            PositionFragment.getActionHandler(fragment).handleReset()
        }
    }
}
