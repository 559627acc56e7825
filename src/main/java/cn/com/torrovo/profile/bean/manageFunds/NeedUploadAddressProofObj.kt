/*
 * Innermost address-proof level, holding needUploadAddressProof and msg as nullable Strings.
 */
package cn.com.torrovo.profile.bean.manageFunds

import androidx.annotation.Keep

@Keep
data class NeedUploadAddressProofObj(
    var needUploadAddressProof: String?,
    var msg: String?
)
