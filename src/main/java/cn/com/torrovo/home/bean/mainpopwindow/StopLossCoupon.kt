/*
 * Stop-loss coupon content; all three fields are nullable and have no defaults.
 */
package cn.com.torrovo.home.bean.mainpopwindow

import androidx.annotation.Keep

@Keep
data class StopLossCoupon(
    val imgs: List<String>?,
    val title: String?,
    val target: String?
)
