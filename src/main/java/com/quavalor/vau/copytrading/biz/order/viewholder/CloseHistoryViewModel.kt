/*
 * Fetches the close history of one copy-trading position and publishes the result as events for
 * the screen to collect. The caller fills positionId and portfolioId, then calls
 * tradeListCloseHistory. The response becomes Resource.Success or Resource.Error, which is emitted
 * on a private event flow and exposed read-only as closedHistoryKmpUi.
 */
package com.quavalor.vau.copytrading.biz.order.viewholder

import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.torrovo.kmp.network.ktor.model.copy.ClosedHistoryBean
import unnamed.AccountManager
import unnamed.ItemCollector
import unnamed.MutableEventFlow
import unnamed.Resource
import unnamed.asCollector
import unnamed.getHttpService
import unnamed.launch
import unnamed.launchSuspend
import unnamed.viewModelScope

class CloseHistoryViewModel : BaseViewModel() {
    /**
     * Being lazy, this reads the account currency once, on first access, and reuses it afterwards.
     */
    val currencyType: String by lazy { AccountManager.get().getCurrencyType() }
    var positionId: String = ""
    var openTime: String = ""
    var portfolioId: String = ""

    private val _closedHistoryKmpUi = MutableEventFlow<Resource<ClosedHistoryBean>>(1)

    val closedHistoryKmpUi: ItemCollector<Resource<ClosedHistoryBean>> = _closedHistoryKmpUi.asCollector()

    internal suspend fun emitClosedHistoryKmpUi(state: Resource<ClosedHistoryBean>) = _closedHistoryKmpUi.emit(state)

    /**
     * 关闭历史 portfolioId：
     * 优先 ViewModel 持有的 [portfolioId]（页面传参）；为空再回退跟单账户的 portfolioId。
     */
    private fun getPortfolioIdForCloseHistory(): String {
        // For example, an empty portfolioId falls back to the copy account's id, while "abc" is
        // used as given.
        val fromNav = portfolioId
        return if (fromNav.isEmpty()) {
            AccountManager.get().getCopyAccount().getPortfolioId()
        } else {
            fromNav
        }
    }

    /**
     * On failure, the caller's onField callback runs before the error event is emitted. Both emits
     * run in new viewModelScope coroutines because emit is a suspend call.
     */
    private fun tradeListCloseHistoryKmp(onField: () -> Unit) {
        launchSuspend(
            request = {
                getHttpService().getCloseHistory(positionId, getPortfolioIdForCloseHistory())
            },
            onSuccess = { _, data ->
                viewModelScope.launch { emitClosedHistoryKmpUi(Resource.Success(data)) }
            },
            onField = { msg, _, _, _ ->
                onField()
                viewModelScope.launch { emitClosedHistoryKmpUi(Resource.Error(msg)) }
            }
        )
    }

    fun tradeListCloseHistory(onField: () -> Unit) {
        tradeListCloseHistoryKmp(onField)
    }
}
