/*
 * Wraps one optional LiveInfoDetailBean in obj, which defaults to null.
 */
package cn.com.torrovo.signals.bean.live

import androidx.annotation.Keep

@Keep
data class LiveInfoBean(
    val obj: LiveInfoDetailBean? = null
)
