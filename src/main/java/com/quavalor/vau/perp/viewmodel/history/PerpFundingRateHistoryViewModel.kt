/*
 * Pages through the funding-rate history of one symbol, 30 rows per request. loadHistory resets
 * the paging state and fetches page 1 into historyList. loadMore fetches the next page into
 * appendList until the loaded count reaches the total the server reported. The view can replace
 * its list on one and append on the other. Each request end is also sent on the effects flow.
 * loadHistory must run before loadMore, so that the symbol and total are set.
 */
package com.quavalor.vau.perp.viewmodel.history

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import unnamed.ApiClient
import unnamed.FundingRateHistoryItem
import unnamed.LoadState
import unnamed.NetworkCall

class PerpFundingRateHistoryViewModel : BaseViewModel() {

    private val _historyList = MutableLiveData<List<FundingRateHistoryItem>>()
    val historyList: LiveData<List<FundingRateHistoryItem>> = _historyList

    private val _appendList = MutableLiveData<List<FundingRateHistoryItem>>()
    val appendList: LiveData<List<FundingRateHistoryItem>> = _appendList

    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading

    private val _noMoreData = MutableLiveData<Boolean>()
    val noMoreData: LiveData<Boolean> = _noMoreData

    /**
     * With no replay and no collector, emitted effects are dropped. The buffer of 8 lets emits go
     * on without suspending while collectors lag.
     */
    private val _effects = MutableSharedFlow<LoadState>(extraBufferCapacity = 8)
    val effects = _effects.asSharedFlow()

    private var currentSymbol = ""
    private var currentPage = 1
    private val pageSize = 30

    private var totalCount = 0
    /**
     * These counts are compared after each response to decide when paging ends.
     */
    private var loadedCount = 0

    fun loadHistory(symbol: String) {
        currentSymbol = symbol
        currentPage = 1
        totalCount = 0
        loadedCount = 0
        _noMoreData.value = false
        // This is set at once, so a loadMore during the first request returns early.
        _isLoading.value = true

        NetworkCall.requestNetDefaults(
            this,
            { ApiClient.perpetualTradeApi().getFundingRateHistory(symbol, currentPage, pageSize) },
            { result ->
                _isLoading.postValue(false)
                val data = result.data()
                val list = data?.resultList ?: emptyList()
                // A missing payload gives a total of 0. Then 0 >= 0 marks that there is no more
                // data.
                totalCount = data?.totalCount ?: 0
                loadedCount = list.size
                _historyList.postValue(list)
                // For example, with a total of 75, page 1 loads 30. Pages 2 and 3 bring it to 60
                // and then 75, and 75 >= 75 stops paging.
                if (loadedCount >= totalCount) {
                    _noMoreData.postValue(true)
                }
                emitEffect(LoadState.Success)
            },
            {
                _isLoading.postValue(false)
                // A failed first load clears the list shown.
                _historyList.postValue(emptyList())
                emitEffect(LoadState.Success)
            },
            showStatusView = false,
            showLoading = true
        )
    }

    fun loadMore() {
        // Once the end is reached, this reports Failed(true) and sends no request.
        if (_noMoreData.value == true) {
            emitEffect(LoadState.Failed(true))
            return
        }
        if (_isLoading.value == true) {
            return
        }

        // The page is advanced before the request. The failure callback rolls it back, so a retry
        // asks for the same page.
        currentPage++
        _isLoading.value = true

        NetworkCall.requestNetDefaults(
            this,
            { ApiClient.perpetualTradeApi().getFundingRateHistory(currentSymbol, currentPage, pageSize) },
            { result ->
                _isLoading.postValue(false)
                val data = result.data()
                val list = data?.resultList ?: emptyList()
                loadedCount += list.size
                _appendList.postValue(list)
                // An empty page also ends paging, even when the reported total says more rows
                // remain.
                val noMore = loadedCount >= totalCount || list.isEmpty()
                if (noMore) {
                    _noMoreData.postValue(true)
                }
                // The flag carries whether paging has ended.
                emitEffect(LoadState.Failed(noMore))
            },
            {
                _isLoading.postValue(false)
                currentPage--
                emitEffect(LoadState.Failed(false))
            },
            showStatusView = false,
            showLoading = true
        )
    }

    private fun emitEffect(effect: LoadState) {
        // Launching in viewModelScope lets the non-suspending network callbacks emit. Pending
        // emits are cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            _effects.emit(effect)
        }
    }
}
