/*
 * Pairs a nullable questionId with a nullable list of integer answers.
 */
package com.quavalor.vau.business.account.bean

import androidx.annotation.Keep

@Keep
class RealAccountQuestionBean {
    var answers: List<Int>? = null
    var questionId: Int? = null
}
