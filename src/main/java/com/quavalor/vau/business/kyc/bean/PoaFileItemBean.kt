/*
 * Describes one file by its path, name and type, each nullable.
 */
package com.quavalor.vau.business.kyc.bean

import androidx.annotation.Keep

@Keep
data class PoaFileItemBean(
    var filePath: String?,
    var fileName: String?,
    var fileType: String?
)
