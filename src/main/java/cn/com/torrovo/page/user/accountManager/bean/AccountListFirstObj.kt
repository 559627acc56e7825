/*
 * Holds one account-list record: user identity and token, email binding, flags for which account
 * kinds exist or show, and the user's trading accounts.
 */
package cn.com.torrovo.page.user.accountManager.bean

import androidx.annotation.Keep

@Keep
data class AccountListFirstObj(
    var userId: String?,
    var token: String?,
    var email: String?,
    var bindingEmail: Boolean?,
    var havingAccount:Boolean?,
    var havingDemoAccount:Boolean?,
    var havingStAccount:Boolean?,
    var havingAuditWritesStAccount:Boolean?,
    var isAppraisal:Boolean?,
    var showStAccount:Boolean?,
    var demoAccountNum: String?,
    var listTradingAccount:List<AcountTradeBean>?
)
