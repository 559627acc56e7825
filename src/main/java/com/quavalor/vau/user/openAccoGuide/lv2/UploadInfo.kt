/*
 * Holds data for an uploaded file; @Keep preserves its names under shrinking.
 */
package com.quavalor.vau.user.openAccoGuide.lv2

import androidx.annotation.Keep

@Keep
data class UploadInfo(
    val imgFile: String? = null,
    val imgFileoos: String? = null,
    val fileType: String? = null
)
