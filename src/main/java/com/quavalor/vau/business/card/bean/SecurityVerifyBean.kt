/*
 * Mutable holder for two ids, a list of next verification steps, and optional masked phone and
 * email.
 */
package com.quavalor.vau.business.card.bean

import androidx.annotation.Keep

@Keep
data class SecurityVerifyBean(
    var srcId: String?,
    var businessId: String?,
    var nextVerifyList: List<String>?,
    var maskedPhone: String? = null,
    var maskedEmail: String? = null
)
