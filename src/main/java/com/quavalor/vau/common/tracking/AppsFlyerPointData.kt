/*
 * Nests an optional AppsFlyerPointParam under the field named Base, unrenamed because of @Keep.
 */
package com.quavalor.vau.common.tracking

import androidx.annotation.Keep

@Keep
data class AppsFlyerPointData(
    val Base: AppsFlyerPointParam? = null
)
