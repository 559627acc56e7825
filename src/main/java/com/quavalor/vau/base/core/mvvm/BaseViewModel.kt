package com.quavalor.vau.base.core.mvvm

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.quavalor.vau.common.R
import unnamed.ActivityMessageHost
import unnamed.AppHolder
import unnamed.CoroutineLauncher
import unnamed.CoroutineScopes
import unnamed.EventLiveData
import unnamed.FlowFactory
import unnamed.MessageBuilder
import unnamed.SharedFlows
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

open class BaseViewModel : ViewModel() {
    /**
     * UI 事件流-无 Replay（瞬时事件，如 Toast、导航）
     *
     * 用于需要消费一次就清除的事件，如显示消息、页面导航
     */
    private val _eventFlow = FlowFactory.create()

    /**
     * 公开的事件流（Fragment 收集此流来处理事件）
     */
    val eventFlow = SharedFlows.readOnly(_eventFlow)

    /**
     * UI 事件流-有 Replay（需要重放的事件）
     *
     * 重新订阅时，会重放最后 replay 个值
     */
    private val _replayEventFlow = FlowFactory.create(setReplayCount())

    /**
     * 公开的可重放事件流
     */
    val replayEventFlow = SharedFlows.readOnly(_replayEventFlow)

    /**
     * 内部类：加载状态变化管理器
     *
     * 包含一个 EventLiveData，用于通知 Fragment Loading 的显示/隐藏
     */
    inner class LoadingChange {
        /**
         * 懒加载 LiveData，避免不必要的初始化
         */
        private val loadingState: EventLiveData<Boolean> by lazy { createLoadingState() }

        /**
         * 创建新的 LoadingState LiveData
         */
        private fun createLoadingState(): EventLiveData<Boolean> {
            return EventLiveData<Boolean>()
        }

        /**
         * 获取 LiveData（Fragment 通过此 LiveData 观察 Loading 状态）
         */
        val liveData: EventLiveData<Boolean>
            get() = loadingState
    }

    /**
     * Loading 状态管理器（懒加载）
     *
     * 使用方式：
     * ```kotlin
     * viewModel.showLoading()           // 显示 Loading
     * viewModel.hideLoading()           // 隐藏 Loading
     * ```
     */
    val loadingChange: LoadingChange by lazy { LoadingChange() }

    /**
     * 可重放事件的个数（固定为 1）
     */
    fun setReplayCount(): Int {
        // Used while _replayEventFlow is initialised and not open, so it always returns 1. A new
        // collector receives only the most recent replay event.
        return 1
    }

    /**
     * 清空可重放事件流的缓存
     */
    fun clearReplayCache() {
        // Without this, a collector that subscribes later would still receive the last replayed
        // event.
        _replayEventFlow.resetReplayCache()
    }

    /**
     * 显示 Loading
     *
     * 会触发 UI 层显示 LoadingDialog
     */
    fun showLoading() {
        loadingChange.liveData.setValue(true)
    }

    /**
     * 隐藏 Loading
     *
     * 会触发 UI 层隐藏 LoadingDialog
     */
    fun hideLoading() {
        loadingChange.liveData.setValue(false)
    }

    /**
     * 发送一次性 UI 事件
     *
     * 用于：Toast、页面跳转、Dialog 等一次性消费的事件
     *
     * @param any 事件对象，可以是任何类型
     */
    fun sendEvent(any: Any?) {
        // Emission happens in a coroutine in the scope that onCleared cancels. The event may not
        // yet be delivered when this returns, and nothing is emitted after clearing.
        CoroutineLauncher.launch(viewModelScope) {
            _eventFlow.emit(any)
        }
    }


    /**
     * 发送可重放的 UI 事件
     *
     * @param any 事件对象，可以是任何类型
     */
    fun sendReplayEvent(any: Any?) {
        CoroutineLauncher.launch(viewModelScope) {
            _replayEventFlow.emit(any)
        }
    }

    /**
     * ViewModel 清理资源
     *
     * 取消 ViewModel 作用域中的所有协程
     */
    public override fun onCleared() {
        super.onCleared()
        // Cancels every coroutine launched by sendEvent, sendReplayEvent and the message helpers.
        CoroutineScopes.cancel(viewModelScope)
    }

    // ========== Message Host 便捷方法 ==========

    /**
     * 显示成功消息到全局 Message Host
     * 
     * @param title 消息文字
     */
    fun showSuccessMessage(title: String) {
        CoroutineLauncher.launch(viewModelScope, Dispatchers.Main) {
            val spec =
            MessageBuilder().icon(R.drawable.icon2_banner_message_state_normal).type(0)
                .title(title).build()

            ActivityMessageHost.show(spec)
        }
    }

    fun showFailedMessage(title: String) {
        CoroutineLauncher.launch(viewModelScope, Dispatchers.Main) {
            val spec2 = MessageBuilder().icon(R.drawable.icon2_banner_message_state_fail).type(1)
                .title(title).build()
            ActivityMessageHost.show(spec2)
        }
    }

    /**
     * 根据 ResId 获取 color
     */
    fun getColor(@ColorRes resId: Int): Int {
        // Resolved against the application context, so activity theme overrides do not apply.
        return AppHolder.getAppContext().getColor(resId)
    }

    /**
     * 根据 ResId 获取 String
     */
    fun getString(@StringRes resId: Int): String {
        return AppHolder.getAppContext().getString(resId)
    }

    fun getStringBuilder(@StringRes resId: Int): java.lang.StringBuilder {
        return StringBuilder(getString(resId))
    }

    /**
     * 根据 ResId 获取 String
     */
    fun getString(@StringRes resId: Int, vararg formatArgs: Any): String {
        // formatArgs are spread into the string's format placeholders. For example, "%1$s items"
        // with 3 gives "3 items".
        return AppHolder.getAppContext().getString(resId, *formatArgs)
    }
}
