/*
 * Wraps a response code, a message and a SignalWatchFans payload; all three are nullable and fixed
 * once built.
 */
package cn.com.torrovo.signals.stSignal.model

import androidx.annotation.Keep

@Keep
data class STSignalWatchFansListBean(
    val code: String?,
    val data: SignalWatchFans?,
    val msg: String?,
)
