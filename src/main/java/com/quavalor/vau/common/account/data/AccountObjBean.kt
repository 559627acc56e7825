/*
 * Wraps an account list in obj; each nested Account is an AccountItem2 whose title is its
 * mt4Account.
 */
package com.quavalor.vau.common.account.data

import androidx.annotation.Keep
import unnamed.AccountItem2

@Keep
data class AccountObjBean(var obj: AccountListBean? = null) {

    @Keep
    data class AccountListBean(var accountList: List<Account>? = null, var isShow: Boolean? = false) {
        @Keep
        data class Account(var mt4Account: String? = ""): AccountItem2 {
            /**
             * A null mt4Account gives an empty title rather than null.
             */
            override fun getTitle() = mt4Account?:""

        }
    }
}
