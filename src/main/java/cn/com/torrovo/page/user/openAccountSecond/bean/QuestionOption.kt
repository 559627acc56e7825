/*
 * Holds one answer option and supplies its display text through ShowItemValueProvider.
 */
package cn.com.torrovo.page.user.openAccountSecond.bean

import androidx.annotation.Keep

import unnamed.ShowItemValueProvider

@Keep
data class QuestionOption(
    var id: Int?,
    var desc: String?,
    var priority: String?
) : ShowItemValueProvider {
    override fun getShowItemValue(): String {
        // A null description is shown as an empty string, so this never returns null.
        return desc ?: ""
    }

}
