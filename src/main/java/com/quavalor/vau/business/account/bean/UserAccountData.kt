/*
 * Models an account list response in which data wraps obj, and obj holds the list of Account
 * entries and a type code. Account is a mutable, Serializable bean whose shown label is its
 * account ID.
 */
package com.quavalor.vau.business.account.bean

import androidx.annotation.Keep
import com.quavalor.vau.common.model.BaseBean
import java.io.Serializable
import unnamed.LabelProvider
import unnamed.stringOrDefault

@Keep
data class UserAccountData(val data: UserAccountsObj?) : BaseBean() {
    @Keep
    data class UserAccountsObj(
        val obj: UserAccounts
    )

    @Keep
    data class UserAccounts(
        val listAccount: List<Account>?,
        val type: Int?
    )

    @Keep
    class Account : LabelProvider, Serializable {
        /**
         * Goes through stringOrDefault, so an account with a null accountId still yields a
         * non-null label string.
         */
        override fun getShowItemValue(): String =
            accountId.stringOrDefault()

        var accountId: String? = null///用户账户ID
        var accountType: String? = null///账户类型
        var accountTypeName: String? = null///账户名称
        var balance: String? = null///账户余额
        var currencyType: String? = null///货币类型
        var mtsAccount: String? = null///MTS账户ID
        var name: String? = null///名称
        var serverId: String? = null///服务器ID
        var updateTime: String? = null///更新时间
    }
}
