/*
 * Carries closePnl and netPnl as nullable, reassignable strings with no defaults.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep

@Keep
data class HistoryOrderStatisticsBean(var closePnl: String?, var netPnl: String?)
