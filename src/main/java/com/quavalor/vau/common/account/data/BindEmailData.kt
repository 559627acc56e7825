/*
 * Wraps one nullable BindEmailObj; @Keep shields it from shrinking and renaming.
 */
package com.quavalor.vau.common.account.data

import androidx.annotation.Keep

@Keep
data class BindEmailData(
    var obj: BindEmailObj?,
)
