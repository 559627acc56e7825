/*
 * Wraps one required, non-null obj of type LastIdentifiyProofResultObjBean.
 */
package com.quavalor.vau.business.kyc.bean

import androidx.annotation.Keep

@Keep
data class LastIdentifiyProofResultBean(
    var obj: LastIdentifiyProofResultObjBean
)
