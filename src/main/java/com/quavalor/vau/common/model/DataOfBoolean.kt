/*
 * Holds one optional boolean; a missing value stays null rather than false.
 */
package com.quavalor.vau.common.model

import androidx.annotation.Keep

@Keep
data class DataOfBoolean(val value: Boolean? = null)
