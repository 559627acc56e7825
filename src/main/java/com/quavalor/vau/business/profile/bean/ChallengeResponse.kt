/*
 * Pairs a ChallengeDetail and token with an expiry in epoch milliseconds, as compared against
 * System.currentTimeMillis.
 */
package com.quavalor.vau.business.profile.bean

import androidx.annotation.Keep

@Keep
data class ChallengeResponse(
    var challenge: ChallengeDetail,
    var expires: Long,
    var token: String
) {

    // 计算剩余有效时间（毫秒）
    fun getRemainingTime(): Long {
        // Clamps at zero, so 500 ms past expiry gives 0, not -500; at exactly expires it gives 0
        // while isExpired is still false.
        return Math.max(0L, expires - System.currentTimeMillis())
    }

    // 检查Challenge是否已过期
    val isExpired: Boolean
        get() = System.currentTimeMillis() > expires
}
