/*
 * Gson fills this Serializable holder from the "order" and "position" keys. Either field stays
 * null when its key is absent.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import com.quavalor.vau.business.init.bean.PositionOrderData

import java.io.Serializable

class OrderPositionInfo : Serializable {
    @SerializedName("order")
    var order: OrderIdHolder? = null
        private set
    @SerializedName("position")
    var position: PositionOrderData? = null
        private set
}
