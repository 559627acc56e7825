/*
 * Adds a reassignable ResetAccountData payload to the fields inherited from BaseData.
 */
package cn.com.torrovo.page.user.accountManager.bean

import androidx.annotation.Keep

import cn.com.torrovo.common.base.BaseData

@Keep
data class ResetAccountBean(
    var data: ResetAccountData?
) : BaseData() {
}
