/*
 * Describes one KYC upload by path, Uri, type and name; every field has a default.
 */
package com.quavalor.vau.business.kyc.bean

import android.net.Uri
import androidx.annotation.Keep

/**
 * isFront defaults to true and isTakeForOpenDate to false; the rest default to null.
 */
@Keep
data class KycUploadBean(
    var originPath: String? = null,
    var path: String? = null,
    var uri: Uri? = null,
    var isTakeForOpenDate: Boolean = false,
    var type: String? = null,
    var name: String? = null,
    var isFront: Boolean = true,
)
