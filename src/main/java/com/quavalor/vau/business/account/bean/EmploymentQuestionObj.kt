/*
 * One question: integer id, description, priority string and a nullable option list.
 */
package com.quavalor.vau.business.account.bean

import androidx.annotation.Keep

@Keep
data class EmploymentQuestionObj(
    var questionId: Int?,
    var desc: String?,
    var priority: String?,
    var questionOptions: List<QuestionOption>?
)
