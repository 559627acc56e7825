/*
 * Holds two mutable, nullable lists of order data, one pending close and one pending open, and
 * both are null until assigned.
 */
package com.quavalor.vau.copytrading.net.entities

import androidx.annotation.Keep
import com.quavalor.vau.business.init.bean.ShareOrderData

@Keep
data class StrategyOpenAndPendingData(
    var pendingClose: MutableList<ShareOrderData>? = null,
    var pendingOpen: MutableList<ShareOrderData>? = null
)
