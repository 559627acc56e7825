/*
 * Carries a nullable H5 URL and an Int isH5page value, both required as constructor arguments.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep

@Keep
data class NeedH5WithdrawObj(
    var h5Url: String?,
    var isH5page:Int?
)
