/*
 * Gson-serializable price snapshot for a perpetual contract, whose timestamp and price take
 * websocket data only when the incoming timestamp is not older.
 */
package unnamed

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 永续合约盘口数据
 *
 * 用于ws和http合并数据
 */
class PerpContractPriceData : Serializable {
    @SerializedName("timestamp")
    var timestamp: Long = 0L
        internal set

    /** 合约名称 */
    @SerializedName("symbol")
    val symbol: String = ""

    /** 最新价 */
    @SerializedName(value = "price", alternate = ["indexPrice", "fairPrice"])
    var price: String = ""
        private set

    /**
     * 同步 ws 的有效实体
     */
    internal fun syncWsInfo(wsValidData: PerpContractPriceData): Boolean {
        // Equal timestamps are accepted, so a repeated update still overwrites the price; an older
        // one is logged and rejected, e.g. ts 100 against wsTs 90 returns false.
        return if (wsValidData.timestamp >= timestamp) {
            timestamp = wsValidData.timestamp
            price = wsValidData.price
            true
        } else {
            Logger3.log(CfdLogger.PerpetualTimestampChecker, "perp_timestamp_check") {
                "PerpContractPriceData syncWsInfo ts invalid: ts:$timestamp wsTs:${wsValidData.timestamp}"
            }
            false
        }
    }
}
