/*
 * Holds one file's nullable path, name and type, all mutable; @Keep stops code shrinking from
 * removing it.
 */
package com.quavalor.vau.business.kyc.bean

import androidx.annotation.Keep

@Keep
data class PoiWalletFileItemBean(
    var filePath: String?,
    var fileName: String?,
    var fileType: String?,
)
