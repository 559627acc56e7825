/*
 * Loads the profit-sharing follower data for the current copy account and publishes the outcome as
 * a Resource on an event flow. The public entry point delegates to a private request whose success
 * and error callbacks both funnel through emitProfitSharingKmpUi, so collectors see either a
 * Success carrying the data or an Error carrying the message.
 */
package com.quavalor.vau.copytrading.biz.mycopy.viewmodel

import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.torrovo.kmp.network.ktor.model.copy.StProfileSharingFollowerData
import unnamed.AccountManager
import unnamed.ItemCollector
import unnamed.MutableEventFlow
import unnamed.Resource
import unnamed.asReadOnlyFlow
import unnamed.createEventFlow
import unnamed.httpService
import unnamed.launchCoroutine
import unnamed.request
import unnamed.showToast
import unnamed.viewModelCoroutineScope

class StCopyTradingProfitSharingViewModel: BaseViewModel() {

    // Replays the latest state to new collectors
    private val _profitSharingKmpUi: MutableEventFlow<Resource<StProfileSharingFollowerData>> =
        createEventFlow(1)

    /**
     * Read-only view of the flow for the UI, so only this view model can emit.
     */
    val profitSharingKmpUi: ItemCollector<Resource<StProfileSharingFollowerData>> =
        _profitSharingKmpUi.asReadOnlyFlow()

    /**
     * The emit runs in a launched coroutine, letting the non-suspending request callbacks publish
     * state.
     */
    private fun emitProfitSharingKmpUi(state: Resource<StProfileSharingFollowerData>) {
        viewModelCoroutineScope.launchCoroutine {
            _profitSharingKmpUi.emit(state)
        }
    }

    fun profitSharingProfileFollowerApi() {
        profitSharingProfileFollowerApiKmp()
    }


    /**
     * The account id is read from AccountManager at call time, so each call uses whichever copy
     * account is current. On error the message is shown as a toast and also emitted.
     */
    private fun profitSharingProfileFollowerApiKmp() {
        request(
            request = {
                httpService.getProfitSharingFollowers(AccountManager.getInstance().copyAccount.accountId)
            },
            onSuccess = { _, data ->
                emitProfitSharingKmpUi(Resource.Success(data))
            },
            onError = { msg, _, _, _ ->
                msg.showToast()
                emitProfitSharingKmpUi(Resource.Error(msg))
            }
        )
    }

}
