/*
 * Holds a redirect flag that must be passed, an email that defaults to empty, and tags that
 * default to null.
 */
package com.quavalor.vau.business.bean

import androidx.annotation.Keep

@Keep
data class SwarmicaInfo(
    var redirectFlag: Boolean?,
    var email: String? = "",
    var tags: List<String>? = null
)
