/*
 * Extends BaseData with a nullable data field holding the withdrawal payload.
 */
package cn.com.torrovo.profile.bean.withdrawal

import androidx.annotation.Keep

import cn.com.torrovo.common.base.BaseData

@Keep
data class NeedH5WithdrawBean(
    var data: NeedH5WithdrawData?
) : BaseData()
