/*
 * Describes one file to upload by original path, path or Uri; every field is mutable and has a
 * default.
 */
package com.quavalor.vau.business.account.bean

import android.net.Uri
import androidx.annotation.Keep

@Keep
data class UploadBean(
    var originPath: String? = null,
    var path: String? = null,
    var uri: Uri? = null,
    var isTakeForOpenDate: Boolean = false,
    var type: String? = null,
    var name: String? = null
)
