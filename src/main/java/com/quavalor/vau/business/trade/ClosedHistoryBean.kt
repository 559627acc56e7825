/*
 * Closed-trade record on BaseBean; volumes, profit figures, symbols and deal action are nullable
 * strings defaulting to null, and partCloseList holds PartyCloseItemBean entries.
 */
package com.quavalor.vau.business.trade

import androidx.annotation.Keep
import com.quavalor.vau.common.model.BaseBean

@Keep
data class ClosedHistoryBean(
    var remainedVolume: String? = null,
    var closedVolume: String? = null,
    var closePnl: String? = null,
    var closeNetPnl: String? = null,
    var symbol: String? = null,
    var baseSymbol: String? = null,
    var dealAction: String? = null,
    var partCloseList: ArrayList<PartyCloseItemBean>? = null
) : BaseBean()
