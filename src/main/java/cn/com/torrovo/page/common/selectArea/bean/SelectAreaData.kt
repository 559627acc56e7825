/*
 * Holds the area entries in obj, which stays null until set.
 */
package cn.com.torrovo.page.common.selectArea.bean

import androidx.annotation.Keep

@Keep
data class SelectAreaData(
    var obj: MutableList<SelectAreaObj>? = null,
)
