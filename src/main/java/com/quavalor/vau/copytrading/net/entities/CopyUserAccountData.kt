/*
 * Optional mutable account list plus a default account and its currency; every field defaults to
 * null.
 */
package com.quavalor.vau.copytrading.net.entities

import androidx.annotation.Keep

@Keep
data class CopyUserAccountData(
    val agentFeeAccountAppList: MutableList<UserAccountListData>?=null,
    val defaultAccount: String?=null,//账户
    val defaultAccountCurrency: String?=null,//账户币种
)
