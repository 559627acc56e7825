/*
 * Holds an account's audit status and whether an appraisal is needed.
 */
package com.quavalor.vau.business.account.bean

import androidx.annotation.Keep

@Keep
data class AccountAuditObj(
    val accountAuditStatus: String? = null,
    val isAppraisal: Boolean? = null,    //是否需要测试题
)
