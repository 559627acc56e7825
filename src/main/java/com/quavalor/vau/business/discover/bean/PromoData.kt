/*
 * Wraps a non-null list of promotion events under one field.
 */
package com.quavalor.vau.business.discover.bean

import androidx.annotation.Keep

@Keep
data class PromoData(
    val obj: List<PromoEventData>,
)
