/*
 * Wraps one nullable Boolean flag that becomes false when it is omitted.
 */
package com.quavalor.vau.business.account.bean

import androidx.annotation.Keep

@Keep
data class OpenWalletObj(
    var value: Boolean? = false
)
