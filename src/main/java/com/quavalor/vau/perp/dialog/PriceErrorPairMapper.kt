package com.quavalor.vau.perp.dialog

import unnamed.FlowCollector
import unnamed.PriceInputState

// 名稱：PriceErrorPairMapper
// 說明：PriceInputState flow 轉 (驗證碼, 訊息) Pair flow 的 collector。
internal class PriceErrorPairMapper(
    private val collector: FlowCollector<Pair<Int, String>>
) : FlowCollector<PriceInputState> {
    /**
     * Pairs code with message so the collector decides tip visibility from the code alone.
     */
    override suspend fun emit(value: PriceInputState) {
        collector.emit(Pair(value.priceValidationCode, value.priceValidationMessage))
    }
}
