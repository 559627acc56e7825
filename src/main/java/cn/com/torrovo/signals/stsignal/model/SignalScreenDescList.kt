/*
 * Holds one description with an optional amount range, amtFrom to amtTo, kept as strings.
 */
package cn.com.torrovo.signals.stSignal.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class SignalScreenDescList(
    val desc: String?,
    val amtFrom: String?,
    val amtTo: String?
) : Serializable
