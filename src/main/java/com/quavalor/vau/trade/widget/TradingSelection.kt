/*
 * Defines a closed set of four singleton selection states that a `when` expression can match
 * exhaustively.
 */
package com.quavalor.vau.trade.widget

sealed class TradingSelection {
    data object Selected : TradingSelection()
    data object UnSelected : TradingSelection()
    data object NoTradingSelected : TradingSelection()
    data object NoTradingUnSelected : TradingSelection()
}
