/*
 * Extends BaseBean with a nullable list of FundHistoryData records in data; @Keep keeps shrinking
 * from removing or renaming the class.
 */
package cn.com.torrovo.data.depositcoupon

import androidx.annotation.Keep

import cn.com.torrovo.data.BaseBean
import cn.com.torrovo.profile.stProfile.model.FundHistoryData

@Keep
data class FundHistoryBean(
    val data: List<FundHistoryData>?
) : BaseBean()
