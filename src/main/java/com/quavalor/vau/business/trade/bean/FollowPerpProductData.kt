/*
 * Pairs a non-null symbol with a mutable selection flag.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep

@Keep
data class FollowPerpProductData(

    var symbol: String,

    var isSelected: Boolean
)
