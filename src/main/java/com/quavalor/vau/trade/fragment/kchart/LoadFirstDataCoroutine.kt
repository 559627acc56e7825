/*
 * Runs the fragment's collectKlineRequestsAction, suspending until that call returns.
 */
package com.quavalor.vau.trade.fragment.kchart

class LoadFirstDataCoroutine(private val fragment: KLineChartNewFragment) {
    suspend operator fun invoke() {
        fragment.collectKlineRequestsAction()
    }
}
