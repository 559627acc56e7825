/*
 * Holds one fund-flow record as nullable strings for kotlinx.serialization; amounts, codes and
 * times stay unparsed text here.
 */
package com.torrovo.kmp.network.ktor.model.copy

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a payload missing any of these keys still decodes.
 */
@Serializable
data class ManageFundsObjFundFlows(
    val orderNo : String? = null,
    val actionCode : String? = null,
    val action : String? = null,
    val statusCode : String? = null,
    val status : String? = null,
    val amountflag : String? = null,
    val amount : String? = null,
    val createDate : String? = null,
    val createTimeStr : String? = null,
    val createTime : String? = null,
    val currency : String? = null,
    val createTimestamp : String? = null
)
