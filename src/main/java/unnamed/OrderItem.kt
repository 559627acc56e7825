/*
 * Order record that Gson fills from JSON, plus transient price and display fields that the UI
 * sets; neither Gson nor Java serialization writes the transient ones. volumeDigit and
 * VolumeHolder work together so the volume text is formatted on its first read and again whenever
 * the digit count changes.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.RoundingMode

class OrderItem : Serializable {
    @SerializedName("orderId")
    val orderId: String = ""

    @SerializedName("baseSymbol")
    val baseSymbol: String = ""

    /**
     * Gson also accepts the JSON key "cmd" for this field.
     */
    @SerializedName(value = "orderType", alternate = ["cmd"])
    val orderType: String = "0"

    @SerializedName("symbol")
    val symbol: String = ""

    @SerializedName("volume")
    val volume: String = ""//手数

    @SerializedName("orderPrice")
    var orderPrice: String = ""
        private set

    @SerializedName("openTimeStr")
    val openTimeStr: String = ""

    @SerializedName("sl")
    var sl: String = "0"
        private set

    @SerializedName("tp")
    var tp: String = "0"
        private set

    @SerializedName("digits")
    val digits: Int = 2

    @SerializedName("triggerPrice")
    var triggerPrice: String = ""
        private set

    @Transient
    val uiData: VolumeHolder = VolumeHolder(this)

    @Transient
    var volumeDigit = 2
        set(value) {
            // An equal value skips reformatting; a new digit count reformats at once.
            if (field != value) {
                field = value
                updateVolumeText()
            }
        }

    fun updateVolumeText() {
        uiData.volumeText = DecimalFormatUtils.formatString(volume, volumeDigit, RoundingMode.FLOOR, "--")
    }

    @Transient
    var closePrice: String? = null

    @Transient
    var currentPriceUI: String? = null

    @Transient
    var bid: String? = null

    @Transient
    var ask: String? = null

    @Transient
    var gapPriceUI: String? = null

    @Transient
    var volumeAmount: String? = null

    internal fun modifyOrder(item: OrderItem) {
        // Copies only orderPrice, triggerPrice, tp and sl from item; the identity and volume
        // fields keep their current values.
        orderPrice = item.orderPrice
        triggerPrice = item.triggerPrice
        tp = item.tp
        sl = item.sl
    }

    class VolumeHolder(private val item: OrderItem) {
        var volumeText: String = ""
            get() {
                // An empty field triggers formatting, which writes back through the setter; if
                // formatting yields an empty string, this repeats on every read.
                if (field.isEmpty()) {
                    item.updateVolumeText()
                }
                return field
            }
    }
}
