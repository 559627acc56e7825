/*
 * Extends BaseData with a nullable list of FundHistoryData; null differs from empty.
 */
package cn.com.torrovo.profile.stProfile.model

import androidx.annotation.Keep

import cn.com.torrovo.common.base.BaseData

@Keep
data class FundHistoryBean(
    val data: List<FundHistoryData>?
) : BaseData()
