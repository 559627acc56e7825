/*
 * Groups margin, filter and a time-point flag; callers can read margin but not reassign it.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep

@Keep
class Rule {
    var margin: RuleMargin? = null
        private set
    var filter: RuleFilter? = null
    var isTimePoint: Boolean? = false
}
