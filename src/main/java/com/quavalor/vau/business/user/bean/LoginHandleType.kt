/*
 * Parcelable two-value login handle choice, so it can ride in a Bundle.
 */
package com.quavalor.vau.business.user.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * 登录方式：手机号或邮箱
 */
@Keep
@Parcelize
enum class LoginHandleType : Parcelable {
    PHONE,

    EMAIL
}
