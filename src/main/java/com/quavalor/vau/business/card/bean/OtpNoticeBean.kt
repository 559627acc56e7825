/*
 * Carries a source id plus an optional business id and Bundle, both defaulting to null.
 */
package com.quavalor.vau.business.card.bean

import android.os.Bundle
import androidx.annotation.Keep

@Keep
data class OtpNoticeBean(
    var srcId: String?,
    var businessId: String? = null,
    var passThrough: Bundle? = null
)
