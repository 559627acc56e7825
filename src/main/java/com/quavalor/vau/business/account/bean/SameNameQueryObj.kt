/*
 * Both fields are nullable and have no defaults, so every construction must pass both.
 */
package com.quavalor.vau.business.account.bean

import androidx.annotation.Keep

@Keep
data class SameNameQueryObj(
    // 激活标识
    var activeAccountId: String?,
    // 是否存在审核中的账户
    var existUnderReviewAccount: Boolean?,
)
