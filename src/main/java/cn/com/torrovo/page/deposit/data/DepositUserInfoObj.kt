/*
 * Carries the user's country and an integer supervision value, both nullable.
 */
package cn.com.torrovo.page.deposit.data

import androidx.annotation.Keep

@Keep
data class DepositUserInfoObj(
    var userCountry: String?,// 用户国家
    var superVision: Int?//监管
)
