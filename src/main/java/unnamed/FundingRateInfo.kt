/*
 * Gson-mapped funding-rate record for a symbol; the rate and settle time stay strings, and
 * collectCycle is set only through deserialization.
 */
package unnamed

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class FundingRateInfo : Serializable {
    @SerializedName("symbol")
    val symbol: String = ""

    @SerializedName("fundingRate")
    val fundingRate: String = ""

    @SerializedName("settleTime")
    val settleTime: String = ""

    @SerializedName("collectCycle")
    var collectCycle: Int = 0
        private set
}
