/*
 * Holds one optional integer; absent means null rather than zero.
 */
package com.quavalor.vau.common.model

import androidx.annotation.Keep

@Keep
data class DataOfInt(val value: Int? = null)
