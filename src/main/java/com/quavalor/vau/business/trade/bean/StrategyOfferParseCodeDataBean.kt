/*
 * Wraps a nullable StrategyOfferParseCodeBean as the data payload of a BaseBean response.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep

import com.quavalor.vau.common.model.BaseBean

@Keep
data class StrategyOfferParseCodeDataBean(
        val data: StrategyOfferParseCodeBean?,
) : BaseBean()
