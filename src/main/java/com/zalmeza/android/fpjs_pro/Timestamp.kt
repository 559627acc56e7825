/*
 * Data class holding two timestamp strings, compared by value.
 */
package com.zalmeza.android.fpjs_pro

public data class Timestamp(
    val global: String,
    val subscription: String
)
