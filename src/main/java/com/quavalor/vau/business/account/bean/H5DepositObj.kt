/*
 * Carries one nullable h5Url string, which is null when the constructor is given no argument.
 */
package com.quavalor.vau.business.account.bean

import androidx.annotation.Keep

@Keep
data class H5DepositObj(
    val h5Url: String? = null
)
