/*
 * Popup action with a type, popup code and notice-only payload.
 */
package com.quavalor.vau.business.init.bean

import androidx.annotation.Keep

@Keep
data class PopupAction(
    val type: String?,
    val popupCode: String?,
    val payload: PopupActionNoticeOnlyData?
)
