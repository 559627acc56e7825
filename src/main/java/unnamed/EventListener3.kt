package unnamed

/**
 * A scope that keeps its symbol lists in a TradeSymbolManager.
 */
interface EventListener3 {

    val controller: TradeSymbolManager
}
