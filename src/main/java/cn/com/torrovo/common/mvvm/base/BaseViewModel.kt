package cn.com.torrovo.common.mvvm.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.com.torrovo.common.application.VauApplication
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * Documentation: BaseViewModel: Base ViewModel class for MVVM architecture, handling common logic like loading states.
 */
open class BaseViewModel : ViewModel() {

    /**
     * Private MutableSharedFlow for emitting events.
     */
    private val _eventFlow = MutableSharedFlow<Any?>()

    /**
     * Publicly exposed SharedFlow for observing events.
     * Made read-only to enforce encapsulation of the underlying MutableSharedFlow.
     */
    val eventFlow: SharedFlow<Any?> = _eventFlow.asSharedFlow()

    /**
     * LoadingChange instance for managing the loading state, initialized lazily.
     */
    val loadingChange by lazy { LoadingChange() }

    /**
     * Clears resources when the ViewModel is destroyed.
     */
    override fun onCleared() {
        super.onCleared()
        viewModelScope.cancel() // Cancels the coroutines running in viewModelScope.
    }

    /**
     * Sends an event to be observed, using a coroutine.
     *
     * @param event The event to be sent.
     */
    fun sendEvent(event: Any?) {
        // Once onCleared cancels the scope, launch no longer runs its body, so events sent
        // afterwards are dropped.
        viewModelScope.launch {
            // With no replay and no buffer, emit suspends until every current collector takes the
            // event. With no collector it returns at once and the event is lost.
            _eventFlow.emit(event)
        }
    }

    /**
     * Class representing the loading state, using lazy initialization for the LiveData.
     */
    inner class LoadingChange {
        /**
         * LiveData indicating the loading state, initialized lazily on first call.
         */
        val liveData by lazy { MutableLiveData<Boolean>() }
    }

    /**
     * Shows the loading indicator.
     */
    fun showLoading() {
        // LiveData.setValue must run on the main thread, so calling showLoading or hideLoading
        // from a background thread throws.
        loadingChange.liveData.value = true
    }

    /**
     * Hides the loading indicator.
     */
    fun hideLoading() {
        loadingChange.liveData.value = false
    }

    /**
     * Resolved through the application context, so the ViewModel holds no activity reference.
     */
    fun getString(resId: Int): String =
        VauApplication.getAppContext().getString(resId)

    fun getColor(resId: Int): Int =
        VauApplication.getAppContext().getColor(resId)

    fun getStringBuilder(resId: Int): StringBuilder {
        return StringBuilder(getString(resId))
    }
}
