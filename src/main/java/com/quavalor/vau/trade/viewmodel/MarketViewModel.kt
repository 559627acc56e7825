/*
 * This is an empty view model with no state or behaviour of its own.
 */
package com.quavalor.vau.trade.viewmodel

import com.quavalor.vau.base.core.mvvm.BaseViewModel

class MarketViewModel : BaseViewModel() {



}
