/*
 * Packs the validation code and message of each execution price state into a Pair and forwards it,
 * which is the shape that ValidationCollector and ValidationStateCollector consume.
 */
package com.quavalor.vau.perp.dialog

import com.quavalor.vau.perp.bean.ExecutionPriceState
import kotlinx.coroutines.flow.FlowCollector

class ValidationMappingCollector(
    private val downstream: FlowCollector<Pair<Int, String>>
) : FlowCollector<ExecutionPriceState> {
    override suspend fun emit(value: ExecutionPriceState) {
        val mapped = value.validationCode to value.validationMessage
        downstream.emit(mapped)
    }
}
