/*
 * Demo account code and message for a pop-up; both default to empty strings.
 */
package cn.com.torrovo.home.bean.mainpopwindow

import androidx.annotation.Keep

@Keep
data class PopWindowDemoAccount(
    val demoCode: String = "",
    val demoMsg: String = ""
)
