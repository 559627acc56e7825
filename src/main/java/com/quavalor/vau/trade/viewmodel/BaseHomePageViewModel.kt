/*
 * Tracks a home-page refresh. Each request marks a start flag and each response marks an end flag
 * in a shared tracker. When the tracker is complete, the pending timeout is cancelled and
 * refreshCompletedLiveData is signalled. onStartHomeRefresh sets a 2-second timeout that resets
 * the tracker and signals refreshTimeOutLiveData if completion does not happen first.
 */
package com.quavalor.vau.trade.viewmodel

import androidx.compose.runtime.internal.StabilityInferred
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import unnamed.FetchTimingTracker
import kotlinx.coroutines.Job
import androidx.lifecycle.MutableLiveData
import unnamed.delay
import unnamed.launch
import unnamed.viewModelScope

@StabilityInferred(parameters = 0)
abstract class BaseHomePageViewModel : BaseViewModel() {

    fun addApiRequestFlag(flag: Int) {
        FetchTimingTracker.markStart(flag)
    }

    fun addApiResponseFlag(flag: Int) {
        FetchTimingTracker.markEnd(flag)
        // Returns early until the tracker reports complete, so only the last response cancels the
        // timeout and resets.
        if (!FetchTimingTracker.isComplete()) {
            return
        }
        // Cancelling first stops a pending timeout from also signalling after completion.
        homeRefreshTimeOutJob?.cancel()
        FetchTimingTracker.reset()
        // Assigning value directly must happen on the main thread.
        refreshCompletedLiveData.value = true
    }

    private var homeRefreshTimeOutJob: Job? = null

    val refreshCompletedLiveData = MutableLiveData<Boolean>()

    val refreshTimeOutLiveData = MutableLiveData<Boolean>()

    fun onStartHomeRefresh() {
        // Cancelling the earlier job makes a repeated refresh restart the 2s window instead of
        // stacking timeouts.
        homeRefreshTimeOutJob?.cancel()
        homeRefreshTimeOutJob = viewModelScope.launch {
            // 2s之后算是超时
            delay(2000)
            FetchTimingTracker.reset()
            refreshTimeOutLiveData.value = true
        }
    }

}
