/*
 * After a two-second pause, this switches the app's order tab to Positions when index is 0 and to
 * Orders otherwise, unless the scope's job is cancelled before or after the wait.
 */
package com.quavalor.vau.trade.widget

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import unnamed.AppContainer
import unnamed.OrderTab

class OpenOrderTabSwitcher(private val index: Int?) {

    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // A scope without a Job counts as not cancelled.
        val isCanceled = coroutineScope.coroutineContext[kotlinx.coroutines.Job]?.isCancelled ?: false
        if (isCanceled) return
        delay(2000)

        val isCanceledAfter = coroutineScope.coroutineContext[kotlinx.coroutines.Job]?.isCancelled ?: false
        if (isCanceledAfter) return
        // A null index, like any value other than 0, selects Orders.
        if (index == 0) {
            AppContainer.getInstance().switchTab(OrderTab.Positions, true)
        } else {
            AppContainer.getInstance().switchTab(OrderTab.Orders, true)
        }
    }
}
