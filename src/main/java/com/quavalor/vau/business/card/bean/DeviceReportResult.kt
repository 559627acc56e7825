package com.quavalor.vau.business.card.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

/**
 * @Description: 设备录入结果
 * @Class : com.quavalor.vau.business.card.bean.DeviceReportResult.class
 */
@Keep
@Parcelize
data class DeviceReportResult(
    val status: String? = null,
    val brand: String? = null,
    val regular: String? = null,
    val userId: String? = null // 用户ID
) : Parcelable
