package com.quavalor.vau.wallet.finance

import kotlinx.coroutines.flow.FlowCollector
import unnamed.NavbarTabTypeChangedEvent

class EventCollector(
   private val fragment: FinanceFragment,
) : FlowCollector<NavbarTabTypeChangedEvent> {

    suspend fun onEvent(value: NavbarTabTypeChangedEvent) {
        // Rebuild the tabs for the new navbar tab type
        fragment.setupTabs(value.tabType, "event")
    }

    /**
     * Every emitted value is handled by onEvent.
     */
    override suspend fun emit(value: NavbarTabTypeChangedEvent) = onEvent(value)

}
