/*
 * Pairs a nullable account id with its password; both properties can be reassigned.
 */
package cn.com.torrovo.page.user.accountManager.bean

import androidx.annotation.Keep

@Keep
data class ResetAccountDetail(
    var accountId: String?,
    var password: String?
)
