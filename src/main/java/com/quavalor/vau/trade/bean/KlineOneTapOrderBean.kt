/*
 * Keeps free margin and margin level as raw Doubles and as display strings; the strings stay "--"
 * until set, and marginCall and marginStopOut start as null.
 */
package com.quavalor.vau.trade.bean

import androidx.annotation.Keep

@Keep
data class KlineOneTapOrderBean(var freeMargin: Double = 0.0,
                                var freeMarginUi: String = "--",
                                var marginLevel: Double = 0.0,
                                var marginLevelUi: String = "--",
                                var marginCall: String? = null,
                                var marginStopOut: String? = null)
