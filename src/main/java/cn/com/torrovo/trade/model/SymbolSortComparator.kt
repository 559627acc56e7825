/*
 * Orders ShareOrderData by symbol only, delegating to SymbolCompare; filterSymbols sorts with it.
 */
package cn.com.torrovo.trade.model

import cn.com.torrovo.data.init.ShareOrderData
import unnamed.SymbolCompare

class SymbolSortComparator : Comparator<ShareOrderData> {
    override fun compare(p0: ShareOrderData, p1: ShareOrderData): Int {
        return SymbolCompare.compare(p0.symbol, p1.symbol)
    }
}
