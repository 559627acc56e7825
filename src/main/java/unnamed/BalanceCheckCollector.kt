/*
 * Ignores each collected string and runs the balance-check reset on the view's view model.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class BalanceCheckCollector(private val balanceView: BalanceResetView) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        balanceView.balanceResetViewModel.accountBalanceCheckReset()
    }
}
