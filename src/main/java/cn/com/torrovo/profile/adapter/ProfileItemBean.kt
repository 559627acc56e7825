/*
 * Data holder for one node of a nested profile list; itemType marks it a title (TYPE_TITLE) or
 * entry (TYPE_ITEM), and childNode supplies its nested nodes.
 */
package cn.com.torrovo.profile.adapter

import androidx.annotation.Keep
import unnamed.BaseNode

@Keep
data class ProfileItemBean(
    val title: String?,
    val icon: Int? = null,
    var rightTopIcon: Int? = null,
    var rightTopString: String? = null,
    val itemType: Int,
    override val childNode: MutableList<BaseNode> = mutableListOf()
) : BaseNode() {
    companion object {
        const val TYPE_TITLE = 1
        const val TYPE_ITEM = 2
    }
}
