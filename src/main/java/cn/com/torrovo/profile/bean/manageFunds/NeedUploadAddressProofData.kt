/*
 * Middle nesting level between NeedUploadAddressProofBean and NeedUploadAddressProofObj; obj may
 * be null.
 */
package cn.com.torrovo.profile.bean.manageFunds

import androidx.annotation.Keep

@Keep
data class NeedUploadAddressProofData(
    var obj: NeedUploadAddressProofObj?
)
