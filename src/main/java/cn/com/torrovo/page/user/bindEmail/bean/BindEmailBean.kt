/*
 * Response type that adds a nullable BindEmailData payload to what BaseData carries.
 */
package cn.com.torrovo.page.user.bindEmail.bean

import androidx.annotation.Keep
import cn.com.torrovo.common.base.BaseData

@Keep
data class BindEmailBean(
    var data: BindEmailData?,
) : BaseData()
