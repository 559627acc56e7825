/*
 * Carries a string tag with an optional untyped payload. The companion constants are tag values
 * for copy-strategy and copy-account data.
 */
package com.quavalor.vau.copytrading.commonData

import androidx.annotation.Keep

@Keep
data class CopyEvent(
    val tag: String,
    val data: Any? = null
) {
    companion object {
        const val COPY_STRATEGY_LIST = "COPY_STRATEGY_LIST"
        const val COPY_STRATEGY_ASSET = "COPY_STRATEGY_ASSET"
        const val COPY_STRATEGY_ORDERS = "COPY_STRATEGY_ORDERS"
        const val COPY_STRATEGY_ORDER_DETAIL = "COPY_STRATEGY_ORDER_DETAIL"
        const val COPY_ACCOUNT_ASSET = "COPY_ACCOUNT_ASSET"
    }
}
