/*
 * Pairs an account type's number with its name; either may be null.
 */
package cn.com.torrovo.page.user.openAccountThird.bean

import androidx.annotation.Keep

@Keep
data class AccountTypeObj(
    var accountTypeNum: Int?,
    var accountTypeName: String?
)
