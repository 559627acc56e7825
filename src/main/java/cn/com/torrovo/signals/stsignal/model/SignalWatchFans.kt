/*
 * Holds one page of SignalInfo entries with nullable current and total page numbers.
 */
package cn.com.torrovo.signals.stSignal.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class SignalWatchFans(
    val listOfSignals: ArrayList<SignalInfo>,
    val currentPage: Int?,
    val totalPage: Int?
) : Serializable
