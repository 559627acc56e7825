/*
 * Read-only upload record with UploadFileObj's two image fields plus a file type.
 */
package com.quavalor.vau.business.account.bean

import androidx.annotation.Keep

@Keep
data class UploadInfo(
    val imgFile: String? = null,
    val imgFileoos: String? = null,
    val fileType: String? = null
)
