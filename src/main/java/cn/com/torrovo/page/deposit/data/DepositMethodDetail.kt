/*
 * Describes one deposit method; its amount limits are strings, so they must be parsed before any
 * numeric comparison.
 */
package cn.com.torrovo.page.deposit.data

data class DepositMethodDetail(
    var limitAmountMax: String,
    var limitAmountMin: String,
    var vipTemp: String,
    var creditText: String,
    var discountIcon: String?,
    var code: String?,
    var status: Int?
)
