/*
 * Keeps all asset fields as nullable text, so each amount must be null-checked and parsed before
 * use.
 */
package com.quavalor.vau.business.trade.ws.perpetual.entity.response

import java.io.Serializable

/**
 * 资产推送
 */
class PerpetualAssetPushData : Serializable {
    val currency: String? = null
    val walletBalance: String? = null
    val availableBalance: String? = null
    val frozenBalance: String? = null
    val positionMargin: String? = null
    val bonus: String? = null
}
