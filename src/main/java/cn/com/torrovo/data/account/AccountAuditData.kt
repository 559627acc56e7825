/*
 * Holds the nullable account audit object inside the response data.
 */
package cn.com.torrovo.data.account

import androidx.annotation.Keep

@Keep
data class AccountAuditData(
    val obj: AccountAuditObj? = null,
)
