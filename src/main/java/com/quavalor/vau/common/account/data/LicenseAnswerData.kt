/*
 * Holds one nullable mutable string, null by default, so an empty constructor call works.
 */
package com.quavalor.vau.common.account.data

import androidx.annotation.Keep

@Keep
data class LicenseAnswerData (
    var type: String? =null
)
