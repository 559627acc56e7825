/*
 * Turns a price input state flow into a flow of (validation code, message) pairs.
 */
package com.quavalor.vau.perp.dialog

import kotlinx.coroutines.flow.Flow
import unnamed.FlowCollector
import unnamed.PriceInputState

// 名稱：PriceErrorFlow
// 說明：PriceInputState flow 轉 (驗證碼, 訊息) Pair flow。
internal class PriceErrorFlow(
    private val upstream: Flow<PriceInputState>
) : Flow<Pair<Int, String>> {
    override suspend fun collect(collector: FlowCollector<Pair<Int, String>>) {
        // PriceErrorPairMapper maps each upstream state and forwards the pair to collector.
        upstream.collect(PriceErrorPairMapper(collector))
    }
}
