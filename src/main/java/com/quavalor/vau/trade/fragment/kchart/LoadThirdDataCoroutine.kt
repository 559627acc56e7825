/*
 * Runs the fragment's collectKlineWsConnectAction, suspending until that call returns.
 */
package com.quavalor.vau.trade.fragment.kchart

class LoadThirdDataCoroutine(private val fragment: KLineChartNewFragment) {
    suspend operator fun invoke() {
        fragment.collectKlineWsConnectAction()
    }
}
