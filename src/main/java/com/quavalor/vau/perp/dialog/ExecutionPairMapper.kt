/*
 * Maps each UiState to a Pair of its executionMode and executionPriceState and forwards that pair
 * downstream.
 */
package com.quavalor.vau.perp.dialog

import com.quavalor.vau.perp.bean.ClosePositionContract.UiState
import com.quavalor.vau.perp.bean.PriceFieldState
import com.quavalor.vau.perp.constant.PerpExecutionPriceType
import kotlinx.coroutines.flow.FlowCollector

class ExecutionPairMapper(
    private val downstream: FlowCollector<Pair<PerpExecutionPriceType, PriceFieldState>>
) : FlowCollector<UiState> {
    override suspend fun emit(value: UiState) {
        // Pair equality compares both parts, so a later distinctUntilChanged skips a state only
        // when both the mode and the price state equal the previous ones.
        downstream.emit(value.executionMode to value.executionPriceState)
    }
}
