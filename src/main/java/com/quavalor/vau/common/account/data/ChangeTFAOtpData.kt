/*
 * Wraps a nullable Obj whose four nullable IDs all default to null, so Obj() needs no arguments.
 */
package com.quavalor.vau.common.account.data

import androidx.annotation.Keep

@Keep
data class ChangeTFAOtpData(
    val obj: Obj?
) {
    @Keep
    data class Obj(
        val txId: String? = null,
        val smsCodeId: String? = null,
        val srcId: String? = null,
        val srcToken: String? = null
    )
}
