/*
 * Wraps the exchange-rate payload under data, which is null by default.
 */
package com.quavalor.vau.business.account.bean

import androidx.annotation.Keep
import com.quavalor.vau.common.model.BaseBean

@Keep
data class ExchangeRateBean(
    var data: ExchangeRateBeanObj? = null
) : BaseBean()
