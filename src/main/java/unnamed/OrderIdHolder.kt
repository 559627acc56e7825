/*
 * Holds an order id read from JSON under the key orderId.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class OrderIdHolder: Serializable {

    @SerializedName("orderId")
    val orderId: String = ""
}
