package com.quavalor.vau.business.wallet

import androidx.annotation.Keep

/**
 * 赚币页引导项响应
 */
@Keep
data class EarnGuideResp(
    val guideType: String? = null,
    val title: String? = null,
    val icon: String? = null,
    val backgroundUrl: String? = null,
    val linkUrl: String? = null
)
