package com.quavalor.vau.perp.dialog

import unnamed.FlowCollector
import unnamed.PriceInputState

// 名稱：PriceStateTextMapper
// 說明：PriceInputState flow 轉 String flow 的 collector。
internal class PriceStateTextMapper(
    private val collector: FlowCollector<String>
) : FlowCollector<PriceInputState> {
    /**
     * Forwards only the price text; each upstream state gives exactly one emission.
     */
    override suspend fun emit(value: PriceInputState) {
        collector.emit(value.price)
    }
}
