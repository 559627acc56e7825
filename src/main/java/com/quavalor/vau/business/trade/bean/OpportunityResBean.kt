/*
 * Holds two nullable lists of opportunity items, one for the long side and one for the short side.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep

@Keep
data class OpportunityResBean(
    val longList: List<OpportunityItemBean>? = null,  // 利多
    val shortList: List<OpportunityItemBean>? = null, // 利空
)
