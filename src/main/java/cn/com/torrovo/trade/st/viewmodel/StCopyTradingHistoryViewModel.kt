/*
 * Loads the copy-trading history for the current account as soon as the view model is created and
 * exposes it through historyStrategyListLiveData, posting the response data on success and null on
 * a server-reported failure or a request error.
 */
package cn.com.torrovo.trade.st.viewmodel

import cn.com.torrovo.common.mvvm.base.BaseViewModel
import unnamed.ApiClient2
import unnamed.UserManager
import androidx.lifecycle.MutableLiveData
import unnamed.requestNet

class StCopyTradingHistoryViewModel: BaseViewModel() {
    // Runs before the live data delegate below is set up; the callbacks only read it later.
    init {
        strategyHistoryFollowerDetailListApi()
    }

    val historyStrategyListLiveData: MutableLiveData<Any?> by lazy { MutableLiveData() }

    /**
     * Can also be called again to reload; each call posts exactly one value, so observers see null
     * whenever no list could be loaded.
     */
    fun strategyHistoryFollowerDetailListApi() {
        requestNet(request = {
            ApiClient2.stService().strategyHistoryFollowerDetailList(UserManager.stAccountId())
        }, onSuccess = {
            if (!it.isSuccess) {
                historyStrategyListLiveData.postValue(null)
            } else {
                historyStrategyListLiveData.postValue(it.data)
            }
        }, onError = {
            historyStrategyListLiveData.postValue(null)
        })
    }

}
