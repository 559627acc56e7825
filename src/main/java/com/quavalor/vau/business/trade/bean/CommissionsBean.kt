/*
 * Describes commission settings for one product group as a list of tiers, each made of nullable
 * string fields.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
class CommissionsBean {

    @Keep
    class Tier {

        var type: String? = null
        var from: String? = null
        var to: String? = null
        var maximal: String? = null
        var minimal: String? = null
        var value: String? = null
        var mode: String? = null
        var currency: String? = null
    }

    var productGroup: String? = null
    /**
     * Stays null until assigned, so readers must tell a null list from an empty one.
     */
    var tiers: ArrayList<Tier>? = null
}
