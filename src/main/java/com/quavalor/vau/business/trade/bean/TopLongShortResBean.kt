/*
 * Pairs the top-long and top-short item lists.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

/**
 * Either list may be null, which is distinct from an empty list.
 */
@Keep
@StabilityInferred(parameters = 1)
data class TopLongShortResBean(
    val topLong :List<TopLongShortItemBean>? =null,
    val topShort : List<TopLongShortItemBean>? =null
)
