package com.quavalor.vau.business.card.bean

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

/**
 * @description 开卡权限项bean
 */
@Keep
@Parcelize
open class BaseOpenCardPermissionBean : Parcelable {
    /** 不参与序列化 */
    open var type: Int = 0
}
