/*
 * Wraps an optional UploadFileObj; as a plain class, equality compares identity, not contents.
 */
package com.quavalor.vau.business.account.bean

import androidx.annotation.Keep

@Keep
class UploadFileData(
    var obj: UploadFileObj? = null
)
