/*
 * Wraps a single nullable license string in a data class.
 */
package com.quavalor.vau.business.profile.bean

import androidx.annotation.Keep

@Keep
data class LicenseDataBean(
        val license: String?,
)
