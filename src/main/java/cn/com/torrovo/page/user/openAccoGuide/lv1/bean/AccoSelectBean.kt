/*
 * Wraps one nullable AccoSelectObj, which stays null when never set.
 */
package cn.com.torrovo.page.user.openAccoGuide.lv1.bean

import androidx.annotation.Keep

@Keep
data class AccoSelectBean(
    var obj: AccoSelectObj? = null
)
