/*
 * Tags for the DataEvents that CardSensitiveInfoHelper sends through a ViewModel to show loading,
 * hide loading, or deliver fetched sensitive card info.
 */
package com.quavalor.vau.home.ui.card.utils

object CardSensitiveInfoEventTags {
    /**
     * 显示加载
     */
    const val SHOW_CARD_SENSITIVE_INFO = "EVENT_SHOW_CARD_SENSITIVE_INFO"

    /**
     * 取消加载
     */
    const val DISMISS_CARD_SENSITIVE_INFO = "EVENT_DISMISS_CARD_SENSITIVE_INFO"

    /**
     * 更新 UI
     */
    const val UPDATE_CARD_SENSITIVE_INFO = "EVENT_UPDATE_CARD_SENSITIVE_INFO"
}
