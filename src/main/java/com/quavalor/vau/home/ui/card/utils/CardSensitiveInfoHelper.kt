/*
 * Checks the channel code and card ID and then fetches sensitive card info inside the caller's
 * viewModelScope, reporting through callbacks. A failed check shows a toast and starts nothing.
 * The event variant turns those callbacks into DataEvents, so a screen only has to observe the
 * three tags.
 */
package com.quavalor.vau.home.ui.card.utils

import androidx.lifecycle.viewModelScope
import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.home.ui.card.sensitive.CardSensitiveInfoManager
import com.quavalor.vau.home.ui.card.sensitive.model.CardSensitiveInfo
import kotlinx.coroutines.launch
import unnamed.showToast

/**
 * 获取卡敏感信息的工具类，供ViewModel调用
 */
object CardSensitiveInfoHelper {

    /**
     * 检查并获取敏感信息
     *
     * @param viewModel BaseViewModel实例
     * @param channelCode 渠道代码，传入null则使用默认值
     * @param cardId 卡ID，为空时不发起请求
     * @param srcId 敏感卡Id
     * @param defaultChannelCode 默认渠道码，当channelCode为null时使用
     * @param onStart 开始回调
     * @param onSuccess 成功回调
     * @param onFailure 失败回调
     * @return 是否已开始请求
     */
    fun fetchSensitiveInfo(
        viewModel: BaseViewModel,
        channelCode: Int?,
        cardId: String?,
        srcId: String,
        defaultChannelCode: Int = 0,
        onStart: (() -> Unit)? = null,
        onSuccess: (CardSensitiveInfo) -> Unit,
        onFailure: ((Throwable) -> Unit)? = null
    ): Boolean {
        // 检查渠道代码
        val finalChannelCode = channelCode ?: defaultChannelCode
        // Example: a null channelCode with the default 0 resolves to 0 and passes, while 2 shows a
        // toast and returns false before onStart runs.
        if (!isChannelCodeSupported(finalChannelCode)) {
            "channelCode is error".showToast()
            return false
        }

        // 检查卡ID
        if (!isCardIdValid(cardId)) {
            "Card ID is empty".showToast()
            return false
        }

        // 开始请求
        onStart?.invoke()
        // The coroutine belongs to the ViewModel, so it is cancelled when the ViewModel is cleared
        // and the callbacks do not run afterwards.
        viewModel.viewModelScope.launch {
            // The earlier check guarantees a non-empty cardId, so this only narrows the type.
            val id = cardId ?: return@launch
            CardSensitiveInfoManager.fetchSensitiveInfo(finalChannelCode, id, srcId).apply {
                if (isSuccess) {
                    // getOrThrow cannot throw here because isSuccess was checked.
                    onSuccess(getOrThrow())
                }
                // On failure the exception message is shown as a toast, or the fallback text when
                // the message is null, before onFailure runs.
                exceptionOrNull()?.let { exception ->
                    (exception.message ?: "获取敏感信息失败").showToast()
                    onFailure?.invoke(exception)
                }
            }
        }

        // True means the request was launched, not that it succeeded.
        return true
    }

    /**
     * 使用事件方式获取敏感信息（适用于界面显示/隐藏）
     */
    fun fetchSensitiveInfoWithEvents(
        viewModel: BaseViewModel,
        channelCode: Int?,
        cardId: String?,
        srcId: String,
        defaultChannelCode: Int = 0
    ): Boolean {
        // On success only UPDATE is sent and no DISMISS follows, so observers should treat UPDATE
        // as the end of loading as well.
        return fetchSensitiveInfo(
            viewModel = viewModel,
            channelCode = channelCode,
            cardId = cardId,
            srcId = srcId,
            defaultChannelCode = defaultChannelCode,
            onStart = {
                // 显示加载
                viewModel.sendEvent(DataEvent(CardSensitiveInfoEventTags.SHOW_CARD_SENSITIVE_INFO))
            },
            onSuccess = { cardSensitiveInfo ->
                // 更新数据
                viewModel.sendEvent(
                    DataEvent(
                        CardSensitiveInfoEventTags.UPDATE_CARD_SENSITIVE_INFO,
                        cardSensitiveInfo
                    )
                )
            },
            onFailure = {
                // 隐藏加载
                viewModel.sendEvent(DataEvent(CardSensitiveInfoEventTags.DISMISS_CARD_SENSITIVE_INFO))
            }
        )
    }

    /**
     * 检查渠道代码是否支持
     */
    fun isChannelCodeSupported(channelCode: Int?): Boolean {
        // Only 0 and 1 pass. Null and every other value are rejected.
        return channelCode == 0
                || channelCode == 1
    }

    /**
     * 检查卡ID是否有效
     */
    fun isCardIdValid(cardId: String?): Boolean {
        // Null and "" fail, but a whitespace-only ID passes.
        return cardId?.isNotEmpty() == true
    }
}
