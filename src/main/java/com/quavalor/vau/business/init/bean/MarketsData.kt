/*
 * Keeps a mutable list of SocketSymbolData that code shrinking must not strip. Every override
 * hands straight to ArrayList, so behaviour matches a plain list.
 */
package com.quavalor.vau.business.init.bean

import androidx.annotation.Keep

@Keep
class MarketsData : ArrayList<SocketSymbolData>() {
    /**
     * Lookups and removals by element match through SocketSymbolData's equals, so results follow
     * how that type defines equality.
     */
    override fun contains(element: SocketSymbolData): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: SocketSymbolData): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: SocketSymbolData): Int {
        return super.lastIndexOf(element)
    }

    override fun removeAt(index: Int): SocketSymbolData {
        return super.removeAt(index)
    }

    override fun remove(element: SocketSymbolData): Boolean {
        return super.remove(element)
    }
}
