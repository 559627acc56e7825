package com.quavalor.vau.copytrading.biz.order

import com.quavalor.vau.copytrading.commonData.CopyEvent
import com.torrovo.kmp.network.ktor.model.copy.StrategyOrderData
import kotlinx.coroutines.flow.FlowCollector

/**
 * Merges strategy asset updates into the cached strategy detail and refreshes the page.
 */
internal class CopyEventEmitter(
    private val activity: CopyOrderDetailKmpActivity
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value !is CopyEvent) return
        // Other tags and other payload types are ignored without effect.
        if (value.tag != "COPY_STRATEGY_ASSET" || value.data !is StrategyOrderData) return
        val item = value.data as StrategyOrderData
        // With no cached detail, the incoming item becomes the cache unchanged.
        val originalData = activity.mViewModel.mResponseStrategyDetailData
        // Only the asset figures are taken over; the other cached fields stay.
        val newData = if (originalData != null) {
            originalData.copy(
                pnl = item.pnl,
                balance = item.balance,
                equity = item.equity,
                credit = item.credit,
                marginLevel = item.marginLevel,
                orderDetails = item.orderDetails,
                rateLimit = item.rateLimit
            ) ?: item
        } else item
        activity.mViewModel.mResponseStrategyDetailData = newData
        // The page is refreshed from the incoming item, not from the merged detail.
        activity.refreshStrategyAsset(item)
    }
}
