package com.quavalor.vau.trade.viewmodel

/**
 * K线页面持仓订单 ViewModel
 */
class KLineOpenTradesViewModel : OpenTradesViewModel(true, null) {

}
