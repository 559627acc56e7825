/*
 * Holds the position and the volume a close confirmation acts on; from defaults to "Close".
 */
package com.quavalor.vau.trade.viewmodel

import androidx.annotation.Keep
import com.quavalor.vau.business.init.bean.PositionOrderData

@Keep
data class ClosePositionConfirmData(
    var orderData: PositionOrderData?,
    var closeVolume: String?,
    var from: String = "Close"
)
