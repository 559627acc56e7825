/*
 * Holds one nullable NeedH5WithdrawObj under obj, so callers null-check twice.
 */
package cn.com.torrovo.profile.bean.withdrawal

import androidx.annotation.Keep

@Keep
data class NeedH5WithdrawData(
    var obj: NeedH5WithdrawObj?
)
