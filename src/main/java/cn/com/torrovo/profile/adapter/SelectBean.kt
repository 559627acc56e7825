/*
 * Selectable option whose title also serves as its shown label value; isCanSelect is mutable and
 * defaults to true.
 */
package cn.com.torrovo.profile.adapter

import android.content.Context
import androidx.annotation.Keep
import unnamed.LabelItem

@Keep
data class SelectBean(val title: String, val id: String? = null, var isCanSelect: Boolean = true) :
    LabelItem {

    override fun getShowItemValue(): String {
        return title
    }
}
