/*
 * Holds a position's deal-history data for a details screen, plus the account currency read once
 * from the user session.
 */
package com.quavalor.vau.copytrading.biz.order.viewholder

import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.torrovo.kmp.network.ktor.model.copy.PortfolioDealsData
import unnamed.UserSession

class PositionDetailsKmpViewModel : BaseViewModel() {
    var stHistoryKmpData: PortfolioDealsData? = null

    // read once, on first access
    val currencyType: String by lazy {
        UserSession.instance.currencyType
    }

}
