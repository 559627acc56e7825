/*
 * Gives view models the application context for colors and strings, plus two one-way event
 * channels a screen can collect. sendEvent emits on a flow with no replay, so a value reaches only
 * the collectors active at that moment. sendReplayEvent keeps the latest value for collectors that
 * subscribe later, until clearReplayCache empties it.
 */
package com.quavalor.vau.base.core.mvvm

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import unnamed.AppHolder

open class BaseAndroidViewModel : AndroidViewModel(AppHolder.getApplication()) {

    private val _eventFlow = MutableSharedFlow<Any?>()
    /**
     * setReplayCount is called while this property initializes, so the replay size of 1 is fixed
     * when the view model is constructed.
     */
    private val _replayEventFlow = MutableSharedFlow<Any?>(replay = setReplayCount())

    val eventFlow = _eventFlow.asSharedFlow()
    val replayEventFlow = _replayEventFlow.asSharedFlow()

    fun setReplayCount(): Int = 1

    fun clearReplayCache() {
        _replayEventFlow.resetReplayCache()
    }

    fun getColor(@ColorRes resId: Int): Int = AppHolder.getAppContext().getColor(resId)

    fun getString(@StringRes resId: Int): String =
        AppHolder.getAppContext().getString(resId)

    fun getString(@StringRes resId: Int, vararg formatArgs: Any?): String =
        AppHolder.getAppContext().getString(resId, *formatArgs)

    fun getStringBuilder(@StringRes resId: Int): StringBuilder = StringBuilder(getString(resId))

    fun sendEvent(any: Any?) {
        viewModelScope.launch {
            _eventFlow.emit(any)
        }
    }

    fun sendReplayEvent(any: Any?) {
        viewModelScope.launch {
            _replayEventFlow.emit(any)
        }
    }
}
