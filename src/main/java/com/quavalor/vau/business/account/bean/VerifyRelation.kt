/*
 * Pairs a user ID with a verify module code and status, all nullable.
 */
package com.quavalor.vau.business.account.bean

import androidx.annotation.Keep

@Keep
data class VerifyRelation (
    val status: Int? = null,
    val userId: Int? = null,
    val verifyModuleCode: Int? = null,
)
