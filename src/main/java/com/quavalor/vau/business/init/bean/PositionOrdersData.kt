/*
 * Holds the positions as ShareOrderData entries; the list may be null rather than empty.
 */
package com.quavalor.vau.business.init.bean

import androidx.annotation.Keep

@Keep
data class PositionOrdersData(val positionList: List<ShareOrderData>?) {
}
