/*
 * Holds a login reply whose payload carries an app user id and a token, both mutable and null by
 * default.
 */
package cn.com.torrovo.ui.common

import androidx.annotation.Keep

@Keep
data class StAccountLogin(
    val code: String?,
    val `data`: Data?,
    val msg: String?
) {

    @Keep
    data class Data(
        var appUserId: String? = null,
        var token: String? = null,
    )
}
