/*
 * Holds an uploaded file's required id and optional name; the class is marked @Keep.
 */
package com.quavalor.vau.business.edd.bean

import androidx.annotation.Keep

@Keep
data class EddUploadDoc(
    val fileId: String,
    val fileName: String? = null
)
