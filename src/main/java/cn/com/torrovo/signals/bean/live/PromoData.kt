/*
 * Kept wrapper holding a list of HomeEventData entries in its obj field.
 */
package cn.com.torrovo.signals.bean.live

import androidx.annotation.Keep

import cn.com.torrovo.home.bean.home.HomeEventData

@Keep
data class PromoData(
    val obj: List<HomeEventData>,
)
