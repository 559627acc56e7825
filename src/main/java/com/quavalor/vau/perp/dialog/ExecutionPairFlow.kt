/*
 * A cold flow that pairs each UiState's execution mode with its execution price field state by
 * collecting the source through an ExecutionPairMapper.
 */
package com.quavalor.vau.perp.dialog

import com.quavalor.vau.perp.bean.ClosePositionContract.UiState
import com.quavalor.vau.perp.bean.PriceFieldState
import com.quavalor.vau.perp.constant.PerpExecutionPriceType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ExecutionPairFlow(
    private val source: Flow<UiState>
) : Flow<Pair<PerpExecutionPriceType, PriceFieldState>> {
    override suspend fun collect(collector: FlowCollector<Pair<PerpExecutionPriceType, PriceFieldState>>) {
        // A new mapper wraps the collector on each collect call, so separate collectors never
        // share mapping state.
        source.collect(ExecutionPairMapper(collector))
    }
}
