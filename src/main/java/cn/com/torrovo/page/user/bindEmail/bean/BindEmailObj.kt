/*
 * Innermost bind-email payload: a type, reserve and deleted user ids, a reserve token and a user
 * type, all nullable strings.
 */
package cn.com.torrovo.page.user.bindEmail.bean

import androidx.annotation.Keep

@Keep
data class BindEmailObj(
    var type: String?,
    var reserveUserId: String?,
    var deletedUserId: String?,
    var reserveUserToken: String?,
    var userType: String?,
)
