/*
 * Holds a nullable integer result and a redirect url, both defaulting to null.
 */
package com.quavalor.vau.business.card.bean

import androidx.annotation.Keep

@Keep
data class AuthBlockedResultData(
    val result: Int? = null,
    /** 跳转url */
    val redirectUrl: String? = null
)
