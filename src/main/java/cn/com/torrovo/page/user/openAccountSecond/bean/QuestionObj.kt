/*
 * Holds one question: its id, description, priority and nullable list of answer options.
 */
package cn.com.torrovo.page.user.openAccountSecond.bean

import androidx.annotation.Keep

@Keep
data class QuestionObj(
    var questionId: Int?,
    var desc: String?,
    var priority: String?,
    var questionOptions: List<QuestionOption>?
)
