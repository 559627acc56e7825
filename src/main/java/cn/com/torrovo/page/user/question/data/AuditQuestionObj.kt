/*
 * Payload holding a single mutable integer, questionNum, marked @Keep so code shrinking leaves it
 * intact.
 */
package cn.com.torrovo.page.user.question.data

import androidx.annotation.Keep

@Keep
data class AuditQuestionObj(var questionNum: Int)
