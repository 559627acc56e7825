/*
 * A user's status for one verification module; every field defaults to null.
 */
package com.quavalor.vau.business.accountApi.dto

import androidx.annotation.Keep

@Keep
data class VerifyRelation(

    val status: Int? = null,

    val userId: Int? = null,

    val verifyModuleCode: Int? = null,

    val describe: String? = null
)
