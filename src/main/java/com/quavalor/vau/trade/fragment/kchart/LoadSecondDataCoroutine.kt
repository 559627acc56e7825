/*
 * Runs the fragment's observeKlineMarketPushAction, suspending until that call returns.
 */
package com.quavalor.vau.trade.fragment.kchart

class LoadSecondDataCoroutine(private val fragment: KLineChartNewFragment) {
    suspend operator fun invoke() {
        fragment.observeKlineMarketPushAction()
    }
}
