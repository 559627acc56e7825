/*
 * Pairs a nullable reference ID with a nullable position ID.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep

@Keep
data class PositionUpdateBean(val referenceId: String?, val positionId: String?)
