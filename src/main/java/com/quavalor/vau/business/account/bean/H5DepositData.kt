/*
 * Middle layer holding a nullable H5DepositObj, so reading h5Url needs two null checks.
 */
package com.quavalor.vau.business.account.bean

import androidx.annotation.Keep

@Keep
data class H5DepositData(
    val obj: H5DepositObj?
)
