/*
 * Holds a trade-history response: a code and msg wrap a DataObj carrying account totals as
 * nullable strings plus a list of deal records.
 */
package cn.com.torrovo.ui.common

import androidx.annotation.Keep

@Keep
data class StTradeHistoryOrderByCollectData(
    val code: String?,
    val data: DataObj?,
    val msg: String?,
) {
    /**
     * listOfPortfolioDeals is a mutable var defaulting to null, so callers can fill or replace it
     * later; null and an empty list stay distinct.
     */
    @Keep
    data class DataObj(
        val closedPnl: String?,
        val deposit: String?,
        val credit: String?,
        var listOfPortfolioDeals: MutableList<Data>? = null,
        val withdraw: String?,
    ) {
        /**
         * Every field has a default (empty string or 0), so Data() can be built without arguments,
         * yet each stays nullable.
         */
        @Keep
        data class Data(
            var dealAction: String? = "",
            var commission: String? = "",
            var comment: String? = "",
            var commentDetail: String? = "",
            var positionId: String? = "",
            var price: String? = "",
            var openPrice: String? = "",
            var closePrice: String? = "",
            var pricePosition: String? = "",
            var priceSL: String? = "",
            var priceTP: String? = "",
            var profit: String? = "",
            var storage: String? = "",
            var symbol: String? = "",
            var time: Long? = 0,
            var timeMsc: Long? = 0,
            var accountId: String? = "",
            var portfolioId: String? = "",
            var closedVolume: String? = "",
            var openTimeMT4: String? = "",
            var closeTimeMT4: String? = "",
            var closeTime: Long? = 0,
            var openTime: Long? = 0,
        )
    }
}
