/*
 * Holds one passkey entry; every field is nullable and defaults to null when absent.
 */
package com.quavalor.vau.business.account.bean

import androidx.annotation.Keep

@Keep
data class SrcPasskeyItemBean(
    val authenticatorId: String? = null,
    val displayName: String? = null,
    val deviceInfo: String? = null,
    val status: String? = null,
    val createdTime: String? = null,
    val createdTimestamp: Long? = null,
)
