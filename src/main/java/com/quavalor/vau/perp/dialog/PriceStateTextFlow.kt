/*
 * Narrows a price input state flow to its price strings, wrapping the downstream collector in
 * PriceStateTextMapper on each collect.
 */
package com.quavalor.vau.perp.dialog

import kotlinx.coroutines.flow.Flow
import unnamed.FlowCollector
import unnamed.PriceInputState

// 名稱：PriceStateTextFlow
// 說明：PriceInputState flow 轉 String flow。
internal class PriceStateTextFlow(
    private val upstream: Flow<PriceInputState>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(PriceStateTextMapper(collector))
    }
}
