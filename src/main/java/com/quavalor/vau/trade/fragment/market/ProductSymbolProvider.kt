/*
 * Gives the exposure tracker the symbol at each list position, and allows loading more only while
 * the CFD list is scroll-idle.
 */
package com.quavalor.vau.trade.fragment.market

import unnamed.ProductAdapter
import unnamed.RecommendCallback

class ProductSymbolProvider(
	private val adapter: ProductAdapter,
	private val fragment: MarketsCfdsItemFragment
) : RecommendCallback {

	override fun symbolAt(position: Int): String? {
		return adapter.getItem(position)?.symbol
	}

	override fun canLoadMore(): Boolean {
		return fragment.isScrollIdle()
	}

}
