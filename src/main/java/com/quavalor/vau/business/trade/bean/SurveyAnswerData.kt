/*
 * Holds a survey answer's submit time and acceptance flag, both optional.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep

@Keep
data class SurveyAnswerData(
        val submitTime: Long? = null,
        val accepted: Boolean? = null,
)
