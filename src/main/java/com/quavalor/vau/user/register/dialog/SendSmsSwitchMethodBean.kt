/*
 * Pairs an icon resource and a channel name with the SendCodeType that option represents.
 */
package com.quavalor.vau.user.register.dialog

import androidx.annotation.Keep
import com.quavalor.vau.business.user.bean.SendCodeType

@Keep
data class SendSmsSwitchMethodBean(
    var iconResId: Int,
    var channelName: String,
    var sendCodeType: SendCodeType
)
