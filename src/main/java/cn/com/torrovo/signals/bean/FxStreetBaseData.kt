/*
 * Holds one news item whose fields are all nullable; the publish time appears twice, as a String
 * and as a Long.
 */
package cn.com.torrovo.signals.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class FxStreetBaseData(
    val id : String?,
    val newsTitle : String?,
    val summary : String?,
    val newsReads : String?,
    val pubTimeStamp : String?,
    val newsContent : String?,
    val pubTime : Long?
):Serializable
