/*
 * Wraps a single nullable string, obj, that defaults to null when no argument is given.
 */
package com.quavalor.vau.business.kyc.bean

import androidx.annotation.Keep

@Keep
class UploadFileResultBean(
    var obj: String? = null
)
