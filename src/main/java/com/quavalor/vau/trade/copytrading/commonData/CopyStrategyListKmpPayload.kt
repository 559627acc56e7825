/*
 * Wraps a list of CopyStrategy items as a single payload object.
 */
package com.quavalor.vau.trade.copytrading.commonData

import androidx.annotation.Keep
import unnamed.CopyStrategy

@Keep
data class CopyStrategyListKmpPayload(
    val list: List<CopyStrategy>
)
