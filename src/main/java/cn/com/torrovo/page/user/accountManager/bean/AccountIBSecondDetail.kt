/*
 * Holds one entry of the rebate account list; each of its seven fields is mutable and nullable.
 */
package cn.com.torrovo.page.user.accountManager.bean

data class AccountIBSecondDetail (
    var acountCd: String?,
    var currencyType: String?,
    var comsion: String?,
    var todayComsion: String?,
    var custNum: String?,
    var readyOnlyAccount: Boolean?,
    var lastLoginDate: String?
    )
