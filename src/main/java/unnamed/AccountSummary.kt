/*
 * Holds an account's summary figures read by Gson from the JSON keys named in each
 * @SerializedName. Every amount is kept as a String. Keys missing from the JSON keep the defaults
 * set here: "0" for most amounts, and empty for account and balance. It is Serializable, so it can
 * be passed as one object.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AccountSummary : Serializable {
    /**
     * Number of positions
     */
    @SerializedName("positionCount")
    var positionCount: Int = 0
        /**
         * Only code in this class, or reflection such as Gson's, can change the count; callers can
         * only read it.
         */
        private set

    /**
     * No format check is made, so this holds whatever string the JSON carried.
     */
    @SerializedName("account")
    val account: String = ""

    /**
     * Balance amount
     */
    @SerializedName("balance")
    val balance: String = ""

    /**
     * Credit amount
     */
    @SerializedName("credit")
    val credit: String = "0"

    /**
     * Floating P/L
     */
    @SerializedName("floatingPnL")
    val floatingPnL: String = "0"

    /**
     * Equity
     */
    @SerializedName("equity")
    val equity: String = "0"

    /**
     * Margin used
     */
    @SerializedName("marginUsed")
    val marginUsed: String = "0"

    /**
     * Free margin
     */
    @SerializedName("freeMargin")
    val freeMargin: String = "0"

    /**
     * Margin level
     */
    @SerializedName("marginLevel")
    val marginLevel: String = "0"

    /**
     * Total notional value
     */
    @SerializedName("totalNotionalValue")
    val totalNotionalValue: String = "0"

    /**
     * Profit
     */
    @SerializedName("profit")
    val profit: String = "0"

    /**
     * Available margin
     */
    @SerializedName("marginAvailable")
    val marginAvailable: String = "0"
}
