/*
 * Carries nullable strategy id, offer id and offer chain code strings together.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep

@Keep
data class AgentOfferChainParseCodeBean(
    val strategyId: String?,
    val offerId: String?,
    val offerChainCode: String?,
)
