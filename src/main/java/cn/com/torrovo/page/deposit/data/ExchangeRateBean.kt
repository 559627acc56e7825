/*
 * Holds nullable exchange-rate data; obj defaults to null, allowing ExchangeRateBean().
 */
package cn.com.torrovo.page.deposit.data

import androidx.annotation.Keep

@Keep
data class ExchangeRateBean(
    var obj: ExchangeRateData? = null
)
