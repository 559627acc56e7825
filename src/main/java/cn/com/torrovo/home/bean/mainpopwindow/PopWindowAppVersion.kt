/*
 * Pop-up version details; absent fields default to empty strings, forceFlag to -1.
 */
package cn.com.torrovo.home.bean.mainpopwindow

import androidx.annotation.Keep

@Keep
data class PopWindowAppVersion(
    val dlPath: String = "",
    val forceFlag: Int = -1,
    val introduction: String = "",
    val versionName: String = ""
)
