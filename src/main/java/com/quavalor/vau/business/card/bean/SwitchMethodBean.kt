/*
 * Immutable data for one verification-method option: title, OTP type, text, icon resource and a
 * bottom-line flag that defaults to off.
 */
package com.quavalor.vau.business.card.bean

import androidx.annotation.Keep
import com.quavalor.vau.business.data.OTPVerifyType

@Keep
data class SwitchMethodBean(
    val title: String?,
    val otpType: OTPVerifyType?,
    val content: String?,
    val iconResId: Int,
    val isShowBottomLine: Boolean = false
)
