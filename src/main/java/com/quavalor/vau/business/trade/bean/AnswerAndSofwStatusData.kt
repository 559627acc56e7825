package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep

/**
 * 答题及 SOFW 状态响应体
 */
@Keep
data class AnswerAndSofwStatusData(
    val type: Int? = null,
    val sofwSwitch: Boolean? = null,
    val forced: Boolean? = null,
    val answerCompleted: Boolean? = null,
    val agreementType: Int? = null,
    val clientAgreementName: String? = null,
    val clientAgreementLink: String? = null,
    val secondaryVerifyPopup: SecondaryVerifyPopupResp? = null
)
