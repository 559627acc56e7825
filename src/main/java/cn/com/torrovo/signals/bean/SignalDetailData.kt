/*
 * Holds a mutable signalId, with accId left optional at construction through its default.
 */
package cn.com.torrovo.signals.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class SignalDetailData(
    var signalId:String,
    val accId : String = ""
):Serializable
