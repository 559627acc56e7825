/*
 * Maps each ShowState to visibility: Visible shows the reset button and Gone hides it, both
 * through setContentVisible.
 */
package unnamed

import com.quavalor.vau.trade.performance.ShowState
import kotlinx.coroutines.flow.FlowCollector

class ShowResetCollector(private val balanceView: BalanceResetView) : FlowCollector<ShowState> {
    suspend fun handleResetState(state: ShowState) = when (state) {
        is ShowState.Visible -> balanceView.setContentVisible(true)
        is ShowState.Gone -> balanceView.setContentVisible(false)
    }

    override suspend fun emit(value: ShowState) = handleResetState(value)
}
