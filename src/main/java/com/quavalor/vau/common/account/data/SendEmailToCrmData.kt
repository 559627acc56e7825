/*
 * Nullable reset flag defaulting to false, plus optional password-reset text.
 */
package com.quavalor.vau.common.account.data

import androidx.annotation.Keep

@Keep
data class SendEmailToCrmData(
    var resetSuccessfully: Boolean? = false,
    var resetThePassword: String? = null
)
