/*
 * Holds one account's type, id, name, value and converted value, all as nullable strings.
 */
package com.quavalor.vau.business.bean

import androidx.annotation.Keep

@Keep
data class AccountInfoBean(
    val type: String?,
    val accountId: String?,
    val accountName: String?,
    val value: String?,
    val convertedValue:String?
)
