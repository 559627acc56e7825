/*
 * Forwards just the price string of each execution price state to the wrapped downstream
 * collector, with one emission for each upstream value.
 */
package com.quavalor.vau.perp.dialog

import com.quavalor.vau.perp.bean.ExecutionPriceState
import kotlinx.coroutines.flow.FlowCollector

class PriceMappingCollector(
    private val downstream: FlowCollector<String>
) : FlowCollector<ExecutionPriceState> {
    override suspend fun emit(value: ExecutionPriceState) {
        downstream.emit(value.price)
    }
}
