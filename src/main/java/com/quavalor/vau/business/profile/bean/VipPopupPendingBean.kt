/*
 * Carries one pending popup record; every field may be null.
 */
package com.quavalor.vau.business.profile.bean

import androidx.annotation.Keep

/**
 * Keeps this class from being removed or renamed by code shrinking.
 */
@Keep
data class VipPopupPendingBean(
    val id: Long?,
    val pageCode: String?,
    val iconCode: String?,
    val context: VipPopupContextBean?
)
