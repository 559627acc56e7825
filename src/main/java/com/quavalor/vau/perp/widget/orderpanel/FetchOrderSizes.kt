/*
 * Runs PerpMetricsCalculator on the caller's context, then on the main thread shows the max
 * long/short sizes and costs, refreshes the liquidation price, clears the amount error and starts
 * a pending estimate.
 */
package com.quavalor.vau.perp.widget.orderpanel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.PerpMetricsCalculator
import unnamed.PerpMetricsCalculator.MetricsInput

internal suspend fun PerpOrderPanelView.fetchOrderSizes(input: MetricsInput) {
    val result = PerpMetricsCalculator.calculate(input)
    withContext(Dispatchers.Main) {
        binding.tvMaxLong.setValueText(result.maxLong)
        binding.tvMaxShort.setValueText(result.maxShort)
        binding.tvLongCost.setValueText(result.costLong)
        binding.tvShortCost.setValueText(result.costShort)
        refreshEstLiqPriceDisplay()
        clearAmountError()
        if (estimatePending) launchEstimateJob()
    }
}
