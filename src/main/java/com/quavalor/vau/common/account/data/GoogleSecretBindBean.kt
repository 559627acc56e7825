/*
 * Holds a bind result and bind time as nullable strings, both defaulting to null.
 */
package com.quavalor.vau.common.account.data

import androidx.annotation.Keep

@Keep
data class GoogleSecretBindBean(
    var bindResult: String? = null,
    var bindTime: String? = null,
)
