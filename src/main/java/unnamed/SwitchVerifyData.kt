/*
 * Holds one named on/off row with a divider flag; its label is the name, and enable can change
 * later.
 */
package unnamed

import android.content.Context

data class SwitchVerifyData(
    val name: String, // 项目名称
    val isSplit: Boolean, // 是否需要分割线
    var enable: Boolean = true // 开关状态
): LabelProvider {
    override fun getShowItemValue(): String {
        return name
    }

    override fun toString(): String {
        return "SwitchVerifyData(name=$name, isSplit=$isSplit, enable=$enable)"
    }
}
