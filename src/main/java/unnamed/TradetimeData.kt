/*
 * Serializable Gson model holding a day string and its list of time strings.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TradetimeData(
    @SerializedName("enDay")
    val enDay: String,
    @SerializedName("timeList")
    val timeList: List<String>
) : Serializable
