/*
 * Wraps a login response: BaseData's fields plus a nullable data payload.
 */
package cn.com.torrovo.page.user.loginPwd.bean

import androidx.annotation.Keep

import cn.com.torrovo.common.base.BaseData

@Keep
data class LoginBean(
    var data: LoginDataBean?
) : BaseData()
