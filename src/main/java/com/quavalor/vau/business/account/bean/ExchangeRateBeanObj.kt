/*
 * Middle layer holding the exchange-rate data under obj, null by default.
 */
package com.quavalor.vau.business.account.bean

import androidx.annotation.Keep

@Keep
data class ExchangeRateBeanObj(
    var obj: ExchangeRateData?=null
)
