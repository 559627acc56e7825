/*
 * Holds five nullable mutable strings, so amounts such as amount and amountUSD arrive as text, not
 * numbers.
 */
package cn.com.torrovo.home.bean

import androidx.annotation.Keep

@Keep
data class UserOnlineObj(
    var ftdReport: String?,
    var userSource: String?,
    var currency: String?,
    var amountUSD: String?,
    var amount: String?
)
