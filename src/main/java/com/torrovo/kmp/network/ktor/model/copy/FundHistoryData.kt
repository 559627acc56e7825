/*
 * Holds one fund history entry decoded with kotlinx.serialization; every field defaults to null,
 * so absent keys still decode.
 */
package com.torrovo.kmp.network.ktor.model.copy

import kotlinx.serialization.Serializable

/**
 * Amounts and times stay as strings, so callers must parse them.
 */
@Serializable
data class FundHistoryData(
    val action: String? = null,
    val actionCode: String? = null,
    val amount: String? = null,
    val amountflag: String? = null,
    val createDate: String? = null,
    val createTime: String? = null,
    val createTimeStr: String? = null,
    val orderNo: String? = null,
    val status: String? = null,
    val createTimeStamp: String? = null
)
