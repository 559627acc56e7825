/*
 * Stores the two intent values the detail page copies in. It passes them, the OTP result's srcId
 * and itself to CardSensitiveInfoHelper.fetchSensitiveInfoWithEvents. The returned Boolean decides
 * whether the page closes at once.
 */
package com.quavalor.vau.home.page.security

import androidx.compose.runtime.internal.StabilityInferred
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.home.ui.card.utils.CardSensitiveInfoHelper

/**
 * 卡片管理详情入口透明中转页的 ViewModel
 *
 * 保存 [CardManageDetailTransparentActivity] 的入参，并发起敏感信息查询。
 */
@StabilityInferred(parameters = 0)
class CardManageDetailViewModel : BaseViewModel() {

    /**
     * 渠道编码，由入口注入。
     */
    var channelCode: Int = -1

    /**
     * 卡片标识，由入口注入。
     */
    var cardId: String = ""

    /**
     * 查询敏感信息。
     *
     * 委托 [CardSensitiveInfoHelper.fetchSensitiveInfoWithEvents]。
     *
     * @return 是否成功发起查询
     */
    fun querySensitiveInfo(srcId: String): Boolean {
        return CardSensitiveInfoHelper.fetchSensitiveInfoWithEvents(
            this,
            channelCode,
            cardId,
            srcId
        )
    }
}
