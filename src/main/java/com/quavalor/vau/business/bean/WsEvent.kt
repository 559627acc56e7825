/*
 * Pairs a required non-null tag with an untyped payload that defaults to null.
 */
package com.quavalor.vau.business.bean

import androidx.annotation.Keep

@Keep
data class WsEvent(
    val tag: String,
    val data: Any? = null
)
