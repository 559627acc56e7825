/*
 * Holds a nullable title and content string for each of four platform kinds. @Keep stops code
 * shrinking from removing or renaming the class.
 */
package com.quavalor.vau.business.account.bean

import androidx.annotation.Keep

@Keep
data class PlatformTypeObj(
    var mt4Title: String? = null,
    var mt4Content: String? = null,
    var mt5Title: String? = null,
    var mt5Content: String? = null,
    var mtsTitle: String? = null,
    var mtsContent: String? = null,
    var vtsTitle: String? = null,
    var vtsContent: String? = null
)
