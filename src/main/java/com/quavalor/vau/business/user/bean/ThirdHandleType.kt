/*
 * Parcelable choice between the two third-party sign-in providers, Telegram or Google.
 */
package com.quavalor.vau.business.user.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * 三方登录类型
 */
@Keep
@Parcelize
enum class ThirdHandleType : Parcelable {
    TELEGRAM,
    GOOGLE
}
