/*
 * Adds a nullable AccountTypeData payload to the fields inherited from BaseData.
 */
package cn.com.torrovo.page.user.openAccountThird.bean

import androidx.annotation.Keep

import cn.com.torrovo.common.base.BaseData

@Keep
data class AccountTypeBean(
    var data: AccountTypeData?
) : BaseData()
