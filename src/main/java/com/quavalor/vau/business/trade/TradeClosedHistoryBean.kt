/*
 * Wraps a ClosedHistoryBean as the obj of a BaseBean response.
 */
package com.quavalor.vau.business.trade

import androidx.annotation.Keep

import com.quavalor.vau.common.model.BaseBean

@Keep
data class TradeClosedHistoryBean(var obj: ClosedHistoryBean) : BaseBean()
