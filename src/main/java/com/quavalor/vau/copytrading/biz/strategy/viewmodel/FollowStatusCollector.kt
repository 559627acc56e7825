/*
 * Relays successful toggle results for the view model's own strategy into its follow LiveData, but
 * only when isThisClick marks the toggle as started there; every result clears that flag.
 */
package com.quavalor.vau.copytrading.biz.strategy.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import unnamed.StrategyFavoriteManager

class FollowStatusCollector(
    private val model: StStrategyDetailsViewModel
) : FlowCollector<StrategyFavoriteManager.ToggleResult> {

    override suspend fun emit(value: StrategyFavoriteManager.ToggleResult) {
        if (value.success && value.strategyId == model.strategyId) {
            if (model.isThisClick) {
                model.followStrategyStatusLiveData.value = value.targetWatched
            }
        }
        model.isThisClick = false
    }
}
