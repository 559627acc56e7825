/*
 * Collects the fans-count flow while the activity is at least CREATED, and writes each value into
 * the portfolio view's fans number.
 */
package com.quavalor.vau.copytrading.biz.order

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import unnamed.CopyTradeFlowSource

internal fun CopyOrderDetailKmpActivity.launchFansCountCollection() {
    val fansCountFlow = CopyTradeFlowSource.fansCountFlow()
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.CREATED) {
            fansCountFlow.collect {
                // Each emission must be a String holding an integer, because it is cast and then
                // parsed with toInt.
                binding.mCfPortfolio.setFansNum((it as String).toInt())
            }
        }
    }
}
