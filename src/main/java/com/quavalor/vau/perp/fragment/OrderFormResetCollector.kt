/*
 * Resets the fragment's order form each time the collected Unit flow emits, because the value
 * carries no data.
 */
package com.quavalor.vau.perp.fragment

import kotlinx.coroutines.flow.FlowCollector

internal class OrderFormResetCollector(private val fragment: TradeEntryFragment) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
      TradeEntryFragment.resetOrderForm(fragment)
    }

}
