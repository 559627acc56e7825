/*
 * Five read-only nullable fields with no defaults, so each constructor argument must be supplied.
 */
package com.quavalor.vau.common.account.data

import androidx.annotation.Keep

@Keep
data class IssueTokenData(
    val authStatus: String?,
    val xtoken: String?,
    val success: Boolean?,
    val errorCode: String?,
    val errorMessage: String?
)
