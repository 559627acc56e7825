/*
 * Holds three nullable strings: pofId, transactionId and clientCfg.
 */
package com.quavalor.vau.business.card.bean

import androidx.annotation.Keep

@Keep
data class POFInitBean(
    val pofId: String?,
    val transactionId: String?,
    val clientCfg: String?
)
