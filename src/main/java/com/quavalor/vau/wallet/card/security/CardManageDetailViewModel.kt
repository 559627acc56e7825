/*
 * Holds the channel code and card id the detail page copies from its intent, and passes them with
 * the OTP srcId to CardSensitiveQuery.query.
 */
package com.quavalor.vau.wallet.card.security

import androidx.compose.runtime.internal.StabilityInferred
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import unnamed.CardSensitiveQuery

@StabilityInferred(parameters = 0)
class CardManageDetailViewModel : BaseViewModel() {
    var channelCode: Int = -1
    var cardId: String = ""

    /** 携带 OTP 验证得到的 srcId 申请敏感信息查看令牌 */
    fun querySensitiveInfo(srcId: String): Boolean {
        return CardSensitiveQuery.query(this, channelCode, cardId, srcId)
    }
}
