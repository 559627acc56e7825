/*
 * Carries one product's amount, fiat amount, holdings, APR range and yield; every field is
 * nullable and defaults to null.
 */
package com.quavalor.vau.business.wallet

import androidx.annotation.Keep

@Keep
data class CurrencyProductBreakdownResp(
    val productType: String?=null,
    val amount:String?=null,
    val amountFiat:String?=null,
    val holdings:Int?=null,
    val aprMin:String?=null,
    val aprMax: String?=null,
    val aprMaxTag: Boolean?=null,
    val totalYield:String?=null,
    val purchaseStatus: Int?=null,
)
