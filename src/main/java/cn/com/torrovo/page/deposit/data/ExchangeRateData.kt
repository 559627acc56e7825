/*
 * Holds an optional exchange rate between two currencies, plus a flag to show it that defaults to
 * false.
 */
package cn.com.torrovo.page.deposit.data

import androidx.annotation.Keep

@Keep
data class ExchangeRateData(
    var rate: String? = null,
    var currencyFrom: String? = null,
    var currencyTo: String? = null,
    var showExchangeRate: Boolean? = false
)
