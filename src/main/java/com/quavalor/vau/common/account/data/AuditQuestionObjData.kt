package com.quavalor.vau.common.account.data

import androidx.annotation.Keep

/**
 * 问卷答案提交
 */
@Keep
data class AuditQuestionObjData(
    var questionNum: String,
    /**
     * 错误答案提示
     */
    val incorrectAnswerPrompt: String? = null,
    /**
     * 跳转链接地址
     */
    val jumpLink: String? = null,
    var list: List<QuestionObj?>?,
)
