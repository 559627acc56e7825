/*
 * An OpenTradesViewModel created with the fixed arguments false and null.
 */
package com.quavalor.vau.trade.viewmodel

class TradeOpenTradesViewModel() : OpenTradesViewModel(false , null)
