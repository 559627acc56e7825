/*
 * Describes a subscription to one perpetual-contract channel for one symbol, with optional
 * parameters kept in insertion order. As a StatefulItem its state is the channel type alone.
 * getParamsOrNull returns the internal map itself, so later putParam calls show through it.
 * Companion factories build each channel kind. ofSymbol and ofSymbols return a
 * PerpetualTickerBatch instead of a request.
 */
package unnamed

/**
 * 永续合约频道请求
 */
open class PerpetualSymbolRequest(
    val channel: PerpetualChannelType,
    open val symbol: String
) : StatefulItem<PerpetualChannelType>() {
    /**
     * 请求参数
     */
    private val params = linkedMapOf<String, Any>()

    /**
     * 添加请求参数
     */
    fun putParam(key: String, value: Any) {
        // A repeated key replaces the value but keeps its first position, because the map is a
        // LinkedHashMap.
        params[key] = value
    }

    /**
     * 请求参数，为空时返回null
     */
    fun getParamsOrNull(): Map<String, Any>? = if (params.isEmpty()) null else params

    /**
     * Symbol and params have no part in the state value.
     */
    override fun createState() = channel

    /**
     * Only the depth-step factory adds a parameter. The others create requests with an empty
     * parameter map.
     */
    companion object {
        /**
         * 永续成交明细
         */
        fun createDealChannel(symbol: String): PerpetualSymbolRequest =
            PerpetualSymbolRequest(PerpetualChannelType.PerpetualDealChannel, symbol)

        /**
         * 永续深度步长
         */
        fun createDepthStepChannel(symbol: String, step: String): PerpetualSymbolRequest =
            PerpetualSymbolRequest(PerpetualChannelType.PerpetualDepthStepChannel, symbol).apply {
                // The step is stored as the given string, unparsed.
                putParam("step", step)
            }

        /**
         * 永续公允价格
         */
        fun createFairPriceChannel(symbol: String): PerpetualSymbolRequest =
            PerpetualSymbolRequest(PerpetualChannelType.PerpetualFairPriceChannel, symbol)

        /**
         * 永续资金费率
         */
        fun createFundingRateChannel(symbol: String): PerpetualSymbolRequest =
            PerpetualSymbolRequest(PerpetualChannelType.PerpetualFundingRateChannel, symbol)

        /**
         * 永续指数价格
         */
        fun createIndexPriceChannel(symbol: String): PerpetualSymbolRequest =
            PerpetualSymbolRequest(PerpetualChannelType.PerpetualIndexPriceChannel, symbol)

        /**
         * 单个symbol
         */
        fun ofSymbol(symbol: String) = PerpetualTickerBatch(listOf(symbol))

        /**
         * symbol列表
         */
        fun ofSymbols(symbols: List<String>) = PerpetualTickerBatch(symbols)
    }
}
