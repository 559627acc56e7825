/*
 * Groups a platform's number and name with its account types, all defaulting to null.
 */
package cn.com.torrovo.page.user.openSameNameAccount.bean

import java.util.ArrayList

data class PlatFormAccountType(
    var platFormNum: Int? = null,
    var platFormName: String? = null,
    var listAccountType: ArrayList<AccountType>? = null
)
