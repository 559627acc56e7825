/*
 * Wraps exactly one non-null PoaDataResultObjBean in the field obj.
 */
package com.quavalor.vau.business.kyc.bean

import androidx.annotation.Keep

@Keep
data class PoaDataResultBean(
    var obj: PoaDataResultObjBean
)
