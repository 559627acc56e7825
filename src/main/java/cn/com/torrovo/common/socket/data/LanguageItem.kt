/*
 * Pairs name with lang; both are mutable and default to null.
 */
package cn.com.torrovo.common.socket.data

import androidx.annotation.Keep

@Keep
data class LanguageItem(
    var name: String? = null,

    var lang: String? = null
)
