/*
 * Holds one optional boolean result, null when not provided.
 */
package com.quavalor.vau.common.model

import androidx.annotation.Keep

@Keep
data class ResultOfBoolean( val result: Boolean? = null)
