/*
 * Holds the optional string lists a Rule's filter carries; any list may stay null.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep

@Keep
class RuleFilter {
    var securities: ArrayList<String>? = null
    var accounts: ArrayList<String>? = null
    var symbols: ArrayList<String>? = null
    var matchGroups: ArrayList<String>? = null
}
