/*
 * Holds one nullable number string that defaults to empty when omitted.
 */
package com.quavalor.vau.business.bean

import androidx.annotation.Keep

@Keep
data class WhatsAppInfo(
    var number: String? = ""
)
