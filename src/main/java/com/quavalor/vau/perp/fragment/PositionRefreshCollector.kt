/*
 * Refreshes the fragment's positions on every emission of the collected Unit flow, which acts only
 * as a signal.
 */
package com.quavalor.vau.perp.fragment

import kotlinx.coroutines.flow.FlowCollector

internal class PositionRefreshCollector(private val fragment: TradeEntryFragment) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
      TradeEntryFragment.refreshPositions(fragment)
    }

}
