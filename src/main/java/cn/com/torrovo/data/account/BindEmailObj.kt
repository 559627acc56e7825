/*
 * Mutable holder of nullable strings; only xtoken defaults to null, so callers must pass every
 * other field.
 */
package cn.com.torrovo.data.account

import androidx.annotation.Keep

@Keep
data class BindEmailObj(
    var type: String?,
    var reserveUserId: String?,
    var deletedUserId: String?,
    var reserveUserToken: String?,
    var xtoken: String? = null,
    var userType: String?,
    val crmUserId: String?,
    val emailEventID: String?
)
