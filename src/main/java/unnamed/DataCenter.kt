package unnamed

/**
 * The CFD data centre: market, account, position, order and product objects, refreshed by type.
 */
interface DataCenter {

    fun shareMarket(): ShareMarketViewModel

    fun accountViewModel(): AccountViewModel

    fun productFilter(): ProductFilter

    fun tradeRepository(): TradeRepository

    fun positionOrderRepository(): PositionOrderRepository

    fun currencyPairs(): CurrencyPairCache

    fun refresh(type: DataType, singleType: Boolean = false)

    fun isReady(): Boolean
}
