/*
 * Wraps a mutable list of HomeEventData under the single field obj.
 */
package cn.com.torrovo.signals.stSignal.bean

import androidx.annotation.Keep

import cn.com.torrovo.home.bean.home.HomeEventData

@Keep
data class StSignalDiscoverBannerBeanBaseBean(
    val obj: MutableList<HomeEventData>,
)
