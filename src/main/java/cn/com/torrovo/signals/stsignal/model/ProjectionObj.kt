/*
 * Links a signal nickname to its list of TimePointItem entries; both are nullable and start as
 * null.
 */
package cn.com.torrovo.signals.stSignal.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ProjectionObj(
    var signalNickname: String? = null,
    var timePointList: ArrayList<TimePointItem>? = null
) : Serializable
