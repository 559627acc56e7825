/*
 * Holds a nullable QuestionList in obj, so readers must handle a missing list.
 */
package cn.com.torrovo.page.user.question.data

import androidx.annotation.Keep

@Keep
data class QuestionData(
    var obj: QuestionList?
)
