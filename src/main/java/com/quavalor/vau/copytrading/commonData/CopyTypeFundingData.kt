/*
 * Keep-annotated funding type entry with a mutable selected flag, false by default.
 */
package com.quavalor.vau.copytrading.commonData

import androidx.annotation.Keep

@Keep
data class CopyTypeFundingData(
    val type: Int,
    val typeName: String,
    val typeUIName: String,
    var selected: Boolean = false,
)
