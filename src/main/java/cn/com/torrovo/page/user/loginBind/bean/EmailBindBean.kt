/*
 * Nests nullable email-bind data in a BaseData subclass; data defaults to null.
 */
package cn.com.torrovo.page.user.loginBind.bean

import androidx.annotation.Keep
import cn.com.torrovo.common.base.BaseData

@Keep
data class EmailBindBean(
    var data: EmailBindData? = null
) : BaseData()
