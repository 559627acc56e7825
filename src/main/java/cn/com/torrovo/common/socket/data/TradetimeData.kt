/*
 * Serializable trading hours: one enDay string with its list of time strings.
 */
package cn.com.torrovo.common.socket.data

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class TradetimeData(
    val enDay: String,
    val timeList: List<String>,
) : Serializable
