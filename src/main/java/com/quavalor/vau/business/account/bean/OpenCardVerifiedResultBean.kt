/*
 * Holds two nullable results, where recommendedUser defaults to false but recCodeCheckResult must
 * always be passed.
 */
package com.quavalor.vau.business.account.bean

import androidx.annotation.Keep

@Keep
data class OpenCardVerifiedResultBean(
    var recommendedUser: Boolean? = false,
    var recCodeCheckResult: Int?
)
