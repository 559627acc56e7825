/*
 * Rewrites the follower count text and the icon drawn above it from favorite-change values sent to
 * the detail page.
 */
package com.quavalor.vau.copytrading.biz.order

import com.quavalor.vau.business.trade.bean.StrategyFavoriteData
import com.quavalor.vau.common.R.attr
import kotlinx.coroutines.flow.FlowCollector
import unnamed.ColorResolver
import unnamed.MoneyFormatUtils
import unnamed.setDrawableTop

/**
 * Updates the follower count and favorite icon for favorite changes of this strategy
 * that are not flagged as order-sent.
 */
internal class FansCountEmitter(
    private val activity: CopyOrderDetailKmpActivity
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Any value that is not a StrategyFavoriteData, including null, throws ClassCastException
        // here.
        value as StrategyFavoriteData
        // A null isOrderSend passes just like false, so only an explicit true skips the update.
        if (true != value.isOrderSend && value.strategyId == activity.mViewModel.strategyId) {
            activity.mBinding.tvCollectCount.setText(MoneyFormatUtils.formatCount(value.fansNumber))
            // A null isFavorite shows the disabled icon.
            activity.mBinding.tvCollectCount.setDrawableTop(
                ColorResolver.getAttrDrawable(
                    activity,
                    if (value.isFavorite == true) attr.icFavorite else attr.icFavoriteDisabled
                )
            )
        }
    }
}
