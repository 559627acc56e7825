/*
 * Pairs two nullable address strings, and both must be given at construction.
 */
package com.quavalor.vau.business.account.bean

import androidx.annotation.Keep

@Keep
data class OpenImageData(
    var crmAddress: String?,
    var oosAddress: String?
)
