/*
 * Forwards each order-confirmation value emitted for PerpOrderViewModel to the fragment's
 * handleOrderConfirm and does nothing else itself.
 */
package com.quavalor.vau.perp.fragment

import com.quavalor.vau.perp.viewmodel.PerpOrderViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class OrderConfirmCollector(private val fragment: TradeEntryFragment) : FlowCollector<PerpOrderViewModel.PerpOrderConfirmBase> {
    override suspend fun emit(value: PerpOrderViewModel.PerpOrderConfirmBase) {
      TradeEntryFragment.handleOrderConfirm(fragment, value)
    }

}
