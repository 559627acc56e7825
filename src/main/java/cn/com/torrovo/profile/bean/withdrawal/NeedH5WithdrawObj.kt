/*
 * Carries a nullable h5Url string and nullable Int isH5page, either possibly absent.
 */
package cn.com.torrovo.profile.bean.withdrawal

import androidx.annotation.Keep

@Keep
data class NeedH5WithdrawObj(
    var h5Url: String?,
    var isH5page: Int?
)
