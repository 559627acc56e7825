/*
 * One feature entry in which show defaults to false and the other two fields to null.
 */
package com.quavalor.vau.business.init.bean

import androidx.annotation.Keep

@Keep
data class CopyFunctionData(
    var show: Boolean? = false,
    var featureCode: String? = null,
    var identityHit: Boolean? = null,
)
