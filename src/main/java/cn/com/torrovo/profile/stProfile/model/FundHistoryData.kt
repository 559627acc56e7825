/*
 * One fund history record; every field, amount and times included, is a nullable String needing
 * parsing.
 */
package cn.com.torrovo.profile.stProfile.model

import androidx.annotation.Keep

@Keep
data class FundHistoryData(
    val action: String?,
    val actionCode: String?,
    val amount: String?,
    val amountflag: String?,
    val createDate: String?,
    val createTime: String?,
    val createTimeStr: String?,
    val orderNo: String?,
    val status: String?
)
