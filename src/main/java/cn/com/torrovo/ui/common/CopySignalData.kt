/*
 * Holds a signal's display details and is Serializable, so it can be passed whole.
 */
package cn.com.torrovo.ui.common

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class CopySignalData(
        var signalName: String?,
        val signalId: String?,
        var leverage: Double,
        var profilePictureUrl: String?,
        var accountLevel: Int,
) : Serializable
