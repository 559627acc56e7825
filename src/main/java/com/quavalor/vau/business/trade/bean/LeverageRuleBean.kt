/*
 * Mutable holder for a nullable list of Rule entries, null until assigned.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep

@Keep
class LeverageRuleBean{
    var rules: ArrayList<Rule>? = null
}
