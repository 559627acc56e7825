/*
 * Holds one bank entry's icon, name and code, all nullable strings.
 */
package cn.com.torrovo.page.deposit.data

data class ThaiBanListObj(
    var icon: String?,
    var bankName: String?,
    var bankCode: String?
)
