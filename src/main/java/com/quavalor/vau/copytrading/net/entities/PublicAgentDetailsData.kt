/*
 * Holds a payment account, its currency and a total agent fee, each optional.
 */
package com.quavalor.vau.copytrading.net.entities

import androidx.annotation.Keep

@Keep
data class PublicAgentDetailsData(
    val paymentAccount: String? = null,
    val paymentAccountCurrency: String? = null,
    val totalAgentFee: String? = null,
)
