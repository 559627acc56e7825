/*
 * Narrows a price input state flow to its PriceTitle values, wrapping the downstream collector in
 * PriceStateUnitMapper on each collect call.
 */
package com.quavalor.vau.perp.dialog

import kotlinx.coroutines.flow.Flow
import unnamed.FlowCollector
import unnamed.PriceInputState
import unnamed.PriceTitle

// 名稱：PriceStateUnitFlow
// 說明：PriceInputState flow 轉 PriceTitle flow。
internal class PriceStateUnitFlow(
    private val upstream: Flow<PriceInputState>
) : Flow<PriceTitle> {
    override suspend fun collect(collector: FlowCollector<PriceTitle>) {
        upstream.collect(PriceStateUnitMapper(collector))
    }
}
