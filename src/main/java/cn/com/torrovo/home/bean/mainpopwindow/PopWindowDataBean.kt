/*
 * Links PopWindowData to PopWindowObj; obj defaults to null when not supplied.
 */
package cn.com.torrovo.home.bean.mainpopwindow

import androidx.annotation.Keep

@Keep
data class PopWindowDataBean(val obj: PopWindowObj? = null)
