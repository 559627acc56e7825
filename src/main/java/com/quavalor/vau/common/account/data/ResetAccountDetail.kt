/*
 * Pairs an account id with a password, both of which are nullable and mutable.
 */
package com.quavalor.vau.common.account.data

import androidx.annotation.Keep

@Keep
data class ResetAccountDetail(
    var accountId: String?,
    var password: String?
)
