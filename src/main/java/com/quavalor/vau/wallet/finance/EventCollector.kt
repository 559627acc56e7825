package com.quavalor.vau.wallet.finance

import unnamed.FlowCollector2
import unnamed.NavbarTabTypeChangedEvent

class EventCollector(
   private val fragment: FinanceFragment,
) : FlowCollector2<NavbarTabTypeChangedEvent> {

    suspend fun onEvent(value: NavbarTabTypeChangedEvent) {
        // Rebuild the tabs for the new navbar tab type
        fragment.setupTabs(value.tabType, "event")
    }

    /**
     * Every emitted value is handled by onEvent.
     */
    override suspend fun emit(value: NavbarTabTypeChangedEvent) = onEvent(value)

}
