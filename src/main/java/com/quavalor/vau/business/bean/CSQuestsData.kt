/*
 * Wraps a nullable list of question entries that starts as null.
 */
package com.quavalor.vau.business.bean

import androidx.annotation.Keep

@Keep
class CSQuestsData {
    var obj: List<CSQuestsObj>? = null
}
