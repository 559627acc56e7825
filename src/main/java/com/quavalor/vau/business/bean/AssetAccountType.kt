/*
 * Describes one account type with its show and success flags and an account count.
 */
package com.quavalor.vau.business.bean

import androidx.annotation.Keep

@Keep
data class AssetAccountType(
    val accountType: String,
    val isShow: Boolean,
    val isSuccess: Boolean,
    val accountNum: Int
)
