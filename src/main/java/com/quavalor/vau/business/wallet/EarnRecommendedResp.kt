package com.quavalor.vau.business.wallet

import androidx.annotation.Keep

/**
 * 赚币页推荐项响应
 */
@Keep
data class EarnRecommendedResp(
    val recommendType: String? = null,
    val productNo: String? = null,
    val underlyingPair: String? = null,
    val direction: String? = null,
    val aprMin: String? = null,
    val aprMax: String? = null
)
