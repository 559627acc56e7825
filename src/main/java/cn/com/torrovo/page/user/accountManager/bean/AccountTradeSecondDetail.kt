/*
 * Holds one trading account's money figures as strings, plus read-only and archive flags.
 */
package cn.com.torrovo.page.user.accountManager.bean

data class AccountTradeSecondDetail(
    var acountCd: String?,
    var currencyType: String?,
    var guarantee: String?,
    var equity: String?,
    var profit: String?,
    var profitRate: String?,
    var payRate: String?,
    var readyOnlyAccount: Boolean?,
    var lastLoginDate: String?,
    var isArchive: Boolean?,
){
    /**
     * Fills every string with empty text and both flags with false, so no field starts null.
     */
    constructor() : this("", "", "", "", "", "", "", false, "", false)
}
