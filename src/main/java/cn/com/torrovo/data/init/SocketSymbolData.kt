/*
 * Carries one symbol's socket quote fields, all nullable.
 */
package cn.com.torrovo.data.init

import androidx.annotation.Keep

@Keep
class SocketSymbolData(
    var symbol: String?, var ask: Float?, var bid: Float?, var high: Float?, var low: Float?, var lasttime: String?
)
