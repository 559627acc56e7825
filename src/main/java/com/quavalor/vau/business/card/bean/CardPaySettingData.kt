/*
 * Parcelable card payment setting with a mutable integer switch and a read-only support flag, both
 * nullable.
 */
package com.quavalor.vau.business.card.bean

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class CardPaySettingData(
    var isFrictionless: Int? = null, //是否开启免密开关
    val allowEnableFrictionless: Boolean? = null //卡组织支持开启免密
) : Parcelable
