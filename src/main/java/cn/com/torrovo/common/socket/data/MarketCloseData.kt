/*
 * Holds a symbol and its state, both declared as non-nullable Strings.
 */
package cn.com.torrovo.common.socket.data

import androidx.annotation.Keep

@Keep
data class MarketCloseData(
    val state: String,
    val symbol: String
)
