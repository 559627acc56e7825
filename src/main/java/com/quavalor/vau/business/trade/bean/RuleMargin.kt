/*
 * Describes a Rule's margin as a type string plus LevelRange entries.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep

@Keep
class RuleMargin {
    var type: String? = null
    var levelRanges: ArrayList<LevelRange>? = null

}
