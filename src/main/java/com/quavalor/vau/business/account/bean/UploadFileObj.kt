/*
 * Mutable holder for an upload's two image file strings, kept through code shrinking.
 */
package com.quavalor.vau.business.account.bean

import androidx.annotation.Keep

@Keep
data class UploadFileObj(
    var imgFile: String? = null,
    var imgFileoos: String? = null
)
