/*
 * Turns a home-accounts response into an account state for perpetual (PERP) trading. The query
 * method either reuses an AccountItem the caller already has or fetches one. Both paths end in the
 * companion's toAccountState, which keeps only perp accounts, records the count and state in
 * UserSession as a side effect, and picks an AccountListResult. Every outcome, including a failed
 * request, reaches the caller only through the callback.
 */
package com.quavalor.vau.user.accountManager.viewmodel

import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.common.account.data.AccountItem
import com.quavalor.vau.common.account.data.AccountTradeBean
import com.quavalor.vau.common.net.response.ApiResponse
import unnamed.AccountListResult
import unnamed.AccountStatus
import unnamed.ApiClient5
import unnamed.ProductScene
import unnamed.UserSession
import unnamed.booleanOrDefault
import unnamed.requestNetDefaults

class PerpetualAccountViewModel : BaseViewModel() {
    /** 查询合约账户列表（永续）— 成功/失败均通过 [callback] 返回结果。 */
    fun queryPerpetualAccountListApi(
        data: AccountItem? = null,
        callback: (AccountListResult) -> Unit,
    ) {
        // A supplied item skips the network entirely, and the callback runs synchronously before
        // this method returns.
        if (data != null) {
            callback(toAccountState(data))
            return
        }

        val map: HashMap<String, Any> = hashMapOf()
        // Asks the server only for the perpetual product scene.
        map["includeSceneList"] = listOf(ProductScene.PERP)
        requestNetDefaults(
            block = { ApiClient5.getAppApiService().getAppHomeAccounts(map) },
            onSuccess = { response: ApiResponse<AccountItem> ->
                if (!response.isSuccess()) {
                    // A server-side failure and a transport failure (onFailure) both give the same
                    // AccountListFailure, so callers cannot tell them apart.
                    callback(AccountListResult.AccountListFailure)
                } else {
                    val result = toAccountState(response.data())
                    callback(result)
                }
            },
            onFailure = { callback(AccountListResult.AccountListFailure) },
            showLoading = false,
        )
    }

    companion object {
        fun toAccountState(data: AccountItem?): AccountListResult {
            var listTradingAccount: List<AccountTradeBean?>? = emptyList()
            if (data != null && data.listTradingAccount != null) {
                val tempTradingAccountList: MutableList<AccountTradeBean?> = mutableListOf()
                for (accountTradeBean in data.listTradingAccount!!) {
                    if (accountTradeBean!!.isPerpAccount) {
                        tempTradingAccountList.add(accountTradeBean)
                    }
                }
                listTradingAccount = tempTradingAccountList
            }
            var havingValidPerpAccount = data?.havingValidPerpAccount.booleanOrDefault()
            val havingAuditWritesPerpAccount = data?.havingAuditWritesPerpAccount.booleanOrDefault()
            // Without a valid perp account the filtered list is discarded, so the pending and
            // no-account results always carry an empty list.
            if (!havingValidPerpAccount) {
                listTradingAccount = emptyList()
            }
            val safeList: List<AccountTradeBean?> = listTradingAccount ?: emptyList()
            // The count is written before a branch is chosen, so it is updated even when the
            // result is a failure.
            UserSession.setAccountCount(safeList.size)
            // Example: with the valid flag true and accounts [perp, non-perp], the list has one
            // item and the result is HaveAccount. With the valid flag true but no perp accounts,
            // the result is AccountListFailure and the stored state is left unchanged. With the
            // valid flag false and the audit flag true, the result is HavePendingAccount.
            return if (havingValidPerpAccount && safeList.isNotEmpty()) {
                UserSession.setAccountState("HaveAccount")
                AccountListResult.AccountListSuccess(
                    accountState = AccountStatus.HaveAccount,
                    accountList = safeList
                )
            } else if (havingValidPerpAccount) {
                AccountListResult.AccountListFailure
            } else if (havingAuditWritesPerpAccount) {
                UserSession.setAccountState("HavePendingAccount")
                AccountListResult.AccountListSuccess(
                    accountState = AccountStatus.HavePendingAccount,
                    accountList = safeList
                )
            } else {
                UserSession.setAccountState("NoHaveAccount")
                AccountListResult.AccountListSuccess(
                    accountState = AccountStatus.NoHaveAccount,
                    accountList = safeList
                )
            }
        }
    }
}
