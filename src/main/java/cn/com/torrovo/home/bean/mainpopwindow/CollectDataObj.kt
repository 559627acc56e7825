/*
 * Holds three nullable flags, so callers must choose a default for null.
 */
package cn.com.torrovo.home.bean.mainpopwindow

import androidx.annotation.Keep

@Keep
data class CollectDataObj(
    val switch: Boolean?,
    val display: Boolean?,
    val currentSwitch: Boolean?
)
