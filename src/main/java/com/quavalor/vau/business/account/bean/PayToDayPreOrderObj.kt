/*
 * Groups three nullable strings, and each is a required constructor argument with no default.
 */
package com.quavalor.vau.business.account.bean

import androidx.annotation.Keep

@Keep
data class PayToDayPreOrderObj(
    var content: String?,
    var dataType: String?,
    var orderNum: String?
)
