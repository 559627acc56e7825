/*
 * Pairs one question with its answer; both fields are mutable and start null.
 */
package com.quavalor.vau.business.bean

import androidx.annotation.Keep

@Keep
class CSAnswerObj {

    var quest: String? = null
    var answer: String? = null

}
