/*
 * Wraps a nullable NeedUploadAddressProofObj as obj, which has no default and must be passed.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep

@Keep
data class NeedUploadAddressProofData(
    var obj: NeedUploadAddressProofObj?,
)
