/*
 * Carries a volume string, an integer order type and a nullable price.
 */
package com.quavalor.vau.perp.bean

import androidx.annotation.Keep

@Keep
data class ClosePositionRequest(
    val vol: String,
    val orderType: Int,
    val price: String?
)
