/*
 * Pairs a chat token string with a user id, both non-null.
 */
package cn.com.torrovo.signals.bean.live

import androidx.annotation.Keep

@Keep
data class ChartTokenBean(
    val chatToken: String,
    val userId: String,
)
