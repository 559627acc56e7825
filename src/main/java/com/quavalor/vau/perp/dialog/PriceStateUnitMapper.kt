package com.quavalor.vau.perp.dialog

import unnamed.FlowCollector
import unnamed.PriceInputState
import unnamed.PriceTitle

// 名稱：PriceStateUnitMapper
// 說明：PriceInputState flow 轉 PriceTitle flow 的 collector。
internal class PriceStateUnitMapper(
    private val collector: FlowCollector<PriceTitle>
) : FlowCollector<PriceInputState> {
    /**
     * Forwards only priceTitle, so downstream collectors never see price or validation fields.
     */
    override suspend fun emit(value: PriceInputState) {
        collector.emit(value.priceTitle)
    }
}
