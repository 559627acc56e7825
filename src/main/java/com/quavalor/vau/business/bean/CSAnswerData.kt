/*
 * Wraps one question-and-answer object; obj stays null until something assigns it.
 */
package com.quavalor.vau.business.bean

import androidx.annotation.Keep

@Keep
class CSAnswerData {

    var obj: CSAnswerObj? = null

}
