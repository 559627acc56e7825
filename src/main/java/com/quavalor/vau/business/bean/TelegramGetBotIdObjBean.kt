/*
 * Holds one nullable, mutable URL string with no default, so every construction must supply it.
 */
package com.quavalor.vau.business.bean

import androidx.annotation.Keep

@Keep
data class TelegramGetBotIdObjBean(
    var url: String?
)
