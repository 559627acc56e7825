/*
 * Forwards each non-null card info value from the collected flow to the fragment's
 * onCardInfoForBind.
 */
package com.quavalor.vau.wallet.card.main

import com.quavalor.vau.business.card.bean.CardInfoData
import kotlinx.coroutines.flow.FlowCollector

class CardInfoCollector(
    private val fragment: CardMainFragment,
) : FlowCollector<CardInfoData?> {
    override suspend fun emit(
        value: CardInfoData?,
    ) {
        handleCardInfo(value)
    }

    private fun handleCardInfo(data: CardInfoData?) {
        // Null emissions are dropped without touching the fragment.
        data?.let {
            fragment.onCardInfoForBind(it)
        }
    }
}
