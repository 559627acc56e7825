/*
 * Serializable holder that Gson fills from the positionId JSON field, defaulting to an empty
 * string.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PositionInfo : Serializable {
    @SerializedName(value = "positionId")
    val positionId: String = ""
}
