/*
 * Holds an optional list of AccountBean entries, null when absent.
 */
package com.quavalor.vau.common.account.data

import androidx.annotation.Keep

@Keep
data class AccountListBean(val obj: List<AccountBean>? = null)
