/*
 * Pairs a non-null symbol with a mutable selection flag, matching FollowPerpProductData field for
 * field.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep

@Keep
data class FollowProductData(

    var symbol: String,

    var isSelected: Boolean
)
