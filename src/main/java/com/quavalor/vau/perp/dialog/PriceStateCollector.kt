/*
 * Collects pairs of execution mode and price field state and unpacks each one into the two
 * arguments of the dialog's bindPriceState.
 */
package com.quavalor.vau.perp.dialog

import com.quavalor.vau.perp.bean.PriceFieldState
import com.quavalor.vau.perp.constant.PerpExecutionPriceType
import kotlinx.coroutines.flow.FlowCollector

class PriceStateCollector(private val dialog: ClosePositionDialog) :
    FlowCollector<Pair<PerpExecutionPriceType, PriceFieldState>> {
    private suspend fun onPriceStateChanged(value: Pair<PerpExecutionPriceType, PriceFieldState>) {
        // first is the execution mode and second is the price field state, in the order
        // ExecutionPairMapper builds them.
        dialog.bindPriceState(value.first, value.second)
    }

    override suspend fun emit(value: Pair<PerpExecutionPriceType, PriceFieldState>) = onPriceStateChanged(value)
}
