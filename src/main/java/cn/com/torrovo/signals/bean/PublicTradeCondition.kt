/*
 * Pairs the two acceptance values as mutable, non-null strings that must both be supplied.
 */
package cn.com.torrovo.signals.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class PublicTradeCondition(
    var authorityAccepted:String,
    var depositAccepted:String
):Serializable
