/*
 * Holds one agent link record as flat nullable fields, with amounts, fee percentage and times kept
 * as strings and scope and approval status as integers.
 */
package com.torrovo.kmp.network.ktor.model.copy

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so kotlinx.serialization can decode input that omits any field
 * and leaves that field null.
 */
@Serializable
data class AgentLinkBean(
    val accountId: String? = null,

    val crmUserId: String? = null,

    val allowReapply: Boolean? = null,

    val agentPaymentAccount: String? = null,

    val agentPaymentAccountCurrency: String? = null,

    val paymentSid: String? = null,

    val paymentCrmUserId: String? = null,

    val agentFeePercentage: String? = null,

    val scope: Int? = null,

    val message: String? = null,

    val approveStatus: Int? = null,

    val allowReapplyTime: String? = null,

    val reviewTime: String? = null,

    val totalPaidAgentFee: String? = null,

    val lastAgentFeePayment: String? = null,

    val signalCurrency: String? = null
)
