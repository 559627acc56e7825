/*
 * Holds an account audit status and a list of virtual accounts, both null by default.
 */
package com.quavalor.vau.business.account.bean

import androidx.annotation.Keep
import com.quavalor.vau.common.account.data.AccountTradeBean

@Keep
data class BffUserFinancialData(
    val accountAuditStatus: AccountAuditObj? = null,
    val virtualAccountList: List<AccountTradeBean>? = null,

    ) {
}
