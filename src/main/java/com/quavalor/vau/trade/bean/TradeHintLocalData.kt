/*
 * Hint text with an optional title and an icon id, which both shorter constructors set to 0.
 */
package com.quavalor.vau.trade.bean

import androidx.annotation.Keep

@Keep
data class TradeHintLocalData(val title: String?, val content: String?,val iconId: Int) {
    constructor(content: String?) : this("", content, 0)

    constructor(title: String?, content: String?) : this(title, content, 0)
}
