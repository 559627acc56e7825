/*
 * Renders the funding-rate area of the depth order book. It formats the rate on the IO dispatcher,
 * then shows either the rate with a countdown or the rate plus the contract name.
 */
package com.quavalor.vau.perp.fragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.DurationFormatter2

/**
* 渲染资金费率区域（费率文本 + 倒计时）。
*/
internal class FundingRateRefresher(
    private val fundingRateData: FundingRateBean?,
    private val fragment: TradeEntryFragment,
    private val contractNameTrim: String?,
) {
    suspend fun refresh() {
      // Only the formatting runs on IO, and the UI calls below resume on the caller's dispatcher.
      val fundingRateLabel = withContext(Dispatchers.IO) { DurationFormatter2.formatPercent(fundingRateData?.fundingRate) }
      val nextSettleTime = fundingRateData?.nextSettleTime ?: 0L
      val countdownStr = TradeEntryFragment.getCountdownMillis(fragment, fundingRateData)
      // A positive countdown, or no known settle time (null data gives 0), takes the countdown
      // path. For example, a countdown of 0 with nextSettleTime 5000 goes to the else branch.
      if (countdownStr > 0 || nextSettleTime <= 0) {
        TradeEntryFragment.updateNextSettleTime(fragment, nextSettleTime)
        // 渲染资金费率UI
        fragment.binding.depthOrderBook.bindFundingRateAndCountdown(
          fundingRateData, fundingRateLabel, countdownStr
        )
      } else {
        fragment.binding.depthOrderBook.updateFundingRateText(fundingRateLabel)
        TradeEntryFragment.showContractName(fragment, contractNameTrim)
      }
    }
}
