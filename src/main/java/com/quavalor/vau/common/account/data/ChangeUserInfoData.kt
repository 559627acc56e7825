/*
 * Both mutable strings default to null, so the no-argument constructor gives an empty instance.
 */
package com.quavalor.vau.common.account.data

import androidx.annotation.Keep

@Keep
data class ChangeUserInfoData(
    var msg: String? = null,
    var type: String? = null
)
