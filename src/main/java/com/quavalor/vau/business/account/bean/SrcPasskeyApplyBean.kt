/*
 * Immutable holder of passkey apply fields; each is nullable and defaults to null when absent.
 */
package com.quavalor.vau.business.account.bean

import androidx.annotation.Keep

@Keep
data class SrcPasskeyApplyBean(
    val businessOrderNo: String? = null,
    val srcId: String? = null,
    val businessCode: String? = null,
    val providerCode: String? = null,
    val nextVerifyList: List<String>? = null,
)
