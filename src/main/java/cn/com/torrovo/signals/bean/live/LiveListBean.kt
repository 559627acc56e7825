/*
 * Holds a non-null MutableList of Row, which holders can modify in place.
 */
package cn.com.torrovo.signals.bean.live

import androidx.annotation.Keep

@Keep
data class LiveListBean(
    val obj:MutableList<Row>
)
