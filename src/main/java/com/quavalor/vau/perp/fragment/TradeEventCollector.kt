/*
 * Reloads all fragment data on Dismiss or Refresh events, and on Tab events only when the tab is
 * TRADE_ENTRY; it ignores all other events.
 */
package com.quavalor.vau.perp.fragment

internal class TradeEventCollector(private val fragment: TradeEntryFragment) : suspend (TradeEvent) -> Unit {
    override suspend fun invoke(event: TradeEvent) {
      if (event is TradeEvent.Dismiss) fragment.refreshAllData()
      else if (event is TradeEvent.Tab) {
        if (event.tab == TradeTab.TRADE_ENTRY) {
          fragment.refreshAllData()
        }
      } else if (event is TradeEvent.Refresh) fragment.refreshAllData()
      return Unit
    }

}
