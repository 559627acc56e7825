package com.quavalor.vau.business.accountApi.dto

import androidx.annotation.Keep

@Keep
data class LevelFunctionLimitData(
    val cryptoAmount: String? = null,//Crypto amount
    val fiatAmount: String? = null,//Fiat amount
    val kycConfigCode: Any? = null,//KYC configuration code
    val level: Any? = null,//user level
    val limitAmount: String? = null,//Restricted amount
    val limitType: Int? = null,//Limit Type
    val period: String? = null,//Limited time period
)
