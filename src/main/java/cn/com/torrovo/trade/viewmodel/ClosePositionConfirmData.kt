/*
 * Pairs an order with the volume chosen to close it.
 */
package cn.com.torrovo.trade.viewmodel

import androidx.annotation.Keep
import cn.com.torrovo.data.init.ShareOrderData

@Keep
data class ClosePositionConfirmData(
    var orderData: ShareOrderData?,
    var closeVolume: String?
)
