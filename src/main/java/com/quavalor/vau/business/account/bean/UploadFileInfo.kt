/*
 * Groups an optional path, name and type for one file.
 */
package com.quavalor.vau.business.account.bean

import androidx.annotation.Keep

@Keep
data class UploadFileInfo(
    val filePath: String? = null,
    val fileName: String? = null,
    val fileType: String? = null
)
