/*
 * Pairs an optional title with a non-null list of description entries.
 */
package cn.com.torrovo.signals.stSignal.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class SignalScreenData(
    val title: String?,
    val desc: ArrayList<SignalScreenDescList>
) : Serializable
