/*
 * A closed set of singleton states that a trading access check can produce, from full access to
 * market closed.
 */
package unnamed

sealed class TradingAccessState {

    data object FullAccess : TradingAccessState()

    data object OnlyClose : TradingAccessState()

    data object NoTrading : TradingAccessState()

    data object NoProduct : TradingAccessState()

    data object MarketClose : TradingAccessState()
}
