/*
 * Wraps a nullable Data payload alongside whatever fields BaseData provides.
 */
package cn.com.torrovo.page.user.accountManager.bean

import androidx.annotation.Keep

import cn.com.torrovo.common.base.BaseData

@Keep
data class AccountsEquityData(
    val data: Data?
) : BaseData()
