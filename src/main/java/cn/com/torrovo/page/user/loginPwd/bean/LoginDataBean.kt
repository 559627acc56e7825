/*
 * Middle layer of the login response, holding the nullable obj payload.
 */
package cn.com.torrovo.page.user.loginPwd.bean

import androidx.annotation.Keep

@Keep
data class LoginDataBean(
    var obj: LoginObjBean?
)
