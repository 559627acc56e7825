package com.quavalor.vau.business.init.bean

import androidx.annotation.Keep

/**
 * @Description: ip 弹出窗
 */
@Keep
data class IpLimitNotifyPopup(
    val matched: Boolean?,
    val action: PopupAction?
)
