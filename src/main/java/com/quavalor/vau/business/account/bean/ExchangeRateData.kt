/*
 * Holds a rate between two currencies; every field is nullable, and showExchangeRate defaults to
 * false.
 */
package com.quavalor.vau.business.account.bean

import androidx.annotation.Keep

@Keep
data class ExchangeRateData(
    var rate: String? = null,//转换汇率
    var currencyFrom: String? = null,
    var currencyTo: String? = null,
    var showExchangeRate: Boolean? = false
)
