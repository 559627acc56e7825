/*
 * Starts three child coroutines in the caller's scope that run the fragment's request collection,
 * market-push observation and collectKlineWsConnectAction.
 */
package com.quavalor.vau.trade.fragment.kchart

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LoadAllDataCoroutine(private val fragment: KLineChartNewFragment) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Each launch returns at once, so the three actions run concurrently and invoke does not
        // wait for them.
        scope.launch { LoadFirstDataCoroutine(fragment)() }
        scope.launch { LoadSecondDataCoroutine(fragment)() }
        scope.launch { LoadThirdDataCoroutine(fragment)() }
    }
}
