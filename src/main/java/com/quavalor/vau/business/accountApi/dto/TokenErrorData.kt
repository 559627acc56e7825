/*
 * Serializable holder of an error's type and message, both defaulting to empty strings.
 */
package com.quavalor.vau.business.accountApi.dto

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class TokenErrorData(
    val type: String? = "",
    val msg: String? = "",
) : Serializable
