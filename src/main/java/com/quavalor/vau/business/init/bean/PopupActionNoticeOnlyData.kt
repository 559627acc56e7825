package com.quavalor.vau.business.init.bean

import androidx.annotation.Keep

/**
 * All text fields are nullable, so the display must handle a popup missing any part.
 */
@Keep
data class PopupActionNoticeOnlyData(
    /**请求时的 i18n*/
    val reqLanguage: String?,
    /**响应时的 i18n*/
    val respLanguage: String?,
    /**标题*/
    val title: TranslateData?,
    /**内容*/
    val content: TranslateData?,
    /**按钮文本*/
    val button: TranslateData?,
)
