/*
 * One question entry whose expanded flag can be toggled after construction.
 */
package com.quavalor.vau.business.bean

import androidx.annotation.Keep

@Keep
class CSQuestsObj {
    var answer: String? = null
    var expanded: Boolean = false
    var id: String? = null
    var quest: String? = null
}
