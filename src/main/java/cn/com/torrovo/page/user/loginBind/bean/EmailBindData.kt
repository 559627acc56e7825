/*
 * Holds the email-bind object below EmailBindBean; obj defaults to null.
 */
package cn.com.torrovo.page.user.loginBind.bean

import androidx.annotation.Keep

@Keep
data class EmailBindData(
    var obj: EmailBindObj? = null
)
