/*
 * Response wrapper carrying account audit data on top of BaseBean fields.
 */
package cn.com.torrovo.data.account

import androidx.annotation.Keep
import cn.com.torrovo.data.BaseBean

@Keep
data class AccountAuditBean( val data: AccountAuditData? = null, ) : BaseBean()
