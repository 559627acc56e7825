/*
 * A selectable answer option that supplies its desc as its display label.
 */
package com.quavalor.vau.business.account.bean

import androidx.annotation.Keep
import unnamed.LabelProvider

@Keep
data class QuestionOption(
    var id: Int?,
    var desc: String?,
    var priority: String?
) : LabelProvider {

    override fun getShowItemValue(): String {
        // A null desc shows as an empty string, so the label is never null.
        return desc ?: ""
    }

}
