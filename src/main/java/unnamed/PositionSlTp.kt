/*
 * A serializable holder, read by Gson through its serialized names, of a position's tp and sl
 * strings and its positionId; each field starts as an empty string.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PositionSlTp: Serializable {

    /**
     * Position TP
     */
    @SerializedName("tp")
    val tp: String = ""
    /**
     * Position SL
     */
    @SerializedName("sl")
    val sl: String = ""
    /**
     * Position ID
     */
    @SerializedName("positionId")
    val positionId: String = ""

}
