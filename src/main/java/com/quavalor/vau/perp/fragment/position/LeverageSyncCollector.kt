/*
 * Syncs leverage into the order view model when the symbol matches the current product.
 */
package com.quavalor.vau.perp.fragment.position

import kotlin.Pair

private class LeverageSyncCollector(private val fragment: PositionFragment) {
    suspend operator fun invoke(pair: Pair<String, Int>) {
        val (symbol, leverage) = pair
        // Only the product symbol is trimmed: ("ABC", 20) against a product symbol of "ABC " syncs
        // 20.
        if (symbol == (PositionFragment.getOrderViewModel(fragment).productData?.symbol?.trim() ?: ""))
            PositionFragment.getOrderViewModel(fragment).syncLeverage(leverage)
    }
}
