/*
 * Carries a single nullable info url, which is null when not supplied.
 */
package com.quavalor.vau.business.card.bean

import androidx.annotation.Keep

@Keep
data class CardInfoUrlData(val infoUrl: String? = null)
