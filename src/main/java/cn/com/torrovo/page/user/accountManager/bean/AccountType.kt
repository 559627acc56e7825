/*
 * Wraps a single non-null integer openAccountType with no default value.
 */
package cn.com.torrovo.page.user.accountManager.bean

data class AccountType(
    var openAccountType : Int
)
