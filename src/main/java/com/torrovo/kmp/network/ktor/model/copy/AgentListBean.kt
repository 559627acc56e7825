/*
 * Holds one agent request record, with its approval status, fee values, client counts and message,
 * as a kotlinx.serialization data class.
 */
package com.torrovo.kmp.network.ktor.model.copy

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so input that omits any key still decodes and leaves that field
 * null.
 */
@Serializable
data class AgentListBean(
    val agentRequestId: String? = null,
    val approveStatus: Int? = null,
    val avatar: String?=null,
    val nickname: String? = null,
    val reviewTime: String? = null,
    val agentFeePercentage: String?=null,
    val scope: Int? = null,
    val potentialClientBase: Int? = null,
    val message: String? = null,
    val clientIntroduced: String? = null,
    val agentFeePaid: String?=null,
    val strategyCurrency: String? = null,

    )
