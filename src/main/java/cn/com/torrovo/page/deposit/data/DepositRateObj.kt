/*
 * Keeps the deposit rate as a nullable, unparsed string in obj.
 */
package cn.com.torrovo.page.deposit.data

data class DepositRateObj(
    var obj: String?
)
