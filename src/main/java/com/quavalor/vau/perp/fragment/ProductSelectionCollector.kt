/*
 * Reacts to product-selection events. For a Selected event it saves the symbol, switches the
 * fragment to that product, scrolls, reloads all data and sends a tracking event.
 */
package com.quavalor.vau.perp.fragment

import org.json.JSONObject
import unnamed.AppContainer
import unnamed.TradeTracker

/**
* 监听产品选择事件：
*  - 监听产品选择（持久化 + 触发切换）
*/
internal class ProductSelectionCollector(private val fragment: TradeEntryFragment) : suspend (ProductSelectionEvent) -> Unit {
    override suspend fun invoke(event: ProductSelectionEvent) {
      if (event !is ProductSelectionEvent.Selected) {
        return
      }

      val product = event.product
      AppContainer.perpetual().getTradeModule().saveSelectedSymbol(product.symbol)
      TradeEntryFragment.getProductSwitcher(fragment).switchProduct(product)
      TradeEntryFragment.getScrollHost(fragment).scrollCurrentWithParent()
      fragment.refreshAllData()
      val trackJson = JSONObject()
      // A null symbol is tracked as an empty button_name rather than being left out.
      trackJson.put("button_name", product.symbol ?: "")
      TradeTracker.trackPerpetualSymbolClick(trackJson)
      return Unit
    }

}
