/*
 * Immutable questionnaire record holding freeze flags, a questionnaire number, an answer, prompt
 * text and a link.
 */
package com.quavalor.vau.business.account.bean

import androidx.annotation.Keep

/**
 * Only answer defaults to false; every other field defaults to null.
 */
@Keep
data class AsicQuestionData(
    val isFreeze: Int? = null,
    val isPermanentlyFrozen: Int? = null,
    val questionnaireNumber: Int? = null,
    val answer: Boolean? = false,
    val incorrectAnswerPrompt: String? = null,
    val jumpLink: String? = null,


)
